/*
 * Shows a screen of earning and application entries and sends each tapped row to a share popup,
 * another activity or a web page. getLayoutId names the layout, and initViews and initData are
 * empty, so all behaviour sits in onClick. MakeMoneyWorkActivity_ViewBinding wires the nine listed
 * view ids to onClick. Several branches first check the user's roles in UserCache and show a toast
 * instead of opening anything.
 */
package com.ralvidex.guohao.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.FavourContent;
import com.ralvidex.guohao.ui.hybrid.HybridActivity;
import com.ralvidex.guohao.ui.mine.apply.DoctorApplyActivity;
import com.ralvidex.guohao.ui.mine.course.PostOnlineCourseActivity;
import com.ralvidex.guohao.ui.mine.shareCenter.ShareCenterActivity;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.view.popup.SharePopup;

public class MakeMoneyWorkActivity extends BaseActivity {
    /**
     * Holds the latest share popup; each share_circle tap replaces it with a new one.
     */
    SharePopup sharePopup;
    @Override
    protected int getLayoutId() {
        return R.layout.act_workmakemoney;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.rl_applyConsultant,R.id.rl_applyClass,R.id.rl_applyStore,R.id.rl_applyAgent,R.id.back_iv
            ,R.id.rl_applyHealthConsultant,R.id.rl_share,R.id.share_circle,R.id.rl_mingyi})
    public void onClick(View view) {

        // Taps that ClickUtils judges too close together are dropped before any branch runs; this
        // is on top of the debouncing in the binding listeners.
        if(ClickUtils.isFastClick()){
            return;
        }
        switch (view.getId()) {
            //赚钱岗
            case R.id.share_circle://分享
                // The share content gets fixed author and type labels, and the popup receives the
                // same label, a page address and this content before it is shown.
                FavourContent content=new FavourContent();
                content.setAuthorId("赚钱岗");
                content.setMyShareType("TUI_Zqg_MoreCell");
                content.setType("TUI_Zqg_MoreCell");
                sharePopup=new SharePopup(this,true,"赚钱岗",
                        "http://h5.healthapp.example/indexcenter/zhuanqg",content);
                sharePopup.showPopupWindow();
                break;
            case R.id.rl_share://分享中心
                openActivity(ShareCenterActivity.class);
                break;
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.rl_applyConsultant://认证医生
                // Doctors get a toast; the return ends the handler, so DoctorApplyActivity never
                // opens for them.
                if (UserCache.getInstance().isDoctor()){
                    showToast("您已是注册医师了");
                    return;
                }
                openActivity(DoctorApplyActivity.class);
                break;
            case R.id.rl_applyClass://认证讲堂
                // Applying for a lecture needs the user to be a doctor or a consultant, so the
                // toast shows only when both checks are false.
                if (!UserCache.getInstance().isDoctor() && !UserCache.getInstance().isConsultantStatus()){
                    showToast("只有医生和顾问才能申请讲堂");
                    return;
                }
                Intent intent = new Intent(context, PostOnlineCourseActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_applyStore://申请店铺

                // The store, agent and consultant entries each open a fixed web page in
                // HybridActivity, passing an empty string as the last argument.
                HybridActivity.launchWithTitle(context,
                        "http://h5.healthapp.example/waiting/no_kd?dk=2", "");
                break;
            case R.id.rl_applyAgent://申请经销商
                HybridActivity.launchWithTitle(context,
                        "http://h5.healthapp.example/jxsys/dls?dk=2", "");
                break;
            case R.id.rl_applyHealthConsultant://申请健康顾问
                // Users already marked as consultants get a toast instead of the application page.
                if(UserCache.getInstance().isConsultantStatus()){
                    showToast("您已是健康顾问");
                    return;
                }

                HybridActivity.launchWithTitle(context,
                        "http://h5.healthapp.example/consultant/gw_js?dk=2", "");
                break;
            case R.id.rl_mingyi://健康名医
                // The token and user id are read from UserCache at tap time and added to the query
                // string, so the page receives the values current at that moment.
                HybridActivity.launchWithTitle(context,
                        "http://yg.healthapp.example/html/yiguan/yiguan_lb.html?"+
                                "token="+ UserCache.getInstance().getToken()+
                                "&user_id="+ UserCache.getInstance().getId(), "");
                break;
        }
    }
}
