/*
 * Binds both cover buttons, tv_takephoto and tv_system, to the single
 * AlbumCoverActivity.onClick(View) and passes the tapped view so the activity can switch on its
 * id. Each view is kept so that unbind can detach its listener; no fields of the activity are set.
 */
package com.ralvidex.guohao.ui.info.healthcircle;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class AlbumCoverActivity_ViewBinding implements Unbinder {
  private AlbumCoverActivity target;

  private View takePhotoView;

  private View systemView;

  @UiThread
  public AlbumCoverActivity_ViewBinding(AlbumCoverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumCoverActivity_ViewBinding(final AlbumCoverActivity target, View source) {
    this.target = target;

    // One local variable is reused for both lookups. Each listener forwards its own p0, so the
    // reuse does not change which view is passed.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_takephoto, "method 'onClick'");
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, which is what lets onClick tell the two buttons apart by
        // id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_system, "method 'onClick'");
    systemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumCoverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    systemView.setOnClickListener(null);
    systemView = null;
  }
}
