/*
 * initData reads the "action" extra and takes one of two paths. On the image path ImagePicker is
 * started with REQUEST_PICK, and onActivityResult hands its result straight back to this
 * activity's own caller. On the chat path openGroupChat looks the group up, createGroup runs when
 * the lookup finds nothing, and openChat starts ChatActivity. Every path ends in finish(): after
 * the picker returns, after the chat opens, or after a failed creation.
 */
package com.ralvidex.guohao.ui.hybrid;

import android.content.Intent;
import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lcw.library.imagepicker.ImagePicker;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.MarketChatBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.ui.im.chat.ChatActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import uikit.modules.chat.base.ChatInfo;

/**
 * Does for HybridActivity what needs the app's main screens: picks images (result "selectItems") or opens the
 * group chat with a seller (extra "data", a MarketChatBean), creating the group on first use.
 */
public class HybridAugActivity extends BaseActivity {
    private static final int REQUEST_PICK = 1;
    @Inject
    Gson gson;

    @Override
    protected int getLayoutId() {
        return R.layout.act_hybrid_aug;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // After a restore the picker or chat was already launched once, so it is not launched
        // again. A pending picker result still arrives through onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        if (HybridActivity.SELECT_IMAGE_ACTION.equals(intent.getStringExtra("action"))) {
            // Allows up to nine items. Video is offered unless "showVideo" is false, and mixed
            // types are allowed unless "setSingleType" is true.
            ImagePicker.getInstance().setTitle(intent.getStringExtra("setTitle")).showCamera(true).showImage(true)
                    .showVideo(intent.getBooleanExtra("showVideo", true))
                    .setSingleType(intent.getBooleanExtra("setSingleType", false)).setMaxCount(9)
                    .setImageLoader((view, path) -> Glide.with(view).load(path).into(view))
                    .start(this, REQUEST_PICK);
        } else {
            openGroupChat((MarketChatBean) intent.getSerializableExtra("data"));
        }
    }

    private void openGroupChat(MarketChatBean bean) {
        // The IM group id is the bean's group value with a "GROUP" prefix, e.g. group 12 gives
        // "GROUP12". Both lookup and creation use this id.
        String groupId = "GROUP" + bean.getGroup();
        TIMGroupManager.getInstance().getGroupInfo(Collections.singletonList(groupId),
                new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
                    @Override
                    public void onSuccess(List<TIMGroupDetailInfoResult> list) {
                        // An empty result or a non-zero result code counts as "no such group", so
                        // the group is created instead.
                        if (!list.isEmpty() && list.get(0).getResultCode() == 0) {
                            openChat(bean, groupId, list.get(0).getGroupName());
                        } else {
                            createGroup(bean, groupId);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // Any lookup error also falls through to creation. A creation failure then
                        // ends in the toast and finish() in createGroup.
                        createGroup(bean, groupId);
                    }
                });
    }

    private void createGroup(MarketChatBean bean, String groupId) {
        // Makes a "Private" group named after the seller, with exactly two members: the logged-in
        // user and the bean's user id.
        TIMGroupManager.CreateGroupParam param = new TIMGroupManager.CreateGroupParam("Private", bean.getName());
        param.setGroupId(groupId);
        param.setFaceUrl(bean.getFaceURL());
        param.setMembers(Arrays.asList(new TIMGroupMemberInfo(TIMManager.getInstance().getLoginUser()),
                new TIMGroupMemberInfo(bean.getUserId())));
        TIMGroupManager.getInstance().createGroup(param, new TIMValueCallBack<String>() {
            @Override
            public void onSuccess(String id) {
                // Opens the chat with the id returned by createGroup, not the requested one.
                // openChat's "Ma" check then runs on that id.
                openChat(bean, id, bean.getName());
            }

            @Override
            public void onError(int code, String desc) {
                showToast("系统异常，请稍后重试！");
                finish();
            }
        });
    }

    private void openChat(MarketChatBean bean, String groupId, String name) {
        ChatInfo chatInfo = new ChatInfo();
        // The goods id is attached only when the group id contains "Ma", e.g. "GROUPMa5" would
        // carry it and "GROUP12" would not.
        if (groupId.contains("Ma")) {
            chatInfo.setGoodsId(bean.getGoodid());
        }
        chatInfo.setType(TIMConversationType.Group);
        chatInfo.setId(groupId);
        chatInfo.setChatName(name);
        ChatActivity.startChatActivity(this, chatInfo);
        // Finishing here means Back from the chat skips this blank activity.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the picker's result code and data to this activity's caller unchanged, whatever
        // the requestCode. A cancel therefore arrives there as RESULT_CANCELED.
        setResult(resultCode, data);
        finish();
    }
}
