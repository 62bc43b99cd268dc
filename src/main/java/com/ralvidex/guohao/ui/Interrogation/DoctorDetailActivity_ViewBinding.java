/*
 * Connects DoctorDetailActivity to its layout. The constructor finds each required view under a
 * root view, casts it, stores it in a field of the activity, and attaches debounced click
 * listeners that forward to the activity's single onViewClicked(View). The views that carry
 * listeners are also kept in this object so that unbind can detach them later. unbind clears every
 * assigned activity field and listener and nulls the target, so a second call fails. Construction
 * must happen after the layout is in place, since any missing id or wrong view type stops binding.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.view.star.StarBarView;

/**
 * One instance belongs to one activity and holds the target and the ten clickable views between
 * construction and unbind.
 */
public class DoctorDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and reset to null by unbind; unbind checks whether it is null to
     * detect a repeated call.
     */
    private DoctorDetailActivity target;
    /**
     * Each of these view fields is kept only so unbind can remove the listener set on it; several
     * of the clickable views have no field on the activity.
     */
    private View viewTvAsk;
    private View viewShareCircle;
    private View viewTitlebarImgBack;
    private View viewLlFocus;
    private View viewRlTab2;
    private View viewRlTab1;
    private View viewLlResult;
    private View viewLlSuccess;
    private View viewLlPaper;
    private View viewLlClass;

    /**
     * Convenience form for an activity: it uses the window's decor view as the root for every
     * lookup, so the content view has to be set before this runs.
     */
    @UiThread
    public DoctorDetailActivity_ViewBinding(DoctorDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup below searches the subtree of source. findRequiredViewAsType throws
     * IllegalStateException, naming the field from its description string, when the id is absent,
     * and fails the same way when the view is not of the requested class.
     */
    @UiThread
    public DoctorDetailActivity_ViewBinding(final DoctorDetailActivity target, View source) {
        this.target = target;
        target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mImgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'mImgHead'", ImageView.class);
        target.mImgHeadBg = Utils.findRequiredViewAsType(source, R.id.img_headbg, "field 'mImgHeadBg'", ImageView.class);
        target.imgFocus = Utils.findRequiredViewAsType(source, R.id.img_focus, "field 'imgFocus'", ImageView.class);
        target.tabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'tabView'", TabLayout.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
        target.replyTv = Utils.findRequiredViewAsType(source, R.id.reply_tv, "field 'replyTv'", TextView.class);
        target.startTv = Utils.findRequiredViewAsType(source, R.id.start_tv, "field 'startTv'", TextView.class);
        target.sbvStarbar = Utils.findRequiredViewAsType(source, R.id.sbv_starbar, "field 'sbvStarbar'", StarBarView.class);
        // tv_ask is both a field and a click source, so it is found once as a plain View, cast for
        // the field, and the same reference is kept for the listener.
        View view = Utils.findRequiredView(source, R.id.tv_ask, "field 'tvAsk' and method 'onViewClicked'");
        target.tvAsk = Utils.castView(view, R.id.tv_ask, "field 'tvAsk'", TextView.class);
        this.viewTvAsk = view;
        // DebouncingOnClickListener drops further clicks, on this or any other debounced view,
        // until a re-enable it posts through the view has run, so a double tap calls onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.isConstant = Utils.findRequiredViewAsType(source, R.id.is_constant, "field 'isConstant'", LinearLayout.class);
        target.focus_status = Utils.findRequiredViewAsType(source, R.id.focus_status, "field 'focus_status'", TextView.class);
        target.jobTitle = Utils.findRequiredViewAsType(source, R.id.job_title, "field 'jobTitle'", TextView.class);
        target.employmentDate = Utils.findRequiredViewAsType(source, R.id.employment_date, "field 'employmentDate'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
        target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
        target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
        target.mTvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'mTvSuccess'", TextView.class);
        target.mTvChapter = Utils.findRequiredViewAsType(source, R.id.tv_chapter, "field 'mTvChapter'", TextView.class);
        target.mTvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'mTvClass'", TextView.class);
        target.tagList = Utils.findRequiredViewAsType(source, R.id.tag_list, "field 'tagList'", RecyclerView.class);
        // ll_tba_1 and ll_tba_2 are bound as fields only; the clickable tab rows are rl_tab1 and
        // rl_tab2 further down.
        target.ll_tba_1 = Utils.findRequiredViewAsType(source, R.id.ll_tba_1, "field 'll_tba_1'", LinearLayout.class);
        target.ll_tba_2 = Utils.findRequiredViewAsType(source, R.id.ll_tba_2, "field 'll_tba_2'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
        target.invent_tv = Utils.findRequiredViewAsType(source, R.id.invent_tv, "field 'invent_tv'", TextView.class);
        target.bottom_fl = Utils.findRequiredViewAsType(source, R.id.bottom_fl, "field 'bottom_fl'", FrameLayout.class);
        target.sign_ll = Utils.findRequiredViewAsType(source, R.id.sign_ll, "field 'sign_ll'", LinearLayout.class);
        // From here on the views are click sources only: each is located, remembered for unbind
        // and wired to the same onViewClicked, which can tell them apart only by the id of the
        // view it receives.
        View view2 = Utils.findRequiredView(source, R.id.share_circle, "method 'onViewClicked'");
        this.viewShareCircle = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.titlebar_img_back, "method 'onViewClicked'");
        this.viewTitlebarImgBack = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.ll_focus, "method 'onViewClicked'");
        this.viewLlFocus = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.rl_tab2, "method 'onViewClicked'");
        this.viewRlTab2 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.rl_tab1, "method 'onViewClicked'");
        this.viewRlTab1 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.ll_result, "method 'onViewClicked'");
        this.viewLlResult = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.ll_success, "method 'onViewClicked'");
        this.viewLlSuccess = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.ll_paper, "method 'onViewClicked'");
        this.viewLlPaper = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ll_class is the tenth and last click source; adding another one needs a field, a block
        // like this and a matching pair of lines in unbind, or its listener stays attached.
        View view10 = Utils.findRequiredView(source, R.id.ll_class, "method 'onViewClicked'");
        this.viewLlClass = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared first while the same activity's fields are
        // still reachable.
        DoctorDetailActivity target = this.target;
        if (target != null) {
            // Nulling target before anything else makes any later call fall through to the
            // exception below.
            this.target = null;
            target.mImgBack = null;
            target.mTvName = null;
            target.mImgHead = null;
            target.mImgHeadBg = null;
            target.imgFocus = null;
            target.tabView = null;
            target.priceTv = null;
            target.replyTv = null;
            target.startTv = null;
            target.sbvStarbar = null;
            target.tvAsk = null;
            target.isConstant = null;
            target.focus_status = null;
            target.jobTitle = null;
            target.employmentDate = null;
            target.timeTv = null;
            target.addressTv = null;
            target.mTvInfo = null;
            target.mTvResult = null;
            target.mTvSuccess = null;
            target.mTvChapter = null;
            target.mTvClass = null;
            target.tagList = null;
            target.ll_tba_1 = null;
            target.ll_tba_2 = null;
            target.recyclerView = null;
            target.refreshlayout = null;
            target.invent_tv = null;
            target.bottom_fl = null;
            target.sign_ll = null;
            // Removing each listener breaks the link from the view back to the activity held by
            // the anonymous listener; the view reference is then dropped too.
            this.viewTvAsk.setOnClickListener(null);
            this.viewTvAsk = null;
            this.viewShareCircle.setOnClickListener(null);
            this.viewShareCircle = null;
            this.viewTitlebarImgBack.setOnClickListener(null);
            this.viewTitlebarImgBack = null;
            this.viewLlFocus.setOnClickListener(null);
            this.viewLlFocus = null;
            this.viewRlTab2.setOnClickListener(null);
            this.viewRlTab2 = null;
            this.viewRlTab1.setOnClickListener(null);
            this.viewRlTab1 = null;
            this.viewLlResult.setOnClickListener(null);
            this.viewLlResult = null;
            this.viewLlSuccess.setOnClickListener(null);
            this.viewLlSuccess = null;
            this.viewLlPaper.setOnClickListener(null);
            this.viewLlPaper = null;
            this.viewLlClass.setOnClickListener(null);
            this.viewLlClass = null;
            return;
        }
        // Reached only when target is already null, so calling unbind twice is an error rather
        // than a no-op.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
