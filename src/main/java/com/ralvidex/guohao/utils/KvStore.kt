/*
 * Defines one storage type that is both SharedPreferences and its Editor, plus factory helpers
 * that build MMKV-backed stores. MMKV has to be set up through initialize() before createNamed,
 * createDefault or createAshmem is used. Each factory call returns a new wrapper object.
 */
package com.ralvidex.guohao.utils

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcelable
import android.text.TextUtils
import com.tencent.mmkv.MMKV

/**
 * @desc kv存储工具类
 */
interface KvStore : SharedPreferences, SharedPreferences.Editor {
    companion object {
        /**
         * MMKV 单进程模式
         */
        const val SINGLE_PROCESS_MODE = 1

        /**
         * MMKV 多进程模式
         */
        const val MULTI_PROCESS_MODE = 2

        /**
         * 默认的 MMKV 加密 key
         */
        const val DEFAULT_ID = "guohaoMMKV"

        /**
         * 集中化初始化 [MMKV]
         */
        fun initialize(context: Context) {
            // MMKV has no root directory until it is initialized, so this check makes repeated
            // calls set it up only once.
            if (TextUtils.isEmpty(MMKV.getRootDir())) {
                MMKV.initialize(context)
            }
        }

        /**
         * 根据名称创建 [KvStore] 默认单进程模式
         */
        fun createNamed(name: String?, mode: Int = SINGLE_PROCESS_MODE): KvStore {
            return DefaultKvStore(name, mode)
        }

        /**
         * 默认的 [KvStore] 实例，单进程模式，使用默认加密 key
         */
        fun createDefault(): KvStore {
            return DefaultKvStore(null, SINGLE_PROCESS_MODE)
        }

        /**
         * 创建匿名共享内存模式的 [KvStore] 实例，多进程模式，不加密
         */
        fun createAshmem(context: Context, mmapID: String = "default"): KvStore {
            // cryptKey is passed as null, overriding the constructor's default key, so this store
            // is unencrypted; the ID falls back to "default" when none is given.
            return AshmemKvStore(context = context, mmapID = mmapID, cryptKey = null)
        }
    }


    fun <T : Parcelable> getParcelable(key: String, tClass: Class<T>): T?

    fun allKeys(): Array<String>?
    
    fun resetCryptKey() // 重置加密key

    /**
     * apply 直接调用 commit
     */
    override fun apply() {
        // Both stores write on each put, so apply only calls commit() and drops its Boolean
        // result.
        commit()
    }

    /**
     * Editor methods are narrowed to return KvStore, so a chain of puts keeps access to the extra
     * methods such as putParcelable.
     */
    override fun clear(): KvStore

    fun cryptKey(): String?

    fun importFromSharedPreferences(preferences: SharedPreferences)

    override fun putBoolean(key: String?, value: Boolean): KvStore

    override fun putFloat(key: String?, value: Float): KvStore

    override fun putInt(key: String?, value: Int): KvStore

    override fun putLong(key: String?, value: Long): KvStore

    override fun putString(key: String?, value: String?): KvStore

    fun putParcelable(key: String, value: Parcelable): KvStore

    override fun putStringSet(key: String?, values: Set<String>?): KvStore

    /**
     * 默认不做任何操作，可忽略这个行为
     */
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
    }

    override fun remove(key: String?): KvStore

    fun size(): Long

    /**
     * 默认不做任何操作，可忽略这个行为
     */
    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
    }
}
