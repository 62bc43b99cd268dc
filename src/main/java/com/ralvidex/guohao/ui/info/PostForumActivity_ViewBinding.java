/*
 * Binds the post-forum activity's view fields to views in its layout and releases them again. A
 * constructor looks up each view by resource id and casts it to the declared type. unbind clears
 * all thirteen fields and detaches the binding, so it must be called exactly once, after
 * construction. The single-argument constructor searches the activity window's decor view, so the
 * layout must already be set when it runs.
 */
package com.ralvidex.guohao.ui.info;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.view.emojiUtils.EmotionLayout;

public class PostForumActivity_ViewBinding implements Unbinder {
  private PostForumActivity target;

  @UiThread
  public PostForumActivity_ViewBinding(PostForumActivity target) {
    // The decor view is the root of the whole window, so views anywhere in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostForumActivity_ViewBinding(PostForumActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is missing or the view has another
    // type. The quoted field description is used only in that error message.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.ivUserImage = Utils.findRequiredViewAsType(source, R.id.iv_user_image, "field 'ivUserImage'", ImageView.class);
    target.videoPlayBtn = Utils.findRequiredViewAsType(source, R.id.video_play_btn, "field 'videoPlayBtn'", ImageView.class);
    target.imageDataGroup = Utils.findRequiredViewAsType(source, R.id.image_data_group, "field 'imageDataGroup'", RelativeLayout.class);
    // rlCategories and pic_list are both RecyclerViews, bound from different ids.
    target.rlCategories = Utils.findRequiredViewAsType(source, R.id.rl_categories, "field 'rlCategories'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.shareLl = Utils.findRequiredViewAsType(source, R.id.share_ll, "field 'shareLl'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.mIvEmo = Utils.findRequiredViewAsType(source, R.id.ivEmo, "field 'mIvEmo'", ImageView.class);
    // The emotion panel must be an EmotionLayout; any other view type at that id makes binding
    // fail.
    target.mElEmotion = Utils.findRequiredViewAsType(source, R.id.elEmotion, "field 'mElEmotion'", EmotionLayout.class);
    target.pic_list = Utils.findRequiredViewAsType(source, R.id.pic_list, "field 'pic_list'", RecyclerView.class);
    target.add_pic = Utils.findRequiredViewAsType(source, R.id.add_pic, "field 'add_pic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostForumActivity target = this.target;
    // A second unbind call finds target null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binding holds no reference to the activity
    // afterwards.
    this.target = null;

    // Setting the fields to null drops the activity's references to its views. After this, any
    // code touching them gets null.
    target.etTitle = null;
    target.etContent = null;
    target.ivUserImage = null;
    target.videoPlayBtn = null;
    target.imageDataGroup = null;
    target.rlCategories = null;
    target.titleTv = null;
    target.shareLl = null;
    target.llContent = null;
    target.mIvEmo = null;
    target.mElEmotion = null;
    target.pic_list = null;
    target.add_pic = null;
  }
}
