package app.listeners;

import android.content.DialogInterface;

import com.example.smoothtools.activity.SetActivity;

/**
 * Stateless, so a single shared instance serves every dialog.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener instance = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int number = SetActivity.DEFAULT_INDEX;
        // This only closes the dialog; nothing else changes.
        dialog.dismiss();
    }
}
