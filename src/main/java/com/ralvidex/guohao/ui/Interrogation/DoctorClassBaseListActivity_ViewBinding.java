/*
 * Connects DoctorClassBaseListActivity's view fields to views found under a root view and sends
 * taps on the focus button to the activity's onClick. The constructor looks up each view and
 * stores it in the activity, and unbind later clears those fields and the listener. unbind may run
 * only once per binding.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class DoctorClassBaseListActivity_ViewBinding implements Unbinder {
    private DoctorClassBaseListActivity activity;
    private View focusView;

    @UiThread
    public DoctorClassBaseListActivity_ViewBinding(DoctorClassBaseListActivity activity) {
        // The window's decor view serves as the root, so all views are looked up within the whole
        // activity layout.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public DoctorClassBaseListActivity_ViewBinding(DoctorClassBaseListActivity activity, View source) {
        this.activity = activity;
        activity.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
        activity.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        activity.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        // One lookup serves both the field and the click handler; findRequiredView throws if the
        // layout has no such view.
        View view = Utils.findRequiredView(source, R.id.tv_focus, "field 'tv_focus' and method 'onClick'");
        activity.tv_focus = Utils.castView(view, R.id.tv_focus, "field 'tv_focus'", TextView.class);
        // Kept so that unbind can detach the click listener.
        focusView = view;
        // The debouncing listener ignores taps that come too quickly after one another, which
        // limits duplicate follow requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DoctorClassBaseListActivity activity = this.activity;
        // A second unbind call finds activity already null and throws.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            activity.imgHead = null;
            activity.tvName = null;
            activity.titleTv = null;
            activity.tv_focus = null;

            // Removing the listener stops the view from holding a reference to the activity.
            focusView.setOnClickListener(null);
            focusView = null;
        }
    }
}
