/*
 * Reacts to observed values on the computer screen, with the type deciding how the untyped value
 * is cast and shown. Type 0 takes a ToolMode, shows its text, and either locks the controls and
 * stops the shared uptime timer or launches a coroutine on the main dispatcher. Type 1 starts a
 * wait coroutine. Type 2 shows the name and icon of the first checked server. Type 3 shows a pool
 * entry whose action toggles the connection, and any other type splits formatted traffic rates
 * into speed and unit labels. The state shared with other code is UptimeFormatter.timerJob,
 * ServerManager.servers and the enabled flags of ivTools and ivMain, which ComputerClickListener
 * reads.
 */
package app.listeners;

import android.text.format.Formatter;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import com.example.smoothtools.activity.ComputerActivity;
import com.example.smoothtools.bean.ActionItem;
import com.example.smoothtools.bean.ToolMode;
import com.example.smoothtools.tools.AppGlobalKt;
import com.github.shadowsocks.aidl.TrafficStats;

import app.ads.ServerManager;
import app.ads.UptimeFormatter;
import app.ixvitor.TapConfigLoader;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** One observer class for the computer screen; {@code type} selects which value it handles. */
public final class ComputerObserver implements Observer {
    public final int type;
    public final ComputerActivity activity;

    @Override
    public final void onChanged(Object value) {
        // Declared outside the switch but used only by the upload loop in the default branch; the
        // download loop keeps its own counter.
        int uploadIndex = 0;
        switch (this.type) {
            case 0: {
                ComputerActivity owner = this.activity;
                // A value that is not a ToolMode throws ClassCastException here, and null throws
                // at getContent, before any view changes.
                ToolMode toolMode = (ToolMode) value;
                owner.getToolView().computerView.statusText.setText(toolMode.getContent());
                switch (toolMode) {
                    case TOOL_OFF: {
                        owner.setButtonVisibility(true);
                        owner.getToolView().computerView.ivTools.setEnabled(false);
                        owner.getToolView().computerView.ivMain.setEnabled(false);
                        // The timer job is a static field shared across screens; it is cancelled
                        // and then set to null so a later start finds no stale job, and a missing
                        // job is skipped.
                        Job job = UptimeFormatter.timerJob;
                        if (job != null) {
                            job.cancel(null);
                        }
                        UptimeFormatter.timerJob = null;
                        return;
                    }
                    case TOOL_CLOSE: {
                        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(owner);
                        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                        // Runs in the activity's lifecycle scope, so the coroutine is cancelled
                        // when the activity is destroyed; the main dispatcher lets it update
                        // views.
                        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (s, cont) -> ComputerChangeToolModeCoroutineKt.computerChangeToolModeCoroutine(owner, cont));
                        return;
                    }
                    case TOOL_OPEN: {
                        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(owner);
                        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (s, cont) -> ComputerChangeToolDelayCoroutineKt.computerChangeToolDelayCoroutine(owner, cont));
                        return;
                    }
                    case TOOL_ON: {
                        owner.setButtonVisibility(true);
                        owner.getToolView().computerView.ivTools.setEnabled(false);
                        owner.getToolView().computerView.ivMain.setEnabled(false);
                        Job job = UptimeFormatter.timerJob;
                        if (job != null) {
                            job.cancel(null);
                        }
                        UptimeFormatter.timerJob = null;
                        // Unlike TOOL_OFF, this mode also resets the timer text to zero after
                        // stopping the job.
                        owner.getToolView().computerView.timerText.setText("00:00:00");
                        return;
                    }
                    // Any other mode only updates the status text set above the switch.
                    default:
                        return;
                }
            }

            case 1: {
                ComputerActivity owner = this.activity;
                Boolean state = (Boolean) value;
                // Runs in the lifecycle scope with no extra context, so it uses that scope's main
                // dispatcher and ends with the activity.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, cont) -> ToolWaitCoroutineKt.ToolWaitCoroutine(owner, cont));
                return;
            }

            case 2: {
                ComputerActivity owner = this.activity;
                Boolean state = (Boolean) value;
                try {
                    // Walks the list in order and stops at the first ActionItem whose getChecked
                    // is true; if two items are checked, the earlier one is shown.
                    Object current = ServerManager.servers;
                    Iterator iterator = ((ArrayList) current).iterator();
                    do {
                        if (!iterator.hasNext()) {
                            // With no checked server this throws, and the catch swallows it, so
                            // the name and icon keep their previous values; a null or
                            // non-ArrayList servers value ends the same way.
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                        current = iterator.next();
                    } while (!((ActionItem) current).getChecked());
                    ActionItem actionItem = (ActionItem) current;
                    owner.getToolView().computerView.toolNameText.setText(AppGlobalKt.fetchToolName(actionItem.getParent(), actionItem.getChild()));
                    owner.getToolView().computerView.toolIcon.setImageResource(AppGlobalKt.fetchToolImg(actionItem.getParentCode()));
                } catch (Throwable throwable) {
                    // the failure is ignored
                }
                return;
            }

            case 3: {
                ComputerActivity owner = this.activity;
                Boolean state = (Boolean) value;
                // The action passed to show is bound to this activity, so what the pool runs
                // afterwards toggles this screen's connection.
                TapConfigLoader.toolPool.show(owner, new ToggleConnectionAction(owner));
                return;
            }

            default: {
                ComputerActivity owner = this.activity;
                TrafficStats trafficStats = (TrafficStats) value;
                // Splitting on one space turns a formatted rate such as "12 kB" into "12" and
                // "kB", giving downloadSpeed "12" and downloadUnit "kB/s".
                String download = Formatter.formatFileSize(owner, trafficStats.getRxRate());
                // the formatted size is split into its number and its unit
                int downloadIndex = 0;
                for (Object part : StringsKt.split(download, new String[]{" "}, false, 0)) {
                    int nextIndex = downloadIndex + 1;
                    // The index turns negative only after Integer.MAX_VALUE parts;
                    // throwIndexOverflow then throws, so the following throw never runs.
                    if (downloadIndex < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    String text = (String) part;
                    if (downloadIndex == 0) {
                        owner.getToolView().computerView.downloadSpeed.setText(text);
                    }
                    // Parts past index 1 are ignored; text with no space sets only the speed, and
                    // the unit label keeps its old text.
                    if (downloadIndex == 1) {
                        owner.getToolView().computerView.downloadUnit.setText(text + "/s");
                    }
                    downloadIndex = nextIndex;
                }
                // Same split as the download rate, filling the upload labels and counting with
                // uploadIndex.
                String upload = Formatter.formatFileSize(owner, trafficStats.getTxRate());
                for (Object part : StringsKt.split(upload, new String[]{" "}, false, 0)) {
                    int nextIndex = uploadIndex + 1;
                    if (uploadIndex < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    String text = (String) part;
                    if (uploadIndex == 0) {
                        owner.getToolView().computerView.uploadSpeed.setText(text);
                    }
                    if (uploadIndex == 1) {
                        owner.getToolView().computerView.uploadUnit.setText(text + "/s");
                    }
                    uploadIndex = nextIndex;
                }
                return;
            }
        }
    }

    /**
     * Arguments come as activity then type, the reverse of the field order.
     */
    public ComputerObserver(ComputerActivity computerActivity, int type) {
        this.type = type;
        this.activity = computerActivity;
    }
}
