/*
 * Static accessors over one private SharedPreferences file hold the three ad settings that
 * AdApplication writes and AdActivity reads. When a key is absent, the getters fall back to
 * defaults: an interval of 15 seconds, a last time of 0 and the type admob. The setters use apply,
 * which writes to disk later but updates the in-memory values at once, so a get right after a set
 * sees the new value.
 */
package org.teldenia.admodule;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All ad settings live in the private preferences file "ApplicationADdata".
 */
public class AdPrefs {

    /**
     * These keys are public and not final; changing one leaves the values already stored under the
     * old key unread.
     */
    public static String INTERVAL_KEY = "interval";
    public static String TIME_KEY = "currenttime";
    public static String TYPE_KEY = "type";

    public static int getInterval(Context context) {
        return context.getSharedPreferences("ApplicationADdata", Context.MODE_PRIVATE).getInt(INTERVAL_KEY, 15);
    }

    public static Long getLastTime(Context context) {
        return context.getSharedPreferences("ApplicationADdata", Context.MODE_PRIVATE).getLong(TIME_KEY, 0);
    }

    public static String getType(Context context) {
        return context.getSharedPreferences("ApplicationADdata", Context.MODE_PRIVATE).getString(TYPE_KEY, "admob");
    }

    public static void setInterval(Context context, int interval) {
        SharedPreferences.Editor edit = context.getSharedPreferences("ApplicationADdata", Context.MODE_PRIVATE).edit();
        edit.putInt(INTERVAL_KEY, interval);
        edit.apply();
    }

    public static void setLastTime(Context context, Long time) {
        SharedPreferences.Editor edit = context.getSharedPreferences("ApplicationADdata", Context.MODE_PRIVATE).edit();
        edit.putLong(TIME_KEY, time);
        edit.apply();
    }

    public static void setType(Context context, String type) {
        SharedPreferences.Editor edit = context.getSharedPreferences("ApplicationADdata", Context.MODE_PRIVATE).edit();
        edit.putString(TYPE_KEY, type);
        edit.apply();
    }
}
