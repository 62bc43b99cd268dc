/*
 * Shows doctors near the device's current position. initViews loads cached specialty names,
 * registers the location listener and checks four permissions; locating starts only when all are
 * granted. Each location fix hops to the UI thread, retitles the bar and posts longitude and
 * latitude to getDoctorNear. The reply replaces the contents of the shared doctors list that
 * initRecyclerView gave to the adapter. onStop detaches the listener and stops locating, and
 * onRestart reattaches it, locating again only if every permission is granted by then.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.Manifest;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.ConsultantFilterBean;
import com.ralvidex.guohao.bean.DefineBean;
import com.ralvidex.guohao.bean.DoctorNearBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.location.BaseLocationListener;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.DialogUtils;
import com.ralvidex.guohao.utils.LocationHelper;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.SettingsNavigator;
import com.ralvidex.guohao.utils.ToastUtils;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.tdialog.TDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;

public class DoctorNearActivity extends BaseActivity {

    /**
     * Location source: the listener is registered in initViews and onRestart and unregistered in
     * onStop, so it stays attached only while the activity is visible.
     */
    @Inject
    LocationHelper locationManager;
    @BindView(R.id.rv_consultant)
    RecyclerView mRvConsultant;
    private com.tbruyelle.rxpermissions2.RxPermissions rxPermissions;
    /**
     * Locating starts only when every entry here is granted; requestLocationPermissions,
     * requestPermissionsAndLocate and onRestart all work on this same array.
     */
    private String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    //百度地图位置监听器
    private BaseLocationListener locationListener = new BaseLocationListener() {
        @Override
        public void onReceiveLocation(final BDLocation pLocation) {
            // The super call runs first, before loadNearDoctors reads locationListener.longitude
            // and latitude for the request.
            super.onReceiveLocation(pLocation);
            // The title bar and adapter are views, so the update is posted to the UI thread; every
            // fix delivered here starts a new nearby-doctor request.
            runOnUiThread(() -> {
                titleBar.setCenterTitle("附近医生");
                loadNearDoctors();
            });
        }
    };
    /**
     * Built in initRecyclerView over the doctors list; loadNearDoctors needs it to be non-null
     * when a fix arrives.
     */
    private BaseRecyclerAdapter<DoctorNearBean, BaseViewHolder> adapter;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Cached base data saved under the "BaseData" key; when nothing is cached an empty filter
        // list is used, so convert matches no specialty names and shows an empty description.
        DefineBean ret_json = (DefineBean) Hawk.get("BaseData");
        if (ret_json == null) {
            consultantFilters = new ArrayList<>();
        } else {
            consultantFilters = ret_json.getDoctor_special();
        }
        // The listener is registered before permissions are checked, so it is already attached
        // when startLocation runs in any permission branch.
        locationManager.registerListener(locationListener);
        locationManager.setLocationOption(locationManager.getDefaultOption());
        requestLocationPermissions();

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        // Placeholder title while locating; a location fix replaces it with the plain title, and a
        // refusal replaces it with the failure title.
        titleBar.setCenterTitle("附近医生(定位中)");
        initRecyclerView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_consultantnear;
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    //获取身边医生
    private void loadNearDoctors() {
        // Two entries, matching the capacity passed to create; the values are the listener's
        // coordinates written out as strings.
        Map<String, String> params = ParamsBuilder.create(2)
                .put("longitude", String.valueOf(locationListener.longitude))
                .put("latitude", String.valueOf(locationListener.latitude))
                .build();
        // ioMain runs the call off the UI thread and delivers on it; bindUntilDestroy drops the
        // reply once the activity is destroyed.
        httpService.getDoctorNear(params)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<List<DoctorNearBean>>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<List<DoctorNearBean>> bean) {
                        // Clearing and refilling the same list object keeps the adapter's
                        // reference valid, and a full notify redraws every row.
                        doctors.clear();
                        doctors.addAll(bean.getData());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Inject
    HttpService httpService;
    /**
     * Id-to-name table used by convert to turn each doctor's field ids into readable specialty
     * names.
     */
    List<ConsultantFilterBean> consultantFilters;
    /**
     * Shared by the adapter and the click handler, so a row position indexes straight into this
     * list.
     */
    private List<DoctorNearBean> doctors = new ArrayList<>();

    private void initRecyclerView() {
        mRvConsultant.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseRecyclerAdapter<DoctorNearBean, BaseViewHolder>(R.layout.item_consultant_near, doctors) {

            @Override
            protected void convert(BaseViewHolder holder, DoctorNearBean item) {
                (Glide.with(mContext)
                        .load(item.getAvatar())
                        .centerCrop())
                        .into((ImageView) holder.getView(R.id.img_head));
                // Joins the names of matching specialties with "、". For example, fields ["3","5"]
                // with filters 3→A and 5→B give "A、B、", and setText below trims it to "A、B". Each
                // field must be an integer string, or parseInt throws NumberFormatException.
                String str = "";
                for (int i = 0; i < item.getFields().size(); i++) {
                    for (int j = 0; j < consultantFilters.size(); j++) {
                        if (consultantFilters.get(j).getId() == Integer.parseInt(item.getFields().get(i))) {
                            str = str + consultantFilters.get(j).getName() + "、";
                        }
                    }
                }
                // The substring drops the trailing separator; when no field matched, the
                // description is set to an empty string.
                holder.setText(R.id.tv_name, item.getName())
                        .setText(R.id.tv_loc, "距离" + item.getDistance() + "km")
                        .setText(R.id.tv_desc, str.length() > 0 ? str.substring(0, str.length() - 1) : "");
            }
        };
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // isFastClick drops rapid repeat taps so the detail screen opens only once.
            if (ClickUtils.isFastClick()) return;
            DoctorDetailActivity.start(context, doctors.get(position).getId());
        });
        mRvConsultant.setAdapter(adapter);
    }

    private void requestLocationPermissions() {
        // Kept in a field because requestPermissionsAndLocate and onRestart reuse it; onRestart
        // depends on this method having run first.
        rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(this);
        // Stops at the first missing permission; only a fully granted set skips the request flow.
        boolean hasPermissions = true;
        for (int i = 0; i < permissions.length; i++) {
            if (!rxPermissions.isGranted(permissions[i])) {
                hasPermissions = false;
                break;
            }
        }
        if (hasPermissions) {
            startLocation();
        } else {
            // true: explain the permissions before requesting them
            rxPermissions.shouldShowRequestPermissionRationale(this, permissions)
                    .compose(bindUntilDestroy())
                    .subscribe(aBoolean -> {
                        // When a rationale is due, a dialog explains the request first: "取消" sets
                        // the failure title, and "打开" asks for the permissions. Without a
                        // rationale the request goes out at once.
                        if (aBoolean) {
                            TDialog.TDialogBuilder builder = new TDialog.TDialogBuilder(obtainFragmentManager());
                            // Not cancelable, so the user has to pick one of the two buttons.
                            builder.setCancelable(false);
                            DialogUtils.showConfirmDialog(builder,
                                    "打开权限提示",
                                    "寻找附近的顾问需要进行系统定位，请依次打开权限[位置信息][存储卡]",
                                    "取消",
                                    dialog -> {
                                        titleBar.setCenterTitle("附近医生(定位失败)");
                                        dialog.dismiss();
                                    },
                                    "打开",
                                    dialog -> {
                                        dialog.dismiss();
                                        requestPermissionsAndLocate();
                                    }
                            );
                        } else {
                            requestPermissionsAndLocate();
                        }
                    });
        }
    }

    public void startLocation() {
        locationManager.start();
    }

    public void requestPermissionsAndLocate() {
        // requestEachCombined emits one combined result, which is granted only when every
        // permission in the array is granted.
        rxPermissions.requestEachCombined(permissions)
                .compose(bindUntilDestroy())
                .subscribe(permission -> {
                    // Three outcomes: all granted starts locating; a plain refusal shows a toast
                    // and the failure title; a refusal with "never ask again" offers a shortcut to
                    // the app settings screen.
                    if (permission.granted) {
                        // permission granted
                        startLocation();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                        ToastUtils.showShort("你拒绝权限干嘛？");
                        titleBar.setCenterTitle("附近医生(定位失败)");
                    } else {
                        // Denied permission with ask never again
                        // Need to go to the settings
                        DialogUtils.showGoSettingDialog(
                                obtainFragmentManager(),
                                dialog -> {
                                    SettingsNavigator.openAppSettings(DoctorNearActivity.this);
                                }, "请前往应用信息界面打开权限");
                    }
                });
    }

    @Override
    protected void onStop() {
        // Locating stops while the activity is not visible; super.onStop runs last, after the
        // helper is released.
        locationManager.unregisterListener(locationListener);
        locationManager.stop();
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Undo onStop: listen again, and locate again when every permission is granted by now.
        locationManager.registerListener(locationListener);
        // If any permission is still missing, the listener stays registered but locating is not
        // started.
        for (int i = 0; i < permissions.length; i++) {
            if (!rxPermissions.isGranted(permissions[i])) {
                return;
            }
        }
        startLocation();
    }
}
