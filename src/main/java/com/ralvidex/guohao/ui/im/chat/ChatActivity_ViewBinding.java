/*
 * Connects ChatActivity to its layout. The constructor looks up each required view by id, stores
 * it in the activity's fields, and routes clicks on seven views to the activity's onClick. The
 * listener views are also kept here so that unbind can detach their listeners, null every bound
 * activity field, and drop the activity reference. Lookups run immediately, so the layout must
 * already be set when this is constructed.
 */
package com.ralvidex.guohao.ui.im.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class ChatActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value is what marks the bindings as cleared.
     */
    private ChatActivity target;

    /**
     * Kept only so unbind can remove the click listener from each of these views.
     */
    private View shopRlView;
    private View llInfoView;
    private View llCommentView;
    private View llCaseView;
    private View llShopView;
    private View llDoctorMoreView;
    private View closeBtnView;

    /**
     * Uses the window's decor view as the root, so ids are searched across the whole activity
     * window.
     */
    @UiThread
    public ChatActivity_ViewBinding(ChatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredViewAsType throws when the id is absent from source or the view has a
     * different class. A layout change that drops or retypes one of these views therefore breaks
     * binding at startup.
     */
    @UiThread
    public ChatActivity_ViewBinding(final ChatActivity target, View source) {
        this.target = target;

        target.imgDoctoricon = Utils.findRequiredViewAsType(source, R.id.img_doctoricon, "field 'imgDoctoricon'", ImageView.class);
        target.tvDoctorname = Utils.findRequiredViewAsType(source, R.id.tv_doctorname, "field 'tvDoctorname'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
        target.tvDoctorMoney = Utils.findRequiredViewAsType(source, R.id.tv_doctor_money, "field 'tvDoctorMoney'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.tvDoctorInfo = Utils.findRequiredViewAsType(source, R.id.tv_doctor_info, "field 'tvDoctorInfo'", TextView.class);
        target.rlTopinfo = Utils.findRequiredViewAsType(source, R.id.rl_topinfo, "field 'rlTopinfo'", RelativeLayout.class);
        target.rlDoctor = Utils.findRequiredViewAsType(source, R.id.rl_doctor, "field 'rlDoctor'", RelativeLayout.class);

        // shop_rl is both a bound field and a click target, so it is found once as a plain View,
        // cast for the field, and kept for unbind.
        View view = Utils.findRequiredView(source, R.id.shop_rl, "field 'shop_rl' and method 'onClick'");
        target.shop_rl = Utils.castView(view, R.id.shop_rl, "field 'shop_rl'", LinearLayout.class);
        shopRlView = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // current one, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
        target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
        target.shop_img = Utils.findRequiredViewAsType(source, R.id.shop_img, "field 'shop_img'", ImageView.class);
        target.doctor_detail = Utils.findRequiredViewAsType(source, R.id.doctor_detail, "field 'doctor_detail'", RelativeLayout.class);

        // The remaining click targets have no field in the activity; only this object keeps them,
        // reusing the local view variable for each lookup.
        view = Utils.findRequiredView(source, R.id.ll_info, "method 'onClick'");
        llInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onClick'");
        llCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_case, "method 'onClick'");
        llCaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shop, "method 'onClick'");
        llShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_doctor_more, "method 'onClick'");
        llDoctorMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.close_btn, "method 'onClick'");
        closeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * A second call throws IllegalStateException because the first clears target; overriding
     * subclasses must call super.
     */
    @Override
    @CallSuper
    public void unbind() {
        ChatActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgDoctoricon = null;
        target.tvDoctorname = null;
        target.tv3 = null;
        target.tvDoctorMoney = null;
        target.tv1 = null;
        target.rlTop = null;
        target.tvDoctorInfo = null;
        target.rlTopinfo = null;
        target.rlDoctor = null;
        target.shop_rl = null;
        target.name_tv = null;
        target.price_tv = null;
        target.shop_img = null;
        target.doctor_detail = null;

        // Listeners are removed before the references are dropped, so the views no longer hold a
        // listener pointing back at the activity.
        shopRlView.setOnClickListener(null);
        shopRlView = null;
        llInfoView.setOnClickListener(null);
        llInfoView = null;
        llCommentView.setOnClickListener(null);
        llCommentView = null;
        llCaseView.setOnClickListener(null);
        llCaseView = null;
        llShopView.setOnClickListener(null);
        llShopView = null;
        llDoctorMoreView.setOnClickListener(null);
        llDoctorMoreView = null;
        closeBtnView.setOnClickListener(null);
        closeBtnView = null;
    }
}
