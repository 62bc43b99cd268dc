package com.ralvidex.guohao.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Sp工具库
 */
@SuppressLint("ApplySharedPref")
public final class SpUtils {

    private static final String DEFAULT_NAME = "spUtils";

    private static final Map<String, SpUtils> instances = new ConcurrentHashMap<>();

    private SharedPreferences prefs;

    public static SpUtils getDefault() {
        return getInstance("", Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance(final int mode) {
        return getInstance("", mode);
    }

    public static SpUtils getInstance(final String name) {
        return getInstance(name, Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance(String name, final int mode) {
        if (isBlank(name)) {
            name = DEFAULT_NAME;
        }
        SpUtils spUtils = instances.get(name);
        if (null == spUtils) {
            synchronized (SpUtils.class) {
                spUtils = instances.get(name);
                if (null == spUtils) {
                    spUtils = new SpUtils(name, mode);
                    instances.put(name, spUtils);
                }
            }
        }
        return spUtils;
    }

    private SpUtils(String name) {
        prefs = AppContext.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private SpUtils(String name, int mode) {
        prefs = AppContext.getContext().getSharedPreferences(name, mode);
    }

    private static boolean isBlank(String str) {
        if (str == null) return true;
        int strLen = str.length();
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * put a long in preferences
     *
     * @param key   The name of the preference to modify.
     * @param input The new value for the preference.
     */
    public void putLong(@androidx.annotation.NonNull String key, long input) {
        putLong(key, input, false);
    }

    /**
     * put a long in preferences
     *
     * @param key   The name of the preference to modify.
     * @param input The new value for the preference.
     * @param isSync  'true' sync, 'false' async
     */
    public void putLong(@androidx.annotation.NonNull String key, long input, boolean isSync) {
        if (isSync) prefs.edit().putLong(key, input).commit();
        else prefs.edit().putLong(key, input).apply();
    }

    /**
     * put a string in preferences
     *
     * @param key   The name of the preference to modify.
     * @param input The new value for the preference.
     */
    public void putString(@androidx.annotation.NonNull String key, String input) {
        putString(key, input, false);
    }

    /**
     * put a string in preferences
     *
     * @param key   The name of the preference to modify.
     * @param input The new value for the preference.
     * @param isSync  'true' sync, 'false' async
     */
    public void putString(@androidx.annotation.NonNull String key, String input, boolean isSync) {
        if (isSync) prefs.edit().putString(key, input).commit();
        else prefs.edit().putString(key, input).apply();
    }

    /**
     * put a stringSet in preferences
     *
     * @param key   The name of the preference to modify.
     * @param input The new value for the preference.
     */
    public void putStringSet(@androidx.annotation.NonNull String key, Set<String> input) {
        putStringSet(key, input, false);
    }

    /**
     * put a stringSet in preferences
     *
     * @param key   The name of the preference to modify.
     * @param input The new value for the preference.
     * @param isSync  'true' sync, 'false' async
     */
    public void putStringSet(@androidx.annotation.NonNull String key, Set<String> input, boolean isSync) {
        if (isSync) prefs.edit().putStringSet(key, input).commit();
        else prefs.edit().putStringSet(key, input).apply();
    }

    /**
     * put a boolean in preferences
     *
     * @param key   The name of the preference to modify.
     * @param input The new value for the preference.
     */
    public void putBoolean(@androidx.annotation.NonNull String key, boolean input) {
        putBoolean(key, input, false);
    }

    /**
     * put a boolean in preferences
     *
     * @param key   The name of the preference to modify.
     * @param input The new value for the preference.
     * @param isSync  'true' sync, 'false' async
     */
    public void putBoolean(@androidx.annotation.NonNull String key, boolean input, boolean isSync) {
        if (isSync) prefs.edit().putBoolean(key, input).commit();
        else prefs.edit().putBoolean(key, input).apply();
    }

    /**
     * remove a preference
     *
     * @param key The name of the preference to modify.
     */
    public void remove(@androidx.annotation.NonNull String key) {
        remove(key, false);
    }

    /**
     * remove a preference
     *
     * @param key The name of the preference to modify.
     * @param isSync  'true' sync, 'false' async
     */
    public void remove(@androidx.annotation.NonNull String key, boolean isSync) {
        if (isSync) prefs.edit().remove(key).commit();
        else prefs.edit().remove(key).apply();
    }

    /**
     * delete all preference
     */
    public void clear() {
        clear(false);
    }

    /**
     * delete all preference
     *
     * @param isSync 'true' sync, 'false' async
     */
    public void clear(boolean isSync) {
        if (isSync) prefs.edit().clear().commit();
        else prefs.edit().clear().apply();
    }

    /**
     * check preferences is contain
     *
     * @param key The name of the preference to check.
     */
    public boolean contains(@androidx.annotation.NonNull final String key) {
        return prefs.contains(key);
    }

    /**
     * get all preferences
     *
     * @return a map containing a list of pairs key/value representing the preferences.
     */
    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    /**
     * get a preference of a boolean.
     *
     * @param key The name of the preference to retrieve.
     * @return The preference value if it exists
     */
    public boolean getBoolean(@androidx.annotation.NonNull final String key) {
        return getBoolean(key, false);
    }

    /**
     * get a preference of a boolean.
     *
     * @param key          The name of the preference to retrieve.
     * @param defaultValue Value to return if this preference does not exist.
     * @return The preference value if it exists
     */
    public boolean getBoolean(@androidx.annotation.NonNull final String key, final boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * edit
     * @return {@link android.content.SharedPreferences.Editor}
     */
    public SharedPreferences.Editor edit(){
        return prefs.edit();
    }

    /**
     * get a preference of a float.
     *
     * @param key The name of the preference to retrieve.
     * @return The preference value if it exists
     */
    public float getFloat(@androidx.annotation.NonNull final String key) {
        return getFloat(key, -1f);
    }

    /**
     * get a preference of a float.
     *
     * @param key          The name of the preference to retrieve.
     * @param defaultValue Value to return if this preference does not exist.
     * @return The preference value if it exists
     */
    public float getFloat(@androidx.annotation.NonNull final String key, final float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    /**
     * get a preference of a int.
     *
     * @param key The name of the preference to retrieve.
     * @return The preference value if it exists
     */
    public int getInt(@androidx.annotation.NonNull final String key) {
        return getInt(key, -1);
    }

    /**
     * get a preference of a int.
     *
     * @param key          The name of the preference to retrieve.
     * @param defaultValue Value to return if this preference does not exist.
     * @return The preference value if it exists
     */
    public int getInt(@androidx.annotation.NonNull final String key, final int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    /**
     * get a preference of a long.
     *
     * @param key The name of the preference to retrieve.
     * @return The preference value if it exists
     */
    public long getLong(@androidx.annotation.NonNull final String key) {
        return getLong(key, -1L);
    }

    /**
     * get a preference of a long.
     *
     * @param key          The name of the preference to retrieve.
     * @param defaultValue Value to return if this preference does not exist.
     * @return The preference value if it exists
     */
    public long getLong(@androidx.annotation.NonNull final String key, final long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    /**
     * get a preference of a string.
     *
     * @param key The name of the preference to retrieve.
     * @return The preference value if it exists
     */
    public String getString(@androidx.annotation.NonNull final String key) {
        return getString(key, "");
    }

    /**
     * get a preference of a string.
     *
     * @param key          The name of the preference to retrieve.
     * @param defaultValue Value to return if this preference does not exist.
     * @return The preference value if it exists
     */
    public String getString(@androidx.annotation.NonNull final String key, final String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /**
     * get a preference of a stringSet.
     *
     * @param key The name of the preference to retrieve.
     * @return The preference value if it exists
     */
    public Set<String> getStringSet(@androidx.annotation.NonNull final String key) {
        return getStringSet(key, Collections.<String>emptySet());
    }

    /**
     * get a preference of a stringSet.
     *
     * @param key          The name of the preference to retrieve.
     * @param defaultValue Value to return if this preference does not exist.
     * @return The preference value if it exists
     */
    public Set<String> getStringSet(@androidx.annotation.NonNull final String key, final Set<String> defaultValue) {
        return prefs.getStringSet(key, defaultValue);
    }

    /**
     * put a float in preferences
     *
     * @param key   The name of the preference to modify.
     * @param input The new value for the preference.
     */
    public void putFloat(@androidx.annotation.NonNull String key, float input) {
        putFloat(key, input, false);
    }

    /**
     * put a float in preferences
     *
     * @param key   The name of the preference to modify.
     * @param input The new value for the preference.
     * @param isSync  'true' sync, 'false' async
     */
    public void putFloat(@androidx.annotation.NonNull String key, float input, boolean isSync) {
        if (isSync) prefs.edit().putFloat(key, input).commit();
        else prefs.edit().putFloat(key, input).apply();
    }

    /**
     * put a int in preferences
     *
     * @param key   The name of the preference to modify.
     * @param input The new value for the preference.
     */
    public void putInt(@androidx.annotation.NonNull String key, int input) {
        putInt(key, input, false);
    }

    /**
     * put a int in preferences
     *
     * @param key   The name of the preference to modify.
     * @param input The new value for the preference.
     * @param isSync  'true' sync, 'false' async
     */
    public void putInt(@androidx.annotation.NonNull String key, int input, boolean isSync) {
        if (isSync) prefs.edit().putInt(key, input).commit();
        else prefs.edit().putInt(key, input).apply();
    }
}
