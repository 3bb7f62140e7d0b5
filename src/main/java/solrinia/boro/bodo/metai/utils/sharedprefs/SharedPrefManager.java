/*
 * Static helpers that read and write the default shared preferences of App.getAppContext(),
 * fetching them afresh on every call. The overload is picked by the type of the default or value
 * passed, so a key must be read with the same type it was written with. Every write goes through
 * apply().
 */
package solrinia.boro.bodo.metai.utils.sharedprefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import solrinia.boro.bodo.metai.App;

public class SharedPrefManager {

    /**
     * Removes every key in the default preferences, including the launch count and rated flag, so
     * later reads return their defaults.
     */
    public static void clearPrefs() {
        Context context = App.getAppContext();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.apply();
    }


    /**
     * The second argument is returned when the key has never been set.
     */
    public static String get(String KEY, String value) {
        Context context = App.getAppContext();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(KEY, value);
    }

    public static void set(String KEY, String value) {
        Context context = App.getAppContext();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY, value);
        // apply updates memory at once and writes to disk in the background, so a following get
        // sees the new value even before it is saved.
        editor.apply();
    }


    public static int get(String KEY, int value) {
        Context context = App.getAppContext();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Reading a key stored as a long or string through this int overload throws
        // ClassCastException; passing 0L instead of 0 selects the long version.
        return sp.getInt(KEY, value);
    }

    public static void set(String KEY, int value) {
        Context context = App.getAppContext();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(KEY, value);
        editor.apply();
    }

    public static boolean get(String KEY, boolean value) {
        Context context = App.getAppContext();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getBoolean(KEY, value);
    }


    public static void set(String KEY, boolean value) {
        Context context = App.getAppContext();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(KEY, value);
        editor.apply();
    }


    public static long get(String KEY, long value) {
        Context context = App.getAppContext();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getLong(KEY, value);
    }


    public static void set(String KEY, long value) {
        Context context = App.getAppContext();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(KEY, value);
        editor.apply();
    }

    public static float get(String KEY, float value) {
        Context context = App.getAppContext();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // A default must be a float literal such as 0.5f, since a double like 0.5 matches no
        // overload.
        return sp.getFloat(KEY, value);
    }


    public static void set(String KEY, float value) {
        Context context = App.getAppContext();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor editor = sp.edit();
        editor.putFloat(KEY, value);
        editor.apply();
    }

}
