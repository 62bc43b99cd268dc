/*
 * Gives a ViewModelProvider MainViewModel instances that are built with the stored Application.
 */
package com.ralvidex.guohao.ui

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MainViewModelFactory(val application: Application) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any class that MainViewModel cannot be assigned to is rejected with an exception.
        if (!MainViewModel::class.java.isAssignableFrom(modelClass)) {
            throw RuntimeException("Cannot create an instance of $modelClass")
        }
        return MainViewModel(application) as T
    }

}
