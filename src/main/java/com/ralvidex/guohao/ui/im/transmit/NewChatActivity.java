/*
 * Shows the user's friends as a list with an alphabet index bar and group headers, and lets one
 * tap choose a single friend to forward to. initData builds the list, adapter, decorations and
 * index bar. initViews fetches the friends once through HttpService.getMyFriend, and the response
 * handler fills all of those views. A tap posts a SendFriendMessageEvent with one non-group
 * CallInfo, sets RESULT_OK and closes the screen.
 */
package com.ralvidex.guohao.ui.im.transmit;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.DoctorItem;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.eventbus.SendFriendMessageEvent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.Interrogation.DoctorSelectAdapter;
import com.ralvidex.guohao.ui.im.SearchPersonActivity;
import com.ralvidex.guohao.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import uikit.component.CustomLinearLayoutManager;
import uikit.component.indexlib.IndexBar.widget.IndexBar;
import uikit.modules.chat.base.CallInfo;

/**
 * 新聊天
 */


public class NewChatActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    @Inject
    HttpService httpService;
    /**
     * One list instance is handed to the adapter, the group decoration and the index bar. The
     * response handler appends to it and then passes it to each of them again.
     */
    private List<DoctorItem> friendList = new ArrayList<>();
    private DoctorSelectAdapter chatAdapter;
    private CustomLinearLayoutManager layoutManager;
    private uikit.component.recycler.decoration.GroupItemDecoration dividerDecoration;

    @Override
    protected int getLayoutId() {
        return R.layout.act_new_chat;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // The response handler uses chatAdapter, mIndexBar and dividerDecoration, so initData must
        // have created them before the response arrives.
        httpService.getMyFriend()
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<List<DoctorItem>>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<List<DoctorItem>> response) {
                        List<DoctorItem> data = response.getData();
                        friendList.addAll(data);
                        chatAdapter.setDoctors(friendList);
                        // The count is taken after the append, so three friends give the title
                        // 通讯录(3).
                        titleBar.setCenterTitle("通讯录(" + friendList.size() + ")");
                        chatAdapter.notifyDataSetChanged();
                        // The index bar gets the same list so that its letters match the rows, and
                        // invalidate redraws it.
                        mIndexBar.setSourceData(friendList).invalidate();
                        dividerDecoration.setData(friendList);
                    }
                });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        titleBar.setOnTitleRightTextClickListener(() -> openActivity(SearchPersonActivity.class));
        layoutManager = new CustomLinearLayoutManager(getContext());
        mRv.setLayoutManager(layoutManager);
        chatAdapter = new DoctorSelectAdapter(this, friendList);
        mRv.setAdapter(chatAdapter);
        dividerDecoration = new uikit.component.recycler.decoration.GroupItemDecoration(context, friendList);
        mRv.addItemDecoration(dividerDecoration);
        mRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The index bar scrolls through the same layout manager as the list and shows the touched
        // letter in mTvSideBarHint.
        mIndexBar.setHintTextView(mTvSideBarHint).setLayoutManager(layoutManager);
        chatAdapter.setSelectListener(new DoctorSelectAdapter.DoctorSelectListener() {
            @Override
            public void onItemClick(View view, int pos) {
                CallInfo info = new CallInfo();
                // pos is looked up in the adapter's own list. Appending an empty string turns the
                // id into the String that setId takes.
                info.setId(chatAdapter.getDoctors().get(pos).getId() + "");
                info.setGroup(false);
                List<CallInfo> callInfos = new ArrayList<>();
                callInfos.add(info);
                EventBus.getDefault().post(new SendFriendMessageEvent(callInfos));
                // RESULT_OK lets a screen that started this one for a result close as well, as
                // TransmitActivity does.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void injectComponent(ActivityComponent mActivityComponent) {
        mActivityComponent.inject(this);
    }
}
