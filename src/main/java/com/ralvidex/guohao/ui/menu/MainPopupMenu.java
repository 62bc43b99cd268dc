/*
 * Shows a five-entry action menu near the top right of an activity: start a group chat, add a
 * friend, help and feedback, open a fixed web page, and share. The constructor prepares a
 * SharePopup around a FavourContent that describes the share, then builds the items. All items are
 * tied to one listener that dismisses the window and dispatches on the tapped label. show() builds
 * a new PopupWindow over the items each time and dims the activity window, and a dismiss listener
 * restores it.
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
import com.ralvidex.guohao.bean.FavourContent;
import com.ralvidex.guohao.ui.hybrid.HybridActivity;
import com.ralvidex.guohao.ui.im.SearchPersonActivity;
import com.ralvidex.guohao.ui.im.group.StartGroupChatActivity;
import com.ralvidex.guohao.ui.mine.FeedBackActivity;
import com.ralvidex.guohao.utils.AppContext;
import com.ralvidex.guohao.utils.DensityUtils;
import com.ralvidex.guohao.view.popup.SharePopup;

import java.util.ArrayList;
import java.util.List;

import uikit.component.popmenu.PopupAdapter;
import uikit.component.popmenu.PopupItem;
import uikit.component.popmenu.PopupItemListener;

public class MainPopupMenu {
    public static final int STYLE_DEFAULT = 1;
    public static final int STYLE_ALT = 2;
    private View anchorView;
    private PopupWindow popupWindow;
    private ListView listView;
    private PopupAdapter adapter;
    private List<PopupItem> menuItems = new ArrayList<>();
    private BaseActivity activity;
    /**
     * Created once in the constructor and reused for each tap on the share entry.
     */
    SharePopup sharePopup;

    public MainPopupMenu(BaseActivity baseActivity, View anchorView, int menuStyle) {
        activity = baseActivity;
        this.anchorView = anchorView;

        //中医讲堂
        FavourContent bean = new FavourContent();
        // The bean fixes the share's author, type and description. MyShareType and Type are given
        // the same value.
        bean.setAuthorId("示例诊所");
        bean.setMyShareType("TUI_Lecture_list_MoreCell");
        bean.setType("TUI_Lecture_list_MoreCell");
        bean.setAdescribe("示例诊所");
        sharePopup = new SharePopup(activity, true, "中医讲堂", "http://h5.clinic.example/tenders/tenders",bean);

        // Items are built after sharePopup is assigned, so the share branch of the listener never
        // finds it null.
        initMenuItems(menuStyle);
    }

    /**
     * 设置窗口透明都
     */
    private void setWindowAlpha(float bgAlpha) {
        // Adjusting the whole activity window's alpha fades everything under the popup: 0.5 on
        // show and 1 on dismissal. FLAG_DIM_BEHIND is set on every call.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void initMenuItems(int menuStyle) {
        // Dispatch compares pair.getText() with the menu string resources, so each label must stay
        // unique. An item that matches none of them only dismisses the window. Dismissing first
        // triggers the listener that restores window alpha.
        PopupItemListener listener = (position, data) -> {
            // The cast relies on the click handler in show() passing an element of menuItems as
            // the data argument.
            PopupItem pair = (PopupItem) data;
            popupWindow.dismiss();
            if (TextUtils.equals(pair.getText(), activity.getResources().getString(R.string.menu_hospital_share))) {
                sharePopup.showPopupWindow();
            }else if (TextUtils.equals(pair.getText(), activity.getResources().getString(R.string.menu_add_new))) {
                // Opens an in-app web page with an empty title string instead of going through
                // openActivity.
                HybridActivity.launchWithTitle(activity, "http://h5.clinic.example/centermem/yonghu_xieyi?dk=2&id=777", "");
            }else if (TextUtils.equals(pair.getText(), activity.getResources().getString(R.string.menu_start_group))) {//创建群聊
                activity.openActivity(StartGroupChatActivity.class);
            } else if (TextUtils.equals(pair.getText(), activity.getResources().getString(R.string.menu_add_friend))) {//添加好友
                activity.openActivity(SearchPersonActivity.class);
            } else if (TextUtils.equals(pair.getText(), activity.getResources().getString(R.string.menu_help))) {//帮助与反馈
                activity.openActivity(FeedBackActivity.class);
            }
        };
        // Insertion order sets the row order: group chat, friend, help, new page, and share at
        // index 4.
        List<PopupItem> defaultValues = new ArrayList<>();

        PopupItem one = new PopupItem();
        one.setText(AppContext.getContext().getString(R.string.menu_start_group));
        one.setIcon(R.drawable.icon_chat);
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
        four.setText(AppContext.getContext().getString(R.string.menu_add_new));
        four.setIcon(R.drawable.addtubiao);
        four.setListener(listener);
        defaultValues.add(four);

        PopupItem five = new PopupItem();
        five.setText(AppContext.getContext().getString(R.string.menu_hospital_share));
        five.setIcon(R.drawable.yiyuanfenxiang);
        five.setListener(listener);
        defaultValues.add(five);


        // Added only here, so the list holds these five items for the life of the menu, however
        // often show() runs.
        menuItems.addAll(defaultValues);

    }

    public void dismiss() {
        // Needs a prior show(), because popupWindow is only assigned there.
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        // Null means show() was never called, and that counts as not showing.
        if (popupWindow == null) {
            return false;
        }
        return popupWindow.isShowing();
    }

    public void show() {
        if (menuItems == null || menuItems.size() == 0) {
            return;
        }
        // A fresh window and adapter on each call mean nothing carries over from an earlier show.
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
                // A row only acts when its item has a listener. That listener is handed
                // menuItems.get(position) for the tapped row.
                PopupItem data = (PopupItem) adapter.getItem(position);

                if (data != null && data.getListener() != null) {
                    data.getListener().onActionClick(position,menuItems.get(position));
                }
            }
        });


        // 设置弹出窗体的宽和高
        popupWindow.setWidth(DensityUtils.dp2px(140));
        // 140 dp wide after dp2px conversion, and tall enough to wrap all five rows.
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        Drawable dw = activity.getResources().getDrawable(R.drawable.top_pop);
        popupWindow.setBackgroundDrawable(dw);

        // 设置弹出窗体可点击
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);

        // With focus and outside touches enabled, tapping elsewhere or pressing back closes the
        // window and fires the dismiss listener.
        popupWindow.setOutsideTouchable(true);

        // Dims before placing the popup with RIGHT|TOP gravity, 15 dp in from the right edge and
        // 65 dp down from the top.
        setWindowAlpha(0.5f);


        // 显示弹出窗体
        popupWindow.showAtLocation(anchorView, Gravity.RIGHT | Gravity.TOP, DensityUtils.dp2px(15), DensityUtils.dp2px(65));


        // Runs for every dismissal, whether from a row tap, an outside touch or dismiss(), so the
        // window alpha returns to 1.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //当popupWindow消失时设置屏幕透明度正常
                setWindowAlpha(1f);
            }
        });
    }
}
