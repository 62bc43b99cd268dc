/*
 * Shows a dialog with a medicine's name and unit as text and an editable quantity, all taken from
 * the arguments given to newInstance. On each resume the three views are refilled, the soft
 * keyboard is requested and the whole quantity is selected. The right button hands only the
 * quantity text to the listener and leaves the dialog open, while the left button closes it.
 */
package com.ralvidex.guohao.view.tdialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.utils.KeyboardUtils;
import com.ralvidex.guohao.view.MyEditText;
import com.ralvidex.guohao.view.tdialog.base.BaseDialog;

public class AddMedicineDialog extends BaseDialog {
    /**
     * This is a display-only TextView whose text comes from the name argument.
     */
    @BindView(R.id.et_medicine_name)
    TextView mEtMedicineName;

    @BindView(R.id.et_medicine_num)
    MyEditText mEtMedicineNum;

    @BindView(R.id.unity_tv)
    TextView unityTv;

    private MedicineConfirmListener listener;

    private static final String ARG_NAME = "name";
    private static final String ARG_COUNT = "count";
    private static final String ARG_UNITY = "unity";

    /**
     * Any argument may be null; the name and unit TextViews then show empty text.
     */
    public static AddMedicineDialog newInstance(String name, String count, String unity) {
        AddMedicineDialog dialog = new AddMedicineDialog();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_NAME, name);
        bundle.putString(ARG_COUNT, count);
        bundle.putString(ARG_UNITY, unity);
        dialog.setArguments(bundle);
        return dialog;
    }



    @Override
    protected void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_add_recipe;
    }



    /**
     * Unlike the left button, a confirm tap never dismisses the dialog, and it does nothing when
     * no listener is set.
     */
    @OnClick({R.id.dialog_tv_left, R.id.dialog_tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_tv_left:
                dismiss();
                break;
            case R.id.dialog_tv_right:
                if (listener != null) {
                    String name = mEtMedicineName.getText().toString();
                    String num = mEtMedicineNum.getText().toString();
                    // Only the quantity is delivered, as typed, even though the listener parameter
                    // is called name.
                    listener.onConfirm(num);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refilled on every resume, so quantity edits made before a pause are replaced by the
        // original count.
        mEtMedicineName.setText(requireArguments().getString(ARG_NAME));
        mEtMedicineNum.setText(requireArguments().getString(ARG_COUNT));
        unityTv.setText(requireArguments().getString(ARG_UNITY));

        KeyboardUtils.showSoftInput(requireActivity());
        // Selecting all means the first key typed replaces the prefilled count, for example a
        // count "2" becomes "5" after typing 5.
        mEtMedicineNum.selectAll();

    }

    @Override
    public void show(FragmentManager manager) {
        super.show(manager);
    }

    public void setListener(MedicineConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createCustomView() {
        return null;
    }

    /**
     * onConfirm gets the quantity text, not the medicine name.
     */
    public interface MedicineConfirmListener {
        void onConfirm(String name);
    }
}
