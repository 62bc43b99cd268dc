/*
 * Lists consultants near the user's current position. At start it reads consultant-type names from
 * Hawk under "BaseData", registers a location listener and checks the location and storage
 * permissions; if all of them are granted it starts locating, otherwise it shows a rationale
 * dialog or requests them. Each location fix updates the title and requests nearby consultants for
 * the listener's longitude and latitude, replacing the shared consultants list that the
 * RecyclerView adapter renders. Listening stops in onStop and resumes in onRestart only if every
 * permission is still granted, and tapping a row opens ConsultantDetailActivity.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.ralvidex.guohao.bean.DoctorItemsBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.location.BaseLocationListener;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.info.healthcircle.CircleCropTransform;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.DialogUtils;
import com.ralvidex.guohao.utils.LocationHelper;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.SettingsNavigator;
import com.ralvidex.guohao.utils.ToastUtils;
import com.ralvidex.guohao.utils.ViewUtils;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.star.StarBarView;
import com.ralvidex.guohao.view.tdialog.TDialog;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import com.bumptech.glide.Glide;

/**
 * 顾问列表
 */
public class ConsultantNearActivity extends BaseActivity {
    @BindView(R.id.rv_consultant)
    RecyclerView mRvConsultant;
    //顾问list
    private List<DoctorItemsBean> consultants;
    //顾问adapter
    private BaseRecyclerAdapter<DoctorItemsBean, BaseViewHolder> consultantAdapter;
    @Inject
    HttpService httpService;
    @Inject
    LocationHelper locationHelper;
    private com.tbruyelle.rxpermissions2.RxPermissions rxPermissions;
    /**
     * Consultant-type dictionary that turns each row's type codes into tag names; it is an empty
     * list when no BaseData is stored.
     */
    List<ConsultantFilterBean> doctorSpecials;
    /**
     * Job names from the R.array.Job resource, indexed directly by a consultant's numeric job
     * code.
     */
    private String[] jobTitles;
    /**
     * The location and storage permissions are checked and requested as one group, and location
     * starts only when all four are granted.
     */
    private String[] requiredPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,};
    /**
     * The base handler runs first; then the title change and the nearby query are posted with
     * runOnUiThread, so they touch views on the UI thread.
     */
    private BaseLocationListener locationListener = new BaseLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            super.onReceiveLocation(location);
            runOnUiThread(() -> {
                titleBar.setCenterTitle("附近顾问");
                loadNearConsultants();
            });
        }
    };

    /**
     * The list exists from construction, so the adapter and the response handler always share this
     * one instance.
     */
    public ConsultantNearActivity() {
        consultants = new ArrayList<>();
    }

    private void loadNearConsultants() {
        // The query parameters are the coordinates held by locationListener, converted with
        // String.valueOf.
        Map<String, String> params = ParamsBuilder.create(2)
                .put("longitude", String.valueOf(locationListener.longitude))
                .put("latitude", String.valueOf(locationListener.latitude))
                .build();
        httpService.getNearConsultant(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<List<DoctorItemsBean>>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<List<DoctorItemsBean>> bean) {
                        // Each response replaces the list.
                        consultants.clear();
                        // The adapter renders this same list instance in place, so
                        // notifyDataSetChanged is what makes the new rows appear.
                        consultants.addAll(bean.getData());
                        consultantAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void initRecyclerView() {
        jobTitles = getResources().getStringArray(R.array.Job);
        mRvConsultant.setLayoutManager(new LinearLayoutManager(context));
        consultantAdapter = new BaseRecyclerAdapter<DoctorItemsBean, BaseViewHolder>(R.layout.item_consultant, consultants) {
            @Override
            protected void convert(BaseViewHolder holder, DoctorItemsBean bean) {
                // Each bind builds a fresh tag list and horizontal adapter for the row's nested
                // RecyclerView, so a recycled row shows only its own consultant's tags.
                RecyclerView rvTags = holder.getView(R.id.recycle_tag);
                List<String> classNamesStr = new ArrayList<>();
                // Each type code is parsed and matched to the first dictionary entry with that id:
                // codes ["2","5"] with entries 2→A and 5→B give the tags A, B in the consultant's
                // order, and unknown codes give no tag.
                for (int k = 0; k < bean.getConsultant_type().size(); k++) {
                    for (int i = 0; i < doctorSpecials.size(); i++) {
                        if (doctorSpecials.get(i).getId() == Integer.parseInt(bean.getConsultant_type().get(k))) {
                            classNamesStr.add(doctorSpecials.get(i).getName());
                            break;
                        }
                    }
                }
                BaseRecyclerAdapter<String, BaseViewHolder> classNameAdapter = new BaseRecyclerAdapter<String, BaseViewHolder>(R.layout.item_doctor_class_tag, classNamesStr) {
                    @Override
                    protected void convert(BaseViewHolder holder, String bean) {
                        holder.setText(R.id.name_tv, bean);
                    }
                };
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
                mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvTags.setLayoutManager(mLayoutManager);
                rvTags.setAdapter(classNameAdapter);
                Glide.with(context).load(bean.getAvatar())
                        .transform(new CircleCropTransform(context))
                        .into((ImageView) holder.getView(R.id.img_head));
                holder.setText(R.id.tv_name, bean.getName());
                holder.setText(R.id.tv_desc, bean.getIntroduction());
                ((StarBarView) holder.getView(R.id.sbv_starbar)).setStarRating(bean.getStar());
                String job = bean.getJob();
                // The job line is shown only for a code that indexes jobTitles: with five titles,
                // "3" shows 现职: plus jobTitles[3], while "7" or an empty code hides tv_work.
                if (!TextUtils.isEmpty(job)) {
                    ViewUtils.setVisible(holder.getView(R.id.tv_work));
                    int jid = Integer.valueOf(job);
                    if (jid < jobTitles.length) {
                        holder.setText(R.id.tv_work, String.format("现职:%1$s", jobTitles[jid]));
                    } else {
                        ViewUtils.setGone(holder.getView(R.id.tv_work));
                    }
                } else {
                    ViewUtils.setGone(holder.getView(R.id.tv_work));
                }
            }
        };
        consultantAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Returns early when ClickUtils.isFastClick is true, so only the taps it lets through
            // open the detail screen.
            if (ClickUtils.isFastClick()) return;
            // position indexes the same consultants list the adapter shows; the consultant id is
            // passed as a string.
            ConsultantDetailActivity.launch(context, consultants.get(position).getAvatar(), consultants.get(position).getName(), String.valueOf(consultants.get(position).getId()));
        });
        mRvConsultant.setAdapter(consultantAdapter);
    }

    private void checkPermissions() {
        rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(this);
        // hasGrant stays true only if every required permission is already granted; the loop stops
        // at the first one that is missing.
        boolean hasGrant = true;
        for (int i = 0; i < requiredPermissions.length; i++) {
            if (!rxPermissions.isGranted(requiredPermissions[i])) {
                hasGrant = false;
                break;
            }
        }
        if (!hasGrant) {
            // RxPermissions emits true when the system advises a rationale. In that case a
            // non-cancelable dialog explains why: 取消 marks the title as location failed, and 打开
            // goes on to the request. When it emits false, the request is made straight away.
            rxPermissions.shouldShowRequestPermissionRationale(this, requiredPermissions)
                    .compose(bindUntilDestroy())
                    .subscribe(allGranted -> {
                        if (allGranted) {
                            TDialog.TDialogBuilder dialogBuilder = new TDialog.TDialogBuilder(obtainFragmentManager());
                            dialogBuilder.setCancelable(false);
                            DialogUtils.showConfirmDialog(dialogBuilder, "打开权限提示", "寻找附近的顾问需要进行系统定位，请依次打开权限[位置信息][存储卡]", "取消", (tDialog) -> {
                                titleBar.setCenterTitle("附近顾问(定位失败)");
                                tDialog.dismiss();
                            }, "打开", (tDialog) -> {
                                tDialog.dismiss();
                                requestLocationPermission();
                            });
                        } else {
                            requestLocationPermission();
                        }
                    });
        } else {
            startLocation();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Hawk returns null when nothing is stored under "BaseData"; the list is then empty and no
        // type tags can be matched.
        DefineBean dicBean = (DefineBean) Hawk.get("BaseData");
        doctorSpecials = dicBean == null ? new ArrayList<>() : dicBean.getConsultant_type();
        // The listener is registered and the option is set before checkPermissions runs, because
        // that call may start locating at once.
        locationHelper.registerListener(locationListener);
        locationHelper.setLocationOption(locationHelper.getDefaultOption());
        checkPermissions();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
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

    //启动定位
    public void startLocation() {
        locationHelper.start();
    }

    //请求位置权限
    public void requestLocationPermission() {
        // requestEachCombined folds all four results into one Permission: granted only if all are
        // granted, a rationale flag if a denied one can still be asked for, and otherwise a dialog
        // that opens the app's settings.
        rxPermissions.requestEachCombined(requiredPermissions)
                .compose(bindUntilDestroy())
                .subscribe(permission -> {
                    if (permission.granted) {
                        startLocation();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        ToastUtils.show("你拒绝权限干嘛？");
                        titleBar.setCenterTitle("附近顾问(定位失败)");
                    } else {
                        DialogUtils.showGoSettingDialog(obtainFragmentManager(), (tDialog) -> SettingsNavigator.openAppSettings(this),
                                "请前往应用信息界面打开权限");
                    }
                });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-registers the listener that onStop removed.
        locationHelper.registerListener(locationListener);
        // rxPermissions is created in checkPermissions and is null if that never ran; the loop
        // then does nothing and location does not restart.
        boolean hasGrant = rxPermissions != null;
        for (int i = 0; hasGrant && i < requiredPermissions.length; i++) {
            hasGrant = rxPermissions.isGranted(requiredPermissions[i]);
        }
        if (hasGrant) {
            startLocation();
        }
    }

    @Override
    protected void onStop() {
        // The listener is removed and location stopped before the superclass call, so this
        // activity stops receiving fixes while it is stopped.
        locationHelper.unregisterListener(locationListener);
        locationHelper.stop();
        super.onStop();
    }
}
