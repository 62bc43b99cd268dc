/*
 * Hosts the chat screen: it reads a ChatInfo from the host activity's intent, configures the
 * ChatLayout (title bar, "more" panel actions, item click, select and long-press handlers), and
 * turns results from launched screens, EventBus events and ChatActionCallback calls into custom
 * messages. Most outgoing custom messages follow one path: a payload bean is wrapped in a
 * Base_TUI_Bean whose desc names the cell type, Gson serializes it,
 * MessageInfoUtil.buildCustomMessage wraps the JSON, and showMessage hands it to the layout.
 * Forwarding shares the selectedMessages list between the forward bar, the long-press popup,
 * updateMessage and a background sending thread. Hawk keys "listener", "toUserID" and "grounding"
 * carry state that outlives the fragment.
 */
package com.ralvidex.guohao.ui.im.chat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.TIMVideoElem;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.EffectTimes;
import com.ralvidex.guohao.bean.FavourContent;
import com.ralvidex.guohao.bean.FriendDetailBean;
import com.ralvidex.guohao.bean.GainItemBean;
import com.ralvidex.guohao.bean.MyClassBean;
import com.ralvidex.guohao.bean.PaperItemBean;
import com.ralvidex.guohao.bean.SendFavourBean;
import com.ralvidex.guohao.bean.ShopListBean;
import com.ralvidex.guohao.bean.SignDoctorItemBean;
import com.ralvidex.guohao.bean.TransferBean;
import com.ralvidex.guohao.mvp.fragment.BaseUiFragment;
import com.ralvidex.guohao.di.component.FragmentComponent;
import com.ralvidex.guohao.eventbus.ChangeNickNameEvent;
import com.ralvidex.guohao.eventbus.SendFriendMessageEvent;
import com.ralvidex.guohao.eventbus.onRedPackageSentEvent;
import com.ralvidex.guohao.helper.ChatLayoutHelper;
import com.ralvidex.guohao.ui.im.chat.action.ChatActionCallback;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.support.observer.RefreshLoadMoreObserver;
import com.ralvidex.guohao.ui.Interrogation.DoctorDetailActivity;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.ui.hybrid.HybridActivity;
import com.ralvidex.guohao.ui.im.FriendDetailActivity;
import com.ralvidex.guohao.ui.im.cla.MyClassActivity;
import com.ralvidex.guohao.ui.im.doctordata.SearchDoctorDataActivity;
import com.ralvidex.guohao.ui.im.estimate.ConfirmRedPackageActivity;
import com.ralvidex.guohao.ui.im.mr.FillInMrActivity;
import com.ralvidex.guohao.ui.im.paper.MyPaperActivity;
import com.ralvidex.guohao.ui.im.recipe.RecipeActivity;
import com.ralvidex.guohao.ui.im.sharedoctor.ShareDoctorActivityBase;
import com.ralvidex.guohao.ui.im.shop.SendShopActivity;
import com.ralvidex.guohao.ui.im.transfer.CollectionMoneyActivity;
import com.ralvidex.guohao.ui.im.transfer.ConfirmReceiveActivity;
import com.ralvidex.guohao.ui.im.transfer.ConfirmTransferActivity;
import com.ralvidex.guohao.ui.im.transfer.PayForCollectionActivity;
import com.ralvidex.guohao.ui.im.transfer.TransferActivity;
import com.ralvidex.guohao.ui.im.transmit.TransmitActivity;
import com.ralvidex.guohao.ui.im.trtc.TRTCMainActivity;
import com.ralvidex.guohao.ui.mine.doctorInfo.gain.GainActivityBase;
import com.ralvidex.guohao.ui.mine.favor.SelectFolderActivity;
import com.ralvidex.guohao.ui.share.ShareImageHelper;
import com.ralvidex.guohao.utils.AudioSensorBinder;
import com.ralvidex.guohao.utils.ImageSaveTask;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.PermissionTipDialog;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.ToastUtils;
import com.ralvidex.guohao.utils.handler.MainThreadHandler;
import com.ralvidex.guohao.view.popup.PhotoSharePopup;
import com.ralvidex.guohao.view.popup.TRTCPopup;
import com.ralvidex.guohao.view.popup.TransmitPopup;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uikit.base.ITitleBarLayout;
import uikit.bean.Base_TUI_Bean;
import uikit.bean.TUI_Cases_Bean;
import uikit.bean.TUI_Favour_Bean;
import uikit.bean.TUI_Lecture_Bean;
import uikit.bean.TUI_Merge_forwarding_MoreCell_Receive_Bean;
import uikit.bean.TUI_Money_Bean;
import uikit.bean.TUI_Paper_Bean;
import uikit.bean.TUI_Prescription_Bean;
import uikit.bean.TUI_Prescription_reading_MoreCell;
import uikit.bean.TUI_Product_MoreCell;
import uikit.bean.TUI_Result_Bean;
import uikit.bean.TUI_ShareDoctor_Bean;
import uikit.bean.TUI_Shop_Bean;
import uikit.bean.TUI_Transfer_Bean;
import uikit.bean.TUI_Transfer_receipts_Bean;
import uikit.bean.TUI_Video_Bean;
import uikit.component.AudioPlayer;
import uikit.component.TitleBarLayout;
import uikit.modules.chat.ChatLayout;
import uikit.modules.chat.base.CallInfo;
import uikit.modules.chat.base.ChatProvider;
import uikit.modules.chat.base.ChatInfo;
import uikit.modules.chat.layout.input.InputLayout;
import uikit.modules.chat.layout.inputmore.InputMoreItem;
import uikit.modules.chat.layout.message.MessageLayout;
import uikit.modules.message.MessageInfo;
import uikit.modules.message.MessageInfoUtil;

/**
 * Registered as the layout's action callback in onViewInit, so the ChatActionCallback methods
 * below are invoked by ChatLayout when the user taps into transfer, receipt, doctor or shop cells.
 */
@SuppressLint("CheckResult")
public class ChatFragment extends BaseUiFragment implements ChatActionCallback {

    /**
     * Bound from R.layout.frag_chat. Almost every method reaches the input bar, forward bar, title
     * bar and message list through this field.
     */
    @BindView(R.id.chat_layout)
    ChatLayout mChatLayout;
    /**
     * Read once from the host activity's intent extra "chatInfo" in onViewInit. Its id is
     * inspected by substring ("GROUP", "Yg", "Ad", "Ma") to decide which actions appear and which
     * user id each action targets.
     */
    private ChatInfo chatInfo;
    /**
     * Assigned in initTitleBar. The listen-mode toggle in the long-press popup also updates it, so
     * initTitleBar must have run before a sound message can be long-pressed.
     */
    private TitleBarLayout titleBar;
    ChatActivity chatActivity;
    /**
     * Created in onViewInit on the main looper. The forwarding threads post every UI update and
     * message status change through it, because they run off the main thread.
     */
    MainThreadHandler uiHandler;

    protected MessageLayout.OnMessageListener messageListener;

    /**
     * Rebuilt on every long press and reset to null first. It stays null for message element types
     * that the switch does not handle, and then no popup is shown.
     */
    PhotoSharePopup photoSharePopup;
    TransmitPopup transmitPopup;
    @Inject
    HttpService httpService;
    @Inject
    UserCache userSession;

    @Inject
    Gson gson;

    /**
     * Reset to null on every long press and filled only for image messages. The WeChat, moments
     * and save handlers read its first entry.
     */
    List<TIMImage> imageList;
    ShareImageHelper shareHelper;
    /**
     * Created fresh on each long press with the sender's id, nickname and avatar plus a share
     * type. selectFavourFolder later overwrites its sender fields from the server before opening
     * the folder picker.
     */
    FavourContent favourContent;
    private String tempKey;
    AudioSensorBinder audioSensorBinder;
    /**
     * Passed as the request code when the collection page opens, so onActivityResult can recognise
     * the selected favourite coming back (0x94 is 148).
     */
    private final int favourRequestCode = 0x94;

    public ChatFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_chat;
    }

    /**
     * Hides the layout's delete button and wires the forward button of the multi-select bar.
     */
    @Override
    protected void initViews() {

        mChatLayout.deleteButton.setVisibility(View.GONE);

        // Rebuilds selectedMessages from the checked flags in getConverData(). It is a new list
        // each time, so a selection from an earlier long press is not carried over. The popup is
        // created once and reused; its listener is replaced on every click.
        mChatLayout.forwardButton.setOnClickListener((l) -> {
            selectedMessages = new ArrayList<>();
            for (int i = 0; i < mChatLayout.getConverData().size(); i++) {
                if (mChatLayout.getConverData().get(i).isChecked()) {
                    MessageInfo customMessage = mChatLayout.getConverData().get(i);
                    selectedMessages.add(customMessage);
                }
            }
            if (transmitPopup == null) {
                transmitPopup = new TransmitPopup(getActivity());
            }
            transmitPopup.setListener(new ForwardClickHandler(this));
            transmitPopup.showPopupWindow();
        });
    }

    /**
     * Every branch requires RESULT_OK and reads extras from data, which must then be non-null.
     * Each branch builds one payload bean, tags it with a cell desc and sends it through
     * showMessage. Unmatched request codes and cancelled results send nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 273 is the request code the video call launch uses. The call screen's "data" string
        // becomes the title; show is 3 when that text contains 通话时长 and 2 otherwise. The start
        // message sent at launch used show 1.
        if (requestCode == 273 && resultCode == Activity.RESULT_OK) {
            Base_TUI_Bean paper_bean1 = new Base_TUI_Bean();
            TUI_Video_Bean tui_cases_bean = new TUI_Video_Bean();
            tui_cases_bean.setId(String.valueOf(userSession.getId()));
            if (data.getStringExtra("data").contains("通话时长")) {
                tui_cases_bean.setShow(3);
            } else {
                tui_cases_bean.setShow(2);
            }
            tui_cases_bean.setTitle(data.getStringExtra("data"));
            paper_bean1.setData(tui_cases_bean);
            paper_bean1.setDesc("TUI_Call_MoreCell");
            showMessage(MessageInfoUtil.buildCustomMessage(gson.toJson(paper_bean1)));
        } else if (requestCode == 274 && resultCode == Activity.RESULT_OK) {
            Base_TUI_Bean paper_bean1 = new Base_TUI_Bean();
            TUI_Video_Bean tui_cases_bean = new TUI_Video_Bean();
            tui_cases_bean.setId(String.valueOf(userSession.getId()));
            if (data.getStringExtra("data").contains("通话时长")) {
                tui_cases_bean.setShow(3);
            } else {
                tui_cases_bean.setShow(2);
            }
            tui_cases_bean.setTitle(data.getStringExtra("data"));
            paper_bean1.setData(tui_cases_bean);
            paper_bean1.setDesc("TUI_Voice_call_MoreCell");
            showMessage(MessageInfoUtil.buildCustomMessage(gson.toJson(paper_bean1)));
        } else if (requestCode == 256 && resultCode == Activity.RESULT_OK) {
            Base_TUI_Bean base_tui_bean = new Base_TUI_Bean();
            TUI_Cases_Bean tuiCasesBean = new TUI_Cases_Bean();
            int mrid = data.getIntExtra("mrid", 0);
            tuiCasesBean.setId(mrid);
            tuiCasesBean.setAuthorId(userSession.getId() + "");
            base_tui_bean.setData(tuiCasesBean);
            base_tui_bean.setDesc("TUI_Cases_MoreCell");
            showMessage(MessageInfoUtil.buildCustomMessage(gson.toJson(base_tui_bean)));
        } else if (requestCode == 257 && resultCode == Activity.RESULT_OK) {
            Base_TUI_Bean base_tui_bean = new Base_TUI_Bean();
            TUI_Prescription_Bean tuiPrescriptionBean = new TUI_Prescription_Bean();
            int recipeId = data.getIntExtra("recipeId", 0);
            tuiPrescriptionBean.setId(recipeId);
            tuiPrescriptionBean.setAuthorId(userSession.getId() + "");
            base_tui_bean.setData(tuiPrescriptionBean);
            base_tui_bean.setDesc("TUI_Prescription_MoreCell");
            showMessage(MessageInfoUtil.buildCustomMessage(gson.toJson(base_tui_bean)));
        } else if (requestCode == 258 && resultCode == Activity.RESULT_OK) {
            Base_TUI_Bean base_tui_bean = new Base_TUI_Bean();
            TUI_Paper_Bean tuiPaperBean = new TUI_Paper_Bean();
            PaperItemBean paperBean = (PaperItemBean) data.getSerializableExtra("paper_bean");
            tuiPaperBean.setId(paperBean.getId());
            tuiPaperBean.setTitle(paperBean.getTitle());
            tuiPaperBean.setDesc(paperBean.getContent());
            base_tui_bean.setData(tuiPaperBean);
            base_tui_bean.setDesc("TUI_Paper_MoreCell");
            showMessage(MessageInfoUtil.buildCustomMessage(gson.toJson(base_tui_bean)));
        } else if (requestCode == 259 && resultCode == Activity.RESULT_OK) {
            Base_TUI_Bean base_tui_bean = new Base_TUI_Bean();
            TUI_Result_Bean tuiPaperBean = new TUI_Result_Bean();
            GainItemBean paperBean = (GainItemBean) data.getSerializableExtra("gain_bean");
            tuiPaperBean.setId(paperBean.getId());
            tuiPaperBean.setTitle(paperBean.getTitle());
            tuiPaperBean.setDesc(paperBean.getContent());
            base_tui_bean.setData(tuiPaperBean);
            base_tui_bean.setDesc("TUI_Results_MoreCell");
            showMessage(MessageInfoUtil.buildCustomMessage(gson.toJson(base_tui_bean)));
        } else if (requestCode == 260 && resultCode == Activity.RESULT_OK) {
            Base_TUI_Bean base_tui_bean = new Base_TUI_Bean();
            TUI_Lecture_Bean tuiPaperBean = new TUI_Lecture_Bean();
            MyClassBean paperBean = (MyClassBean) data.getSerializableExtra("class_bean");
            tuiPaperBean.setId(paperBean.getId());
            tuiPaperBean.setTitle(paperBean.getTitle());
            tuiPaperBean.setCover(paperBean.getCover());
            base_tui_bean.setData(tuiPaperBean);
            base_tui_bean.setDesc("TUI_Lecture_MoreCell");
            showMessage(MessageInfoUtil.buildCustomMessage(gson.toJson(base_tui_bean)));
        } else if (requestCode == 261 && resultCode == Activity.RESULT_OK) {
            Base_TUI_Bean base_tui_bean = new Base_TUI_Bean();
            TUI_Transfer_Bean tui_transferBean = new TUI_Transfer_Bean();
            tui_transferBean.setId(data.getIntExtra("transferId", 0));
            tui_transferBean.setTitle(data.getStringExtra("amount"));
            base_tui_bean.setData(tui_transferBean);
            base_tui_bean.setDesc("TUI_Transfer_MoreCell");
            showMessage(MessageInfoUtil.buildCustomMessage(gson.toJson(base_tui_bean)));
        } else if (requestCode == 4177 && resultCode == Activity.RESULT_OK) {
            Base_TUI_Bean base_tui_bean = new Base_TUI_Bean();
            TUI_Transfer_receipts_Bean tui_transferBean = new TUI_Transfer_receipts_Bean();
            tui_transferBean.setId(data.getIntExtra("transferId", data.getIntExtra("redpackageId", 0)));
            base_tui_bean.setData(tui_transferBean);
            base_tui_bean.setDesc("TUI_Transfer_receipts_MoreCell");
            showMessage(MessageInfoUtil.buildCustomMessage(gson.toJson(base_tui_bean)));
        } else if (requestCode == 262 && resultCode == Activity.RESULT_OK) {
            Base_TUI_Bean base_tui_bean = new Base_TUI_Bean();
            TUI_Money_Bean tui_transferBean = new TUI_Money_Bean();
            tui_transferBean.setId(data.getIntExtra("collectionid", 0));
            tui_transferBean.setTitle(data.getStringExtra("amount"));
            base_tui_bean.setData(tui_transferBean);
            base_tui_bean.setDesc("TUI_Money_MoreCell");
            showMessage(MessageInfoUtil.buildCustomMessage(gson.toJson(base_tui_bean)));
        } else if (requestCode == 263 && resultCode == Activity.RESULT_OK) {
            Base_TUI_Bean base_tui_bean = new Base_TUI_Bean();
            TUI_ShareDoctor_Bean tui_transferBean = new TUI_ShareDoctor_Bean();
            SignDoctorItemBean signDoctorItemBean = (SignDoctorItemBean) data.getSerializableExtra("doctor_bean");
            SignDoctorItemBean.DoctorBean doctor = signDoctorItemBean.getDoctor();
            tui_transferBean.setId(doctor.getId());
            tui_transferBean.setTitle(doctor.getName());
            tui_transferBean.setCover(doctor.getAvatar());
            base_tui_bean.setData(tui_transferBean);
            base_tui_bean.setDesc("TUI_Share_MoreCell");
            showMessage(MessageInfoUtil.buildCustomMessage(gson.toJson(base_tui_bean)));
        } else if (requestCode == 272 && resultCode == Activity.RESULT_OK) {
            ShopListBean.ListBean.ShopInfoBean item = (ShopListBean.ListBean.ShopInfoBean) data.getSerializableExtra("data");
            if (item != null) {
                Base_TUI_Bean base_tui_bean = new Base_TUI_Bean();
                TUI_Shop_Bean tui_transferBean = new TUI_Shop_Bean();
                tui_transferBean.setId(item.getSupplier_id());
                tui_transferBean.setTitle(item.getSupplier_name());
                tui_transferBean.setCover(item.getDp_logo());
                base_tui_bean.setData(tui_transferBean);
                base_tui_bean.setDesc("TUI_Shop_MoreCell");
                showMessage(MessageInfoUtil.buildCustomMessage(gson.toJson(base_tui_bean)));
            } else {
                showToast("店铺信息错误");
            }
        } else if (requestCode == 4193 && resultCode == Activity.RESULT_OK) {
            Base_TUI_Bean base_tui_bean = new Base_TUI_Bean();
            TUI_Transfer_Bean tui_transferBean = new TUI_Transfer_Bean();
            tui_transferBean.setId(data.getIntExtra("collectionid", 0));
            tui_transferBean.setTitle(data.getStringExtra("amount"));
            base_tui_bean.setData(tui_transferBean);
            base_tui_bean.setDesc("TUI_Payment_of_receipts_MoreCell");
            showMessage(MessageInfoUtil.buildCustomMessage(gson.toJson(base_tui_bean)));
        } else if (requestCode == favourRequestCode && resultCode == Activity.RESULT_OK) {
            SendFavourBean sendFavourBean = data.getParcelableExtra("data");
            Base_TUI_Bean base_tui_bean = new Base_TUI_Bean();
            TUI_Favour_Bean favour_bean = new TUI_Favour_Bean();
            if (sendFavourBean.getContent().getAid().equals("")) {
                favour_bean.setId(0);
            } else {
                favour_bean.setId(Integer.parseInt(sendFavourBean.getContent().getAid()));
            }
            favour_bean.setTitle(sendFavourBean.getContent().getAuthorId());
            favour_bean.setCover(sendFavourBean.getContent().getCimg());
            favour_bean.setUrl(sendFavourBean.getContent().getUrl());
            base_tui_bean.setData(favour_bean);
            base_tui_bean.setDesc(sendFavourBean.getType());
            showMessage(MessageInfoUtil.buildCustomMessage(gson.toJson(base_tui_bean)));
        }
    }

    /**
     * Stops any voice message that is still playing when the fragment leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        AudioPlayer.getInstance().stopPlay();
    }


    /**
     * Adds the "more" panel actions. The role-specific actions are added only for C2C chats or
     * chats whose chatInfo.getId() starts with "GROUP". The collection action at the end is always
     * added.
     */
    private void setupInputMore(InputLayout layoutMore) {
        layoutMore.replaceMoreActions(true);
        new InputMoreItem();
        if (chatInfo.getType() == TIMConversationType.C2C || chatInfo.getId().startsWith("GROUP")) {

            // Group chats send a server friend request to chatInfo.getToUid(). Other chats send both an
            // IM SDK friend request and a server request to chatInfo.getId(). Results of both are
            // ignored.
            if (chatInfo.getId().startsWith("GROUP")) {
                requestAddFriend(chatInfo.getToUid());
            } else {
                TIMFriendRequest request = new TIMFriendRequest(chatInfo.getId());
                request.setAddType(1);
                request.setAddSource("android");
                TIMFriendshipManager.getInstance().addFriend(request, new TIMValueCallBack<TIMFriendResult>() {
                    @Override
                    public void onError(int i, String s) {
                    }

                    @Override
                    public void onSuccess(TIMFriendResult timFriendResult) {
                    }
                });
                requestAddFriend(chatInfo.getId());
            }

            InputMoreItem transferItem = new InputMoreItem();
            transferItem.setIconResId(R.drawable.icon_chat_add_zz);
            transferItem.setTitleId(R.string.transfer);
            transferItem.setActionListener((v) -> {
                // "GROUP" is 5 characters long, so substring(5, i) is the text between that prefix
                // and the first underscore. For example, with "GROUP15_Yg3" and user id 20, the
                // text is "15". It differs from "20" and "Yg" is present, so startWithHospital is
                // used. chatInfo.getId() must contain an underscore after index 5 here, or substring
                // throws.
                if (chatInfo.getId().startsWith("GROUP")) {
                    int i = chatInfo.getId().indexOf("_");
                    if (chatInfo.getId().contains("Yg") && !chatInfo.getId().substring(5, i).equals(String.valueOf(userSession.getId()))) {

                        TransferActivity.startWithHospital(this, chatInfo.getChatName(), chatInfo.getToUid(), chatInfo.getRelatedId());
                    } else {
                        TransferActivity.start(this, chatInfo.getChatName(), chatInfo.getToUid());
                    }
                } else {
                    TransferActivity.start(this, chatInfo.getChatName(), chatInfo.getId());
                }
            });
            layoutMore.addAction(transferItem);

            // Only for chats whose chatInfo.getId() contains "Ad" while the user has consultant
            // status. The id passed is parsed with Integer.parseInt, so chatInfo.getToUid() (group) or
            // chatInfo.getId() (other) must be numeric.
            if (chatInfo.getId().contains("Ad") && userSession.isConsultantStatus()) {
                InputMoreItem transferItem1 = new InputMoreItem();
                transferItem1.setIconResId(R.drawable.icon_chat_add_zz);
                transferItem1.setTitleId(R.string.consultant_collection);
                transferItem1.setActionListener((v) -> {
                    if (chatInfo.getId().startsWith("GROUP")) {
                        CollectionMoneyActivity.start(this, Integer.parseInt(chatInfo.getToUid()));

                    } else {

                        CollectionMoneyActivity.start(this, Integer.parseInt(chatInfo.getId()));

                    }

                });
                layoutMore.addAction(transferItem1);
            }
            InputMoreItem video = new InputMoreItem();
            video.setIconResId(R.drawable.im_take_photo);
            video.setTitleId(R.string.video_online);
            video.setActionListener((v) -> {
                // requestEachCombined emits one Permission for both permissions. When it is not
                // granted, its name holds the names joined by ", ", so the split gets them back.
                // The tip dialog appears only for the first permission that is denied and has no
                // rationale to show, which on Android means the system will not ask again.
                // Otherwise the denial returns silently.
                RxPermissions permissionHelper = new RxPermissions(requireActivity());
                permissionHelper.requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).compose(bindUntilDestroy()).subscribe(granted -> {
                    if (!granted.granted) {
                        String[] permissionArrays = granted.name.split(", ");
                        for (String permissionStr : permissionArrays) {
                            if (ContextCompat.checkSelfPermission(activity, permissionStr) == PackageManager.PERMISSION_DENIED
                                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionStr)) {
                                PermissionTipDialog permissionTipDialog = new PermissionTipDialog();
                                permissionTipDialog.showPermissionTip(obtainFragmentManager(), permissionStr);
                                return;
                            }
                        }
                        return;
                    }

                    // The call screen is started for result first, and the "call started" message
                    // with show 1 is sent right away. The outcome message is added later by
                    // onActivityResult under request code 273.
                    Intent intent = new Intent(getContext(), TRTCMainActivity.class);
                    Base_TUI_Bean paper_bean = new Base_TUI_Bean();
                    intent.putExtra("user_id", userSession.getId());
                    intent.putExtra("exId", chatInfo.getUserId());
                    intent.putExtra("time", System.currentTimeMillis());
                    intent.putExtra("type", "video");
                    intent.putExtra("app_scene", 0);
                    startActivityForResult(intent, 273);

                    TUI_Video_Bean tui_video_bean = new TUI_Video_Bean();
                    tui_video_bean.setId(String.valueOf(userSession.getId()));
                    tui_video_bean.setTime(System.currentTimeMillis());
                    tui_video_bean.setTitle("发起视频聊天");
                    tui_video_bean.setShow(1);
                    paper_bean.setData(tui_video_bean);
                    paper_bean.setDesc("TUI_Call_MoreCell");

                    showMessage(MessageInfoUtil.buildCustomMessage(gson.toJson(paper_bean)));
                });


            });
            layoutMore.addAction(video);

            InputMoreItem voice = new InputMoreItem();
            voice.setIconResId(R.drawable.icon_chat_send_online_viod);
            voice.setTitleId(R.string.voice);
            // Same permission flow as the video action, but only record audio is requested. The
            // call is started with type "voice" and result code 274.
            voice.setActionListener((v) -> {
                RxPermissions permissionHelper = new RxPermissions(requireActivity());
                permissionHelper.requestEachCombined(Manifest.permission.RECORD_AUDIO).compose(bindUntilDestroy()).subscribe(granted -> {
                    if (!granted.granted) {
                        String[] permissionArrays = granted.name.split(", ");
                        for (String permissionStr : permissionArrays) {
                            if (ContextCompat.checkSelfPermission(activity, permissionStr) == PackageManager.PERMISSION_DENIED
                                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionStr)) {
                                PermissionTipDialog permissionTipDialog = new PermissionTipDialog();
                                permissionTipDialog.showPermissionTip(obtainFragmentManager(), permissionStr);
                                return;
                            }
                        }
                        return;
                    }


                    Intent intent = new Intent(getContext(), TRTCMainActivity.class);
                    Base_TUI_Bean paper_bean = new Base_TUI_Bean();
                    intent.putExtra("user_id", userSession.getId());
                    intent.putExtra("exId", chatInfo.getUserId());
                    intent.putExtra("time", System.currentTimeMillis());
                    intent.putExtra("type", "voice");
                    intent.putExtra("app_scene", 0);
                    startActivityForResult(intent, 274);
                    TUI_Video_Bean tui_video_bean = new TUI_Video_Bean();
                    tui_video_bean.setId(String.valueOf(userSession.getId()));
                    tui_video_bean.setTime(System.currentTimeMillis());
                    tui_video_bean.setTitle("发起语音聊天");
                    tui_video_bean.setShow(1);
                    paper_bean.setData(tui_video_bean);
                    paper_bean.setDesc("TUI_Voice_call_MoreCell");

                    showMessage(MessageInfoUtil.buildCustomMessage(gson.toJson(paper_bean)));
                });

            });
            layoutMore.addAction(voice);

            // Branch order matters: doctors with consultant status get every action, doctors
            // without it get the first five, and consultants who are not doctors get only doctor
            // and shop sharing. All three branches are skipped when chatInfo.getId() contains "Ma".
            if (userSession.isDoctor() && userSession.isConsultantStatus() && !chatInfo.getId().contains("Ma")) {
                InputMoreItem recipeItem = new InputMoreItem();
                recipeItem.setIconResId(R.drawable.icon_chat_send_recipe);
                recipeItem.setTitleId(R.string.send_recipe);
                // Integer.parseInt(chatInfo.getUserId()) requires a numeric value. In group chats
                // containing "Yg", chatInfo.getRelatedId() goes in the third argument; in other group chats
                // it goes in the fourth; outside groups both are null.
                recipeItem.setActionListener((v) -> {
                    if (chatInfo.getId().startsWith("GROUP")) {
                        if (chatInfo.getId().contains("Yg")) {
                            RecipeActivity.start(this, Integer.parseInt(chatInfo.getUserId()), chatInfo.getRelatedId(), null);
                        } else {
                            RecipeActivity.start(this, Integer.parseInt(chatInfo.getUserId()), null, chatInfo.getRelatedId());

                        }
                    } else {
                        RecipeActivity.start(this, Integer.parseInt(chatInfo.getUserId()), null, null);
                    }
                });
                layoutMore.addAction(recipeItem);

                InputMoreItem paperItem = new InputMoreItem();
                paperItem.setIconResId(R.drawable.icon_chat_send_paper);
                paperItem.setTitleId(R.string.send_paper);
                paperItem.setActionListener((v) -> {
                    MyPaperActivity.startForResultFromIm(this);
                });

                layoutMore.addAction(paperItem);

                InputMoreItem resultItem = new InputMoreItem();
                resultItem.setIconResId(R.drawable.icon_chat_send_result);
                resultItem.setTitleId(R.string.send_result);
                resultItem.setActionListener((v) -> {
                    GainActivityBase.start(this);
                });
                layoutMore.addAction(resultItem);

                InputMoreItem classItem = new InputMoreItem();
                classItem.setIconResId(R.drawable.icon_chat_send_class);
                classItem.setTitleId(R.string.send_class);
                classItem.setActionListener((v) -> {
                    MyClassActivity.startForResult(this);
                });
                layoutMore.addAction(classItem);

                InputMoreItem sickDataItem = new InputMoreItem();
                sickDataItem.setIconResId(R.drawable.icon_chat_send_sickdata);
                sickDataItem.setTitleId(R.string.send_sickdata);
                sickDataItem.setActionListener((v) -> {
                    openActivity(SearchDoctorDataActivity.class);
                });
                layoutMore.addAction(sickDataItem);

                InputMoreItem doctorItem = new InputMoreItem();
                doctorItem.setIconResId(R.drawable.chat_add_ys);
                doctorItem.setTitleId(R.string.send_doctor);
                doctorItem.setActionListener((v) -> {
                    ShareDoctorActivityBase.start(this);
                });
                layoutMore.addAction(doctorItem);

                InputMoreItem shopItem = new InputMoreItem();
                shopItem.setIconResId(R.drawable.icon_send_shop);
                shopItem.setTitleId(R.string.send_shop);
                shopItem.setActionListener((v) -> {


                    SendShopActivity.start(this);

                });
                layoutMore.addAction(shopItem);
            } else if (userSession.isDoctor() && !chatInfo.getId().contains("Ma")) {
                InputMoreItem recipeItem = new InputMoreItem();
                recipeItem.setIconResId(R.drawable.icon_chat_send_recipe);
                recipeItem.setTitleId(R.string.send_recipe);
                recipeItem.setActionListener((v) -> {
                    if (chatInfo.getId().startsWith("GROUP")) {
                        if (chatInfo.getId().contains("Yg")) {
                            RecipeActivity.start(this, Integer.parseInt(chatInfo.getUserId()), chatInfo.getRelatedId(), null);
                        } else {
                            RecipeActivity.start(this, Integer.parseInt(chatInfo.getUserId()), null, chatInfo.getRelatedId());

                        }
                    } else {
                        RecipeActivity.start(this, Integer.parseInt(chatInfo.getUserId()), null, null);
                    }
                });
                layoutMore.addAction(recipeItem);

                InputMoreItem paperItem = new InputMoreItem();
                paperItem.setIconResId(R.drawable.icon_chat_send_paper);
                paperItem.setTitleId(R.string.send_paper);
                paperItem.setActionListener((v) -> {
                    MyPaperActivity.startForResultFromIm(this);
                });

                layoutMore.addAction(paperItem);

                InputMoreItem resultItem = new InputMoreItem();
                resultItem.setIconResId(R.drawable.icon_chat_send_result);
                resultItem.setTitleId(R.string.send_result);
                resultItem.setActionListener((v) -> {
                    GainActivityBase.start(this);
                });
                layoutMore.addAction(resultItem);

                InputMoreItem classItem = new InputMoreItem();
                classItem.setIconResId(R.drawable.icon_chat_send_class);
                classItem.setTitleId(R.string.send_class);
                classItem.setActionListener((v) -> {
                    MyClassActivity.startForResult(this);
                });
                layoutMore.addAction(classItem);

                InputMoreItem sickDataItem = new InputMoreItem();
                sickDataItem.setIconResId(R.drawable.icon_chat_send_sickdata);
                sickDataItem.setTitleId(R.string.send_sickdata);
                sickDataItem.setActionListener((v) -> {
                    openActivity(SearchDoctorDataActivity.class);
                });
                layoutMore.addAction(sickDataItem);
            } else if (userSession.isConsultantStatus() && !chatInfo.getId().contains("Ma")) {
                InputMoreItem doctorItem = new InputMoreItem();
                doctorItem.setIconResId(R.drawable.chat_add_ys);
                doctorItem.setTitleId(R.string.send_doctor);
                doctorItem.setActionListener((v) -> {
                    ShareDoctorActivityBase.start(this);
                });
                layoutMore.addAction(doctorItem);

                InputMoreItem shopItem = new InputMoreItem();
                shopItem.setIconResId(R.drawable.icon_send_shop);
                shopItem.setTitleId(R.string.send_shop);
                shopItem.setActionListener((v) -> {
                    SendShopActivity.start(this);
                });
                layoutMore.addAction(shopItem);
            }

            // The medical history action targets chatInfo.getToUid() in group chats and chatInfo.getId()
            // otherwise. Like the role actions, it is hidden when chatInfo.getId() contains "Ma".
            if (!chatInfo.getId().contains("Ma")) {
                InputMoreItem medicalHistoryItem = new InputMoreItem();
                medicalHistoryItem.setIconResId(R.drawable.icon_chat_send_medical_history);
                medicalHistoryItem.setTitleId(R.string.send_medical_history);
                medicalHistoryItem.setActionListener((v) -> {
                    if (chatInfo.getId().startsWith("GROUP")) {

                        FillInMrActivity.start(this, chatInfo.getToUid());
                    } else {
                        FillInMrActivity.start(this, String.valueOf(chatInfo.getId()));

                    }
                });

                layoutMore.addAction(medicalHistoryItem);
            }

        }

        // Added after the conditional block, so every chat gets it. The page receives the user id
        // from UserCache.getInstance() rather than the injected userSession, and its result is
        // handled in onActivityResult under favourRequestCode.
        InputMoreItem item1 = new InputMoreItem();
        item1.setIconResId(R.drawable.chat_add_collection);
        item1.setTitleId(R.string.send_collection);
        item1.setActionListener((v) -> {
            HybridActivity.launchFromFragmentForResult(this, "http://h5.app.example/centermem/wo_shoucang?dk=2&id=" + UserCache.getInstance().getId(), "", favourRequestCode);
        });
        layoutMore.addAction(item1);

    }

    /**
     * Offers the same two calls as the more-panel actions, using the same extras, request codes
     * (274 voice, 273 video) and start messages. It asks for no permissions before launching.
     */
    private void showCallPopup() {
        TRTCPopup changeNotePopup = new TRTCPopup(getActivity());
        changeNotePopup.setListener(new TRTCPopup.OnTrtcChoiceListener() {
            @Override
            public void onAudio() {


                Intent intent = new Intent(getContext(), TRTCMainActivity.class);
                Base_TUI_Bean paper_bean = new Base_TUI_Bean();
                intent.putExtra("user_id", userSession.getId());
                intent.putExtra("exId", chatInfo.getUserId());
                intent.putExtra("time", System.currentTimeMillis());
                intent.putExtra("type", "voice");
                intent.putExtra("app_scene", 0);
                startActivityForResult(intent, 274);
                TUI_Video_Bean tui_video_bean = new TUI_Video_Bean();
                tui_video_bean.setId(String.valueOf(userSession.getId()));
                tui_video_bean.setTime(System.currentTimeMillis());
                tui_video_bean.setTitle("发起语音聊天");
                tui_video_bean.setShow(1);
                paper_bean.setData(tui_video_bean);
                paper_bean.setDesc("TUI_Voice_call_MoreCell");
                MessageInfo customMessage = MessageInfoUtil.buildCustomMessage(gson.toJson(paper_bean));
                showMessage(customMessage);
            }

            @Override
            public void onVideo() {

                Intent intent = new Intent(getContext(), TRTCMainActivity.class);
                Base_TUI_Bean paper_bean = new Base_TUI_Bean();
                intent.putExtra("user_id", userSession.getId());
                intent.putExtra("exId", chatInfo.getUserId());
                intent.putExtra("time", System.currentTimeMillis());
                intent.putExtra("type", "video");
                intent.putExtra("app_scene", 0);
                startActivityForResult(intent, 273);

                TUI_Video_Bean tui_video_bean = new TUI_Video_Bean();
                tui_video_bean.setId(String.valueOf(userSession.getId()));
                tui_video_bean.setTime(System.currentTimeMillis());
                tui_video_bean.setTitle("发起视频聊天");
                tui_video_bean.setShow(1);
                paper_bean.setData(tui_video_bean);
                paper_bean.setDesc("TUI_Call_MoreCell");

                MessageInfo customMessage = MessageInfoUtil.buildCustomMessage(gson.toJson(paper_bean));
                showMessage(customMessage);
            }

        });
        changeNotePopup.showPopupWindow();
    }

    /**
     * Needs chatInfo and the Hawk "listener" value. onViewInit stores "out" as the default before
     * calling this, so toString() has a value to work on.
     */
    private void initTitleBar() {
        titleBar = mChatLayout.getTitleBar();
        // setErDuo(true) marks speaker ("out") mode. The long-press listen toggle flips the same
        // key and this flag together.
        if (String.valueOf(Hawk.get("listener").toString()).equals("out")) {
            titleBar.setErDuo(true);
        } else {
            titleBar.setErDuo(false);
        }
        // When the forward bar is hidden, the left button removes "toUserID" and closes the
        // activity. When it is shown, the button leaves multi-select instead: it hides the bar,
        // restores the input, clears every checkbox and refreshes the list.
        titleBar.setOnLeftClickListener((v) -> {

            if (mChatLayout.forwardBar.getVisibility() == View.GONE) {
                Hawk.delete("toUserID");
                getActivity().finish();
            } else {
                mChatLayout.forwardBar.setVisibility(View.GONE);
                mChatLayout.inputLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < mChatLayout.getConverData().size(); i++) {
                    mChatLayout.getConverData().get(i).setCheckboxVisible(false);
                    mChatLayout.getConverData().get(i).setChecked(false);
                }
                mChatLayout.getMessageAdapter().notifyDataSetChanged();
            }
        });
        if (chatInfo.getType() == TIMConversationType.C2C) {
            // Only C2C chats get the right button, and chatInfo.getId() must parse as an int for the
            // profile screen.
            titleBar.setOnRightClickListener((v) -> {
                FriendDetailActivity.startFromIm(mContext, Integer.parseInt(chatInfo.getId()));

            });
        }
    }

    /**
     * Called from the popup's add-favourite action. favourContent must have been created by the
     * long press that opened the popup. The server reply replaces the id, avatar and name set from
     * the local profile. The folder picker is then opened with the whole object, and no result is
     * expected back.
     */
    private void selectFavourFolder(int uid) {
        Map params = ParamsBuilder.create(1)
                .put("userid", String.valueOf(uid))
                .build();
        httpService.getFriendDetail(params).compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy()).subscribe(new MyObserver<BaseResponseBean<FriendDetailBean>>(this) {
            @Override
            public void onResponse(BaseResponseBean<FriendDetailBean> response) {
                favourContent.setCid(response.getData().getId() + "");
                favourContent.setCimg(response.getData().getAvatar());
                favourContent.setCname(response.getData().getName());
                Intent intent = new Intent(getActivity(), SelectFolderActivity.class);
                intent.putExtra("content", favourContent);
                startActivity(intent);
            }
        });
    }

    /**
     * Sends the server friend request for userId. The response body is not inspected, so
     * setupInputMore continues the same way whether it succeeds or fails.
     */
    private void requestAddFriend(String userId) {
        Map params = ParamsBuilder.create(1).put("userid", userId).build();
        httpService.addFriend(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean response) {
                    }
                });
    }

    /**
     * Blocks the calling thread until the SDK callback counts the latch down. On interrupt it
     * restores the thread's interrupt flag and returns, and the caller goes on with whatever the
     * callback had stored. It is only called from the forwarding worker thread, so the wait never
     * holds the UI thread.
     */
    private static void awaitLatch(CountDownLatch latch) {
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    protected void injectComponent(final FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    /**
     * EventBus delivers this on the main thread. The posted bean becomes the payload as is, with
     * only the cell desc added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendPrescriptionReading(TUI_Prescription_reading_MoreCell text_cell_bean) {
        Base_TUI_Bean paper_bean = new Base_TUI_Bean();
        paper_bean.setData(text_cell_bean);
        paper_bean.setDesc("TUI_Prescription_reading_MoreCell");
        showMessage(MessageInfoUtil.buildCustomMessage(gson.toJson(paper_bean)));
    }

    public void sendProduct(TUI_Product_MoreCell text_cell_bean) {
        Base_TUI_Bean paper_bean = new Base_TUI_Bean();
        paper_bean.setData(text_cell_bean);
        paper_bean.setDesc("TUI_Product_MoreCell");
        showMessage(MessageInfoUtil.buildCustomMessage(gson.toJson(paper_bean)));

    }

    /**
     * Looks up the receipt with the given id. Only status 1 opens the payment screen with the
     * amount and id; any other status does nothing.
     */
    @Override
    public void showErrorTip(int id, String amount) {


        httpService.getReceiveDetail(id).compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy()).subscribe(new MyObserver<BaseResponseBean<TransferBean>>(this) {
            @Override
            public void onResponse(BaseResponseBean<TransferBean> response) {
                if (response.getData().getStatus() == 1) {
                    PayForCollectionActivity.start(ChatFragment.this, amount, id);
                }
            }
        });
    }

    /**
     * Shared by the forward button, the popup's share action, updateMessage and the sending thread
     * in onSendFriendMessage. Those paths replace or clear it before refilling, and the thread
     * reads it after it has started.
     */
    List<MessageInfo> selectedMessages = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendFriendMessage(SendFriendMessageEvent event) {
        List<CallInfo> chatInfos = event.getChatInfos();

        // Builds a single TUI_Merge_forwarding_MoreCell whose entries each hold a sender name and
        // avatar, the element data and the message extra. That one message is sent to every
        // target.
        if (mergeForwardMode) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Base_TUI_Bean base_tui_bean = new Base_TUI_Bean();
                    TUI_Merge_forwarding_MoreCell_Receive_Bean tui_merge_forwarding_moreCell_receive_bean = new TUI_Merge_forwarding_MoreCell_Receive_Bean();
                    List<TUI_Merge_forwarding_MoreCell_Receive_Bean.CollectData> collectDataList = new ArrayList<>();
                    for (MessageInfo customMessage : selectedMessages) {
                        TUI_Merge_forwarding_MoreCell_Receive_Bean.CollectData collectData = new TUI_Merge_forwarding_MoreCell_Receive_Bean.CollectData();
                        // Looks up the sender in the local profile cache. When it has no entry,
                        // the raw sender id stands in as the name and no avatar is set.
                        TIMUserProfile v2TIMUserFullInfo = TIMFriendshipManager.getInstance().queryUserProfile(customMessage.getFromUser());
                        if (v2TIMUserFullInfo != null) {
                            collectData.setName(v2TIMUserFullInfo.getNickName());
                            collectData.setAvatar(v2TIMUserFullInfo.getFaceUrl());
                        } else {
                            collectData.setName(customMessage.getFromUser());
                        }
                        TUI_Merge_forwarding_MoreCell_Receive_Bean.ElemData elemData = new TUI_Merge_forwarding_MoreCell_Receive_Bean.ElemData();
                        // message type codes: 0 text, 32 image, 48 sound, 64 video, anything else custom
                        switch (customMessage.getMsgType()) {
                            case 0:
                                elemData.setText(customMessage.getExtra().toString());
                                elemData.setType("Text");
                                break;
                            case 32:
                                // The image URL is taken from the last entry of the image list,
                                // and an empty list gives an empty path. Element 0 is assumed to
                                // be the only element that matters.
                                TIMImageElem v2TIMImageElem = (TIMImageElem) customMessage.getTIMMessage().getElement(0);
                                if (v2TIMImageElem.getImageList().size() > 0) {
                                    elemData.setPath(v2TIMImageElem.getImageList().get(v2TIMImageElem.getImageList().size() - 1).getUrl());
                                } else {
                                    elemData.setPath("");
                                }
                                elemData.setType("Image");
                                break;
                            case 48:
                                TIMSoundElem v2TIMSoundElem = (TIMSoundElem) customMessage.getTIMMessage().getElement(0);
                                // The URL is delivered asynchronously, so the latch holds this
                                // thread until onSuccess or onError fires. On error the path stays
                                // unset but the type is still recorded as Sound.
                                final CountDownLatch soundLatch = new CountDownLatch(1);
                                v2TIMSoundElem.getUrl(new TIMValueCallBack<String>() {
                                    @Override
                                    public void onError(int i, String s) {
                                        soundLatch.countDown();
                                    }

                                    @Override
                                    public void onSuccess(String s) {
                                        // Sound URLs are stored in the video path field, the same
                                        // field the video case uses.
                                        elemData.setVideoPath(s);
                                        soundLatch.countDown();
                                    }
                                });
                                awaitLatch(soundLatch);
                                elemData.setType("Sound");
                                break;
                            case 64:
                                TIMVideoElem v2TIMVideoElem = (TIMVideoElem) customMessage.getTIMMessage().getElement(0);
                                // Same wait as the sound case, using the URL of the video part of
                                // the element.
                                final CountDownLatch videoLatch = new CountDownLatch(1);
                                v2TIMVideoElem.getVideoInfo().getUrl(new TIMValueCallBack<String>() {
                                    @Override
                                    public void onError(int i, String s) {
                                        videoLatch.countDown();
                                    }

                                    @Override
                                    public void onSuccess(String s) {
                                        elemData.setVideoPath(s);
                                        videoLatch.countDown();
                                    }
                                });
                                awaitLatch(videoLatch);
                                elemData.setType("Video");
                                break;
                            default:
                                TIMCustomElem v2TIMCustomElem = (TIMCustomElem) customMessage.getTIMMessage().getElement(0);
                                // The custom payload bytes are decoded with the platform default
                                // charset and passed on as a string.
                                elemData.setData(new String(v2TIMCustomElem.getData()));
                                elemData.setDesc("");
                                elemData.setType("Custom");
                                break;
                        }
                        collectData.setElem(elemData);
                        collectData.setExtra(String.valueOf(customMessage.getExtra()));
                        collectDataList.add(collectData);
                    }

                    // The title reads "<name of the first message's sender>的聊天记录" (chat history of that sender).
                    tui_merge_forwarding_moreCell_receive_bean.setTitle(collectDataList.get(0).getName() + "的聊天记录");
                    tui_merge_forwarding_moreCell_receive_bean.setMessageData(collectDataList);
                    base_tui_bean.setData(tui_merge_forwarding_moreCell_receive_bean);
                    base_tui_bean.setDesc("TUI_Merge_forwarding_MoreCell");
                    // Built once and shared by every target. Each send callback updates the same
                    // MessageInfo, so with several targets the last callback to arrive sets its
                    // final status and id.
                    final MessageInfo forwardMsg = MessageInfoUtil.buildCustomMessage(gson.toJson(base_tui_bean));
                    for (int i = 0; i < chatInfos.size(); i++) {
                        TIMManager.getInstance().getConversation(chatInfos.get(i).getType(), chatInfos.get(i).getId()).sendMessage(forwardMsg.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
                            @Override
                            public void onError(int i, String s) {
                                // Status and id changes go through a new ChatProvider on the main
                                // thread; the failure path sets status 3 and the success path sets
                                // status 2 with the SDK's message id.
                                uiHandler.runOnMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        forwardMsg.setStatus(3);
                                        new ChatProvider().updateMessageInfo(forwardMsg);
                                    }
                                });

                            }

                            @Override
                            public void onSuccess(TIMMessage timMessage) {
                                uiHandler.runOnMain(new Runnable() {
                                    @Override
                                    public void run() {

                                        forwardMsg.setStatus(2);
                                        forwardMsg.setId(timMessage.getMsgId());
                                        new ChatProvider().updateMessageInfo(forwardMsg);
                                    }
                                });

                            }
                        });
                        // Posted once per target right after the send is started, not after it
                        // completes. With two targets the list reloads and 发送成功 shows twice, and
                        // each time multi-select is closed and every checkbox is cleared.
                        uiHandler.runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                mChatLayout.loadMessages(null);
                                mChatLayout.scrollToEnd();
                                ToastUtils.show("发送成功");
                                mChatLayout.forwardBar.setVisibility(View.GONE);
                                mChatLayout.inputLayout.setVisibility(View.VISIBLE);
                                for (int i = 0; i < mChatLayout.getConverData().size(); i++) {
                                    mChatLayout.getConverData().get(i).setCheckboxVisible(false);
                                    mChatLayout.getConverData().get(i).setChecked(false);
                                }
                            }
                        });
                    }

                }
            }).start();

        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Outer loop over targets, inner loop over selected messages: two targets with
                    // three messages start six sends.
                    for (int i = 0; i < chatInfos.size(); i++) {
                        TIMConversation conversation = TIMManager.getInstance().getConversation(chatInfos.get(i).getType(), chatInfos.get(i).getId());
                        for (MessageInfo customMessage : selectedMessages) {
                            // Each send gets a fresh MessageInfo marked as the login user's own,
                            // timestamped now, wrapping a copy of the original TIMMessage. The
                            // selected message is left unchanged and each copy's status is tracked
                            // separately.
                            final MessageInfo copy = new MessageInfo();
                            copy.setMsgTime(System.currentTimeMillis());
                            copy.setSelf(true);
                            copy.setFromUser(TIMManager.getInstance().getLoginUser());
                            TIMMessage timMessage = new TIMMessage();
                            timMessage.copyFrom(customMessage.getTIMMessage());
                            copy.setTIMMessage(timMessage);

                            conversation.sendMessage(copy.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
                                @Override
                                public void onError(int i, String s) {
                                    uiHandler.runOnMain(new Runnable() {
                                        @Override
                                        public void run() {
                                            copy.setStatus(3);
                                            new ChatProvider().updateMessageInfo(copy);
                                        }
                                    });

                                }

                                @Override
                                public void onSuccess(TIMMessage timMessage) {
                                    uiHandler.runOnMain(new Runnable() {
                                        @Override
                                        public void run() {

                                            copy.setStatus(2);
                                            copy.setId(timMessage.getMsgId());
                                            new ChatProvider().updateMessageInfo(copy);
                                        }
                                    });

                                }
                            });
                        }
                        // Like the merged path, this runs once per target as soon as that target's
                        // sends are started, without waiting for their callbacks.
                        uiHandler.runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                mChatLayout.loadMessages(null);
                                mChatLayout.scrollToEnd();
                                ToastUtils.show("发送成功");
                                mChatLayout.forwardBar.setVisibility(View.GONE);
                                mChatLayout.inputLayout.setVisibility(View.VISIBLE);
                                for (int i = 0; i < mChatLayout.getConverData().size(); i++) {
                                    mChatLayout.getConverData().get(i).setCheckboxVisible(false);
                                    mChatLayout.getConverData().get(i).setChecked(false);
                                }
                            }
                        });
                    }
                }
            }).start();
        }

        mergeForwardMode = false;
    }


    /**
     * The red-package event becomes a money bean, but under the TUI_Award_MoreCell desc rather
     * than the TUI_Money_MoreCell desc used for request code 262.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedPackageSent(onRedPackageSentEvent event) {
        Base_TUI_Bean base_tui_bean = new Base_TUI_Bean();
        TUI_Money_Bean tui_money_bean = new TUI_Money_Bean();
        tui_money_bean.setId(event.id);
        tui_money_bean.setTitle(event.amuont);
        base_tui_bean.setData(tui_money_bean);
        base_tui_bean.setDesc("TUI_Award_MoreCell");
        showMessage(MessageInfoUtil.buildCustomMessage(gson.toJson(base_tui_bean)));
    }

    /**
     * Applies the renamed title to the middle slot of the layout's title bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeNickName(ChangeNickNameEvent event) {
        mChatLayout.getTitleBar().setTitle(event.getTitle(), ITitleBarLayout.Position.MIDDLE);
    }


    /**
     * All custom messages built in this class go out through here with false as the second
     * argument. The message click handler passes true for the tapped message instead.
     */
    @Override
    public void showMessage(MessageInfo msg) {

        mChatLayout.sendMessage(msg, false);
    }

    @Override
    public void onTypeChanged(int shopId) {
        ConfirmTransferActivity.start(this, shopId);
    }

    @Override
    public void onCountUpdated(int amount) {
        ConfirmRedPackageActivity.startForResult(this, amount);
    }

    @Override
    public void showNotice(int docId, String toUserId) {
        Map params = ParamsBuilder.create(2)
                .put("doctor_uid", String.valueOf(docId))
                .put("userid", String.valueOf(toUserId))
                .build();
        httpService.BindDoctor(params).compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy()).subscribe(new MyObserver<BaseResponseBean>(this) {
            @Override
            public void onResponse(BaseResponseBean response) {
            }
        });

        DoctorDetailActivity.start(mContext, docId);

    }

    @Override
    public void showWarning(int shopId, String toUid) {

        Map params = ParamsBuilder.create(2)
                .put("n", "12")
                .put("a", "add_u_a_s")
                .put("shop_user_id", String.valueOf(shopId))
                .put("cv_user_id", String.valueOf(toUid))
                .put("user_id", String.valueOf(userSession.getId()))
                .build();
        httpService.BindMarket(params).compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy()).subscribe(new MyObserver<BaseResponseBean>(this) {
            @Override
            public void onResponse(BaseResponseBean response) {

            }
        });
        String url = "http://h5.app.example/mall/store_detail?id=" + shopId + "&dk=2";
        HybridActivity.launchWithTitle(mContext, url, "");
    }

    @Override
    public void showSendResult(int mrid, String authorId, String des) {
    }

    /**
     * Scrolls the message list to its newest entry. Nothing else in this class calls it.
     */
    public void refreshLayout() {
        mChatLayout.scrollToEnd();
    }

    @Override
    public void updateMessage(int actionType, MessageInfo msg) {
        selectedMessages.clear();
        selectedMessages.add(msg);
        TransmitActivity.start(ChatFragment.this);
    }


    /**
     * Same two states as the title bar's left button. When not selecting, it also calls
     * mChatLayout.exitChat() before removing "toUserID" and finishing.
     */
    public void handleBackPressed() {
        if (mChatLayout.forwardBar.getVisibility() == View.GONE) {
            mChatLayout.exitChat();
            Hawk.delete("toUserID");
            getActivity().finish();
        } else {
            mChatLayout.forwardBar.setVisibility(View.GONE);
            mChatLayout.inputLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < mChatLayout.getConverData().size(); i++) {
                mChatLayout.getConverData().get(i).setCheckboxVisible(false);
                mChatLayout.getConverData().get(i).setChecked(false);
            }
            mChatLayout.getMessageAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Opens the receipt confirmation screen for the id the layout reports.
     */
    @Override
    public void onStateChanged(int shopId) {

        ConfirmReceiveActivity.start(this, shopId);
    }

    @Override
    protected void onViewInit(View rootView) {
        registerEventBus();
        chatInfo = (ChatInfo) requireActivity().getIntent().getSerializableExtra("chatInfo");
        shareHelper = new ShareImageHelper(getActivity());
        mChatLayout.setActionCallback(this);
        // The cast requires the host activity to be a ChatActivity; the audio sensor binder is
        // built on it.
        chatActivity = (ChatActivity) getActivity();
        audioSensorBinder = new AudioSensorBinder(chatActivity);
        if (Hawk.get("listener") == null) {
            Hawk.put("listener", "out");
        }
        try {
            // Only for group chats with "Ad" in the id when the user has consultant status. The
            // reply's day count is shown when positive, so 7 days gives 顾问收款有效时长7天. Any exception
            // raised while building or starting this request is dropped so that the rest of the
            // setup still runs.
            if (chatInfo.getId().contains("GROUP") && chatInfo.getId().contains("Ad") && userSession.isConsultantStatus()) {
                Map params = ParamsBuilder.create(2)
                        .put("consultant_id", chatInfo.getToUid())
                        .build();
                httpService.getEffectTimes(params).compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy()).subscribe(new RefreshLoadMoreObserver<BaseResponseBean<EffectTimes>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<EffectTimes> response) {
                        if (response.getData().getDays() > 0) {
                            showToast("顾问收款有效时长" + response.getData().getDays() + "天");
                        }
                    }
                });
            }
        } catch (Exception e) {

        }

        // The shared layout customisation is applied before the more panel is filled and before
        // the chat info is set.
        ChatLayoutHelper.customizeChatLayout(getActivity(), mChatLayout);


        if (!Hawk.get("grounding", false)) {
            setupInputMore(mChatLayout.getInputLayout());
        }
        mChatLayout.setChatInfo(chatInfo);
        uiHandler = new MainThreadHandler(Looper.getMainLooper());
        initTitleBar();

        // The CheckBox is toggled from the message's old state, and the message's flag is then
        // flipped to match. The adapter position is one ahead of the index into getConverData(),
        // so position - 1 is where the same flag is copied.
        mChatLayout.getMessageLayout().setOnItemSelectListener(new MessageLayout.OnItemSelectListener() {
            @Override
            public void onItemSelect(View view, int position, MessageInfo customMessage) {
                ((CheckBox) view).setChecked(!customMessage.isChecked());
                customMessage.setChecked(!customMessage.isChecked());
                mChatLayout.getConverData().get(position - 1).setChecked(customMessage.isChecked());
                mChatLayout.getMessageAdapter().notifyDataSetChanged();

            }
        });

        mChatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageClick(View view, int position, MessageInfo messageInfo) {
                mChatLayout.sendMessage(messageInfo, true);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                if (messageInfo != null && messageInfo.getTIMMessage() != null) {
                    FriendDetailActivity.start(mContext, Integer.parseInt(messageInfo.getTIMMessage().getSender()));
                }
            }

            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                TIMMessage timMessage = messageInfo.getTIMMessage();
                imageList = null;
                photoSharePopup = null;
                favourContent = new FavourContent();
                TIMUserProfile v2TIMUserFullInfo = TIMFriendshipManager.getInstance().queryUserProfile(messageInfo.getFromUser());
                if (v2TIMUserFullInfo != null) {
                    favourContent.setCid(messageInfo.getFromUser());
                    favourContent.setCname(v2TIMUserFullInfo.getNickName());
                    favourContent.setCimg(v2TIMUserFullInfo.getFaceUrl());
                }
                Date curDate = new Date();
                switch (timMessage.getElement(0).getType()) {
                    case Text:
                        favourContent.setMyShareType("TUI_Word_MoreCell");
                        favourContent.setType("TUI_Word_MoreCell");
                        favourContent.setAuthorId(String.valueOf(messageInfo.getExtra()));
                        // The age check uses integer minutes, so a message of your own sent
                        // 119,999 ms ago gives 1 and takes the first branch, while one sent
                        // 120,000 ms ago gives 2 and takes the second. Between the two branches
                        // only the fourth popup flag differs, and the image, sound, video and
                        // custom cases repeat this check.
                        if (messageInfo.getFromUser().equals(userSession.getId() + "") && (curDate.getTime() - messageInfo.getMsgTime()) / 1000 / 60 < 2) {
                            photoSharePopup = new PhotoSharePopup(getActivity(), false, false, false, false, false);
                        } else {
                            photoSharePopup = new PhotoSharePopup(getActivity(), false, false, false, true, false);
                        }

                        break;
                    case Image:
                        TIMImageElem imageElem = (TIMImageElem) timMessage.getElement(0);
                        imageList = imageElem.getImageList();
                        // An empty or null image list leaves the popup null, so nothing is shown
                        // for that press.
                        if (imageList != null && imageList.size() > 0) {
                            favourContent.setAuthorId(imageList.get(0).getUrl());
                            favourContent.setMyShareType("TUI_Picture_MoreCell");
                            favourContent.setType("TUI_Picture_MoreCell");
                            //自己发出的信息两分钟内可以撤回
                            if (messageInfo.getFromUser().equals(userSession.getId() + "") && (curDate.getTime() - messageInfo.getMsgTime()) / 1000 / 60 < 2) {
                                photoSharePopup = new PhotoSharePopup(getActivity(), true, false, false, false, true);
                            } else {
                                photoSharePopup = new PhotoSharePopup(getActivity(), true, false, false, true, true);
                            }

                        }

                        break;
                    case Sound:
                        TIMSoundElem v2TIMSoundElem = (TIMSoundElem) messageInfo.getTIMMessage().getElement(0);
                        favourContent.setMyShareType("TUI_Voice_MoreCell");
                        favourContent.setType("TUI_Voice_MoreCell");
                        // The sound URL arrives asynchronously, so favourContent's author id may
                        // still be unset when the popup opens.
                        v2TIMSoundElem.getUrl(new TIMValueCallBack<String>() {
                            @Override
                            public void onError(int i, String s) {

                            }

                            @Override
                            public void onSuccess(String s) {
                                favourContent.setAuthorId(s);
                            }
                        });
                        if (messageInfo.getFromUser().equals(userSession.getId() + "") && (curDate.getTime() - messageInfo.getMsgTime()) / 1000 / 60 < 2) {
                            photoSharePopup = new PhotoSharePopup(getActivity(), false, false, true, false, true);
                        } else {
                            photoSharePopup = new PhotoSharePopup(getActivity(), false, false, true, true, true);
                        }
                        // Opening a sound message's popup applies the saved listen mode to the
                        // audio route. The toggle text offers the opposite mode.
                        if (String.valueOf(Hawk.get("listener").toString()).equals("out")) {
                            audioSensorBinder.useSpeaker();
                            photoSharePopup.setListenModText("切换听筒模式");
                        } else {
                            audioSensorBinder.useEarpiece();
                            photoSharePopup.setListenModText("切换外放模式");
                        }
                        break;
                    case Video:
                        TIMVideoElem v2TIMVideoElem = (TIMVideoElem) messageInfo.getTIMMessage().getElement(0);
                        favourContent.setMyShareType("TUI_Video_MoreCell");
                        favourContent.setType("TUI_Video_MoreCell");
                        // The video's path is stored as the author id straight from the element,
                        // with no asynchronous lookup.
                        favourContent.setAuthorId(v2TIMVideoElem.getVideoPath());
                        //自己发出的信息两分钟内可以撤回
                        if (messageInfo.getFromUser().equals(userSession.getId() + "") && (curDate.getTime() - messageInfo.getMsgTime()) / 1000 / 60 < 2) {
                            photoSharePopup = new PhotoSharePopup(getActivity(), false, false, false, false, true);
                        } else {
                            photoSharePopup = new PhotoSharePopup(getActivity(), false, false, false, true, true);
                        }
                        break;
                    case Custom:
                        if (messageInfo.getFromUser().equals(userSession.getId() + "") && (curDate.getTime() - messageInfo.getMsgTime()) / 1000 / 60 < 2) {
                            photoSharePopup = new PhotoSharePopup(getActivity(), false, true, false, false, true);
                        } else {
                            photoSharePopup = new PhotoSharePopup(getActivity(), false, true, false, true, true);
                        }
                        break;
                    default:
                        break;
                }
                if (photoSharePopup != null) {

                    photoSharePopup.setListener(new PhotoSharePopup.OnShareListener() {
                        @Override
                        public void onShareFriend() {
                            selectedMessages.clear();
                            selectedMessages.add(messageInfo);
                            TransmitActivity.start(ChatFragment.this);
                        }

                        @Override
                        public void onShareWechat() {
                            // Both share handlers and the save handler use the first image URL, so
                            // they need imageList, which only image presses fill.
                            shareHelper.shareImage(0, imageList.get(0).getUrl());
                        }

                        @Override
                        public void onShareCircle() {
                            shareHelper.shareImage(1, imageList.get(0).getUrl());
                        }

                        @Override
                        public void onSave() {
                            ImageSaveTask task = new ImageSaveTask(imageList.get(0).getUrl(), getActivity());
                            task.execute();
                        }

                        @Override
                        public void onAddFavour() {
                            // The sender id must parse as an int for the server lookup in
                            // selectFavourFolder.
                            selectFavourFolder(Integer.parseInt(messageInfo.getFromUser()));
                        }

                        @Override
                        public void onCopyLink() {
                            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            if (cmb != null) {
                                if (messageInfo != null) {
                                    TIMMessage timMessage = messageInfo.getTIMMessage();
                                    // Only text elements reach the clipboard. The 复制成功 toast is
                                    // shown for any message, including ones for which nothing was
                                    // copied.
                                    if (timMessage.getElement(0) instanceof TIMTextElem) {
                                        TIMTextElem v2TIMTextElem = (TIMTextElem) timMessage.getElement(0);
                                        cmb.setPrimaryClip(ClipData.newPlainText("message", v2TIMTextElem.getText()));
                                    }

                                    showToast("复制成功");
                                }
                            }
                        }

                        @Override
                        public void onCallBlack() {
                            // Revokes the pressed message through the layout's chat manager, using
                            // the adapter position passed to the long press.
                            mChatLayout.getChatManager().revokeMessage(position, messageInfo);
                        }

                        @Override
                        public void onMore() {
                            // Enters multi-select: checkboxes become visible on every message, and
                            // the input bar is swapped for the forward bar. The title bar's back
                            // button and handleBackPressed both use that swap to tell which state
                            // is active.
                            for (int i = 0; i < mChatLayout.getConverData().size(); i++) {
                                mChatLayout.getConverData().get(i).setCheckboxVisible(true);
                            }
                            mChatLayout.getMessageAdapter().notifyDataSetChanged();
                            mChatLayout.inputLayout.setVisibility(View.GONE);
                            mChatLayout.forwardBar.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onListenMod() {

                            // Flips the Hawk "listener" value between "out" and "in". The title
                            // bar flag, the audio route and the popup text are updated to match,
                            // and the new value persists for later chats.
                            if (String.valueOf(Hawk.get("listener").toString()).equals("out")) {
                                Hawk.put("listener", "in");
                                titleBar.setErDuo(false);
                                audioSensorBinder.useEarpiece();

                                photoSharePopup.setListenModText("切换外放模式");
                            } else {
                                Hawk.put("listener", "out");
                                titleBar.setErDuo(true);
                                audioSensorBinder.useSpeaker();
                                photoSharePopup.setListenModText("切换听筒模式");
                            }
                        }
                    });
                    photoSharePopup.showPopupWindow();
                }
            }
        });
    }

    @Override
    protected void initViewData(View view) {
    }

    /**
     * Read by onSendFriendMessage to choose merged or one-by-one forwarding, and reset to false
     * after every forward.
     */
    boolean mergeForwardMode = false;
}
