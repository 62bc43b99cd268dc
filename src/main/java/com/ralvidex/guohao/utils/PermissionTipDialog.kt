/*
 * Shows an alert that tells the user which permission to allow and offers a button that opens this
 * app's system settings page. showPermissionTip() picks the message from the permission name,
 * stores it in tip and then shows the fragment. onCreateDialog() builds the dialog from tip,
 * reading it back from the saved bundle when the fragment is recreated. An optional listener is
 * told when the dialog closes.
 */
package com.ralvidex.guohao.utils

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * 权限提示弹窗
 */
class PermissionTipDialog : DialogFragment() {

    private var dismissListener: DialogInterface.OnDismissListener? = null

    private var tip = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // After recreation the field is back to empty, so the saved text is read first; on a fresh
        // show the bundle is null and the value set by showPermissionTip() is kept.
        savedInstanceState?.getString("tip")?.let { tip = it }
        return AlertDialog.Builder(requireContext())
            .setTitle("权限提示")
            .setMessage(tip)
            .setPositiveButton("去设置") { di, _ -> openAppSettings(di, 0) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("tip", tip)
    }

    fun reset(){
    }

    /**
     * The caller's listener runs before the fragment's own dismiss handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (dismissListener != null) {
            dismissListener?.onDismiss(dialog)
        }
        super.onDismiss(dialog)
    }

    /**
     * 设置弹窗关闭监听器。
     */
    fun setDismissListener(listener: DialogInterface.OnDismissListener) {
        dismissListener = listener
    }

    /**
     * 显示提示信息。
     */
    fun showPermissionTip(fragmentManager: FragmentManager, permission: String) {
        // tip must be set before show() because onCreateDialog() reads it; any permission not
        // listed here gets the generic text.
        tip = when (permission) {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE -> "请在手机设置中允许本应用使用存储权限"
            Manifest.permission.RECORD_AUDIO -> "请在手机设置中允许本应用访问你的手机麦克风"
            Manifest.permission.CAMERA -> "请在手机设置中允许本应用访问你的手机摄像头"
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION -> "请在手机设置中允许本应用访问你的位置"
            Manifest.permission.READ_PHONE_STATE -> "请在手机设置中允许本应用读取手机信息"
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS -> "请在手机设置中允许本应用访问手机通讯录"
            Manifest.permission.SEND_SMS, Manifest.permission.READ_SMS -> "请在手机设置中允许本应用访问手机短信"
            Manifest.permission.READ_CALL_LOG -> "请在手机设置中允许本应用读取通话记录"
            Manifest.permission.REQUEST_INSTALL_PACKAGES -> "请在手机设置中允许本应用安装应用"
            else -> "去设置"
        }
        // The class's simple name serves as the fragment tag.
        show(fragmentManager, PermissionTipDialog::class.java.simpleName)
    }

    /**
     * 打开 APP 详情设置界面
     */
    private fun openAppSettings(di: DialogInterface, i: Int) {
        // Opens the system detail page for this app, addressed by a package: URI built from its
        // own package name.
        val intent =  Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", requireContext().packageName, null)
        intent.data = uri
        startActivity(intent)
    }
}
