/*
 * Searches for users by an account string typed into the edit field, or by the phone numbers in
 * the device contacts. Hits appear in a RecyclerView whose rows offer add-friend, profile or
 * SMS-invite actions. A contacts search first reads every number into contactPhones. Then
 * loadNextContactPage and searchByContacts call each other, sending ten numbers per request and
 * appending each reply until the numbers run out. Both search paths share contactGeneration, so
 * replies from a superseded contacts run are dropped. Contacts and SMS permissions go through
 * RxPermissions, with a rationale dialog or a settings dialog when needed.
 */
package com.ralvidex.guohao.ui.im;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.SearchBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.support.observer.RefreshLoadMoreObserver;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.CallbackHolder;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.ContactsLoader;
import com.ralvidex.guohao.utils.DialogUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.SettingsNavigator;
import com.ralvidex.guohao.utils.ToastUtils;
import com.ralvidex.guohao.utils.ViewUtils;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.tdialog.TDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/*
 * 搜索用户页面
 */
public class SearchPersonActivity extends BaseActivity {
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.rv_user)
    RecyclerView mRvUser;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout smartRefreshLayout;

    @Inject
    UserCache userManager;
    @Inject
    HttpService httpService;
    /**
     * The adapter holds this same list, so every change to it needs a notify call on adapter to
     * keep the rows in step.
     */
    List<SearchBean> searchResults = new ArrayList<>();
    private BaseRecyclerAdapter<SearchBean, BaseViewHolder> adapter;
    private static final String[] CONTACTS_PERMISSIONS = {Manifest.permission.READ_CONTACTS};
    private static final String[] SMS_PERMISSIONS = {Manifest.permission.SEND_SMS};

    /**
     * Reassigned in loadContacts and requestSmsAndInvite. requestContactsPermission and
     * sendInviteAfterPermission use whichever instance was set last, so one of those methods must
     * run first.
     */
    private RxPermissions rxPermissions;
    ContactsLoader contactsLoader;

    /**
     * All numbers read from the contacts, which loadNextContactPage cuts into pages.
     */
    List<String> contactPhones;
    /**
     * loadStart is the first index of the next page, and pageEnd is the exclusive end of the page
     * sent last. Both are reset to 0 before a new contacts run.
     */
    int loadStart = 0;
    int pageEnd = 0;
    // Bumped whenever the results are replaced, so replies from an earlier paging run are ignored.
    int contactGeneration = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.act_searchperson;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();

        contactsLoader = ContactsLoader.getInstance();
        contactPhones = new ArrayList<>();

        initRefreshLayout();

        // Copies the typed text into mTvContent after every edit; the other two callbacks do
        // nothing.
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                mTvContent.setText(content);
            }
        });
        mRvUser.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseRecyclerAdapter<SearchBean, BaseViewHolder>(R.layout.item_searchitem, searchResults) {
            @Override
            protected void convert(BaseViewHolder helper, SearchBean searchBean) {
                // Rows are recycled, so the no-avatar branch clears any pending Glide load and
                // sets the tag to -1. No layout position equals -1, so loadAvatar drops a late
                // bitmap meant for an earlier row.
                if (searchBean.getAvatar() != null)
                    loadAvatar((ImageView) helper.getView(R.id.img_icon), helper.getLayoutPosition(), searchBean.getAvatar());
                else {
                    ImageView icon = (ImageView) helper.getView(R.id.img_icon);
                    Glide.with(context).clear(icon);
                    icon.setTag(R.id.tag_dynamic_list_thumb, -1);
                    icon.setImageResource(R.drawable.icon_my_apply_4);
                }
                helper.setText(R.id.tv_username, searchBean.getName());
                // A result with an id gets one of three states. It is the current user's own row,
                // a friend row, or a row with an add button. is_friend counts as friend when it is
                // "1" or "true".
                if (searchBean.getId() != null) {
                    ViewUtils.setVisible(false, helper.getView(R.id.tv_advice));
                    // For example, id "42" shown to user 42 hides the add button and labels the
                    // row as self.
                    if (userManager.getId() == Integer.parseInt(searchBean.getId())) {
                        //说明是自己
                        ViewUtils.setVisible(false, helper.getView(R.id.tv_add));
                        ViewUtils.setVisible(true, helper.getView(R.id.tv_focus));
                        helper.setText(R.id.tv_focus, "自己");
                    } else if (searchBean.getIs_friend().equals("1") || searchBean.getIs_friend().equals("true")) {
                        ViewUtils.setVisible(false, helper.getView(R.id.tv_add));
                        ViewUtils.setVisible(true, helper.getView(R.id.tv_focus));
                    } else {
                        ViewUtils.setVisible(true, helper.getView(R.id.tv_add));
                        ViewUtils.setVisible(false, helper.getView(R.id.tv_focus));
                    }
                } else {
                    //没有id时只显示邀请
                    ViewUtils.setVisible(false, helper.getView(R.id.tv_add));
                    ViewUtils.setVisible(false, helper.getView(R.id.tv_focus));
                    ViewUtils.setVisible(true, helper.getView(R.id.tv_advice));
                }

                // Taps on these three children go to the item-child listener below, together with
                // the row position.
                helper.addOnClickListener(R.id.tv_add)
                        .addOnClickListener(R.id.ll_contain)
                        .addOnClickListener(R.id.tv_advice);
            }
        };
        mRvUser.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (ClickUtils.isFastDoubleClick()) return;
            switch (view.getId()) {
                case R.id.ll_contain:
                    // Rows lacking a name or an id open no detail page.
                    if (searchResults.get(position).getName() == null || searchResults.get(position).getId() == null) {

                    } else
                        FriendDetailActivity.start(context, Integer.parseInt(searchResults.get(position).getId()));
                    break;
                case R.id.tv_add:
                    // Only rows with an id show tv_add, so the id parsed here comes from a
                    // registered user.
                    addFriend(position, Integer.parseInt(searchResults.get(position).getId()));
                    break;
                case R.id.tv_advice:
                    requestSmsAndInvite(position);
                    break;
            }
        });
    }

    /*
     *    申请短信权限 并发送邀请
     * */
    private void requestSmsAndInvite(int position) {
        // When SEND_SMS is already granted, the messaging app opens at once. Otherwise a rationale
        // dialog may come first, and sendInviteAfterPermission makes the actual request.
        rxPermissions = new RxPermissions(this);
        // 检查是否已全部授权
        boolean isGranted = true;
        for (String permission : SMS_PERMISSIONS) {
            if (!rxPermissions.isGranted(permission)) {
                isGranted = false;
                break;
            }
        }
        if (!isGranted) {
            rxPermissions.shouldShowRequestPermissionRationale(this, SMS_PERMISSIONS).compose(this.bindUntilDestroy()).subscribe(showRationale -> {
                if (showRationale) {
                    TDialog.TDialogBuilder dialogBuilder = new TDialog.TDialogBuilder(obtainFragmentManager());
                    dialogBuilder.setCancelableOutside(false);
                    //需要先向用户说明权限用途
                    DialogUtils.showConfirmDialog(dialogBuilder, "打开权限提示",
                            "手机通讯录需要打开权限", "取消",
                            dialog -> dialog.dismiss(),
                            "打开", dialog -> {
                                dialog.dismiss();
                                sendInviteAfterPermission(position);
                            });
                } else {
                    sendInviteAfterPermission(position);
                }
            });
        } else {
            // 已经同意过
            sendInviteSms(position);
        }
    }

    private void sendInviteSms(int position) {
        String phoneNum = searchResults.get(position).getTelephone();
        String smsBody = userManager.getName() + "邀请您加入安康中医健康平台 https://app.example/invite";
        // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to the row's telephone,
        // with the body prefilled. Nothing is sent without the user.
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SENDTO);
        i.setData(Uri.parse("smsto:" + phoneNum));
        i.putExtra("sms_body", smsBody);
        startActivity(i);
    }

    /*
     *   加载下一页通讯录
     * */
    final void loadNextContactPage() {
        List<String> phones = new ArrayList<>();
        // An index of 0 marks the start of a run, so the generation is bumped and replies from any
        // older run are then ignored.
        if (loadStart == 0) contactGeneration++;
        //分页加载通讯录内容
        if (contactPhones.size() - pageEnd > 10) pageEnd += 10;
        else pageEnd = contactPhones.size();
        // pageEnd has just moved ten ahead if more than ten numbers remain, otherwise to the list
        // size. For example, 25 numbers give pages 0-9, 10-19 and 20-24 over three calls.
        for (int i = loadStart; i < pageEnd; i++) {
            phones.add(contactPhones.get(i));
        }
        // The next call continues from where this page ended.
        loadStart = pageEnd;
        // Load-more is turned off once the last page goes out. With no contacts at all, pageEnd
        // stays 0, and an empty list is still sent once.
        if (pageEnd == contactPhones.size()) {
            smartRefreshLayout.setEnableLoadMore(false);
        }
        searchByContacts(phones);
    }

    //加好友
    private void addFriend(int position, int id) {
        Map map = ParamsBuilder.create(1)
                .put("userid", id)
                .build();
        // The item is captured before the request so the reply updates this object. If
        // searchResults was replaced meanwhile, the loop finds no match and no row is notified.
        SearchBean item = searchResults.get(position);
        httpService.addFriend(map).compose(RxSchedulers.applySchedulers())
                .compose(this.bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean baseResponseBean) {
                        // Marks the row as a friend with "1", which convert treats as a friend,
                        // and rebinds only that row, wherever the tapped item now sits.
                        item.setIs_friend("1");
                        for (int i = 0; i < searchResults.size(); i++) {
                            if (searchResults.get(i) == item) {
                                adapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                });
    }

    private void initRefreshLayout() {
        // Pull-to-refresh is never turned on, and this class only ever turns load-more off. Paging
        // therefore runs by chaining requests, not by scrolling.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
    }

    //根据账号搜索
    private void searchByAccount() {
        String accountStr = mEtContent.getText().toString();
        // Empty input shows a prompt and sends no request.
        if (TextUtils.isEmpty(accountStr)) {
            showToast("请输入搜索内容");
            return;
        }
        Map map = ParamsBuilder.create(1)
                .put("account", accountStr)
                .build();
        // Bumping the generation makes any contacts reply still in flight discard itself, so it
        // cannot append to the account results.
        contactGeneration++;
        httpService.search(map).compose(RxSchedulers.applySchedulers())
                .compose(this.bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<List<SearchBean>>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<List<SearchBean>> bean) {
                        // Account results replace the whole list in one reply. There is no paging
                        // for them, so load-more is turned off.
                        searchResults.clear();
                        searchResults.addAll(bean.getData());
                        adapter.notifyDataSetChanged();
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                });
    }

    //根据通讯录搜索
    private void searchByContacts(List<String> phones) {
        Map map = ParamsBuilder.create(1)
                .put("telephones", phones)
                .build();
        // Captures the generation at send time. A reply whose generation no longer matches belongs
        // to an older run and is dropped.
        final int generation = contactGeneration;
        httpService.searchContact(map).compose(RxSchedulers.applySchedulers())
                .compose(this.bindUntilDestroy())
                .subscribe(new RefreshLoadMoreObserver<BaseResponseBean<List<SearchBean>>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<List<SearchBean>> bean) {
                        if (generation != contactGeneration) return;
                        // Hits from each page are appended, so results build up in page order.
                        searchResults.addAll(bean.getData());
                        adapter.notifyDataSetChanged();
                        smartRefreshLayout.finishLoadMore(true);
                        // The next page is requested from inside this reply, so pages go out one
                        // after another, never in parallel. The chain stops when pageEnd reaches
                        // the size.
                        if (pageEnd != contactPhones.size())
                            loadNextContactPage();
                    }
                });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @OnClick({R.id.img_del, R.id.ll_search, R.id.ll_contact})
    public void onClick(View view) {
        // Fast repeat taps are ignored for all three buttons.
        if (ClickUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.img_del:
                mEtContent.setText("");
                break;
            case R.id.ll_search:
                //搜索账号
                searchByAccount();
                break;
            case R.id.ll_contact:
                loadContacts();
                break;
        }
    }

    public void loadAvatar(ImageView imageView, int position, String url) {
        // The tag records which position this load belongs to, and onResourceReady compares it
        // when the bitmap arrives. For example, the tag is set to 7, the view is rebound to
        // position 12, and the bitmap for 7 then arrives and is dropped.
        imageView.setTag(R.id.tag_dynamic_list_thumb, position);
        RequestBuilder<Bitmap> imageRequest = Glide.with(context)
                .asBitmap()
                .load(url)
                .placeholder(R.drawable.icon_friend);
        imageRequest
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        if (position != (int) imageView.getTag(R.id.tag_dynamic_list_thumb)) {
                            //列表复用后该图片已不属于此位置
                            return;
                        }
                        imageView.setImageBitmap(bitmap);
                    }
                });
    }

    private void loadContacts() {
        // Follows the same check-then-ask flow as the SMS path. With READ_CONTACTS granted, the
        // numbers are read at once; otherwise a rationale dialog may come before
        // requestContactsPermission.
        rxPermissions = new RxPermissions(this);
        // 检查是否已全部授权
        boolean isGranted = true;
        for (String permission : CONTACTS_PERMISSIONS) {
            if (!rxPermissions.isGranted(permission)) {
                isGranted = false;
                break;
            }
        }
        if (!isGranted) {
            rxPermissions.shouldShowRequestPermissionRationale(this, CONTACTS_PERMISSIONS).compose(this.bindUntilDestroy()).subscribe(showRationale -> {
                if (showRationale) {
                    TDialog.TDialogBuilder dialogBuilder = new TDialog.TDialogBuilder(obtainFragmentManager());
                    dialogBuilder.setCancelableOutside(false);
                    //需要先向用户说明权限用途
                    DialogUtils.showConfirmDialog(dialogBuilder, "打开权限提示",
                            "手机通讯录需要打开权限", "取消",
                            dialog -> dialog.dismiss(),
                            "打开", dialog -> {
                                dialog.dismiss();
                                requestContactsPermission();
                            });
                } else {
                    requestContactsPermission();
                }
            });
        } else {
            // 已经同意过
            contactsLoader.readPhoneNumbers(new CallbackHolder.ValueCallback2<List<String>>() {
                @Override
                public void onSuccess(@NonNull List<String> data) {
                    // Starts a fresh run: numbers and results are replaced, and both indices go to
                    // 0. loadNextContactPage then bumps the generation and pages from the start.
                    contactPhones.clear();
                    contactPhones.addAll(data);
                    searchResults.clear();
                    loadStart = 0;
                    pageEnd = 0;
                    loadNextContactPage();
                }

                // A read failure leaves the previous numbers and results as they were.
                @Override
                public void onError() {
                }
            });
        }
    }

    public void requestContactsPermission() {
        // Requests each contacts permission and acts on the answer. A grant reads the numbers
        // through SearchPersonCallback, and a plain denial shows a toast. A denial with no further
        // prompting offers a dialog that opens the app settings.
        rxPermissions
                .requestEach(CONTACTS_PERMISSIONS)
                .compose(this.bindUntilDestroy())
                .subscribe(permission -> {
                    if (permission.granted) {
                        // 用户已经同意该权限
                        contactsLoader.readPhoneNumbers(new SearchPersonCallback(this));
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        ToastUtils.show("你拒绝权限干嘛？");
                    } else {
                        // 用户拒绝了该权限，并且选中『不再询问』
                        DialogUtils.showGoSettingDialog(obtainFragmentManager(), dialog -> SettingsNavigator.openAppSettings(SearchPersonActivity.this),
                                "请前往应用信息界面打开权限");
                    }
                });
    }

    public void sendInviteAfterPermission(int position) {
        // Handles the same three outcomes for SEND_SMS. On a grant it opens the invite for the row
        // at position.
        rxPermissions
                .requestEach(SMS_PERMISSIONS)
                .compose(this.bindUntilDestroy())
                .subscribe(permission -> {
                    if (permission.granted) {
                        // 用户已经同意该权限
                        sendInviteSms(position);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        ToastUtils.show("你拒绝权限干嘛？");
                    } else {
                        // 用户拒绝了该权限，并且选中『不再询问』
                        DialogUtils.showGoSettingDialog(obtainFragmentManager(), dialog -> SettingsNavigator.openAppSettings(SearchPersonActivity.this),
                                "请前往应用信息界面打开权限");
                    }
                });
    }
}
