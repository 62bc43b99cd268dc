/*
 * Connects DoctorApplyStep3Activity to its layout. The constructor finds the name field and three
 * preview images and assigns them to the activity's fields. It then attaches click listeners to
 * the three photo slots and the finish button, and each listener forwards to the activity's
 * onClick. unbind undoes all of this by nulling the fields and detaching the listeners, and it may
 * be called only once.
 */
package com.ralvidex.guohao.ui.mine.apply;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class DoctorApplyStep3Activity_ViewBinding implements Unbinder {
    private DoctorApplyStep3Activity target;

    /**
     * Kept only so unbind can remove the listeners it attached.
     */
    private View selectPhoto1View;
    private View selectPhoto2View;
    private View selectPhoto3View;
    private View finishView;

    @UiThread
    public DoctorApplyStep3Activity_ViewBinding(DoctorApplyStep3Activity target) {
        // Binds against the activity's window decor view, so the ids are searched across
        // everything the activity has inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DoctorApplyStep3Activity_ViewBinding(final DoctorApplyStep3Activity target, View source) {
        this.target = target;

        View view;
        // Required lookups fail at once if an id is missing from the layout or has another view
        // type, instead of leaving a field null.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_realName, "field 'etName'", EditText.class);
        target.img1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img1'", ImageView.class);
        target.img2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'img2'", ImageView.class);
        target.img3 = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'img3'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.select_photo1, "method 'onClick'");
        selectPhoto1View = view;
        // ButterKnife's DebouncingOnClickListener filters out clicks that follow each other too
        // closely before it calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_photo2, "method 'onClick'");
        selectPhoto2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_photo3, "method 'onClick'");
        selectPhoto3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.finish_tv, "method 'onClick'");
        finishView = view;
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
        DoctorApplyStep3Activity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;

        selectPhoto1View.setOnClickListener(null);
        selectPhoto1View = null;
        selectPhoto2View.setOnClickListener(null);
        selectPhoto2View = null;
        selectPhoto3View.setOnClickListener(null);
        selectPhoto3View = null;
        finishView.setOnClickListener(null);
        finishView = null;
    }
}
