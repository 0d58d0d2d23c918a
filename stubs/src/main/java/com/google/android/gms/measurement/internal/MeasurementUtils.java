// Stand-in for Google Analytics for Firebase (measurement) internals: the parameter rules. A name starting with "_" is reserved; a string value may be
// as long as the limit; a value of any other kind is reported.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

public class MeasurementUtils {
    public final List<Integer> errors = new ArrayList<>();

    /** True when name may not be used for a parameter. */
    public static boolean isReservedName(String name) {
        return name == null || name.isEmpty() || name.startsWith("_");
    }

    /** True when a value of this kind is reported. */
    public boolean isReportable(Object value) {
        return true;
    }

    /** Reports an error code. */
    public void reportError(Object errorCallback, String name, int code, String key, String value, int length) {
        errors.add(code);
    }

    /** True when value fits its limit. */
    public boolean fitsLimit(String kind, String key, int maxLength, Object value) {
        return !(value instanceof String) || ((String) value).length() <= maxLength;
    }

    /** Puts value into bundle under key, by its kind. */
    public void putValue(Bundle bundle, String key, Object value) {
        if (value instanceof Long) bundle.putLong(key, (Long) value);
        else if (value instanceof Double) bundle.putDouble(key, (Double) value);
        else bundle.putString(key, String.valueOf(value));
    }
}
