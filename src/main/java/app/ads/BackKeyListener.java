package app.ads;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {

    public static final BackKeyListener INSTANCE = new BackKeyListener();

    // Consumes the back key (KEYCODE_BACK).
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // True only for the back key; other keys return false and reach the dialog's normal
        // handling.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
