package app.listeners;

import android.content.Intent;

import app.databinding.BoxBinding;
import app.launcher.LaunchHelper;
import com.example.smoothtools.activity.BoxActivity;
import com.example.smoothtools.activity.ComputerActivity;
import com.example.smoothtools.tools.AppGlobalKt;
import com.example.smoothtools.tools.ToolApp;
import p6.c_2;

public final class BoxActivityObserver implements androidx.lifecycle.v_2 {
    public final BoxActivity activity;
    public final int index;

    public BoxActivityObserver(BoxActivity box, int t) {
        index = t;
        activity = box;
    }

    /**
     * The runtime type of value depends on index: an Integer for 0 and a Boolean otherwise. A
     * mismatch fails at the cast.
     */
    @Override
    public final void a(Object value) {
        switch (index) {
            case 0: {
                BoxActivity box = activity;
                Integer progress = (Integer) value;
                int number = BoxActivity.DEFAULT_INDEX;
                c_2.g(box, "this$0");
                BoxBinding binding = (BoxBinding) box.getToolView();
                c_2.f(progress, "it");
                binding.progressBar.setProgress(progress.intValue());
                break;
            }
            case 1: {
                BoxActivity box = activity;
                // The Boolean is not read; any emission triggers the switch of screens.
                Boolean isFinish = (Boolean) value;
                int number = BoxActivity.DEFAULT_INDEX;
                c_2.g(box, "this$0");
                ToolApp toolApp = AppGlobalKt.toolApp;
                if (!com.blankj.utilcode.util.a_2.b(ComputerActivity.class)) {
                    box.startActivity(new Intent(box, ComputerActivity.class));
                }
                // The box screen finishes whether or not ComputerActivity was started.
                box.finish();
                break;
            }
            default: {
                BoxActivity box = activity;
                Boolean complete = (Boolean) value;
                int number = BoxActivity.DEFAULT_INDEX;
                c_2.g(box, "this$0");
                LaunchHelper launchHelper = LaunchHelper.INSTANCE;
                LaunchHelper.launcher.launch(box, new BoxLaunchCallback(box));
                break;
            }
        }
    }
}
