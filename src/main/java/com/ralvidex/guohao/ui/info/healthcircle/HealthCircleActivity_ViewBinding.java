/*
 * Connects HealthCircleActivity to its layout. Six views, from the list and the refresh layout to
 * a text input with its container and a circular video progress bar, are found by id and stored in
 * the activity's fields. The sendIv view is wired to the activity's no-argument onClick and is
 * kept only so that unbind can remove its listener. unbind nulls every bound field and the
 * listener, and a second call throws.
 */
package com.ralvidex.guohao.ui.info.healthcircle;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvidex.guohao.R;

public class HealthCircleActivity_ViewBinding implements Unbinder {
  private HealthCircleActivity target;

  private View sendView;

  @UiThread
  public HealthCircleActivity_ViewBinding(HealthCircleActivity target) {
    // Searches from the window's decor view, so the activity must set its content view before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthCircleActivity_ViewBinding(final HealthCircleActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view is of another
    // type. A layout change that drops one of these ids therefore fails at bind time rather than
    // later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.circleEt, "field 'editText'", EditText.class);
    target.edittextbody = Utils.findRequiredViewAsType(source, R.id.editTextBodyLl, "field 'edittextbody'", LinearLayout.class);
    target.videoProgress = Utils.findRequiredViewAsType(source, R.id.video_progress, "field 'videoProgress'", CircularProgressBar.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.bodyLayout, "field 'bodyLayout'", RelativeLayout.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    View view = Utils.findRequiredView(source, R.id.sendIv, "method 'onClick'");
    sendView = view;
    // Debouncing ignores further clicks until the main thread resets it, so a quick double tap on
    // sendIv calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthCircleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views of the destroyed activity be released. Code that runs
    // after unbind must not use these fields.
    target.recyclerView = null;
    target.editText = null;
    target.edittextbody = null;
    target.videoProgress = null;
    target.bodyLayout = null;
    target.mRefreshlayout = null;

    sendView.setOnClickListener(null);
    sendView = null;
  }
}
