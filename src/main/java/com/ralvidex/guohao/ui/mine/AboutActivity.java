/*
 * Shows the installed version name and, when the check view or the title bar's right text is
 * tapped, asks the server for the latest Android release. If the server's version number is above
 * the installed version code, it stores the download URL and shows an update dialog; update_type 2
 * makes that dialog non-cancelable with no cancel button. Confirming downloads the package into
 * the app's external downloads folder, driving the progress bar and button label. It checks the
 * downloaded archive's package name and signing certificates against the installed app before
 * handing it to ApkInstaller. The dialog's views live in fields set by showUpdateDialog, so
 * startDownload only works after that dialog exists.
 */
package com.ralvidex.guohao.ui.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.VersonBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.RefreshLoadMoreObserver;
import com.ralvidex.guohao.utils.ApkInstaller;
import com.ralvidex.guohao.utils.AppInfoUtils;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.download.DownloadCallback;
import com.ralvidex.guohao.utils.download.DownloadManager;
import com.ralvidex.guohao.view.gh.GHTitleBar;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import javax.inject.Inject;

/**
 *  关于我们页面
 */
public class AboutActivity extends BaseActivity implements GHTitleBar.OnTitleRightTextClickListener {

    /**
     * Request code used when opening the system screen that allows installs from unknown sources.
     */
    private int requestCode = 104;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @Inject
    HttpService httpService;
    /**
     * These three views are reassigned by every showUpdateDialog call and stay null until the
     * first dialog is built; the download callbacks write to whichever views were bound last.
     */
    TextView confirmButton;
    TextView cancelButton;
    ProgressBar progressBar;
    /**
     * Set when a newer version is found and cleared once the package has been handed to the
     * installer.
     */
    private String downloadUrl = "";
    /**
     * Holds the most recent update dialog; each showUpdateDialog call replaces it.
     */
    private AlertDialog dialog4;

    @Override
    protected int getLayoutId() {
        return R.layout.act_about;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        findViewById(R.id.check_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpdate();
            }
        });
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        titleBar.setOnTitleRightTextClickListener(this);
        tv_version.setText("版本："+ AppInfoUtils.getVersionName(context));
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onRightTextClick() {
        checkUpdate();
    }

    /**
     * The server version string is parsed as an integer and compared with the installed version
     * code, e.g. server "12" against installed 11 opens the dialog, while 11 against 11 shows the
     * up-to-date toast. A non-numeric version throws NumberFormatException, which is caught and
     * only printed. A null data object ends the call with no feedback.
     */
    public void checkUpdate(){
        Map params = ParamsBuilder.create(1).add("client", "Andorid").build();
        httpService.getVerson(params).compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy())
                .subscribe(new RefreshLoadMoreObserver<BaseResponseBean<VersonBean>>(this){
                    @Override
                    public void onResponse(BaseResponseBean<VersonBean> bean) {
                        if (bean.getData() != null) {
                            try {
                                if (Integer.parseInt(bean.getData().getVersion()) > AppInfoUtils.getVersionCode(context)) {
                                    downloadUrl = bean.getData().getDownload_url();
                                    // update_type 2 is a forced update: the dialog cannot be
                                    // cancelled and hides its cancel button; any other value
                                    // allows cancelling.
                                    if (bean.getData().getUpdate_type() == 2) {
                                        showUpdateDialog(false,bean.getData().getContent());
                                    } else {
                                        showUpdateDialog(true, bean.getData().getContent());
                                    }
                                } else {
                                    showToast("已经是最新版");
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void startDownload() {
        // Disabled so a second download cannot start while one runs; it is re-enabled on failure
        // or when the signature check rejects the file.
        confirmButton.setEnabled(false);
        // Every attempt targets the same fixed file name, update.apk, in the app-specific
        // downloads directory.
        final String savePath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/update.apk";

        DownloadManager.getInstance().download("http://app.example",downloadUrl, savePath, new DownloadCallback() {
            @Override
            public void onSuccess(File file) {
                // A package that fails the check is deleted and the button is turned back into a
                // retry button, so the user can download again without reopening the dialog.
                if (!matchesAppSignature(context, file)) {
                    file.delete();
                    confirmButton.setEnabled(true);
                    confirmButton.setText("重新下载");
                    showToast("安装包校验失败，请重新下载");
                    return;
                }
                // 安装APK
                ApkInstaller.install(context, file);
                // Cleared after the installer is launched, so the stored URL only lives while an
                // update is pending.
                downloadUrl = "";
                dialog4.dismiss();
            }

            @Override
            public void onFailure(String errMsg) {

                confirmButton.setEnabled(true);
                confirmButton.setText("重新下载");
                showToast("下载失败请重新下载："+errMsg);
            }

            @Override
            public void onProgress(int progress) {
                // The value is shown with a percent sign, so the callback is expected to report 0
                // to 100.
                progressBar.setProgress(progress);
                confirmButton.setText("已下载："+progress+"%");
            }
        });
    }

    /**
     * Returns true only if the file exists, its archive info can be read with signatures, its
     * package name equals this app's, and the set of signatures equals the installed app's set.
     * Any missing piece, or a NameNotFoundException, yields false.
     */
    public static boolean matchesAppSignature(Context context, File file) {
        if (file == null || !file.exists()) return false;
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) return false;
            // Comparing HashSets ignores order and duplicates: installed {A} against archive {A}
            // gives true, but archive {A, B} gives false because the sets differ.
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Only callable on API 26 and later, where the per-app permission to install packages exists.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private boolean canRequestInstalls(Context context) {
        if (context == null) return false;
        return context.getPackageManager().canRequestPackageInstalls();
    }

    /**
     * Opens the system unknown-sources settings screen for a result. The confirm click returns
     * right after this, so the download only begins when the user taps confirm again.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void openInstallSettings(Context context) {
        if (context == null) return;
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Inflates a fresh layout on each call and rebinds the shared view fields to it. cancelAble
     * controls both dialog cancelability and the cancel button's visibility.
     */
    private void showUpdateDialog(boolean cancelAble,String desc){
        View inflate = LayoutInflater.from(this).inflate(R.layout.carpool_dialog, null, false);
        dialog4 = new AlertDialog.Builder(this)
                .setCancelable(cancelAble)
                .setView(inflate)
                .create();

        TextView detail_title = inflate.findViewById(R.id.beta_title);
        TextView beta_upgrade_feature = inflate.findViewById(R.id.beta_upgrade_info);
        cancelButton = inflate.findViewById(R.id.beta_cancel_button);
        confirmButton = inflate.findViewById(R.id.beta_confirm_button);
        progressBar = inflate.findViewById(R.id.download_progress);

        beta_upgrade_feature.setText(desc);
        if (cancelAble) {
            cancelButton.setVisibility(View.VISIBLE);
        }else {
            cancelButton.setVisibility(View.GONE);
        }

        detail_title.setText("新版本更新提示");

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog4.dismiss();
            }
        });
        // Rapid repeat taps are dropped by ClickUtils. On API 26+ the install permission must be
        // held before downloading; older versions download straight away.
        confirmButton.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick()){
                return;
            }
            // 版本If判断为了兼容低版本
            // Android O以后引入的一个新特性，需要手动授权开启安装权限，否则会影响升级
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (!canRequestInstalls(context)) {
                    openInstallSettings(context);
                    return;
                }
                startDownload();
            } else {
                startDownload();
            }
            // The cancel button is hidden once a download starts; this line is skipped when the
            // settings screen was opened instead.
            cancelButton.setVisibility(View.GONE);
        });
        // The window size can only be set after create(), which is why it follows the builder.
        dialog4.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
        dialog4.show();
    }
}
