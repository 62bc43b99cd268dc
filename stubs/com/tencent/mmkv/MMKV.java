// Stand-in for MMKV (native .so, does not load on a desktop JVM): a key-value store kept in memory per id; non-ashmem ids are saved to a file under the root dir.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps each id's values in memory and rewrites the whole map to a Java-serialized file after
 * every change, instead of using MMKV's native memory-mapped file.
 */
public class MMKV implements SharedPreferences, SharedPreferences.Editor {
    private static String rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final HashMap<String, Object> values = new HashMap<>();
    private final File file;
    /**
     * The key is kept but never used, so values are written unencrypted, unlike MMKV, which
     * encrypts the file with it.
     */
    private String cryptKey;

    @SuppressWarnings("unchecked")
    private MMKV(File file, String cryptKey) {
        this.file = file;
        this.cryptKey = cryptKey;
        if (file != null && file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                values.putAll((Map<String, Object>) in.readObject());
            } catch (Exception ignored) {
            }
        }
    }

    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        return rootDir = dir.getAbsolutePath();
    }

    public static String getRootDir() {
        return rootDir;
    }

    public static int pageSize() {
        // Fixed at 4096 here, unlike MMKV, which reports the device's page size.
        return 4096;
    }

    public static MMKV defaultMMKV(int mode, String cryptKey) {
        return mmkvWithID("mmkv.default", mode, cryptKey);
    }

    public static synchronized MMKV mmkvWithID(String mmapID, int mode, String cryptKey) {
        if (rootDir == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        MMKV kv = instances.get(mmapID);
        if (kv == null) instances.put(mmapID, kv = new MMKV(new File(rootDir, mmapID), cryptKey));
        return kv;
    }

    /** Anonymous shared memory: kept in memory only, never written to a file. */
    public static synchronized MMKV mmkvWithAshmemID(Context context, String mmapID, int size, int mode, String cryptKey) {
        String id = "ashmem:" + mmapID;
        MMKV kv = instances.get(id);
        if (kv == null) instances.put(id, kv = new MMKV(null, cryptKey));
        return kv;
    }

    public String cryptKey() {
        return cryptKey;
    }

    public void checkReSetCryptKey(String cryptKey) {
        this.cryptKey = cryptKey;
    }

    /**
     * A null value removes the key. Write errors are swallowed, so a failed save leaves only the
     * in-memory copy changed.
     */
    private synchronized MMKV set(String key, Object value) {
        if (value == null) values.remove(key); else values.put(key, value);
        if (file != null) {
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                out.writeObject(values);
            } catch (Exception ignored) {
            }
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    private synchronized <T> T get(String key, T defValue) {
        Object v = values.get(key);
        return v == null ? defValue : (T) v;
    }

    public boolean encode(String key, Parcelable value) {
        Parcel p = Parcel.obtain();
        value.writeToParcel(p, 0);
        set(key, p.marshall());
        p.recycle();
        return true;
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        byte[] bytes = get(key, null);
        if (bytes == null) return null;
        Parcel p = Parcel.obtain();
        try {
            p.unmarshall(bytes, 0, bytes.length);
            p.setDataPosition(0);
            return ((Parcelable.Creator<T>) tClass.getField("CREATOR").get(null)).createFromParcel(p);
        } catch (ReflectiveOperationException e) {
            return null;
        } finally {
            p.recycle();
        }
    }

    public int importFromSharedPreferences(SharedPreferences preferences) {
        Map<String, ?> all = preferences.getAll();
        for (Map.Entry<String, ?> e : all.entrySet()) {
            Object v = e.getValue();
            set(e.getKey(), v instanceof Set ? new HashSet<>((Set<?>) v) : v);
        }
        return all.size();
    }

    public synchronized String[] allKeys() {
        return values.keySet().toArray(new String[0]);
    }

    public synchronized long count() {
        return values.size();
    }

    @Override public synchronized Map<String, ?> getAll() { return new HashMap<>(values); }
    @Override public String getString(String key, String defValue) { return get(key, defValue); }
    @Override public Set<String> getStringSet(String key, Set<String> defValues) { return get(key, defValues); }
    /**
     * The stored value is cast to the asked type unchecked, so reading a key under another type
     * can throw ClassCastException instead of returning a decoded value.
     */
    @Override public int getInt(String key, int defValue) { return get(key, defValue); }
    @Override public long getLong(String key, long defValue) { return get(key, defValue); }
    @Override public float getFloat(String key, float defValue) { return get(key, defValue); }
    @Override public boolean getBoolean(String key, boolean defValue) { return get(key, defValue); }
    @Override public synchronized boolean contains(String key) { return values.containsKey(key); }
    @Override public Editor edit() { return this; }
    @Override public Editor putString(String key, String value) { return set(key, value); }
    @Override public Editor putStringSet(String key, Set<String> values) { return set(key, values == null ? null : new HashSet<>(values)); }
    @Override public Editor putInt(String key, int value) { return set(key, value); }
    @Override public Editor putLong(String key, long value) { return set(key, value); }
    @Override public Editor putFloat(String key, float value) { return set(key, value); }
    @Override public Editor putBoolean(String key, boolean value) { return set(key, value); }
    @Override public Editor remove(String key) { return set(key, null); }
    @Override public synchronized Editor clear() { values.clear(); return set("", null); }
    @Override public boolean commit() { return true; }
    @Override public void apply() { }
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { throw new UnsupportedOperationException("Not implement in MMKV"); }
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { throw new UnsupportedOperationException("Not implement in MMKV"); }
}
