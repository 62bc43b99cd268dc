/*
 * Binds the three views of one MineAdapter.NormalViewHolder tile by id and clears them again in
 * unbind(), which throws if it is called a second time.
 */
package com.ralvidex.guohao.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class MineAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private MineAdapter.NormalViewHolder target;

  @UiThread
  public MineAdapter$NormalViewHolder_ViewBinding(MineAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    // Here item_contain is typed as a LinearLayout, while the head row uses the same id as a
    // RelativeLayout. Each lookup fails if the tile layout lacks the id or holds a view of another
    // type.
    target.mLLContain = Utils.findRequiredViewAsType(source, R.id.item_contain, "field 'mLLContain'", LinearLayout.class);
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", ImageView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAdapter.NormalViewHolder target = this.target;
    // Because this.target is nulled just below, a repeated unbind() reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLContain = null;
    target.mImgIcon = null;
    target.mTvDesc = null;
  }
}
