/*
 * Hands ViewModelLazy the activity's ViewModelStore on each invoke, where MainViewModel is kept.
 */
package com.ralvidex.guohao.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
