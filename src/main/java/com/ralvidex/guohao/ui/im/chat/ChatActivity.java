/*
 * Hosts one chat screen. It reads a ChatInfo extra and fills in the target user id when that id is
 * missing, parsing it out of a GROUP-style conversation id. It then places a ChatFragment into the
 * empty_view container. initViews shows a header card above the chat: doctor details, a product
 * card loaded through httpService, or nothing. Clicks on the card open doctor pages, send the
 * product into the chat, or close the card, and the back key is handed to the ChatFragment.
 */
package com.ralvidex.guohao.ui.im.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.GoodsDetail;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.Interrogation.DoctorDetailActivity;
import com.ralvidex.guohao.ui.hybrid.HybridActivity;
import com.ralvidex.guohao.ui.info.healthcircle.CircleCropTransform;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.zzhoujay.richtext.RichText;

import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import uikit.UIKitContext;

import uikit.bean.TUI_Product_MoreCell;
import uikit.modules.chat.base.ChatInfo;

public class ChatActivity extends BaseActivity {
    /**
     * Set in handleIntent and read by initViews and onClick, which rely on it being non-null and
     * already completed.
     */
    ChatInfo chatInfo;
    public static final String CHAT_INFO_KEY = "chatInfo";
    @Inject
    UserCache userManager;
    @Inject
    HttpService httpService;
    /**
     * Passes chatInfo as a Serializable extra under CHAT_INFO_KEY, the key handleIntent reads
     * back.
     */
    public static void startChatActivity(Context context, ChatInfo chatInfo) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(CHAT_INFO_KEY, chatInfo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_chat;
    }

    @Override
    protected void handleIntent(Intent intent) {
        ChatFragment fragment = new ChatFragment();
        // requireNonNull throws NullPointerException when the intent has no extras at all.
        chatInfo = (ChatInfo) Objects.requireNonNull(intent.getExtras()).getSerializable(CHAT_INFO_KEY);
        // Ids are derived only when the extra came without a target uid. For a non-GROUP id, the
        // conversation id itself becomes both userId and toUid.
        if (chatInfo.getToUid() == null) {
            String toUserID = chatInfo.getId();
            // A GROUP id is split on "_": the first part holds an id after the prefix, the last part the other id
            if (chatInfo.getId().startsWith("GROUP")) {
                String[] strArray = chatInfo.getId().split("_");
                // substring(5) drops the five characters of the GROUP prefix.
                String fromUserID = strArray[0].substring(5);
                toUserID = strArray[strArray.length - 1];
                // Example: GROUP12_Hz9_R1_56 splits into GROUP12, Hz9, R1 and 56, giving
                // fromUserID 12, toUserID 56, relatedId Hz9 and roomName R1. Without Hz or Yg,
                // GROUP12_34_56 gives relatedId 34 and no room name. The Hz/Yg branch needs at
                // least three parts and the other branch at least two.
                if (chatInfo.getId().contains("Hz") || chatInfo.getId().contains("Yg")) {
                    chatInfo.setRelatedId(strArray[strArray.length - 3]);
                    chatInfo.setRoomName(strArray[strArray.length - 2]);
                } else {
                    chatInfo.setRelatedId(strArray[strArray.length - 2]);
                }

                // The current user id is turned into text by appending "" so equals compares
                // strings. In the example, with user 12 logged in the target stays 56; with anyone
                // else logged in it becomes 12.
                if (!fromUserID.equals(userManager.getUserId() + "")) {
                    toUserID = fromUserID;
                }
            }
            chatInfo.setUserId(toUserID);
            chatInfo.setToUid(toUserID);
        }
        // Writes the completed chatInfo back into the activity's own intent, so later getIntent()
        // reads see the derived ids.
        getIntent().putExtra(CHAT_INFO_KEY, chatInfo);
        // The fragment is attached only after chatInfo is completed, and replace swaps out
        // whatever already occupies empty_view.
        obtainFragmentManager().beginTransaction().replace(R.id.empty_view, fragment).commit();
    }
    @BindView(R.id.img_doctoricon)
    ImageView imgDoctoricon;
    @BindView(R.id.tv_doctorname)
    TextView tvDoctorname;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_doctor_money)
    TextView tvDoctorMoney;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_doctor_info)
    TextView tvDoctorInfo;
    @BindView(R.id.rl_topinfo)
    RelativeLayout rlTopinfo;
    @BindView(R.id.rl_doctor)
    RelativeLayout rlDoctor;

    @BindView(R.id.shop_rl)
    LinearLayout shop_rl;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.price_tv)
    TextView price_tv;
    @BindView(R.id.shop_img)
    ImageView shop_img;
    @BindView(R.id.doctor_detail)
    RelativeLayout doctor_detail;
    /**
     * Stays null until the goods request in initViews succeeds; the shop_rl click reads its cover
     * and title.
     */
    GoodsDetail goodsDetail;
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * The three doctor cases each take the doctor's userid from chatInfo.getDoctorDetail() and
     * open either a detail screen or a hybrid page with that id appended.
     */
    @OnClick({R.id.shop_rl,R.id.ll_info,R.id.ll_comment, R.id.ll_case, R.id.ll_shop,R.id.ll_doctor_more, R.id.close_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_info:
                DoctorDetailActivity.start(this, chatInfo.getDoctorDetail().getUserid());
                break;
            case R.id.ll_comment:
             HybridActivity.launchWithTitle(UIKitContext.getAppContext(), "http://h5.app.example/chat/comment?dk=2&userId=" + chatInfo.getDoctorDetail().getUserid(), "");
                break;
            case R.id.ll_case:
               HybridActivity.launchWithTitle(UIKitContext.getAppContext(), "http://h5.app.example/centerdt/zhy_al?dk=2&id=" + chatInfo.getDoctorDetail().getUserid(), "");
                break;
            case R.id.shop_rl:
                TUI_Product_MoreCell item = new TUI_Product_MoreCell();
                item.setCover(goodsDetail.getGoods_img());
                // Integer.parseInt throws NumberFormatException if chatInfo.getGoodsId() is not a decimal
                // integer.
                item.setId(Integer.parseInt(chatInfo.getGoodsId()));
                item.setTitle(goodsDetail.getGoods_name());
                // The product cell is sent through every ChatFragment currently attached.
                for (Fragment fragment : this.getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof ChatFragment) {
                        ((ChatFragment) fragment).sendProduct(item);
                    }
                }
                break;
            case R.id.close_btn:
                // Hides the whole card, then asks each attached ChatFragment to redo its layout.
                rlDoctor.setVisibility(View.GONE);
                for (Fragment fragment : this.getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof ChatFragment) {
                        ((ChatFragment) fragment).refreshLayout();
                    }
                }
                break;
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Persists the resolved target uid in Hawk storage under key toUserID.
        Hawk.put("toUserID", chatInfo.getToUid());
        // Branch order matters: a top conversation whose id lacks Ma shows the doctor card even if
        // a goods id is set. The goods card is tried only otherwise, and with neither the card is
        // hidden.
        if (chatInfo.isTop() && !chatInfo.getId().contains("Ma")) {
            rlDoctor.setVisibility(View.VISIBLE);
        Glide.with(getContext()).load(chatInfo.getDoctorDetail().getAvatar())
                .transform(new CircleCropTransform(getContext()))
                .into(imgDoctoricon);
            tvDoctorname.setText(chatInfo.getDoctorDetail().getName());
            tvDoctorMoney.setText(String.valueOf(chatInfo.getDoctorDetail().getInquiry_fee()));
            tvDoctorInfo.setText(chatInfo.getDoctorDetail().getIntroduction());
        } else if (chatInfo.getGoodsId() != null) {
            Map hashMap = ParamsBuilder.create(2).put("a", "get_goods_info").put("goods_id", chatInfo.getGoodsId()).build();

            // bindToLifecycle ties the subscription to this activity's lifecycle.
            httpService.getGoodsDetail(hashMap).compose(RxSchedulers.applySchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new MyObserver<BaseResponseBean<GoodsDetail>>(this) {
                        @Override
                        public void onResponse(BaseResponseBean<GoodsDetail> result) {
                            Glide.with(getContext()).load(result.getData().getGoods_img())
                                    .centerCrop()
                                    .into(shop_img);
                            goodsDetail = result.getData();
                            RichText.fromHtml(result.getData().getShop_price_formated()).autoFix(false).singleLoad(true).into(price_tv);
                            name_tv.setText(result.getData().getGoods_name());
                            // The product reuses the doctor card container: rlDoctor is shown with
                            // doctor_detail hidden and shop_rl revealed. This happens only after
                            // goodsDetail is assigned, which the shop_rl click relies on.
                            rlDoctor.setVisibility(View.VISIBLE);
                            doctor_detail.setVisibility(View.GONE);
                            shop_rl.setVisibility(View.VISIBLE);
                        }
                    });
        } else {
            rlDoctor.setVisibility(View.GONE);
        }
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true and forwarded to each attached ChatFragment's
        // handleBackPressed instead of the default handling. Other keys take the default path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            for (Fragment fragment : this.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ChatFragment) {
                    ((ChatFragment) fragment).handleBackPressed();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
