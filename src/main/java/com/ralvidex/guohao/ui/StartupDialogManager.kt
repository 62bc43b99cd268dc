package com.ralvidex.guohao.ui

import androidx.lifecycle.ViewModelProvider

/** The home screen's start-up dialog: the update dialog, which MainActivity shows when the version check finds a newer version. */
object StartupDialogManager {
    fun show(activity: MainActivity) = ViewModelProvider(activity)[MainViewModel::class.java].getAppVersion()
}
