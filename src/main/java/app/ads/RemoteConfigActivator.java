/*
 * Refreshes the shared TaichiManager.taichiPercents list from the "box_taichi_percent" Remote
 * Config string when the task succeeds; a failed task leaves the list unchanged.
 */
package app.ads;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;

public final class RemoteConfigActivator implements OnCompleteListener<Boolean> {
    public final FirebaseRemoteConfig remoteConfig;

    @Override
    public void onComplete(Task<Boolean> task) {
        FirebaseRemoteConfig config = this.remoteConfig;
        if (task.isSuccessful()) {
            TaichiManager taichiManager = TaichiManager.INSTANCE;
            String value = config.getString("box_taichi_percent");
            // The cast requires an ArrayList; clearing then adding replaces the contents in place,
            // so existing holders of the list see the new values.
            ArrayList arrayList = (ArrayList) TaichiManager.taichiPercents;
            arrayList.clear();
            arrayList.addAll(taichiManager.parseTaichiPercents(value, true));
        }
    }

    public RemoteConfigActivator(FirebaseRemoteConfig remoteConfig, int i) {
        this.remoteConfig = remoteConfig;
    }
}
