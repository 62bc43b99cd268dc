/*
 * Shows a four-entry action menu near the top right of an activity and routes each tap either to a
 * screen or to a hospital-application status request. The constructor builds the PopupItem list
 * once, and all items share one listener. show() builds a fresh PopupWindow around that list, dims
 * the activity window and restores it on dismissal. The hospital entry shows a loading dialog and
 * starts a request whose result HospitalStatusObserver handles, using this menu's activity to
 * close the dialog and navigate.
 */
package com.ralvidex.guohao.ui.menu;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.support.GhClient;
import com.ralvidex.guohao.ui.im.SearchPersonActivity;
import com.ralvidex.guohao.ui.mine.FeedBackActivity;
import com.ralvidex.guohao.ui.mine.apply.DoctorApplyActivity;
import com.ralvidex.guohao.utils.AppContext;
import com.ralvidex.guohao.utils.DensityUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import uikit.component.popmenu.PopupAdapter;
import uikit.component.popmenu.PopupItem;
import uikit.component.popmenu.PopupItemListener;

public class ApplyPopupMenu {
    public static final int STYLE_DEFAULT = 1;
    public static final int STYLE_ALT = 2;
    /**
     * Package-visible because HospitalStatusObserver reads outer.activity to dismiss the loading
     * dialog and open screens.
     */
    BaseActivity activity;
    private View anchorView;
    /**
     * Null until show() runs. dismiss() dereferences it without a check, so dismiss() must follow
     * show(), whereas isShowing() treats null as not showing.
     */
    private PopupWindow popupWindow;
    private ListView listView;
    private PopupAdapter adapter;
    private List<PopupItem> menuItems = new ArrayList<>();

    public ApplyPopupMenu(BaseActivity baseActivity, View anchorView, int menuStyle) {
        activity = baseActivity;
        this.anchorView = anchorView;
        initMenuItems(menuStyle);
    }

    /**
     * 设置窗口透明都
     */
    private void setWindowAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, so 0.5 half-fades everything behind the
        // popup and 1 restores it. FLAG_DIM_BEHIND is added on every call, including the restoring
        // one.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void initMenuItems(int menuStyle) {
        PopupItemListener listener = (position, data) -> {
            PopupItem pair = (PopupItem) data;
            // Dismissing before dispatch fires the dismiss listener set in show(), which puts the
            // window alpha back to 1.
            popupWindow.dismiss();
            if (TextUtils.equals(pair.getText(), activity.getResources().getString(R.string.menu_apply_hospital))) {
                activity.showLoadingDialog();
                // The request runs on the IO scheduler and is bound to the activity lifecycle so
                // the stream ends with it. Results arrive on the main thread, where the observer
                // can touch the dialog and start activities.
                GhClient
                        .INSTANCE
                        .getClient()
                        .getApplyDetail()
                        .subscribeOn(Schedulers.io())
                        .compose(activity.bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HospitalStatusObserver(this, activity));
            } else if (TextUtils.equals(pair.getText(), activity.getResources().getString(R.string.menu_apply_inquiry))) {
                activity.openActivity(DoctorApplyActivity.class);
            } else if (TextUtils.equals(pair.getText(), activity.getResources().getString(R.string.menu_add_friend))) {
                activity.openActivity(SearchPersonActivity.class);
            } else if (TextUtils.equals(pair.getText(), activity.getResources().getString(R.string.menu_help))) {
                activity.openActivity(FeedBackActivity.class);
            }
        };
        // Insertion order is row order, so the hospital application, the only entry backed by a
        // network call, is the last row.
        List<PopupItem> defaultValues = new ArrayList<>();
        PopupItem one = new PopupItem();
        one.setText(AppContext.getContext().getString(R.string.menu_apply_inquiry));
        one.setIcon(R.drawable.icon_apply);
        one.setListener(listener);
        defaultValues.add(one);

        PopupItem two = new PopupItem();
        two.setText(AppContext.getContext().getString(R.string.menu_add_friend));
        two.setIcon(R.drawable.icon_add);
        two.setListener(listener);
        defaultValues.add(two);

        PopupItem three = new PopupItem();
        three.setText(AppContext.getContext().getString(R.string.menu_help));
        three.setIcon(R.drawable.icon_help);
        three.setListener(listener);
        defaultValues.add(three);

        PopupItem four = new PopupItem();
        four.setText(AppContext.getContext().getString(R.string.menu_apply_hospital));
        four.setIcon(R.drawable.icon_apply);
        four.setListener(listener);
        defaultValues.add(four);


        menuItems.addAll(defaultValues);

    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        if (popupWindow == null) {
            return false;
        }
        return popupWindow.isShowing();
    }

    public void show() {
        // With no items, no window is created and popupWindow keeps its previous value.
        if (menuItems == null || menuItems.size() == 0) {
            return;
        }
        popupWindow = new PopupWindow(activity);

        adapter = new PopupAdapter();
        adapter.setData(menuItems);

        View view = LayoutInflater.from(activity).inflate(R.layout.conversation_pop_menu, null);
        popupWindow.setContentView(view);
        listView = (ListView) view.findViewById(R.id.conversation_pop_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's item only decides whether a listener exists. The listener is then
                // handed menuItems.get(position) for the tapped row.
                PopupItem data = (PopupItem) adapter.getItem(position);

                if (data != null && data.getListener() != null) {
                    data.getListener().onActionClick(position,menuItems.get(position));
                }
            }
        });


        // 设置弹出窗体的宽和高
        popupWindow.setWidth(DensityUtils.dp2px(140));
        // Width is fixed at 140 dp converted by dp2px. Height wraps the list, so it grows with the
        // number of entries.
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        Drawable dw = activity.getResources().getDrawable(R.drawable.top_pop);
        popupWindow.setBackgroundDrawable(dw);

        // 设置弹出窗体可点击
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);

        // Focus plus outside touches let a tap elsewhere or the back key close the popup, which
        // fires the dismiss listener below.
        popupWindow.setOutsideTouchable(true);

        // Dims before showAtLocation. With RIGHT|TOP gravity, the offsets count from the right and
        // top edges: 15 dp in from the right and 65 dp down, each converted by dp2px.
        setWindowAlpha(0.5f);


        // 显示弹出窗体
        popupWindow.showAtLocation(anchorView, Gravity.RIGHT | Gravity.TOP, DensityUtils.dp2px(15), DensityUtils.dp2px(65));


        // Taps on a row, outside touches and dismiss() all end here, so each of them resets the
        // alpha.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //当popupWindow消失时设置屏幕透明度正常
                setWindowAlpha(1f);
            }
        });
    }
}
