/*
 * Connects the activity's header views to its fields by id and sends clicks on the follow view to
 * onClick; unbind undoes both. The one-argument constructor searches the window's decor view, and
 * the two-argument one accepts any root. The follow view is kept in its own field so that unbind
 * can detach its listener. A second unbind throws because the target is already null.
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

public class DoctorSuccessBaseListActivity_ViewBinding implements Unbinder {
    private DoctorSuccessBaseListActivity target;

    private View viewTvFocus;

    @UiThread
    public DoctorSuccessBaseListActivity_ViewBinding(DoctorSuccessBaseListActivity target) {
        // Searching from the decor view finds views anywhere in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DoctorSuccessBaseListActivity_ViewBinding(DoctorSuccessBaseListActivity target, View source) {
        this.target = target;

        View view;
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_focus, "field 'tv_focus' and method 'onClick'");
        target.tv_focus = Utils.castView(view, R.id.tv_focus, "field 'tv_focus'", TextView.class);
        viewTvFocus = view;
        // DebouncingOnClickListener ignores a click that comes in before the previous one has been
        // handled, so a quick double tap does not send two follow requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DoctorSuccessBaseListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgHead = null;
        target.tvName = null;
        target.titleTv = null;
        target.tv_focus = null;

        // Detaching the listener stops the view from holding on to the cleared activity through
        // the click callback.
        viewTvFocus.setOnClickListener(null);
        viewTvFocus = null;
    }
}
