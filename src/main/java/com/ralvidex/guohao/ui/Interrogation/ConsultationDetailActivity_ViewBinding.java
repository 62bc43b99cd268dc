/*
 * Binds the consultation detail screen's views to fields on ConsultationDetailActivity and wires
 * three clickable views to its onClick. Fourteen views are plain field lookups. start_chat is both
 * a field and a click target, while share_circle and titlebar_img_back are click targets only, so
 * the binding keeps its own references to all three. unbind clears the fields, removes the three
 * listeners and marks the binding as released.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class ConsultationDetailActivity_ViewBinding implements Unbinder {
    private ConsultationDetailActivity target;

    /**
     * Kept so unbind can remove the listeners; two of these views have no activity field at all.
     */
    private View startChatView;
    private View shareCircleView;
    private View titlebarImgBackView;

    @UiThread
    public ConsultationDetailActivity_ViewBinding(ConsultationDetailActivity target) {
        // Searches the whole window from its decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConsultationDetailActivity_ViewBinding(final ConsultationDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has a different type, and the
        // message names the field.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.mDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDate'", TextView.class);
        target.mHide = Utils.findRequiredViewAsType(source, R.id.ll_hide, "field 'mHide'", LinearLayout.class);
        target.mRecycleImg = Utils.findRequiredViewAsType(source, R.id.recycle_img, "field 'mRecycleImg'", RecyclerView.class);
        target.mDoctorCount = Utils.findRequiredViewAsType(source, R.id.tv_doctor_count, "field 'mDoctorCount'", TextView.class);
        target.mRecycleDoctor = Utils.findRequiredViewAsType(source, R.id.recycle_doctor, "field 'mRecycleDoctor'", RecyclerView.class);
        target.picCount = Utils.findRequiredViewAsType(source, R.id.pic_count, "field 'picCount'", TextView.class);
        target.picLl = Utils.findRequiredViewAsType(source, R.id.pic_ll, "field 'picLl'", LinearLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tv_navigation = Utils.findRequiredViewAsType(source, R.id.tv_navigation, "field 'tv_navigation'", TextView.class);
        // Fetched once and used both for the start_chat field and for the listener.
        view = Utils.findRequiredView(source, R.id.start_chat, "field 'start_chat' and method 'onClick'");
        target.start_chat = Utils.castView(view, R.id.start_chat, "field 'start_chat'", TextView.class);
        startChatView = view;
        // Debounced, so rapid repeat taps are dropped. All three listeners call the same onClick,
        // which must branch on the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.text_html = Utils.findRequiredViewAsType(source, R.id.text_html, "field 'text_html'", TextView.class);
        target.priceLl = Utils.findRequiredViewAsType(source, R.id.price_ll, "field 'priceLl'", LinearLayout.class);
        target.titlebar_title = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebar_title'", TextView.class);
        // share_circle has no activity field, so this stored reference is the only way unbind can
        // reach it.
        view = Utils.findRequiredView(source, R.id.share_circle, "method 'onClick'");
        shareCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.titlebar_img_back, "method 'onClick'");
        titlebarImgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws because target is nulled here on the first call.
        ConsultationDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mDate = null;
        target.mHide = null;
        target.mRecycleImg = null;
        target.mDoctorCount = null;
        target.mRecycleDoctor = null;
        target.picCount = null;
        target.picLl = null;
        target.tvContent = null;
        target.tvDesc = null;
        target.tv_navigation = null;
        target.start_chat = null;
        target.text_html = null;
        target.priceLl = null;
        target.titlebar_title = null;

        // Removing the listeners drops the anonymous classes that capture the activity, then the
        // stored views are released.
        startChatView.setOnClickListener(null);
        startChatView = null;
        shareCircleView.setOnClickListener(null);
        shareCircleView = null;
        titlebarImgBackView.setOnClickListener(null);
        titlebarImgBackView = null;
    }
}
