/*
 * Wires ForumHealthActivity's views for ButterKnife. The constructor looks up the drawer and the
 * filter list by id and stores them in the activity's fields. It also gives each of the six
 * clickable views a DebouncingOnClickListener that forwards the click to the activity's onClick.
 * The clickable views are kept in fields so that unbind can detach their listeners and clear every
 * reference. unbind may run only once; a second call throws IllegalStateException.
 */
package com.ralvidex.guohao.ui.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class ForumHealthActivity_ViewBinding implements Unbinder {
    private ForumHealthActivity target;

    private View imgHomeView;
    private View llAreaView;
    private View imgMineView;
    private View llSentView;
    private View shareCircleView;
    private View backIvView;

    @UiThread
    public ForumHealthActivity_ViewBinding(ForumHealthActivity target) {
        // The window's decor view is used as the root, so the ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForumHealthActivity_ViewBinding(ForumHealthActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the error raised when the id is missing from
        // the layout.
        target.mDlContain = Utils.findRequiredViewAsType(source, R.id.dl_contain, "field 'mDlContain'", DrawerLayout.class);
        target.mRvFilter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'mRvFilter'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.img_home, "method 'onClick'");
        imgHomeView = view;
        // DebouncingOnClickListener ignores near-simultaneous taps, so taps on several of these
        // views cannot run onClick twice at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_area, "method 'onClick'");
        llAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sent, "method 'onClick'");
        llSentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_mine, "method 'onClick'");
        imgMineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_circle, "method 'onClick'");
        shareCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForumHealthActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else, so any later unbind call hits the check
        // above.
        this.target = null;

        target.mDlContain = null;
        target.mRvFilter = null;

        // Removing each listener stops these views from keeping the activity reachable after
        // unbinding.
        imgHomeView.setOnClickListener(null);
        imgHomeView = null;
        llAreaView.setOnClickListener(null);
        llAreaView = null;
        llSentView.setOnClickListener(null);
        llSentView = null;
        imgMineView.setOnClickListener(null);
        imgMineView = null;
        backIvView.setOnClickListener(null);
        backIvView = null;
        shareCircleView.setOnClickListener(null);
        shareCircleView = null;
    }
}
