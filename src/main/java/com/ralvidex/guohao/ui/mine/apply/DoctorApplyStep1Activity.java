/*
 * Collects the first step of a doctor application: identity, gender, location, practice region,
 * specialties and introduction. On start it checks the location permissions, then starts the
 * location helper. Its listener stores the coordinates and, while no region has been picked, the
 * fix's province, city and district. A background thread parses the province asset into three
 * parallel lists for a three-level region picker, then flags them ready on the main thread.
 * Gender, map location and specialties come back from other screens through onActivityResult into
 * applyDoctorBean. "Next" validates the fields in order, saves the draft and opens step 2.
 */
package com.ralvidex.guohao.ui.mine.apply;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.ApplyDoctorBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.CityJsonBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.eventbus.OnApplySuccessEvent;
import com.ralvidex.guohao.location.BaseLocationListener;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.Interrogation.MapLocalActivity;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyGenderActivity;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyGoodAtActivity;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.DateUtils;
import com.ralvidex.guohao.utils.AppConfigManager;
import com.ralvidex.guohao.utils.DialogUtils;
import com.ralvidex.guohao.utils.IdCardUtils;
import com.ralvidex.guohao.utils.LocationHelper;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.SettingsNavigator;
import com.ralvidex.guohao.utils.ToastUtils;
import com.ralvidex.guohao.utils.handler.MainThreadHandler;
import com.ralvidex.guohao.view.tdialog.TDialog;

import com.orhanobut.hawk.Hawk;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import uikit.component.picker.builder.OptionsPickerBuilder;
import uikit.component.picker.builder.TimePickerBuilder;
import uikit.component.picker.listener.OnOptionsSelectListener;
import uikit.component.picker.listener.OnTimeSelectListener;
import uikit.component.datepicker.view.OptionsPickerView;
import uikit.component.datepicker.view.TimePickerView;

/**
 * Step 1 of the application form. Values are held in applyDoctorBean, passed to Hawk.put under
 * "DoctorApply" on back, title back and "next", and read back with Hawk.get in initData.
 */
public class DoctorApplyStep1Activity extends BaseActivity {
    /**
     * These request codes tell onActivityResult which of the three result screens has returned.
     */
    private static final int REQUEST_SEX = 17;
    private static final int REQUEST_LOCATION = 18;
    private static final int REQUEST_GOOD_AT = 19;
    @Inject HttpService httpService;
    @Inject UserCache userSession;

    @Inject LocationHelper locationHelper;
    @Inject
    AppConfigManager smsCountdown;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;

    @Override
    protected int getLayoutId() {
        return R.layout.act_apply_step1;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    TimePickerView datePicker;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_time)
    TextView etTime;
    @BindView(R.id.et_local)
    TextView etLocal;
    @BindView(R.id.et_good_at)
    TextView etGoodAt;
    @BindView(R.id.et_address)
    TextView etAddress;
    @BindView(R.id.et_distribution)
    EditText etDistribution;
    @BindView(R.id.et_sex)
    TextView etSex;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_mail)
    EditText etMail;
    @BindView(R.id.et_intro)
    EditText etIntro;
    @BindView(R.id.et_room)
    EditText etRoom;
    @BindView(R.id.et_professional)
    EditText etProfessional;
    @BindView(R.id.et_referrer_telephone) EditText etReferrerTelephone;
    @BindView(R.id.no_phone_ll)
    LinearLayout no_phone_ll;
    @BindView(R.id.et_code)
    EditText et_code;
    /**
     * Set the first time initViews runs, so the city data is parsed by one background thread per
     * instance.
     */
    private Thread locationThread;
    /**
     * The draft being built. initData restores it from Hawk or creates it, and the location
     * listener, the result screens and the region picker all update it.
     */
    ApplyDoctorBean applyDoctorBean;
    MainThreadHandler handler;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // checkLocationPermission creates a new instance again, and requestLocationPermission uses
        // whichever instance is current.
        permissionRequester = new RxPermissions(this);
        // The listener is registered before checkLocationPermission can call start, so the first
        // fix reaches it.
        locationHelper.registerListener(locationListener);
        locationHelper.setLocationOption(locationHelper.getDefaultOption());
        checkLocationPermission();

        datePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                etTime.setText(DateUtils.formatDate(date.getTime(), "yyyy-MM-dd HH:mm"));
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).build();

        if (locationThread == null) {
            //子线程中解析省市区数据
            locationThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    loadCityData();
                }
            });
            locationThread.start();
        }
    }

    private void sendSmsCode() {
        String phone = getTrimmedText(etPhone);
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号码");
            return;
        }
        // Only the length is checked, so a 10-digit entry is rejected and any 11 characters pass.
        if (phone.length() != 11) {
            ToastUtils.show("手机号码格式错误！");
            return;
        }

        Map<String, Object> params = ParamsBuilder.create(2)
                .put("telephone", phone)
                .put("scene", 6)
                .build();
        httpService.sendSms(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean>(DoctorApplyStep1Activity.this) {
                    @Override
                    public void onResponse(BaseResponseBean response) {
                        ToastUtils.show("发送成功");
                        // The countdown starts only in onResponse, after the send request has
                        // returned a response.
                        smsCountdown.startCountDown(tv_get_code);
                    }
                });
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        registerEventBus();
        // A null or empty stored phone shows the phone and code block, and next_tv then requires
        // both fields.
        if (userSession.getTelephone() == null || userSession.getTelephone().equals("")) {
            //显示是否绑定
            no_phone_ll.setVisibility(View.VISIBLE);
        } else {
            no_phone_ll.setVisibility(View.GONE);
        }
        // Hawk.get returns null when no draft is stored. A draft saved by back, title back or
        // "next" refills the fields below.
        applyDoctorBean = (ApplyDoctorBean) Hawk.get("DoctorApply");
        if (applyDoctorBean == null) {
            applyDoctorBean = new ApplyDoctorBean();
        }
        else
        {
            etName.setText(applyDoctorBean.getNickname());
            etReferrerTelephone.setText(applyDoctorBean.getReferrer_telephone());
            etMail.setText(applyDoctorBean.getEmail());
            etDistribution.setText(applyDoctorBean.getLocation());
            etTime.setText(applyDoctorBean.getEmployment_date());
            etRoom.setText(applyDoctorBean.getDepartment());
            etProfessional.setText(applyDoctorBean.getJob_title());
            etGoodAt.setText(applyDoctorBean.getFieldsName());
            // gender and files are copied into fields, so saveApplyData and the specialty screen
            // reuse the restored values.
            gender = applyDoctorBean.getGender();
            files = applyDoctorBean.getFiles();
            // Any gender other than 1 shows the female label.
            if (applyDoctorBean.getGender()==1) {etSex.setText("男");
            } else {etSex.setText("女");}

            etIntro.setText(applyDoctorBean.getIntroduction());
            // orEmpty keeps missing parts from printing as "null". For example, province "A", city
            // null and district "C" display as "AC".
            etAddress.setText(orEmpty(applyDoctorBean.getProvince())+orEmpty(applyDoctorBean.getCity())+orEmpty(applyDoctorBean.getDistrict()));


        }
        // Only whether the extra is present matters: DoctorApplyActivity passes it from rl_1 and
        // not from rl_2.
        if (getIntent().getStringExtra("type")==null)
        {
            applyDoctorBean.setIsauditing(false);
        }
        else {
            applyDoctorBean.setIsauditing(true);
        }
        // loadCityData uses this handler to set isCityDataReady on the main thread.
        handler = new MainThreadHandler(Looper.getMainLooper());
        // Title back saves the draft the same way system back does.
        titleBar.setOnTitleBackListener(()->{
            saveApplyData();
            finish();
        });
    }

    @OnClick({R.id.next_tv, R.id.et_sex, R.id.et_local, R.id.et_good_at, R.id.et_time, R.id.et_address, R.id.tv_get_code})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.et_address:
                // Taps before the parse has finished are ignored without any message.
                if (isCityDataReady) {
                    showCityPicker();
                }
                break;
            case R.id.et_sex:

                Intent intentGender = new Intent(context, ModifyGenderActivity.class);
                intentGender.putExtra("apply", "apply");
                startActivityForResult(intentGender, REQUEST_SEX);
                break;
            case R.id.et_time:
                datePicker.show();
                break;
            case R.id.et_local:
                startActivityForResult(new Intent(context, MapLocalActivity.class), REQUEST_LOCATION);
                break;
            case R.id.et_good_at:
                Intent goodIntent = new Intent(context, ModifyGoodAtActivity.class);
                goodIntent.putExtra("apply", "apply");
                // Sends the current specialty list under "data". It is null when nothing has been
                // chosen or restored.
                goodIntent.putStringArrayListExtra("data", files);
                startActivityForResult(goodIntent, REQUEST_GOOD_AT);
                break;
            case R.id.next_tv:
                // Phone and code are required only while the block is visible, which means the
                // account has no stored phone.
                if (no_phone_ll.getVisibility() == View.VISIBLE) {
                    if (etPhone.getText().toString().trim().equals("")) {
                        showToast("请输入手机号码");
                        return;
                    }
                    if (et_code.getText().toString().trim().equals("")) {
                        showToast("请输入验证码");
                        return;
                    }
                }
                // The checks run in form order. The first failure shows its toast and returns, so
                // only one message appears.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    showToast("请输入姓名");
                    return;
                }

                if (TextUtils.isEmpty(etSex.getText().toString())) {
                    showToast("请选择性别");
                    return;
                }

                // The position comes either from a location fix or from the map screen.
                if (applyDoctorBean.getPosition().size() == 0) {
                    showToast("请选择位置信息");
                    return;
                }
                if (TextUtils.isEmpty(etAddress.getText().toString())) {
                    showToast("请选择从业地区");
                    return;
                }
                if (TextUtils.isEmpty(etDistribution.getText().toString())) {
                    showToast("请择从业地点");
                    return;
                }

                if (TextUtils.isEmpty(etProfessional.getText().toString())) {
                    showToast("请输职称");
                    return;
                }
                if (TextUtils.isEmpty(etGoodAt.getText().toString())) {
                    showToast("请选择擅长内容");
                    return;
                }
                if (TextUtils.isEmpty(etIntro.getText().toString())) {
                    showToast("请输入介绍内容");
                    return;
                }
                // The referrer field is optional. When it is filled and is not a phone number,
                // this returns without a toast.
                if (!etReferrerTelephone.getText().toString().trim().equals(""))
                    if (!IdCardUtils.isPhoneNumber(etReferrerTelephone.getText().toString()))
                        return;

                // The draft is saved before step 2 opens, and this screen is not finished, so
                // returning to it keeps the entries.
                saveApplyData();
                startActivity(new Intent(context, DoctorApplyStep2Activity.class));
                break;
            case R.id.tv_get_code:
                sendSmsCode();
                break;
            default:
        }
    }

    private RxPermissions permissionRequester;
    /**
     * Both location permissions must already be granted for checkLocationPermission to start
     * location without asking.
     */
    private String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private void checkLocationPermission() {
        permissionRequester = new RxPermissions(this);
        //判断是否已经打开地理位置定位权限
        boolean hasPermission = true;

        for (int i = 0; i < permissions.length; i++) {
            if (!permissionRequester.isGranted(permissions[i])) {
                hasPermission = false;
                break;
            }
        }
        //没有权限
        if (!hasPermission) {
            // A true rationale shows an explanation dialog first. Cancel marks the title as a
            // failed location, and "open" requests the permissions. A false rationale requests
            // them directly.
            permissionRequester.shouldShowRequestPermissionRationale(this, permissions)
                    .compose(bindUntilDestroy()).subscribe(aBoolean -> {
                if (aBoolean) {
                    TDialog.TDialogBuilder dialogBuilder = new TDialog.TDialogBuilder(obtainFragmentManager());
                    dialogBuilder.setCancelable(false);
                    DialogUtils.showConfirmDialog(dialogBuilder, "打开权限提示", "需要进行系统定位，请依次打开权限[位置信息][存储卡]", "取消", dialog -> {
                                titleBar.setCenterTitle("信息填写(定位失败)");
                                dialog.dismiss();

                            }, "打开"
                            , dialog -> {
                                dialog.dismiss();
                                requestLocationPermission();
                            });
                } else {
                    requestLocationPermission();
                }
            });
        } else {
            // Permissions are already held, so location starts right away.
            locationHelper.start();

        }

    }

    private BaseLocationListener locationListener = new BaseLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            super.onReceiveLocation(location);
            // A fix with no address string is treated as unusable, and the position set earlier is
            // kept.
            if (location.getAddrStr() == null) return; // no fix
            // Posted to the UI thread because it touches views and the bean, which the click and
            // result handlers also change on that thread.
            runOnUiThread(() -> {
                // Longitude comes first, then latitude, the same order the map result uses in
                // onActivityResult.
                List<Double> position = new ArrayList<>();
                position.add(location.getLongitude());
                position.add(location.getLatitude());
                applyDoctorBean.setPosition(position);
                // The fix's region is written into the bean only while the region field is empty,
                // so a region that was picked or restored is not overwritten.
                if (TextUtils.isEmpty(etAddress.getText())) {
                    applyDoctorBean.setProvince(location.getProvince());
                    applyDoctorBean.setCity(location.getCity());
                    applyDoctorBean.setDistrict(location.getDistrict());
                }
                // Shows the address string with its first two characters removed.
                etLocal.setText(location.getAddrStr().substring(2));
            });

        }
    };

    /**
     * Reads the asset line by line and joins the lines with no separators, using the platform
     * default charset. On an IOException it returns whatever was read before the error, which is
     * empty if the open failed.
     */
    public String readAssetFile(Context context, String assetsFileName) {
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();

        try {
            AssetManager assetManager = context.getAssets();
            reader = new BufferedReader(new InputStreamReader(assetManager.open(assetsFileName)));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    public void stopLocation() {
        locationHelper.stop();
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * These three lists run in parallel and are indexed by picker position: cityNames.get(p) holds
     * the cities of province p, and cityAreas.get(p).get(c) holds the districts of city c.
     */
    private List<CityJsonBean> cityList = new ArrayList<>(); // 省
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>(); // 市
    private ArrayList<ArrayList<ArrayList<String>>> cityAreas = new ArrayList<>();

    /**
     * The chosen specialty list. It is sent back to the specialty screen and stored in the bean.
     */
    ArrayList<String> files;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SEX && resultCode == RESULT_OK) {
            // A missing extra defaults to 1, the male label.
            gender = data.getIntExtra("result", 1);
            if (gender == 1) {
                etSex.setText("男");
            } else {
                etSex.setText("女");
            }
        } else if (requestCode == REQUEST_LOCATION && resultCode == RESULT_OK) {
            List<Double> position = new ArrayList<>();
            // Missing coordinates default to 0.0. Longitude is stored before latitude.
            position.add(data.getDoubleExtra("log", 0));
            position.add(data.getDoubleExtra("lat", 0));
            applyDoctorBean.setPosition(position);
            etLocal.setText(data.getStringExtra("address"));
            applyDoctorBean.setProvince(data.getStringExtra("province"));
            applyDoctorBean.setCity(data.getStringExtra("city"));
            applyDoctorBean.setDistrict(data.getStringExtra("district"));
        } else if (requestCode == REQUEST_GOOD_AT && resultCode == RESULT_OK) {
            // The "name" string is displayed and stored as fieldsName, and "number" is stored as
            // fields.
            etGoodAt.setText(data.getStringExtra("name"));
            applyDoctorBean.setFields(data.getStringExtra("number"));
            applyDoctorBean.setFieldsName(data.getStringExtra("name"));
            files = data.getStringArrayListExtra("listData");
            applyDoctorBean.setFiles(files);
        }
    }

    /**
     * Per instance, so it turns true only once this instance's parse has finished.
     */
    private boolean isCityDataReady = false;

    String lastInput = "";

    @Override
    public void onBackPressed() {
        saveApplyData();
        super.onBackPressed();
    }

    private void saveApplyData() {
        // Most of these setters take the view itself. Job title and phone code pass their text
        // instead.
        applyDoctorBean.setNickname(etName);
        applyDoctorBean.setTelephone(etPhone);
        applyDoctorBean.setReferrer_telephone(etReferrerTelephone);
        applyDoctorBean.setEmail(etMail);
        applyDoctorBean.setLocation(etDistribution);
        applyDoctorBean.setEmployment_date(etTime);
        applyDoctorBean.setDepartment(etRoom);
        applyDoctorBean.setJob_title(etProfessional.getText().toString());
        // gender is 1 unless it was restored from the draft or picked on the gender screen.
        applyDoctorBean.setGender(gender);
        applyDoctorBean.setIntroduction(etIntro);
        applyDoctorBean.setPhoneCode(et_code.getText().toString());
        // onApplySuccess passes this same key to Hawk.delete.
        Hawk.put("DoctorApply", applyDoctorBean);
    }

    private void showCityPicker() {

        OptionsPickerView pvOptions = new OptionsPickerBuilder(DoctorApplyStep1Activity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String province = cityList.size() > 0 ? cityList.get(options1).getPickerViewText() : "";
                String city = cityNames.size() > 0 &&
                        cityNames.get(options1).size() > 0 ? cityNames.get(options1).get(options2) : "";
                String district = cityNames.size() > 0 &&
                        cityAreas.get(options1).size() > 0 &&
                        cityAreas.get(options1).get(options2).size() > 0 ? cityAreas.get(options1).get(options2).get(options3) : "";
                etAddress.setText(province + city + district);
                // The save sends the picked region, not the location fix's.
                applyDoctorBean.setProvince(province);
                applyDoctorBean.setCity(city);
                applyDoctorBean.setDistrict(district);
            }
        })
                .setTitleText("城市选择")
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setTextSize(20)
                .build();
        // The three lists are set as linked levels, matching the index scheme built in
        // loadCityData.
        pvOptions.setPicker(cityList, cityNames, cityAreas);//三级选择器
        pvOptions.show();
    }

    // 以下是子线程中用于处理省市区数据的代码
    private void loadCityData() {
        // Runs on the worker thread that initViews starts.
        String JsonData = readAssetFile(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<CityJsonBean> cityJsonBean = parseCityJson(JsonData);  // 用Gson 转成实体

        // cityList is replaced with the parsed list. cityNames and cityAreas are appended one
        // entry per province, so their indexes line up with cityList.
        cityList = cityJsonBean;

        for (int i = 0; i < cityJsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityNames_c = new ArrayList<>();  //该省的城市列表（第二级）
            ArrayList<ArrayList<String>> cityAreas_c = new ArrayList<>();  //该省的所有地区列表（第三极）

            for (int c = 0; c < cityJsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = cityJsonBean.get(i).getCityList().get(c).getName();
                cityNames_c.add(cityName);//添加城市

                ArrayList<String> cityArea_c = new ArrayList<>();  //该城市的所有地区列表

                // Each city gets its own new list holding a copy of its districts.
                cityArea_c.addAll(cityJsonBean.get(i).getCityList().get(c).getArea());

                cityAreas_c.add(cityArea_c);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            cityNames.add(cityNames_c);

            /**
             * 添加地区数据
             */
            cityAreas.add(cityAreas_c);
        }
        // The flag is set only after all three lists are built, so the picker never opens on
        // partial data.
        handler.runOnMain(new Runnable() {
            @Override
            public void run() {
                isCityDataReady = true;
            }
        });
    }

    /**
     * Parses each array element separately with Gson. If any exception occurs, it returns the
     * elements parsed so far, which is an empty list when the text is not a valid JSON array.
     */
    public ArrayList<CityJsonBean> parseCityJson(String JsonData) {
        ArrayList<CityJsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(JsonData);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // A non-object element makes optJSONObject return null. The toString call then
                // throws, and the catch stops parsing at that element.
                CityJsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), CityJsonBean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return detail;
    }

    @Override
    protected void onDestroy() {
        // On destroy, the listener is removed, the helper stopped and the code countdown
        // cancelled.
        locationHelper.unregisterListener(locationListener);
        locationHelper.stop();
        smsCountdown.cancelCountDown();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApplySuccess(OnApplySuccessEvent event) {
        // All three draft keys are deleted before this screen closes.
        Hawk.delete("DoctorApply");
        Hawk.delete("DoctorApply2");
        Hawk.delete("DoctorApply3");
        finish();
    }

    /**
     * Defaults to 1 until a draft or the gender screen sets it.
     */
    int gender = 1;

    public void requestLocationPermission() {
        // requestEachCombined emits one combined result for both location permissions.
        permissionRequester.requestEachCombined(permissions)
                .compose(bindUntilDestroy())
                .subscribe(permissionState -> {
                    // When neither flag is set, a dialog offers to open the app settings.
                    if (permissionState.granted) {
                        //授权成功
                        locationHelper.start();
                    } else if (permissionState.shouldShowRequestPermissionRationale) {
                        // Permission was denied but can still be asked for again, so only a toast
                        // is shown.
                        ToastUtils.show("你拒绝权限干嘛？");
                        //授权失败
                    } else {
                        //显示打开设置
                        DialogUtils.showGoSettingDialog(obtainFragmentManager(), (dialog) -> {
                            //前往设置
                            SettingsNavigator.openAppSettings(this);
                        }, "请前往应用信息界面打开权限");
                    }
                });
    }

}
