/*
 * Wraps an MMKV instance kept in anonymous shared memory behind the KvStore interface, so callers
 * can use it as SharedPreferences and as its Editor at once. Every read, write and removal goes to
 * that one MMKV instance. edit() hands back the same object, so there is no separate editor state.
 * apply() and the listener methods fall through to the KvStore defaults.
 */
package com.ralvidex.guohao.utils

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcelable
import com.tencent.mmkv.MMKV

/**
 * 匿名共享内存存储实例
 */
class AshmemKvStore(
    context: Context,
    mmapID: String,
    cryptKey: String? = KvStore.DEFAULT_ID
) : KvStore {
    /**
     * 匿名内存 mmkv 实例
     */
    private val mmkv: MMKV = MMKV.mmkvWithAshmemID(
        context,
        mmapID,
        MMKV.pageSize(),
        KvStore.MULTI_PROCESS_MODE,
        cryptKey
    )!!

    /**
     * Left empty, so the key given at construction stays in effect; KvStore.createAshmem passes
     * null, which makes that store unencrypted.
     */
    override fun resetCryptKey() {}

    override fun allKeys(): Array<String>? {
        return mmkv.allKeys()
    }

    override fun <T : Parcelable> getParcelable(key: String, tClass: Class<T>): T? {
        return mmkv.decodeParcelable(key, tClass)
    }

    override fun apply() {
        // Goes to the KvStore default, which calls commit() and so ends in mmkv.commit().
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
        // No copy is made: the editor is this store, so put and remove calls write to the MMKV
        // instance straight away.
        return this
    }

    override fun importFromSharedPreferences(preferences: SharedPreferences) {
        mmkv.importFromSharedPreferences(preferences)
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
        // Uses encode because the SharedPreferences-style put methods take no Parcelable; read the
        // value back with getParcelable and the same class.
        mmkv.encode(key, value)
        return this
    }

    override fun putStringSet(key: String?, values: Set<String>?): KvStore {
        mmkv.putStringSet(key, values)
        return this
    }

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        // The KvStore default ignores the listener, so nothing is registered for this store.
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
