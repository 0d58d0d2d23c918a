package app.ads;

import android.util.Log;

import com.example.smoothtools.tools.ToolApp;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

public final class RemoteConfigActivator implements t6.d_2, t6.h_2, t6.a_2 {
    public final k9.a_2 remoteConfig;

    @Override
    public t6.i_2 c(Object obj) {
        k9.a_2 config = this.remoteConfig;
        // The incoming value is only cast to Void, so any other non-null type throws
        // ClassCastException.
        Void voidR = (Void) obj;
        t6.i_2<l9.d_2> firstTask = config.c.b();
        t6.i_2<l9.d_2> secondTask = config.d.b();
        return t6.l_2.g(new t6.i_2[]{firstTask, secondTask}).h(config.b, new t4.b_2(config, firstTask, secondTask));
    }

    @Override
    public Object f(t6.i_2 task) {
        boolean activated;
        k9.a_2 config = this.remoteConfig;
        Objects.requireNonNull(config);
        if (task.n()) {
            l9.c_2 cache = config.c;
            // The in-memory value is reset before the file is deleted, each under the lock of the
            // object it changes.
            synchronized (cache) {
                cache.c = t6.l_2.e(null);
            }
            l9.f_2 storage = cache.b;
            synchronized (storage) {
                storage.a.deleteFile(storage.b);
            }
            if (task.k() != null) {
                JSONArray experiments = ((l9.d_2) task.k()).d;
                if (config.a != null) {
                    try {
                        config.a.c(k9.a_2.a(experiments));
                    } catch (JSONException e) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                    } catch (b8.a_2 e2) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e2);
                    }
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            }
            // True depends only on task.n(); a null result or a failed experiment update does not
            // change it.
            activated = true;
        } else {
            activated = false;
        }
        return Boolean.valueOf(activated);
    }

    @Override
    public void i(t6.i_2 task) {
        k9.a_2 config = this.remoteConfig;
        int i = ToolApp.DEFAULT_VALUE;
        p6.c_2.g(config, "$remoteConfig");
        p6.c_2.g(task, "it");
        if (task.n()) {
            TaichiManager taichiManager = TaichiManager.INSTANCE;
            String str = "box_taichi_percent";
            l9.e_2 handler = config.g;
            l9.d_2 activeConfig = l9.e_2.a(handler.c);
            String str2 = null;
            String value;
            if (activeConfig != null) {
                try {
                    value = activeConfig.b.getString(str);
                } catch (JSONException e) {
                    value = null;
                }
            } else {
                value = null;
            }
            // Only a value from the active config notifies the listeners in handler.a, each on
            // handler.b while holding handler.a's lock.
            if (value != null) {
                l9.d_2 notifyConfig = l9.e_2.a(handler.c);
                if (notifyConfig != null) {
                    synchronized (handler.a) {
                        for (a6.b_2<String, l9.d_2> listener : handler.a) {
                            handler.b.execute(new androidx.emoji2.text.e_2(listener, str, notifyConfig));
                        }
                    }
                }
            } else {
                l9.d_2 defaultsConfig = l9.e_2.a(handler.d);
                if (defaultsConfig != null) {
                    try {
                        str2 = defaultsConfig.b.getString(str);
                    } catch (JSONException e) {
                    }
                }
                // Falls back to the defaults config, then to an empty string with a warning.
                if (str2 != null) {
                    value = str2;
                } else {
                    Log.w("FirebaseRemoteConfig", String.format("No value of type '%s' exists for parameter key '%s'.", new Object[]{"String", str}));
                    value = "";
                }
            }
            p6.c_2.g(value, "str");
            ArrayList arrayList = (ArrayList) TaichiManager.taichiPercents;
            // The shared list is cleared and refilled in place, so existing references see the new
            // percents.
            arrayList.clear();
            arrayList.addAll(taichiManager.parseTaichiPercents(value, true));
        }
    }

    public RemoteConfigActivator(k9.a_2 remoteConfig, int i) {
        this.remoteConfig = remoteConfig;
    }
}
