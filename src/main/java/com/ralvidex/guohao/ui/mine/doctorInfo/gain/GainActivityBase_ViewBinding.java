/*
 * Binds GainActivityBase's header views (avatar, name and count) from the activity's decor view or
 * from a given root, and nulls them on unbind. Every lookup is required, so a layout missing any
 * of the three ids fails at bind time.
 */
package com.ralvidex.guohao.ui.mine.doctorInfo.gain;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class GainActivityBase_ViewBinding implements Unbinder {
  private GainActivityBase target;

  @UiThread
  public GainActivityBase_ViewBinding(GainActivityBase target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GainActivityBase_ViewBinding(GainActivityBase target, View source) {
    this.target = target;

    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GainActivityBase target = this.target;
    // A second unbind throws because target was already cleared. The local copy lets the fields be
    // nulled after this.target has been reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIv = null;
    target.nameTv = null;
    target.tvCount = null;
  }
}
