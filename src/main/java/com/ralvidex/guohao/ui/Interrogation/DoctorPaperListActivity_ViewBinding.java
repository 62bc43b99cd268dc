/*
 * Wires DoctorPaperListActivity's views and its focus-button click, then undoes both in unbind.
 * The one-argument constructor searches the activity's decor view; the two-argument one looks up
 * each required view by id and stores it in the activity's fields. unbind may run only once: it
 * clears the target first, so a second call throws. It then nulls the fields and removes the click
 * listener.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class DoctorPaperListActivity_ViewBinding implements Unbinder {
  private DoctorPaperListActivity target;

  private View tvFocusView;

  @UiThread
  public DoctorPaperListActivity_ViewBinding(DoctorPaperListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorPaperListActivity_ViewBinding(final DoctorPaperListActivity target, View source) {
    this.target = target;

    View view;
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_focus, "field 'tv_focus' and method 'onClick'");
    target.tv_focus = Utils.castView(view, R.id.tv_focus, "field 'tv_focus'", TextView.class);
    // Kept so that unbind can detach the listener after the activity's field has been cleared.
    tvFocusView = view;
    // Clicks pass through ButterKnife's debouncing listener and end in the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorPaperListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.tvName = null;
    target.titleTv = null;
    target.tv_focus = null;

    tvFocusView.setOnClickListener(null);
    tvFocusView = null;
  }
}
