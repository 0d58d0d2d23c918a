// Stand-in for Google Mobile Ads SDK internals: a named log channel.
package ads;

import android.content.Context;

public class LogChannel {
    public final Context context;
    public final String name;

    private LogChannel(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public static LogChannel create(Context context, String name, Object options) {
        return new LogChannel(context, name);
    }
}
