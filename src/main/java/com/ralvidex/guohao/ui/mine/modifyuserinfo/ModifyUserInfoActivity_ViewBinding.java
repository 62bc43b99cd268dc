/*
 * Butter Knife view binding for ModifyUserInfoActivity. The constructor looks up views by id in
 * the given root, assigns the typed ones to the activity's fields and attaches a debouncing click
 * listener to each clickable row. Every listener forwards the clicked view to the same
 * target.onClick, so the activity must branch on the view's id. unbind reverses all of it: it
 * clears the activity fields and the listeners so the views no longer point back to the activity.
 * Calling unbind a second time throws.
 */
package com.ralvidex.guohao.ui.mine.modifyuserinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class ModifyUserInfoActivity_ViewBinding implements Unbinder {
    /**
     * This is set to null by unbind. A null value here marks the binding as already cleared.
     */
    private ModifyUserInfoActivity target;

    /**
     * Each viewRl field keeps the clickable view only so that unbind can remove its listener
     * later. Rows with no field on the activity are reached only through these.
     */
    private View viewRlLocal;

    private View viewRlIntro;

    private View viewRlGoodAt;

    private View viewRlConfirm;

    private View viewTvPrice;

    private View viewRlInvent;

    private View viewRlHeadicon;

    private View viewRlName;

    private View viewRlSex;

    private View viewRlLoginpwd;

    private View viewRlPaypwd;

    private View viewRlPhone;

    /**
     * This constructor uses the window's decor view as the root. It must run after the content
     * view is set, because findRequiredView fails on any id that is not present in the layout.
     */
    @UiThread
    public ModifyUserInfoActivity_ViewBinding(ModifyUserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The description strings passed to each lookup appear only in the exception that is thrown
     * when a view is missing or has the wrong type.
     */
    @UiThread
    public ModifyUserInfoActivity_ViewBinding(final ModifyUserInfoActivity target, View source) {
        this.target = target;

        View view;
        target.mImgHeadicon = Utils.findRequiredViewAsType(source, R.id.img_headicon, "field 'mImgHeadicon'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
        target.tvLocal = Utils.findRequiredViewAsType(source, R.id.tv_local, "field 'tvLocal'", TextView.class);
        // This lookup is split into findRequiredView and castView because the same View serves
        // both as the typed rlLocal field and as the click source.
        view = Utils.findRequiredView(source, R.id.rl_local, "field 'rlLocal' and method 'onClick'");
        target.rlLocal = Utils.castView(view, R.id.rl_local, "field 'rlLocal'", RelativeLayout.class);
        viewRlLocal = view;
        // Butter Knife's DebouncingOnClickListener drops rapid repeat clicks before calling
        // doClick. Each such listener captures target, which is why unbind must detach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_intro, "field 'rlIntro' and method 'onClick'");
        target.rlIntro = Utils.castView(view, R.id.rl_intro, "field 'rlIntro'", RelativeLayout.class);
        viewRlIntro = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvGoodAt = Utils.findRequiredViewAsType(source, R.id.tv_good_at, "field 'tvGoodAt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_good_at, "field 'rlGoodAt' and method 'onClick'");
        target.rlGoodAt = Utils.castView(view, R.id.rl_good_at, "field 'rlGoodAt'", RelativeLayout.class);
        viewRlGoodAt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_confirm, "field 'rlConfirm' and method 'onClick'");
        target.rlConfirm = Utils.castView(view, R.id.rl_confirm, "field 'rlConfirm'", RelativeLayout.class);
        viewRlConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rlPrice is bound only as a field with no listener. Inside the price area, the clickable
        // view is tv_price.
        target.rlPrice = Utils.findRequiredViewAsType(source, R.id.rl_price, "field 'rlPrice'", RelativeLayout.class);
        // The click is wired to the TextView itself, so target.onClick receives the tv_price view
        // rather than the row.
        view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onClick'");
        target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
        viewTvPrice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        //邀请码
        view = Utils.findRequiredView(source, R.id.rl_invent, "field 'rl_invent' and method 'onClick'");
        // rl_invent is the row that InviteObserver hides once an invite code has been saved. A
        // GONE view still keeps this listener attached.
        target.rl_invent = Utils.castView(view, R.id.rl_invent, "field 'rl_invent'", RelativeLayout.class);
        viewRlInvent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // From here on, the rows are bound only for clicks and have no field on the activity. The
        // stored View is their only reference.
        view = Utils.findRequiredView(source, R.id.rl_headicon, "method 'onClick'");
        viewRlHeadicon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_name, "method 'onClick'");
        viewRlName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sex, "method 'onClick'");
        viewRlSex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_loginpwd, "method 'onClick'");
        viewRlLoginpwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_paypwd, "method 'onClick'");
        viewRlPaypwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onClick'");
        viewRlPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_email, "method 'onClick'");
        viewRlEmail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
    /**
     * viewRlEmail is declared after the constructor, but field order has no effect. It is written
     * in the constructor and cleared in unbind like the others.
     */
    private View viewRlEmail;
    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets this.target be nulled first, so any later call sees null and throws.
        // The fields are still cleared through the local.
        ModifyUserInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields stops the activity from holding view references after unbind. Any
        // code that runs later and reads them will see null.
        target.mImgHeadicon = null;
        target.mTvName = null;
        target.mTvGender = null;
        target.mTvPhone = null;
        target.mTvEmail = null;
        target.tvLocal = null;
        target.rlLocal = null;
        target.tvIntro = null;
        target.rlIntro = null;
        target.tvGoodAt = null;
        target.rlGoodAt = null;
        target.tvConfirm = null;
        target.rlConfirm = null;
        target.rlPrice = null;
        target.tvPrice = null;
        target.rl_invent = null;

        // Removing the listeners breaks the link from each view back to the activity through the
        // captured target. Each viewRl field is then dropped as well.
        viewRlLocal.setOnClickListener(null);
        viewRlLocal = null;
        viewRlIntro.setOnClickListener(null);
        viewRlIntro = null;
        viewRlGoodAt.setOnClickListener(null);
        viewRlGoodAt = null;
        viewRlConfirm.setOnClickListener(null);
        viewRlConfirm = null;
        viewTvPrice.setOnClickListener(null);
        viewTvPrice = null;
        viewRlInvent.setOnClickListener(null);
        viewRlInvent=null;
        viewRlHeadicon.setOnClickListener(null);
        viewRlHeadicon = null;
        viewRlName.setOnClickListener(null);
        viewRlName = null;
        viewRlSex.setOnClickListener(null);
        viewRlSex = null;
        viewRlLoginpwd.setOnClickListener(null);
        viewRlLoginpwd = null;
        viewRlPaypwd.setOnClickListener(null);
        viewRlPaypwd = null;
        viewRlPhone.setOnClickListener(null);
        viewRlPhone = null;
        viewRlEmail.setOnClickListener(null);
        viewRlEmail = null;
    }
}
