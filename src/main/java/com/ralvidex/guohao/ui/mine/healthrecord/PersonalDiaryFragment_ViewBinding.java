/*
 * Butter Knife binding that finds ll_record under the fragment's root view, stores it as
 * mLlRecord, and makes it call PersonalDiaryFragment.onClick through a debouncing listener. Unbind
 * clears the field, removes the listener and drops the view.
 */
package com.ralvidex.guohao.ui.mine.healthrecord;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class PersonalDiaryFragment_ViewBinding implements Unbinder {
  private PersonalDiaryFragment target;

  private View viewLlRecord;

  @UiThread
  public PersonalDiaryFragment_ViewBinding(final PersonalDiaryFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, and castView then checks that the
    // view really is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_record, "field 'mLlRecord' and method 'onClick'");
    target.mLlRecord = Utils.castView(view, R.id.ll_record, "field 'mLlRecord'", LinearLayout.class);
    viewLlRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalDiaryFragment target = this.target;
    // Throws on a second unbind, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlRecord = null;

    viewLlRecord.setOnClickListener(null);
    viewLlRecord = null;
  }
}
