/*
 * Hands ViewModelLazy the activity's default ViewModel factory, read fresh on every invoke call.
 */
package com.ralvidex.guohao.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider(val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
