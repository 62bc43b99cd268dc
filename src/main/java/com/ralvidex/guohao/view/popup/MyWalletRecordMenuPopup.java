/*
 * Offers the wallet record types from a string array resource, with the first entry shown as 全部,
 * in a string list popup. The chosen row's position, not its text, is passed on as a string.
 */
package com.ralvidex.guohao.view.popup;

import android.content.Context;

import com.ralvidex.guohao.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picks which wallet records to list: "全部" (type "0") or one record type.
 */
public class MyWalletRecordMenuPopup extends ChooseListStringPopup {

    public interface OnMenuSelectListener {
        void onMenuSelect(String type);
    }

    public MyWalletRecordMenuPopup(Context context) {
        super(context, types(context));
    }

    private static List<String> types(Context context) {
        List<String> types = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.wallet_detail_type)));
        // Only the first label is replaced; the list length, and so every position, stays that of
        // the resource.
        types.set(0, "全部");
        return types;
    }

    public void setOnMenuSelectListener(OnMenuSelectListener listener) {
        // E.g. picking the third row sends "2", whatever its label says.
        setOnItemSelectedListener((position, value) -> listener.onMenuSelect(String.valueOf(position)));
    }
}
