/*
 * Static front for SpUtils that routes each preference read, write, remove and clear to a store:
 * every operation has one overload taking an explicit SpUtils and one that resolves the store
 * through getDefaultInstance at call time. Unless setDefaultInstance has installed another
 * instance, that resolution gives SpUtils.getDefault(), the cached private store named spUtils.
 * Write overloads without isSync end in an asynchronous apply, and isSync true switches to a
 * blocking commit. Reads without a default fall back to SpUtils's own values.
 */
package com.ralvidex.guohao.utils;

import java.util.Map;
import java.util.Set;

/**
 * 门面模式— SP 工具库
 */
public final class SpFacade {

    /**
     * Null until setDefaultInstance is called; getDefaultInstance reads it on every call, so a
     * change applies from the next operation on.
     */
    private static SpUtils defaultInstance;


    /**
     * A missing key returns SpUtils's fallback string, so it reads the same as a stored copy of
     * that fallback; use contains to tell them apart.
     */
    public static String getString(@androidx.annotation.NonNull String key) {
        return getString(key, getDefaultInstance());
    }

    public static String getString(@androidx.annotation.NonNull String key, @androidx.annotation.NonNull SpUtils spUtils) {
        return spUtils.getString(key);
    }

    /**
     * defValue is returned only when the key is absent; a key holding a non-string value makes
     * SharedPreferences throw ClassCastException instead.
     */
    public static String getString(@androidx.annotation.NonNull String key, String defValue) {
        return getString(key, defValue, getDefaultInstance());
    }

    public static String getString(@androidx.annotation.NonNull String key, String defValue, @androidx.annotation.NonNull SpUtils spUtils) {
        return spUtils.getString(key, defValue);
    }

    /**
     * Absent keys yield Collections.emptySet(), which is immutable, so callers must copy it before
     * adding entries.
     */
    public static Set<String> getStringSet(@androidx.annotation.NonNull String key) {
        return getStringSet(key, getDefaultInstance());
    }

    public static Set<String> getStringSet(@androidx.annotation.NonNull String key, @androidx.annotation.NonNull SpUtils spUtils) {
        return spUtils.getStringSet(key);
    }

    public static Set<String> getStringSet(@androidx.annotation.NonNull String key, Set<String> defValue) {
        return getStringSet(key, defValue, getDefaultInstance());
    }

    /**
     * A Set returned for a stored key comes from SharedPreferences and must not be modified in
     * place; copy it, change the copy, then write it back with putStringSet.
     */
    public static Set<String> getStringSet(@androidx.annotation.NonNull String key, Set<String> defValue, @androidx.annotation.NonNull SpUtils spUtils) {
        return spUtils.getStringSet(key, defValue);
    }

    /**
     * Without isSync, SpUtils applies the edit asynchronously: a read on this store right after
     * returns the new value from memory while the disk write may still be pending.
     */
    public static void putFloat(@androidx.annotation.NonNull String key, float value) {
        putFloat(key, value, getDefaultInstance());
    }

    public static void putFloat(@androidx.annotation.NonNull String key, float value, @androidx.annotation.NonNull SpUtils spUtils) {
        spUtils.putFloat(key, value);
    }

    /**
     * isSync true makes SpUtils commit, which writes to disk before returning; false applies
     * asynchronously.
     */
    public static void putFloat(@androidx.annotation.NonNull String key, float value, boolean isSync) {
        putFloat(key, value, isSync, getDefaultInstance());
    }

    public static void putFloat(@androidx.annotation.NonNull String key, float value, boolean isSync, @androidx.annotation.NonNull SpUtils spUtils) {
        spUtils.putFloat(key, value, isSync);
    }

    /**
     * Each put opens its own editor, so several puts in a row are separate writes; SpUtils.edit()
     * gives one editor to batch them.
     */
    public static void putInt(@androidx.annotation.NonNull String key, int value) {
        putInt(key, value, getDefaultInstance());
    }

    public static void putInt(@androidx.annotation.NonNull String key, int value, @androidx.annotation.NonNull SpUtils spUtils) {
        spUtils.putInt(key, value);
    }

    public static void putInt(@androidx.annotation.NonNull String key, int value, boolean isSync) {
        putInt(key, value, isSync, getDefaultInstance());
    }

    public static void putInt(@androidx.annotation.NonNull String key, int value, boolean isSync, @androidx.annotation.NonNull SpUtils spUtils) {
        spUtils.putInt(key, value, isSync);
    }

    /**
     * Stores a long; reading it back with getInt on the same key throws ClassCastException, since
     * SharedPreferences keeps the stored type.
     */
    public static void putLong(@androidx.annotation.NonNull String key, long value) {
        putLong(key, value, getDefaultInstance());
    }

    public static void putLong(@androidx.annotation.NonNull String key, long value, @androidx.annotation.NonNull SpUtils spUtils) {
        spUtils.putLong(key, value);
    }

    public static void putLong(@androidx.annotation.NonNull String key, long value, boolean isSync) {
        putLong(key, value, isSync, getDefaultInstance());
    }

    public static void putLong(@androidx.annotation.NonNull String key, long value, boolean isSync, @androidx.annotation.NonNull SpUtils spUtils) {
        spUtils.putLong(key, value, isSync);
    }

    /**
     * A null value removes the key, as SharedPreferences treats putString with null like remove.
     */
    public static void putString(@androidx.annotation.NonNull String key, String value) {
        putString(key, value, getDefaultInstance());
    }

    public static void putString(@androidx.annotation.NonNull String key, String value, @androidx.annotation.NonNull SpUtils spUtils) {
        spUtils.putString(key, value);
    }

    public static void putString(@androidx.annotation.NonNull String key, String value, boolean isSync) {
        putString(key, value, isSync, getDefaultInstance());
    }

    public static void putString(@androidx.annotation.NonNull String key, String value, boolean isSync, @androidx.annotation.NonNull SpUtils spUtils) {
        spUtils.putString(key, value, isSync);
    }

    /**
     * A null set removes the key, as with putString and null.
     */
    public static void putStringSet(@androidx.annotation.NonNull String key, Set<String> value) {
        putStringSet(key, value, getDefaultInstance());
    }

    public static void putStringSet(@androidx.annotation.NonNull String key, Set<String> value, @androidx.annotation.NonNull SpUtils spUtils) {
        spUtils.putStringSet(key, value);
    }

    public static void putStringSet(@androidx.annotation.NonNull String key, Set<String> value, boolean isSync) {
        putStringSet(key, value, isSync, getDefaultInstance());
    }

    public static void putStringSet(@androidx.annotation.NonNull String key, Set<String> value, boolean isSync, @androidx.annotation.NonNull SpUtils spUtils) {
        spUtils.putStringSet(key, value, isSync);
    }

    public static void putBoolean(@androidx.annotation.NonNull String key, boolean value) {
        putBoolean(key, value, getDefaultInstance());
    }

    public static void putBoolean(@androidx.annotation.NonNull String key, boolean value, @androidx.annotation.NonNull SpUtils spUtils) {
        spUtils.putBoolean(key, value);
    }

    public static void putBoolean(@androidx.annotation.NonNull String key, boolean value, boolean isSync) {
        putBoolean(key, value, isSync, getDefaultInstance());
    }

    public static void putBoolean(@androidx.annotation.NonNull String key, boolean value, boolean isSync, @androidx.annotation.NonNull SpUtils spUtils) {
        spUtils.putBoolean(key, value, isSync);
    }

    /**
     * Removing an absent key changes nothing, and only the resolved store is affected; other named
     * stores keep the key.
     */
    public static void remove(@androidx.annotation.NonNull String key) {
        remove(key, getDefaultInstance());
    }

    public static void remove(@androidx.annotation.NonNull String key, @androidx.annotation.NonNull SpUtils spUtils) {
        spUtils.remove(key);
    }

    public static void remove(@androidx.annotation.NonNull String key, boolean isSync) {
        remove(key, isSync, getDefaultInstance());
    }

    public static void remove(@androidx.annotation.NonNull String key, boolean isSync, @androidx.annotation.NonNull SpUtils spUtils) {
        spUtils.remove(key, isSync);
    }

    /**
     * Clears every key in the resolved store only; stores under other names, including the spUtils
     * one when an override is set, are untouched.
     */
    public static void clear() {
        clear(getDefaultInstance());
    }

    public static void clear(@androidx.annotation.NonNull SpUtils spUtils) {
        spUtils.clear();
    }

    public static void clear(boolean isSync) {
        clear(isSync, getDefaultInstance());
    }

    public static void clear(boolean isSync, @androidx.annotation.NonNull SpUtils spUtils) {
        spUtils.clear(isSync);
    }

    /**
     * True whenever the key exists, whatever its type; this is the way to tell a missing key from
     * one that holds a fallback such as -1.
     */
    public static boolean contains(@androidx.annotation.NonNull String key) {
        return contains(key, getDefaultInstance());
    }

    public static boolean contains(@androidx.annotation.NonNull String key, @androidx.annotation.NonNull SpUtils spUtils) {
        return spUtils.contains(key);
    }

    /**
     * Returns the store's whole key/value map, each value typed as it was put; SharedPreferences
     * requires that this map not be modified.
     */
    public static Map<String, ?> getAll() {
        return getAll(getDefaultInstance());
    }

    public static Map<String, ?> getAll(@androidx.annotation.NonNull SpUtils spUtils) {
        return spUtils.getAll();
    }

    public static boolean getBoolean(@androidx.annotation.NonNull String key) {
        return getBoolean(key, getDefaultInstance());
    }

    public static boolean getBoolean(@androidx.annotation.NonNull String key, @androidx.annotation.NonNull SpUtils spUtils) {
        return spUtils.getBoolean(key);
    }

    public static boolean getBoolean(@androidx.annotation.NonNull String key, boolean defValue) {
        return getBoolean(key, defValue, getDefaultInstance());
    }

    public static boolean getBoolean(@androidx.annotation.NonNull String key, boolean defValue, @androidx.annotation.NonNull SpUtils spUtils) {
        return spUtils.getBoolean(key, defValue);
    }
    
    /**
     * Resolves the store for every overload without a SpUtils argument: the installed override if
     * any, otherwise SpUtils.getDefault(), which returns the same cached instance on each call.
     */
    private static SpUtils getDefaultInstance() {
        return defaultInstance == null ? SpUtils.getDefault() : defaultInstance;
    }

    /**
     * A missing key reads -1, so a stored -1 and an absent key look the same; pass a default or
     * check contains when -1 is a valid value.
     */
    public static float getFloat(@androidx.annotation.NonNull String key) {
        return getFloat(key, getDefaultInstance());
    }

    public static float getFloat(@androidx.annotation.NonNull String key, float defValue) {
        return getFloat(key, defValue, getDefaultInstance());
    }

    public static float getFloat(@androidx.annotation.NonNull String key, float defValue, @androidx.annotation.NonNull SpUtils spUtils) {
        return spUtils.getFloat(key, defValue);
    }

    public static float getFloat(@androidx.annotation.NonNull String key, @androidx.annotation.NonNull SpUtils spUtils) {
        return spUtils.getFloat(key);
    }

    /**
     * Same -1 fallback as getFloat; for example an unset counter read with getInt(key) gives -1,
     * while getInt(key, 0) gives 0.
     */
    public static int getInt(@androidx.annotation.NonNull String key) {
        return getInt(key, getDefaultInstance());
    }

    public static int getInt(@androidx.annotation.NonNull String key, int defValue) {
        return getInt(key, defValue, getDefaultInstance());
    }

    public static int getInt(@androidx.annotation.NonNull String key, int defValue, @androidx.annotation.NonNull SpUtils spUtils) {
        return spUtils.getInt(key, defValue);
    }

    public static int getInt(@androidx.annotation.NonNull String key, @androidx.annotation.NonNull SpUtils spUtils) {
        return spUtils.getInt(key);
    }

    /**
     * Also -1 when missing; a value written with putInt must be read with getInt, since getLong on
     * it throws ClassCastException.
     */
    public static long getLong(@androidx.annotation.NonNull String key) {
        return getLong(key, getDefaultInstance());
    }

    public static long getLong(@androidx.annotation.NonNull String key, long defValue) {
        return getLong(key, defValue, getDefaultInstance());
    }

    public static long getLong(@androidx.annotation.NonNull String key, long defValue, @androidx.annotation.NonNull SpUtils spUtils) {
        return spUtils.getLong(key, defValue);
    }

    public static long getLong(@androidx.annotation.NonNull String key, @androidx.annotation.NonNull SpUtils spUtils) {
        return spUtils.getLong(key);
    }
    
    /**
     * Passing null restores the SpUtils.getDefault() store for later calls without a SpUtils
     * argument; the instance passed is stored as given.
     */
    public static void setDefaultInstance(SpUtils instance) {
        defaultInstance = instance;
    }
}
