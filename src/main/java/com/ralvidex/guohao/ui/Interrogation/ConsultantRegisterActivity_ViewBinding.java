/*
 * Binds the consultant registration screen's views to fields on ConsultantRegisterActivity and
 * routes their clicks to its single onClick method. The constructor looks up each required id
 * under a root view and casts the view to the field's type. For clickable views it also installs a
 * debouncing listener and keeps the view in a field of this binding. unbind reverses this: it
 * clears the activity's view fields, detaches every stored listener and drops the binding's own
 * references, after which the binding cannot be used again. Bind only once the activity's layout
 * is in place, and unbind at most once.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.view.imageview.PreviewImageView;

public class ConsultantRegisterActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null is how a second unbind call
     * is detected.
     */
    private ConsultantRegisterActivity target;

    /**
     * Clickable views are kept here as well as on the activity because four of them (select_photo1
     * to 3 and finish_tv) have no activity field, and unbind still needs every one to remove its
     * listener.
     */
    private View imgHeadiconView;
    private View tvLanguageView;
    private View tvObjectView;
    private View tvCategoryView;
    private View tvLocationView;
    private View tvTimeView;
    private View tvProfessionView;
    private View tvGenderView;
    private View tvAddressView;
    private View tvStudyView;
    private View tvGetCodeView;
    private View selectPhoto1View;
    private View selectPhoto2View;
    private View selectPhoto3View;
    private View finishTvView;

    @UiThread
    public ConsultantRegisterActivity_ViewBinding(ConsultantRegisterActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole window. The activity's content view must already be set, or the required lookups
        // below fail.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup below throws an exception naming the missing or mistyped field, so a layout
     * lacking any of these ids cannot be bound. target is final because every anonymous listener
     * captures it.
     */
    @UiThread
    public ConsultantRegisterActivity_ViewBinding(final ConsultantRegisterActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: the view is fetched once, cast into the activity field,
        // stored here, then given its listener.
        View view;
        // The description string is used only in the error message thrown when the id is absent.
        view = Utils.findRequiredView(source, R.id.img_headicon, "field 'imgHeadicon' and method 'onClick'");
        // castView checks that the found view is an ImageView, so changing that layout element's
        // type breaks binding here rather than at a later use.
        target.imgHeadicon = Utils.castView(view, R.id.img_headicon, "field 'imgHeadicon'", ImageView.class);
        imgHeadiconView = view;
        // DebouncingOnClickListener ignores taps that arrive before it re-enables itself on the
        // main thread after a click, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this binding calls the same onClick, so the activity has to
                // tell the views apart, for example by p0's id.
                target.onClick(p0);
            }
        });
        // Text inputs get only a field and no listener, so they need no stored view for unbind.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etUsercode = Utils.findRequiredViewAsType(source, R.id.et_usercode, "field 'etUsercode'", EditText.class);
        target.etRecomphone = Utils.findRequiredViewAsType(source, R.id.et_recomphone, "field 'etRecomphone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_language, "field 'tvLanguage' and method 'onClick'");
        target.tvLanguage = Utils.castView(view, R.id.tv_language, "field 'tvLanguage'", TextView.class);
        tvLanguageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_object, "field 'tvObject' and method 'onClick'");
        target.tvObject = Utils.castView(view, R.id.tv_object, "field 'tvObject'", TextView.class);
        tvObjectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_category, "field 'tvCategory' and method 'onClick'");
        target.tvCategory = Utils.castView(view, R.id.tv_category, "field 'tvCategory'", TextView.class);
        tvCategoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onClick'");
        target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
        tvLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick'");
        target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        tvTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_profession, "field 'tvProfession' and method 'onClick'");
        target.tvProfession = Utils.castView(view, R.id.tv_profession, "field 'tvProfession'", TextView.class);
        tvProfessionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_gender, "field 'tvGender' and method 'onClick'");
        target.tvGender = Utils.castView(view, R.id.tv_gender, "field 'tvGender'", TextView.class);
        tvGenderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
        target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
        tvAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_study, "field 'tvStudy' and method 'onClick'");
        target.tvStudy = Utils.castView(view, R.id.tv_study, "field 'tvStudy'", TextView.class);
        tvStudyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
        target.etIntroduction = Utils.findRequiredViewAsType(source, R.id.et_introduction, "field 'etIntroduction'", EditText.class);
        target.etOther = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'etOther'", EditText.class);
        // These three images have no listener; their clickable counterparts are the select_photo1
        // to 3 views bound below, which have no field.
        target.img1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img1'", ImageView.class);
        target.img2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'img2'", ImageView.class);
        target.img3 = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'img3'", ImageView.class);
        target.previewImageContent1 = Utils.findRequiredViewAsType(source, R.id.preview_image_content1, "field 'previewImageContent1'", PreviewImageView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onClick'");
        target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
        tvGetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        // Bound as a LinearLayout, so the layout element with this id must be a LinearLayout or a
        // subclass, or the cast throws.
        target.no_phone_ll = Utils.findRequiredViewAsType(source, R.id.no_phone_ll, "field 'no_phone_ll'", LinearLayout.class);
        // Only a listener is attached here. The activity has no field for this view, so the
        // binding's own reference is the only handle unbind has on it.
        view = Utils.findRequiredView(source, R.id.select_photo1, "method 'onClick'");
        selectPhoto1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_photo2, "method 'onClick'");
        selectPhoto2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_photo3, "method 'onClick'");
        selectPhoto3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The last clickable view. Like the photo selectors, it exists here only as a listener
        // target.
        view = Utils.findRequiredView(source, R.id.finish_tv, "method 'onClick'");
        finishTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Releases the bindings. A second call throws IllegalStateException because target is nulled
     * on the first call.
     */
    @Override
    @CallSuper
    public void unbind() {
        ConsultantRegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so any later call to unbind fails the check above.
        this.target = null;

        // Nulling the activity's view fields stops it holding the old view tree. Code that reads
        // these fields after unbinding gets null.
        target.imgHeadicon = null;
        target.etName = null;
        target.etUsercode = null;
        target.etRecomphone = null;
        target.tvLanguage = null;
        target.tvObject = null;
        target.tvCategory = null;
        target.tvLocation = null;
        target.tvTime = null;
        target.tvProfession = null;
        target.tvGender = null;
        target.tvAddress = null;
        target.tvStudy = null;
        target.etMoney = null;
        target.etIntroduction = null;
        target.etOther = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.previewImageContent1 = null;
        target.etPhone = null;
        target.tv_get_code = null;
        target.et_code = null;
        target.no_phone_ll = null;

        // Each listener is an anonymous class holding the activity, so removing it breaks the
        // reference from the view back to the activity. The stored view field is then cleared too.
        imgHeadiconView.setOnClickListener(null);
        imgHeadiconView = null;
        tvLanguageView.setOnClickListener(null);
        tvLanguageView = null;
        tvObjectView.setOnClickListener(null);
        tvObjectView = null;
        tvCategoryView.setOnClickListener(null);
        tvCategoryView = null;
        tvLocationView.setOnClickListener(null);
        tvLocationView = null;
        tvTimeView.setOnClickListener(null);
        tvTimeView = null;
        tvProfessionView.setOnClickListener(null);
        tvProfessionView = null;
        tvGenderView.setOnClickListener(null);
        tvGenderView = null;
        tvAddressView.setOnClickListener(null);
        tvAddressView = null;
        tvStudyView.setOnClickListener(null);
        tvStudyView = null;
        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        selectPhoto1View.setOnClickListener(null);
        selectPhoto1View = null;
        selectPhoto2View.setOnClickListener(null);
        selectPhoto2View = null;
        selectPhoto3View.setOnClickListener(null);
        selectPhoto3View = null;
        finishTvView.setOnClickListener(null);
        finishTvView = null;
    }
}
