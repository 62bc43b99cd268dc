package uikit.component.picker.listener;

import android.view.View;

/** The positions picked on each level of an options picker. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
