// Stand-in for Google Mobile Ads SDK internals: flag values; an unset flag is off.
package ads;

import java.util.HashMap;
import java.util.Map;

public final class FlagStore {
    public static final FlagStore instance = new FlagStore();
    public final Reader reader = new Reader();

    public static final class Reader {
        public final Map<String, Boolean> values = new HashMap<>();

        public Boolean get(String flag) {
            Boolean value = values.get(flag);
            return value != null ? value : Boolean.FALSE;
        }
    }
}
