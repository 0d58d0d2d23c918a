package app.listeners;

import android.text.format.Formatter;

import androidx.lifecycle.Observer;

import com.example.smoothtools.activity.ComputerActivity;
import com.example.smoothtools.bean.ActionItem;
import com.example.smoothtools.bean.ToolMode;
import com.example.smoothtools.tools.AppGlobalKt;
import com.github.shadowsocks.aidl.TrafficStats;

import app.ads.BaseToolActivity;
import app.ads.ServerManager;
import app.ads.UptimeFormatter;
import app.binding.ActivityComputerBinding;
import app.ixvitor.TapConfigLoader;
import hb.Job;
import p6.Intrinsics;
import v2.n_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** One observer class for the computer screen; {@code type} selects which value it handles. */
public final class ComputerObserver implements Observer {
    /**
     * Case 0 casts value to ToolMode, cases 1 to 3 to Boolean, and the default to TrafficStats.
     * The casts are unchecked, so a value of the wrong kind throws ClassCastException.
     */
    public final int type;
    public final ComputerActivity activity;

    @Override
    public final void onChanged(Object value) {
        // Declared before the switch but read only by the upload loop in the default case.
        int uploadIndex = 0;
        switch (this.type) {
            case 0: {
                ComputerActivity owner = this.activity;
                ToolMode toolMode = (ToolMode) value;
                ComputerActivity instance = ComputerActivity.instance;
                Intrinsics.g(owner, "this$0");
                Intrinsics.f(toolMode, "it");
                ((ActivityComputerBinding) owner.getBinding()).content.statusText.setText(toolMode.getContent());
                // TOOL_OFF and TOOL_ON both show the buttons, disable both views and clear the
                // shared timerJob. Only TOOL_ON also resets the time text to 00:00:00.
                switch (toolMode) {
                    case TOOL_OFF: {
                        owner.setButtonVisibility(true);
                        ((ActivityComputerBinding) owner.getBinding()).content.selectToolView.setEnabled(false);
                        ((ActivityComputerBinding) owner.getBinding()).content.toggleView.setEnabled(false);
                        // Null when no timer job is stored. Setting it to null afterwards means
                        // the next run always starts without one.
                        Job job = UptimeFormatter.timerJob;
                        if (job != null) {
                            job.b(null);
                        }
                        UptimeFormatter.timerJob = null;
                        return;
                    }
                    // TOOL_CLOSE and TOOL_OPEN leave the views alone here and pass the owner to a
                    // coroutine object instead.
                    case TOOL_CLOSE: {
                        androidx.lifecycle.j_2 scope = e.f_2.e(owner);
                        hb.b0_2 dispatcher = hb.m0_2.a;
                        i.c_2.b(scope, mb.l_2.a, 0, new ComputerChangeToolModeCoroutine(owner, null), 2, null);
                        return;
                    }
                    case TOOL_OPEN: {
                        androidx.lifecycle.j_2 scope = e.f_2.e(owner);
                        hb.b0_2 dispatcher = hb.m0_2.a;
                        i.c_2.b(scope, mb.l_2.a, 0, new ComputerChangeToolDelayCoroutine(owner, null), 2, null);
                        return;
                    }
                    case TOOL_ON: {
                        owner.setButtonVisibility(true);
                        ((ActivityComputerBinding) owner.getBinding()).content.selectToolView.setEnabled(false);
                        ((ActivityComputerBinding) owner.getBinding()).content.toggleView.setEnabled(false);
                        Job job = UptimeFormatter.timerJob;
                        if (job != null) {
                            job.b(null);
                        }
                        UptimeFormatter.timerJob = null;
                        ((ActivityComputerBinding) owner.getBinding()).content.timeText.setText("00:00:00");
                        return;
                    }
                    // Other modes keep only the status text set above.
                    default:
                        return;
                }
            }

            case 1: {
                ComputerActivity owner = this.activity;
                Boolean state = (Boolean) value;
                ComputerActivity instance = ComputerActivity.instance;
                Intrinsics.g(owner, "this$0");
                // The Boolean is never read. Every change runs ToolWaitCoroutine.
                i.c_2.b(e.f_2.e(owner), null, 0, new ToolWaitCoroutine(owner, null), 3, null);
                return;
            }

            case 2: {
                BaseToolActivity owner = this.activity;
                Boolean state = (Boolean) value;
                ComputerActivity instance = ComputerActivity.instance;
                Intrinsics.g(owner, "this$0");
                try {
                    ServerManager serverManager = ServerManager.INSTANCE;
                    Object current = ServerManager.servers;
                    // Takes the first server whose item is checked. An empty list, or one with
                    // nothing checked, throws NoSuchElementException into the catch below, so the
                    // name and icon keep their earlier values.
                    Iterator iterator = ((ArrayList) current).iterator();
                    do {
                        if (!iterator.hasNext()) {
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                        current = iterator.next();
                    } while (!((ActionItem) current).getChecked());
                    ActionItem actionItem = (ActionItem) current;
                    ((ActivityComputerBinding) owner.getBinding()).content.toolNameText.setText(AppGlobalKt.fetchToolName(actionItem.getParent(), actionItem.getChild()));
                    ((ActivityComputerBinding) owner.getBinding()).content.toolIcon.setImageResource(AppGlobalKt.fetchToolImg(actionItem.getParentCode()));
                } catch (Throwable throwable) {
                    n_2.h(throwable);
                }
                return;
            }

            case 3: {
                ComputerActivity owner = this.activity;
                Boolean state = (Boolean) value;
                ComputerActivity instance = ComputerActivity.instance;
                Intrinsics.g(owner, "this$0");
                TapConfigLoader tapConfigLoader = TapConfigLoader.INSTANCE;
                // The Boolean is ignored. Every change shows toolPool with a callback bound to
                // this screen.
                TapConfigLoader.toolPool.show(owner, new ComputerPoolCallback(owner));
                return;
            }

            default: {
                BaseToolActivity owner = this.activity;
                TrafficStats trafficStats = (TrafficStats) value;
                ComputerActivity instance = ComputerActivity.instance;
                Intrinsics.g(owner, "this$0");
                // formatFileSize gives text such as "1.23 MB". Part 0 ("1.23") goes to the value
                // text, and part 1 gets "/s" appended, giving "MB/s". Text without a space changes
                // only the value, and any parts past the second are ignored.
                String download = Formatter.formatFileSize(owner, trafficStats.getRxRate());
                Intrinsics.f(download, "download");
                // the formatted size is split into its number and its unit
                int downloadIndex = 0;
                for (Object part : gb.p_2.R(download, new String[]{" "}, false, 0, 6)) {
                    int nextIndex = downloadIndex + 1;
                    // The index only counts up from 0, so this branch is reachable only if the
                    // counter overflows.
                    if (downloadIndex < 0) {
                        e.f_2.k();
                        throw null;
                    }
                    String text = (String) part;
                    if (downloadIndex == 0) {
                        ((ActivityComputerBinding) owner.getBinding()).content.downloadValueText.setText(text);
                    }
                    if (downloadIndex == 1) {
                        ((ActivityComputerBinding) owner.getBinding()).content.downloadUnitText.setText(Intrinsics.l(text, "/s"));
                    }
                    downloadIndex = nextIndex;
                }
                String upload = Formatter.formatFileSize(owner, trafficStats.getTxRate());
                Intrinsics.f(upload, "upload");
                // The same split as for download, applied to the upload rate.
                for (Object part : gb.p_2.R(upload, new String[]{" "}, false, 0, 6)) {
                    int nextIndex = uploadIndex + 1;
                    if (uploadIndex < 0) {
                        e.f_2.k();
                        throw null;
                    }
                    String text = (String) part;
                    if (uploadIndex == 0) {
                        ((ActivityComputerBinding) owner.getBinding()).content.uploadValueText.setText(text);
                    }
                    if (uploadIndex == 1) {
                        ((ActivityComputerBinding) owner.getBinding()).content.uploadUnitText.setText(Intrinsics.l(text, "/s"));
                    }
                    uploadIndex = nextIndex;
                }
                return;
            }
        }
    }

    public ComputerObserver(ComputerActivity computerActivity, int type) {
        this.type = type;
        this.activity = computerActivity;
    }
}
