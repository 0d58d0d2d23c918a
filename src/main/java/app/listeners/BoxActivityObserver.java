/*
 * Observes androidx.lifecycle values for BoxActivity, with index choosing what the emitted value
 * means. Index 0 feeds an Integer into the progress bar. Index 1 opens ComputerActivity when it is
 * not already in the activity stack and then closes the box screen. Any other index shows
 * TapConfigLoader.startPool with a callback bound to the box screen.
 */
package app.listeners;

import android.content.Intent;

import app.ixvitor.TapConfigLoader;
import com.blankj.utilcode.util.ActivityUtils;
import com.smoothtools.fastspeed.databinding.ActivityBoxBinding;
import com.example.smoothtools.activity.BoxActivity;
import com.example.smoothtools.activity.ComputerActivity;
import com.example.smoothtools.tools.AppGlobalKt;
import com.example.smoothtools.tools.ToolApp;

public final class BoxActivityObserver implements androidx.lifecycle.Observer {
    public final BoxActivity activity;
    public final int index;

    public BoxActivityObserver(BoxActivity box, int t) {
        index = t;
        activity = box;
    }

    @Override
    public final void onChanged(Object value) {
        switch (index) {
            case 0: {
                BoxActivity box = activity;
                // The cast assumes the observed source emits Integer for index 0. Any other type
                // throws ClassCastException, and a null value throws when intValue is called.
                Integer progress = (Integer) value;
                ActivityBoxBinding binding = box.getToolView();
                binding.boxProgress.setProgress(progress.intValue());
                break;
            }
            case 1: {
                BoxActivity box = activity;
                Boolean isFinish = (Boolean) value;
                if (!ActivityUtils.isActivityExistsInStack(ComputerActivity.class)) {
                    box.startActivity(new Intent(box, ComputerActivity.class));
                }
                box.finish();
                break;
            }
            default: {
                BoxActivity box = activity;
                Boolean complete = (Boolean) value;
                TapConfigLoader.startPool.show(box, new BoxLoadingCallbackAlt(box));
                break;
            }
        }
    }
}
