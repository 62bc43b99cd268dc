/*
 * Fills the grid on the user's "mine" page with a profile head row, spacer rows and tappable menu
 * tiles. The tile titles come from one string array, chosen once in the constructor by the stored
 * "grounding" flag and the session's doctor and hospital roles. getItemViewType() maps fixed
 * positions to head or placeholder rows, and onCreateViewHolder() inflates the matching layout.
 * onBindViewHolder() fills each row from UserCache and takes the tile icon from a parallel array
 * at the same position. Tile taps are dispatched by the label shown and open a native screen, a
 * web page in HybridActivity, or a network request handled by an observer.
 */
package com.ralvidex.guohao.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.mvp.MvpContract;
import com.ralvidex.guohao.support.GhClient;
import com.ralvidex.guohao.ui.act.PhoneLoginActivity;
import com.ralvidex.guohao.ui.hospital.ApplyHospitalActivity;
import com.ralvidex.guohao.ui.hybrid.HybridActivity;
import com.ralvidex.guohao.ui.mine.apply.MyApplyActivity;
import com.ralvidex.guohao.ui.mine.course.CourseListActivity;
import com.ralvidex.guohao.ui.mine.doctorData.DoctorDataActivity;
import com.ralvidex.guohao.ui.mine.doctorInfo.DoctorInfoActivity;
import com.ralvidex.guohao.ui.mine.forum.MyForumActivity;
import com.ralvidex.guohao.ui.mine.healthrecord.HealthRecordActivity;
import com.ralvidex.guohao.ui.mine.hospital.HospitalListActivity;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyUserInfoActivity;
import com.ralvidex.guohao.ui.mine.shareCenter.ShareCenterActivity;
import com.ralvidex.guohao.ui.mine.wallet.MyWalletActivity;
import com.ralvidex.guohao.ui.order.OrderListActivity;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.ClickUtils;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;

public class MineAdapter extends RecyclerView.Adapter {

    /**
     * Row kinds returned by getItemViewType(); onCreateViewHolder() inflates any value other than
     * head or normal as a placeholder.
     */
    private static final int TYPE_HEAD = 0x001;
    private static final int TYPE_NORMAL = 0x002;
    private static final int TYPE_PLACEHOLDER = 0x003;



    /**
     * Icon arrays are indexed by adapter position and must line up with the title array of the
     * same role. Positions 0 to 2 hold 0 because they are the placeholder, head and placeholder
     * rows, which are never bound as tiles.
     */
    private int[] groundingIcons = {0, 0, 0, R.drawable.mine_icon_15};



    /**
     * In both doctor arrays index 19 is 0, matching the placeholder that getItemViewType() returns
     * at position 19 for doctors.
     */
    private int[] doctorIcons = {0, 0, 0,R.drawable.mine_icon_1,R.drawable.mine_icon_doctor1, R.drawable.mine_icon_doctor2,R.drawable.mine_icon_2,R.drawable.mine_icon_3,R.drawable.mine_icon_4,R.drawable.mine_icon_5,R.drawable.mine_icon_6,R.drawable.mine_icon_7,R.drawable.mine_icon_9,R.drawable.mine_icon_10,R.drawable.mine_icon_11,R.drawable.icon_54pt_wodyig2,R.drawable.icon_46pt_shenqmy,R.mipmap.cfdd,R.mipmap.dzgl1,0,R.drawable.mine_icon_13,R.drawable.mine_icon_14,R.drawable.mine_icon_15,R.drawable.mine_icon_16,R.drawable.mine_icon_17,R.drawable.mine_icon_18};
    private int[] doctorHospitalIcons = {0, 0, 0,R.drawable.mine_icon_1,R.drawable.mine_icon_doctor1, R.drawable.mine_icon_doctor2,R.drawable.mine_icon_2,R.drawable.mine_icon_3,R.drawable.mine_icon_4,R.drawable.mine_icon_5,R.drawable.mine_icon_6,R.drawable.mine_icon_7,R.drawable.mine_icon_9,R.drawable.mine_icon_10,R.drawable.mine_icon_11,R.drawable.icon_54pt_wodyig2,R.drawable.icon_54pt_yigl2,R.mipmap.cfdd,R.mipmap.dzgl1,0,R.drawable.mine_icon_13,R.drawable.mine_icon_14,R.drawable.mine_icon_15,R.drawable.mine_icon_16,R.drawable.mine_icon_17,R.drawable.mine_icon_18};
    /**
     * In the hospital and member arrays the 0 sits at index 16, which is the non-doctor
     * placeholder position.
     */
    private int[] hospitalIcons = {0, 0, 0,R.drawable.mine_icon_1,R.drawable.mine_icon_2,R.drawable.mine_icon_3,R.drawable.mine_icon_4,R.drawable.mine_icon_5,R.drawable.mine_icon_6,R.drawable.mine_icon_7,R.drawable.mine_icon_9,R.drawable.mine_icon_10,R.drawable.mine_icon_11,R.drawable.icon_54pt_yigl2,R.mipmap.cfdd,R.mipmap.dzgl1,0,R.drawable.mine_icon_13,R.drawable.mine_icon_14,R.drawable.mine_icon_15,R.drawable.mine_icon_16,R.drawable.mine_icon_17,R.drawable.mine_icon_18};
    private int[] memberIcons = {0, 0, 0,R.drawable.mine_icon_1,R.drawable.mine_icon_2,R.drawable.mine_icon_3,R.drawable.mine_icon_4,R.drawable.mine_icon_5,R.drawable.mine_icon_6,R.drawable.mine_icon_7,R.drawable.mine_icon_9,R.drawable.mine_icon_10,R.drawable.mine_icon_11,R.drawable.icon_46pt_shenqmy,R.mipmap.cfdd,R.mipmap.dzgl1,0,R.drawable.mine_icon_13,R.drawable.mine_icon_14,R.drawable.mine_icon_15,R.drawable.mine_icon_16,R.drawable.mine_icon_17,R.drawable.mine_icon_18};



    /**
     * Supplies the Context, screen navigation, the loading dialog and the lifecycle binding used
     * by the network calls.
     */
    MvpContract.View2 mBaseFragment;
    private UserCache mUserSession;
    /**
     * Fixed at construction, so the title list reflects the role and grounding flag as they were
     * when the adapter was built.
     */
    private final String[] mItemTitles;

    public MineAdapter(MvpContract.View2 baseFragment, UserCache userSession) {
        this.mBaseFragment = baseFragment;
        this.mUserSession = userSession;
        // The grounding flag, read from Hawk with a default of false, takes priority over every
        // role. Otherwise a doctor who also has a hospital is checked before either role alone.
        // onBindViewHolder() repeats this order so that title i and icon i come from matching
        // arrays.
        if (((Boolean) Hawk.get("grounding", false))) {
            mItemTitles = baseFragment.getContext().getResources().getStringArray(R.array.MineGrounding);
        } else {
            if (mUserSession.isDoctor() && mUserSession.hasHospital()) {
                mItemTitles = baseFragment.getContext().getResources().getStringArray(R.array.MineItemDoctorAndHospitalDesc);
            } else if (mUserSession.isDoctor()) {
                mItemTitles = baseFragment.getContext().getResources().getStringArray(R.array.MineItemDoctorDesc);
            } else if (mUserSession.hasHospital()) {
                mItemTitles = baseFragment.getContext().getResources().getStringArray(R.array.MineItemHospitalDesc);
            } else {
                mItemTitles = baseFragment.getContext().getResources().getStringArray(R.array.MineItemMemberDesc);
            }
        }
    }


    @Override
    public int getItemCount() {
        // The count includes the head and placeholder rows, whose title entries at those positions
        // are never displayed.
        return mItemTitles.length;
    }

    @Override
    public int getItemViewType(int position) {
        // Doctors get their extra placeholder further down the list. For example, a doctor's
        // position 19 is a placeholder and 16 is a tile, while for anyone else 16 is a placeholder
        // and 19 is a tile.
        if (mUserSession.isDoctor()){
            if (position == 0 || position == 2 || position == 19) {
                return TYPE_PLACEHOLDER;
            } else if (position == 1) {
                return TYPE_HEAD;
            } else {
                return TYPE_NORMAL;
            }
        }else {
            if (position == 0 || position == 2 || position == 16) {
                return TYPE_PLACEHOLDER;
            } else if (position == 1) {
                return TYPE_HEAD;
            } else {
                return TYPE_NORMAL;
            }
        }

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Head and placeholder rows span the whole row, normal items take one column
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Head and placeholder rows return 3 and normal tiles return 1. The else
                    // branch also returns 3, so any other type is laid out like a full row.
                    if (TYPE_HEAD == getItemViewType(position) || getItemViewType(position) == TYPE_PLACEHOLDER) {
                        return 3;
                    } else if (TYPE_NORMAL == getItemViewType(position)) {
                        return 1;
                    } else {
                        return 3;
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadViewHolder) {
            HeadViewHolder viewHolder = (HeadViewHolder) holder;
            // A logged-out user only gets the default avatar set below; the name, description and
            // badge keep the text from the layout.
            if (mUserSession.isLoggedIn()) {
                // The default avatar serves both as the placeholder while loading and as the
                // fallback when the load fails.
                Glide.with(mBaseFragment.getContext()).load(mUserSession.getAvatar()).error(R.drawable.main_touxiang).placeholder(R.drawable.main_touxiang).into(viewHolder.mImgUsericon);
                viewHolder.mTvName.setText(mUserSession.getName());
                viewHolder.mTvDesc.setText(String.format("健康号：%1$s", mUserSession.getUserNo()));
                // The badge goes to the first role that matches: doctor, then consultant, then
                // hospital owner, else ordinary user. Only the ordinary-user badge uses the blue
                // colour and the normal background.
                if (mUserSession.isDoctor()) {
                    viewHolder.mMemberRole.setVisibility(View.VISIBLE);
                    viewHolder.mMemberRole.setText("认证医师");
                    viewHolder.mMemberRole.setTextColor(mBaseFragment.getContext().getResources().getColor(R.color.red_dark));
                    viewHolder.mMemberRole.setBackground(mBaseFragment.getContext().getResources().getDrawable(R.drawable.shape_doctor_confirm));
                }else if (mUserSession.isConsultantStatus()) {
                    viewHolder.mMemberRole.setVisibility(View.VISIBLE);
                    viewHolder.mMemberRole.setText("健康顾问");
                    viewHolder.mMemberRole.setTextColor(mBaseFragment.getContext().getResources().getColor(R.color.red_dark));
                    viewHolder.mMemberRole.setBackground(mBaseFragment.getContext().getResources().getDrawable(R.drawable.shape_doctor_confirm));
                }else if (mUserSession.hasHospital()) {
                    viewHolder.mMemberRole.setVisibility(View.VISIBLE);
                    viewHolder.mMemberRole.setText("名医馆");
                    viewHolder.mMemberRole.setTextColor(mBaseFragment.getContext().getResources().getColor(R.color.red_dark));
                    viewHolder.mMemberRole.setBackground(mBaseFragment.getContext().getResources().getDrawable(R.drawable.shape_doctor_confirm));
                }else {
                    viewHolder.mMemberRole.setVisibility(View.VISIBLE);
                    viewHolder.mMemberRole.setText("普通用户");
                    viewHolder.mMemberRole.setTextColor(mBaseFragment.getContext().getResources().getColor(R.color.blue_5a80b5));
                    viewHolder.mMemberRole.setBackground(mBaseFragment.getContext().getResources().getDrawable(R.drawable.shape_normal_confirm));
                }
                // 检测用户信息完整情况
                if (mUserSession.getName().equals("") ||!mUserSession.hasPayPassword()) {
                    viewHolder.tv_modify.setText("请完善用户个人信息");
                }
            } else {
                viewHolder.mImgUsericon.setImageResource(R.drawable.main_touxiang);
            }

            // The loading dialog is shown first. The request then runs on the io scheduler and
            // delivers on the main thread, is bound to the fragment's lifetime, and passes its
            // apply detail to HospitalAuditObserver.
            viewHolder.hospital_iv.setOnClickListener((v) -> {
                mBaseFragment.showLoadingDialog();
                GhClient.INSTANCE.getClient()
                        .getApplyDetail()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .compose(mBaseFragment.bindUntilDestroy())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new HospitalAuditObserver(MineAdapter.this, mBaseFragment));
            });

            viewHolder.mItemContain.setOnClickListener(view -> {
                // A tap that ClickUtils.isFastClick() flags returns here and opens nothing.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Tapping the profile opens the editor for a logged-in user and the phone login
                // otherwise.
                if (mUserSession.isLoggedIn()) {
                    mBaseFragment.openActivity(ModifyUserInfoActivity.class);
                } else {
                    mBaseFragment.openActivity(PhoneLoginActivity.class);
                }
            });
        } else if (holder instanceof NormalViewHolder) {
            NormalViewHolder viewHolder = (NormalViewHolder) holder;
            // The branch order matches the constructor, so the icon at this position belongs to
            // the title at this position.
            if (((Boolean) Hawk.get("grounding", false))) {
                viewHolder.mImgIcon.setImageResource(groundingIcons[position]);
            } else {
                if (mUserSession.isDoctor() && mUserSession.hasHospital()) {
                    viewHolder.mImgIcon.setImageResource(doctorHospitalIcons[position]);
                } else if (mUserSession.isDoctor()) {
                    viewHolder.mImgIcon.setImageResource(doctorIcons[position]);
                } else if (mUserSession.hasHospital()) {
                    viewHolder.mImgIcon.setImageResource(hospitalIcons[position]);
                } else {
                    viewHolder.mImgIcon.setImageResource(memberIcons[position]);
                }
            }
            // For the shop tile, an isShop value of "0" relabels the tile "我要开店". A null value or
            // any other value keeps the original title.
            if (mItemTitles[position].equals("店铺管理")){
                if (mUserSession.getIsShop()!=null){
                    if (mUserSession.getIsShop().equals("0")){
                        viewHolder.mTvDesc.setText("我要开店");
                    }else {
                        viewHolder.mTvDesc.setText(mItemTitles[position]);
                    }
                }else {
                    viewHolder.mTvDesc.setText(mItemTitles[position]);
                }
            }else {
                viewHolder.mTvDesc.setText(mItemTitles[position]);
            }
            viewHolder.mLLContain.setOnClickListener(view -> {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Dispatch uses the label shown, not the position, so an action follows its title
                // wherever that title sits in a role's array. A relabelled shop tile therefore
                // reaches the "我要开店" case instead of "店铺管理", and labels with no case do nothing.
                switch (viewHolder.mTvDesc.getText().toString()) {
                    // 跳转电脑版
                    case "电脑版":
                        String tmp = "http://h5.healthapp.example/centermem/yonghu_xieyi?dk=1&id=1176&dk=2";
                        HybridActivity.launchWithTitle(mBaseFragment.getContext(), tmp, "");
                        break;
                    // 跳转APP下载
                    case "APP下载":
                        String App = "http://h5.healthapp.example/xxjm";
                        HybridActivity.launchWithTitle(mBaseFragment.getContext(), App, "");
                        break;

                    case "市场中心":
                        String uriTestt = "http://h5.healthapp.example/indexcenter/mallitem?dk=2";
                        HybridActivity.launchWithTitle(mBaseFragment.getContext(), uriTestt, "");
                        break;
                    // 跳转公众号二维码
                    case "公众号二维码":
                        // The current user's id is appended to the page address as the id
                        // parameter.
                        String website = "http://h5t.healthapp.example/#/pages/fenxiao/code?dk=2&id=" + mUserSession.getId();
                        HybridActivity.launchWithTitle(mBaseFragment.getContext(), website, "");
                        break;
                    // 中医讲座
                    case "中医讲座":
                        mBaseFragment.openActivity(CourseListActivity.class);
                        break;
                        //赚钱列表
                    case "赚钱岗":
                        mBaseFragment.openActivity(MakeMoneyWorkActivity.class);

                        break;
                    // 跳转会诊医院
                    case "会诊医院":
                        mBaseFragment.openActivity(HospitalListActivity.class);
                        break;
                    // 健康档案
                    case "健康档案":
                        mBaseFragment.openActivity(HealthRecordActivity.class);
                        break;
                    // 医师资料
                    case "医师资料":
                        mBaseFragment.openActivity(DoctorInfoActivity.class);
                        break;
                    //医师数据库
                    case "医师数据库":
                        mBaseFragment.openActivity(DoctorDataActivity.class);
                        break;
                    // 跳转地址管理
                    case "地址管理":
                        // This casts the fragment's Context to Activity, so it must be hosted by
                        // an Activity or the cast throws ClassCastException.
                        AddressListActivity.start((Activity) mBaseFragment.getContext(), 0);
                        break;
                    // 跳转合伙人
                    case "合伙人":
                        String url2 = "http://h5.healthapp.example/jxsys/dls?dk=2";
                        HybridActivity.launchWithTitle(mBaseFragment.getContext(), url2, "");
                        break;

                    case "健康顾问":
                        String jks = "http://h5.healthapp.example/consultant/gw_js?dk=2";
                        HybridActivity.launchWithTitle(mBaseFragment.getContext(), jks, "");
                        break;
                    // 我的申请
                    case "我的申请":
                        mBaseFragment.openActivity(MyApplyActivity.class);
                        break;
                    case "我要开店":
                        String uris = "http://h5.healthapp.example/waiting/no_kd?dk=2";
                        HybridActivity.launchWithTitle(mBaseFragment.getContext(), uris, "");
                        break;
                    // 跳转我的收藏
                    case "我的收藏":
                        String collect = "http://h5.healthapp.example/centermem/wo_shoucang?dk=2";
                        HybridActivity.launchWithTitle(mBaseFragment.getContext(), collect, "");
                        break;
                    // 跳转分享收益
                    case "分享收益账单":       //跳转分享收益
                        mBaseFragment.openActivity(ShareCenterActivity.class);
                        break;
                    // 跳转我的钱袋
                    case "我的钱包":        //钱包
                        mBaseFragment.openActivity(MyWalletActivity.class);
                        break;

                    // 跳转处方订单
                    case "处方订单": {
                        // This screen is started with a plain Intent from the Context rather than
                        // through openActivity().
                        Intent intent = new Intent(mBaseFragment.getContext(), OrderListActivity.class);
                        mBaseFragment.getContext().startActivity(intent);
                        break;
                    }
                    // 跳转店铺管理
                    case "店铺管理":
                        String shop = "http://h5.healthapp.example/mallcenter/wo_dp?dk=2";
                        HybridActivity.launchWithTitle(mBaseFragment.getContext(), shop, "");
                        break;

                    // 我的医馆
                    case "我的医馆":
                        // The token and user id come from the UserCache singleton, not the
                        // adapter's session field, and are passed as query parameters.
                        String yiguan = "https://yg.healthapp.example/html/yiguan/yiguan_wdyg.html?token="+UserCache.getInstance().getToken()+"&user_id="+UserCache.getInstance().getId();
                        HybridActivity.launchWithTitle(mBaseFragment.getContext(), yiguan, "");
                        break;

                    // 跳转医馆管理
                    case "医馆管理": {
                        // Same request as the head row's hospital icon, but here the result goes
                        // to HospitalStatusObserver.
                        mBaseFragment.showLoadingDialog();
                        GhClient.INSTANCE.getClient()
                                .getApplyDetail()
                                .compose(mBaseFragment.bindUntilDestroy())
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new HospitalStatusObserver(this, mBaseFragment));
                        break;
                    }
                    // 跳转健康论坛
                    case "健康论坛":
                        mBaseFragment.openActivity(MyForumActivity.class);
                        break;
                    // 跳转设置页面
                    case "我的设置":
                        // Settings require a login; without one, the phone login opens instead.
                        if (mUserSession.isLoggedIn()){
                            mBaseFragment.openActivity(SettingActivity.class);
                        } else {
                            mBaseFragment.openActivity(PhoneLoginActivity.class);
                        }
                        break;
                    //申请医馆
                    case "医馆申请":
                        mBaseFragment.openActivity(ApplyHospitalActivity.class);
                        break;
                    case "栏目介绍":
                        String pc = "http://h5.healthapp.example/indexcenter/bkjs?dk=2";
                        HybridActivity.launchWithTitle(mBaseFragment.getContext(), pc, "");
                        break;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than head or normal gets the placeholder layout.
        if (viewType == TYPE_HEAD) {
            return new HeadViewHolder(LayoutInflater.from(mBaseFragment.getContext()).inflate(R.layout.item_mine_head, parent, false));
        } else if (viewType == TYPE_NORMAL) {
            return new NormalViewHolder(LayoutInflater.from(mBaseFragment.getContext()).inflate(R.layout.item_mine_normal, parent, false));
        } else {
            return new PlaceholderViewHolder(LayoutInflater.from(mBaseFragment.getContext()).inflate(R.layout.item_mine_placeholder, parent, false));
        }
    }


    /**
     * Has no bound views; it only fills a spacer position in the grid.
     */
    public class PlaceholderViewHolder extends RecyclerView.ViewHolder {

        public PlaceholderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * ButterKnife.bind() fills these fields from the head layout, and onBindViewHolder() reads
     * them.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_contain)
        RelativeLayout mItemContain;
        @BindView(R.id.img_usericon)
        ImageView mImgUsericon;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_desc)
        TextView mTvDesc;
        @BindView(R.id.member_role)
        TextView mMemberRole;
        @BindView(R.id.tv_modify)
        TextView tv_modify;

        @BindView(R.id.hospital_iv)
        ImageView hospital_iv;
        @BindView(R.id.hospital_view)
        View hospital_view;

        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Menu tile whose mTvDesc text serves as both the label and the key for the click switch.
     */
    public class NormalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_contain)
        LinearLayout mLLContain;
        @BindView(R.id.img_icon)
        ImageView mImgIcon;
        @BindView(R.id.tv_desc)
        TextView mTvDesc;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
