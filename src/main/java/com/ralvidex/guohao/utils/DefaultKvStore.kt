/*
 * Backs KvStore with an MMKV instance, either the default one or one named by ID, opened with a
 * chosen process mode and encryption key. Reads, writes and removals pass straight to that
 * instance, and edit() returns the store itself, so there is no pending-edit state. The extra
 * logic here is a one-time migration from SharedPreferences, guarded by a flag stored inside the
 * same MMKV data, and a reset of the encryption key back to KvStore.DEFAULT_ID.
 */
package com.ralvidex.guohao.utils

import android.content.SharedPreferences
import android.os.Parcelable
import com.tencent.mmkv.MMKV

/**
 * 默认存储实例
 */
class DefaultKvStore(
    mmapID: String?,
    val mode: Int,
    cryptKey: String? = KvStore.DEFAULT_ID
) : KvStore {
    /**
     * 底层 MMKV 实例，未指定 ID 时使用默认实例
     */
    private val mmkv: MMKV = if (mmapID.isNullOrEmpty()) {
        // A null or empty ID, as from createDefault() or createNamed(""), selects MMKV's default
        // instance, while createNamed("cart") opens the instance with ID "cart"; the !! throws if
        // MMKV returns null.
        MMKV.defaultMMKV(mode, cryptKey)!!
    } else {
        MMKV.mmkvWithID(mmapID, mode, cryptKey)!!
    }

    /**
     * The flag key sits among the ordinary keys, so it shows up in allKeys() and getAll(), and
     * clear() or remove("importFlag") lets a later import run again.
     */
    companion object {
        /**
         * 标记是否已从 SharedPreferences 导入
         */
        private const val IMPORT_FLAG = "importFlag"
    }

    override fun resetCryptKey() {
        // Sets the instance back to the same default key string that the constructor uses when no
        // key is passed.
        mmkv.checkReSetCryptKey(KvStore.DEFAULT_ID)
    }

    override fun allKeys(): Array<String>? {
        return mmkv.allKeys()
    }

    override fun <T : Parcelable> getParcelable(key: String, tClass: Class<T>): T? {
        return mmkv.decodeParcelable(key, tClass)
    }

    override fun apply() {
        // Uses the KvStore default, which only calls commit().
        super.apply()
    }

    override fun clear(): KvStore {
        mmkv.clear()
        return this
    }

    override fun commit(): Boolean {
        return mmkv.commit()
    }

    override fun contains(key: String?): Boolean {
        return mmkv.contains(key)
    }

    override fun cryptKey(): String? {
        return mmkv.cryptKey()
    }

    override fun edit(): KvStore {
        return this
    }

    override fun importFromSharedPreferences(preferences: SharedPreferences) {
        // Runs only while the flag is unset, so a second call on the same store is skipped even if
        // the preferences hold new data.
        if (!mmkv.getBoolean(IMPORT_FLAG, false)) {
            mmkv.importFromSharedPreferences(preferences)
            // The source is emptied with a synchronous commit after copying, and the flag is
            // written last; if the process dies between these steps, the next call imports from
            // the now empty preferences and then sets the flag.
            preferences.edit().clear().commit()
            mmkv.putBoolean(IMPORT_FLAG, true)
        }
    }

    override fun getAll(): MutableMap<String, *> {
        return mmkv.all
    }

    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        return mmkv.getBoolean(key, defValue)
    }

    override fun getFloat(key: String?, defValue: Float): Float {
        return mmkv.getFloat(key, defValue)
    }

    override fun getInt(key: String?, defValue: Int): Int {
        return mmkv.getInt(key, defValue)
    }

    override fun getLong(key: String?, defValue: Long): Long {
        return mmkv.getLong(key, defValue)
    }

    override fun getString(key: String?, defValue: String?): String? {
        return mmkv.getString(key, defValue)
    }

    override fun getStringSet(key: String?, defValues: Set<String>?): Set<String>? {
        return mmkv.getStringSet(key, defValues)
    }

    override fun putBoolean(key: String?, value: Boolean): KvStore {
        mmkv.putBoolean(key, value)
        return this
    }

    override fun putFloat(key: String?, value: Float): KvStore {
        mmkv.putFloat(key, value)
        return this
    }

    override fun putInt(key: String?, value: Int): KvStore {
        mmkv.putInt(key, value)
        return this
    }

    override fun putLong(key: String?, value: Long): KvStore {
        mmkv.putLong(key, value)
        return this
    }

    override fun putString(key: String?, value: String?): KvStore {
        mmkv.putString(key, value)
        return this
    }

    override fun putParcelable(key: String, value: Parcelable): KvStore {
        mmkv.encode(key, value)
        return this
    }

    override fun putStringSet(key: String?, values: Set<String>?): KvStore {
        mmkv.putStringSet(key, values)
        return this
    }

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        // The KvStore default ignores the listener, so none is stored.
        super.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun remove(key: String?): KvStore {
        mmkv.remove(key)
        return this
    }

    override fun size(): Long {
        return mmkv.count()
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        super.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
