/*
 * Screen where the user enters an amount and a month count to request a collection from another
 * user, whose id comes in as an intent extra. A text watcher keeps the amount field in a money
 * format while the user types. The confirm button checks that both fields are filled and posts
 * them with the target id. On success it returns the new collection id and the entered amount to
 * the caller, then finishes; cancel just finishes and leaves the default result.
 */
package com.ralvidex.guohao.ui.im.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.TransferBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.listener.SimpleTextWatcher;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.ToastUtils;

import java.util.Map;

import javax.inject.Inject;

public class CollectionMoneyActivity extends BaseActivity {
    private static final String EXTRA_TARGET_ID = "targetId";
    /**
     * Result extra keys: callers read the collection id as an int and the amount as the raw string
     * that was typed.
     */
    public static final String EXTRA_COLLECTION_ID = "collectionid";
    public static final String EXTRA_AMOUNT = "amount";
    /**
     * Passes the target id and opens the screen for a result under request code 262, delivered to
     * the given fragment.
     */
    public static void start(Fragment from, int targetId) {
        Intent intent = new Intent(from.getActivity(), CollectionMoneyActivity.class);
        intent.putExtra(EXTRA_TARGET_ID, targetId);
        from.startActivityForResult(intent, 262);
    }
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.et_months)
    EditText mEtMonths;

    /**
     * Id of the user asked to pay, read in handleIntent; it stays 0 if the extra is missing and is
     * then sent as 0.
     */
    private int fromUserId;

    @Inject
    HttpService httpService;

    @Override
    protected int getLayoutId() {
        return R.layout.act_collectionmoney;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void handleIntent(Intent intent) {
        fromUserId = intent.getIntExtra(EXTRA_TARGET_ID, 0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        // Each change is normalized in three steps. setText inside the watcher runs onTextChanged
        // again with the corrected text, which then passes the checks unchanged.
        mEtMoney.addTextChangedListener(new SimpleTextWatcher() {
            private int decimalPlaces = 2;
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(TextUtils.isEmpty(s.toString())){
                    return;
                }
                if (s.toString().contains(".")) {
                    // Counts the digits after the first dot. For "12.345", 6 - 1 - 2 = 3 is more
                    // than 2, so the text is cut to indexOf + 3 = 5 characters, "12.34", and the
                    // cursor moves to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > decimalPlaces) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + decimalPlaces + 1);
                        mEtMoney.setText(s);
                        mEtMoney.setSelection(s.length());
                    }

                }
                // Matches only a text that is exactly "."; it becomes "0." with the cursor after
                // the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mEtMoney.setText(s);
                    mEtMoney.setSelection(2);
                }
                // A leading zero followed by anything but a dot is cut back to "0", so "05"
                // becomes "0", while "0." and "0.5" are kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEtMoney.setText(s.subSequence(0, 1));
                        mEtMoney.setSelection(1);
                    }
                }
            }
        });
    }
    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @OnClick({R.id.btn_cancle,R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                finish();
                break;
            case R.id.btn_confirm:
                // The amount is sent as typed; "12." is accepted because the watcher only limits
                // the digits after the dot.
                String amount = mEtMoney.getText().toString();
                // An empty amount shows a toast and returns before the months are checked, so only
                // one prompt appears at a time.
                if (TextUtils.isEmpty(amount)) {
                    ToastUtils.show("请输入收款金额！");
                    return;
                }
                String months = mEtMonths.getText().toString();
                if (TextUtils.isEmpty(months)) {
                    ToastUtils.show("请输入月份！");
                    return;
                }

                requestCollection(amount, months);
                break;
        }
    }

    /**
     * amount is final because the response callback captures it to return to the caller; create(3)
     * is given the number of entries added.
     */
    private void requestCollection(final String amount, String months) {
        Map<String, Object> param = ParamsBuilder.create(3)
                .put("amount", amount)
                .put("months",months)
                .put("from_user_id",fromUserId)
                .build();
        httpService.startCollection(param)
            .compose(RxSchedulers.applySchedulers())
            .compose(bindUntilDestroy())
            .subscribe(new MyObserver<BaseResponseBean<TransferBean>>(this) {
                @Override
                public void onResponse(BaseResponseBean<TransferBean> response) {
                    // The new record's id from the response becomes the collection id extra.
                    int collectionid = response.getData().getId();
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_COLLECTION_ID, collectionid);
                    intent.putExtra(EXTRA_AMOUNT, amount);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
    }
}
