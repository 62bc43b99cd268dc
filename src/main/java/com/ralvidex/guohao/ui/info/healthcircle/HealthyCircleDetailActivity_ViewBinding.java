/*
 * Finds each view of the health-circle detail layout and stores it in the matching field of the
 * activity, then sets those fields back to null when unbinding. A constructor looks up every id
 * under one root view and stops with an exception as soon as a view is missing or has the wrong
 * type. Unbind drops the activity reference before clearing the fields, so a second call is
 * refused. Construction must come first, and unbind may run only once per instance.
 */
package com.ralvidex.guohao.ui.info.healthcircle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.view.gh.CommentListView;
import com.ralvidex.guohao.view.gh.ExpandTextView;
import com.ralvidex.guohao.view.gh.MultiImageView;
import com.ralvidex.guohao.view.gh.PraiseListView;

public class HealthyCircleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set only from construction until unbind; null means the bindings were already cleared, which
   * is what unbind checks.
   */
  private HealthyCircleDetailActivity target;

  @UiThread
  public HealthyCircleDetailActivity_ViewBinding(HealthyCircleDetailActivity target) {
    // The search root is the window's decor view, so the activity's content view must already be
    // set, or every lookup misses and the first one throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthyCircleDetailActivity_ViewBinding(HealthyCircleDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, naming the quoted field, if the id is
    // absent from source or the view is not of the given class; a failure part-way leaves the
    // fields assigned before it in place.
    target.headIv = Utils.findRequiredViewAsType(source, R.id.headIv, "field 'headIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.imgGender = Utils.findRequiredViewAsType(source, R.id.img_gender, "field 'imgGender'", ImageView.class);
    target.urlTipTv = Utils.findRequiredViewAsType(source, R.id.urlTipTv, "field 'urlTipTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", ExpandTextView.class);
    target.multiImagView = Utils.findRequiredViewAsType(source, R.id.multiImagView, "field 'multiImagView'", MultiImageView.class);
    target.urlImageIv = Utils.findRequiredViewAsType(source, R.id.urlImageIv, "field 'urlImageIv'", ImageView.class);
    target.urlContentTv = Utils.findRequiredViewAsType(source, R.id.urlContentTv, "field 'urlContentTv'", TextView.class);
    target.urlBody = Utils.findRequiredViewAsType(source, R.id.urlBody, "field 'urlBody'", LinearLayout.class);
    target.ivUserImage = Utils.findRequiredViewAsType(source, R.id.iv_user_image, "field 'ivUserImage'", ImageView.class);
    target.videoPlayBtn = Utils.findRequiredViewAsType(source, R.id.video_play_btn, "field 'videoPlayBtn'", ImageView.class);
    target.videoBody = Utils.findRequiredViewAsType(source, R.id.videoBody, "field 'videoBody'", RelativeLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.deleteBtn, "field 'deleteBtn'", TextView.class);
    target.snsBtn = Utils.findRequiredViewAsType(source, R.id.snsBtn, "field 'snsBtn'", ImageView.class);
    target.praiseListView = Utils.findRequiredViewAsType(source, R.id.praiseListView, "field 'praiseListView'", PraiseListView.class);
    // Bound as a plain View with no type check, so any kind of view with this id is accepted.
    target.linDig = Utils.findRequiredView(source, R.id.lin_dig, "field 'linDig'");
    target.commentList = Utils.findRequiredViewAsType(source, R.id.commentList, "field 'commentList'", CommentListView.class);
    target.digCommentBody = Utils.findRequiredViewAsType(source, R.id.digCommentBody, "field 'digCommentBody'", LinearLayout.class);
    target.circleEt = Utils.findRequiredViewAsType(source, R.id.circleEt, "field 'circleEt'", EditText.class);
    target.sendIv = Utils.findRequiredViewAsType(source, R.id.sendIv, "field 'sendIv'", ImageView.class);
    target.editTextBodyLl = Utils.findRequiredViewAsType(source, R.id.editTextBodyLl, "field 'editTextBodyLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthyCircleDetailActivity target = this.target;
    // Reached with null on a repeated call, which then fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this instance no longer holds the activity, and any later call
    // fails at the check above.
    this.target = null;

    // Every bound field is nulled so the activity stops holding the view tree; code that reads
    // these fields after unbind sees null.
    target.headIv = null;
    target.nameTv = null;
    target.imgGender = null;
    target.urlTipTv = null;
    target.contentTv = null;
    target.multiImagView = null;
    target.urlImageIv = null;
    target.urlContentTv = null;
    target.urlBody = null;
    target.ivUserImage = null;
    target.videoPlayBtn = null;
    target.videoBody = null;
    target.timeTv = null;
    target.deleteBtn = null;
    target.snsBtn = null;
    target.praiseListView = null;
    target.linDig = null;
    target.commentList = null;
    target.digCommentBody = null;
    target.circleEt = null;
    target.sendIv = null;
    target.editTextBodyLl = null;
  }
}
