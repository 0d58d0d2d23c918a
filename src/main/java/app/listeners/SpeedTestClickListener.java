/*
 * Handles the clicks on the speed test screen: type 0 closes it, and any other type starts a test.
 * A start logs an event, hides the start button, zeroes the three results, and registers a
 * listener on the tester only while testRunning is true. It then launches the upload step on the
 * IO dispatcher in the view model's scope and clears testRunning. Clearing the flag means later
 * starts add no second listener unless other code sets it again.
 */
package app.listeners;

import android.view.View;

import com.example.smoothtools.activity.SpeedTestActivity;

import app.account.SpeedTestListener;
import app.account.SpeedTestViewModel;
import app.account.StartUploadCoroutine;
import app.ads.TaichiManager;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.Objects;

/** One listener class for the speed test screen; {@code type} selects the action a click runs. */
public final class SpeedTestClickListener implements View.OnClickListener {
    public final int type;
    public final SpeedTestActivity activity;

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                SpeedTestActivity owner = this.activity;
                owner.finish();
                return;
            }
            default: {
                SpeedTestActivity owner = this.activity;
                TaichiManager.INSTANCE.logEventByName("box_speed_click");
                // 8 is View.GONE, so the start button disappears and frees its space instead of
                // leaving a gap.
                owner.getToolView().tvStart.setVisibility(8);
                owner.getToolView().tvDownload.setText("0");
                owner.getToolView().tvUpload.setText("0");
                owner.getToolView().tvTotal.setText("0");
                SpeedTestViewModel viewModel = owner.getViewModel();
                boolean testRunning = owner.testRunning;

                SpeedTestSpeedCallback speedTestSpeedCallback = new SpeedTestSpeedCallback(owner);
                SpeedTestResultHandler speedTestResultHandler = new SpeedTestResultHandler(owner);
                SpeedTestLaunchAction speedTestLaunchAction = new SpeedTestLaunchAction(owner);
                // A null view model throws here, before any listener is added or coroutine
                // started, though the result fields are already reset.
                Objects.requireNonNull(viewModel);
                if (testRunning) {
                    // The three callbacks are bound to this activity, so the results the listener
                    // reports reach this screen's views.
                    viewModel.getSpeedTester().addSpeedTestListener(new SpeedTestListener(viewModel, speedTestSpeedCallback, speedTestResultHandler, speedTestLaunchAction));
                }

                // The view model scope cancels the upload when the view model is cleared, and the
                // IO dispatcher keeps the network work off the main thread.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, cont) -> {
                    new StartUploadCoroutine(viewModel).invoke();
                    return Unit.INSTANCE;
                });
                owner.testRunning = false;
                return;
            }
        }
    }

    public SpeedTestClickListener(SpeedTestActivity speedTestActivity, int type) {
        this.type = type;
        this.activity = speedTestActivity;
    }
}
