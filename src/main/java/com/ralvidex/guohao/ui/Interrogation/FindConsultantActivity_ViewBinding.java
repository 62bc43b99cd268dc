/*
 * Binds the activity's views and click handlers. The constructor looks up the drawer, the filter
 * list and the title text by id and stores them in the activity's fields. It then attaches a
 * DebouncingOnClickListener to each of the eight clickable views, and every listener forwards the
 * click to onClick. unbind clears those fields and listeners, and it can run only once for each
 * binding.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class FindConsultantActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private FindConsultantActivity target;

    /**
     * Clickable views are kept here so that unbind can detach their listeners.
     */
    private View viewLlFind;
    private View viewLlRegister;
    private View viewLlNear;
    private View viewBtnReset;
    private View viewBtnSure;
    private View viewBackIv;
    private View viewShareCircle;
    private View viewImgHomeFind;

    @UiThread
    public FindConsultantActivity_ViewBinding(FindConsultantActivity target) {
        // The window's decor view serves as the root for every lookup by id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindConsultantActivity_ViewBinding(final FindConsultantActivity target, View source) {
        this.target = target;

        View view;
        // Butter Knife's findRequiredViewAsType throws when the id is missing or the view has the
        // wrong type. The quoted text names the field in that error.
        target.mDlContain = Utils.findRequiredViewAsType(source, R.id.dl_contain, "field 'mDlContain'", DrawerLayout.class);
        target.mRvFilter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'mRvFilter'", RecyclerView.class);
        target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_find, "method 'onClick'");
        viewLlFind = view;
        // The debouncing listener drops rapid repeat clicks before they reach onClick. This adds
        // to the ClickUtils check that the list rows apply.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_register, "method 'onClick'");
        viewLlRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_near, "method 'onClick'");
        viewLlNear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
        viewBtnReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
        viewBtnSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
        viewBackIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.share_circle, "method 'onClick'");
        viewShareCircle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_home_find, "method 'onClick'");
        viewImgHomeFind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FindConsultantActivity mtarget = target;
        // A second unbind fails here, because target was cleared on the first call.
        if (mtarget == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        mtarget.mDlContain = null;
        mtarget.mRvFilter = null;
        mtarget.name_tv = null;

        // Detaching each listener ensures the views no longer call back into the activity. The
        // reference is then dropped.
        viewLlFind.setOnClickListener(null);
        viewLlFind = null;
        viewLlRegister.setOnClickListener(null);
        viewLlRegister = null;
        viewLlNear.setOnClickListener(null);
        viewLlNear = null;
        viewBtnReset.setOnClickListener(null);
        viewBtnReset = null;
        viewBtnSure.setOnClickListener(null);
        viewBtnSure = null;
        viewBackIv.setOnClickListener(null);
        viewBackIv = null;
        viewShareCircle.setOnClickListener(null);
        viewShareCircle = null;
        viewImgHomeFind.setOnClickListener(null);
        viewImgHomeFind = null;
    }
}
