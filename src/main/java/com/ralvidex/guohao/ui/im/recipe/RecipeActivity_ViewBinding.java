/*
 * Butter Knife view binding for RecipeActivity. The constructor looks up eight views under a
 * source root, stores them in the activity's fields, and attaches debounced click listeners to two
 * views; both listeners forward to the activity's onClick(View). unbind undoes all of this and may
 * run only once per binding.
 */
package com.ralvidex.guohao.ui.im.recipe;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.view.imageview.PreviewImageView;

public final class RecipeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here marks the binding as already
   * released.
   */
  private RecipeActivity target;

  /**
   * Kept so unbind can remove the click listener from the tv_import_recipe view, because that view
   * is not stored in any field of the activity.
   */
  private View importRecipeView;

  private View addMedicineView;

  @UiThread
  public RecipeActivity_ViewBinding(RecipeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecipeActivity_ViewBinding(final RecipeActivity target, View source) {
    this.target = target;

    // Optional lookups leave a field null when its id is absent from the layout. mRvMedicine and
    // mPreviewImageContent are looked up as required and throw instead, so those two ids must
    // exist in every layout this activity uses.
    target.mTvReferencePrice = Utils.findOptionalViewAsType(source, R.id.tv_reference_price, "field 'mTvReferencePrice'", TextView.class);
    target.mEtMoney = Utils.findOptionalViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mEtSickTitle = Utils.findOptionalViewAsType(source, R.id.et_sick_title, "field 'mEtSickTitle'", EditText.class);
    target.mEtSickDesc = Utils.findOptionalViewAsType(source, R.id.et_sick_desc, "field 'mEtSickDesc'", EditText.class);
    target.mEtRecipeTitle = Utils.findOptionalViewAsType(source, R.id.et_recipe_title, "field 'mEtRecipeTitle'", EditText.class);
    target.mRvMedicine = Utils.findRequiredViewAsType(source, R.id.rv_medicine, "field 'mRvMedicine'", RecyclerView.class);
    target.mEtRecipeDesc = Utils.findOptionalViewAsType(source, R.id.et_recipe_desc, "field 'mEtRecipeDesc'", EditText.class);
    target.mPreviewImageContent = Utils.findRequiredViewAsType(source, R.id.preview_image_content, "field 'mPreviewImageContent'", PreviewImageView.class);
    View view;
    // Both clickable views route to the same onClick, which receives the clicked view and must
    // tell them apart, for example by its id.
    view = Utils.findRequiredView(source, R.id.tv_import_recipe, "method 'onClick'");
    importRecipeView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_medicine, "method 'onClick'");
    addMedicineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecipeActivity target = this.target;
    // A second unbind throws instead of silently returning, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvReferencePrice = null;
    target.mEtMoney = null;
    target.mEtSickTitle = null;
    target.mEtSickDesc = null;
    target.mEtRecipeTitle = null;
    target.mRvMedicine = null;
    target.mEtRecipeDesc = null;
    target.mPreviewImageContent = null;

    // The anonymous listeners capture target, so they are removed to stop the views from keeping
    // the activity reachable.
    importRecipeView.setOnClickListener(null);
    importRecipeView = null;
    addMedicineView.setOnClickListener(null);
    addMedicineView = null;
  }
}
