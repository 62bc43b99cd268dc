/*
 * Binds a MineAdapter.HeadViewHolder to the views of one head row, then releases them. The
 * constructor finds eight views by id inside the given source view and stores them in the holder's
 * fields. unbind() sets those fields back to null and may run only once.
 */
package com.ralvidex.guohao.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

/**
 * Holds the bound holder until unbind() runs; a null target means the bindings are already
 * cleared.
 */
public class MineAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private MineAdapter.HeadViewHolder target;

  @UiThread
  public MineAdapter$HeadViewHolder_ViewBinding(MineAdapter.HeadViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. A missing view
    // or a wrong type fails with an error naming the quoted field, so the head layout must contain
    // all eight ids.
    target.mItemContain = Utils.findRequiredViewAsType(source, R.id.item_contain, "field 'mItemContain'", RelativeLayout.class);
    target.mImgUsericon = Utils.findRequiredViewAsType(source, R.id.img_usericon, "field 'mImgUsericon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mMemberRole = Utils.findRequiredViewAsType(source, R.id.member_role, "field 'mMemberRole'", TextView.class);
    target.tv_modify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'tv_modify'", TextView.class);
    target.hospital_iv = Utils.findRequiredViewAsType(source, R.id.hospital_iv, "field 'hospital_iv'", ImageView.class);
    // hospital_view is stored as a plain View, so no type check applies to it.
    target.hospital_view = Utils.findRequiredView(source, R.id.hospital_view, "field 'hospital_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local before the field is nulled. A second unbind() call therefore
    // hits the null check and throws instead of clearing twice.
    MineAdapter.HeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the holder from pointing at this row's views.
    target.mItemContain = null;
    target.mImgUsericon = null;
    target.mTvName = null;
    target.mTvDesc = null;
    target.mMemberRole = null;
    target.tv_modify = null;
    target.hospital_iv = null;
    target.hospital_view = null;
  }
}
