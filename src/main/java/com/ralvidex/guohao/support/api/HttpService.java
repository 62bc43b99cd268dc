/*
 * Declares the app's REST endpoints as a Retrofit service interface, with each method binding one
 * HTTP method and relative path to a typed response. Most calls return an RxJava Observable of
 * BaseResponseBean<T>, where T is the payload bean, and paged lists arrive as BaseListBean<T>.
 * Methods with no payload type use the raw BaseResponseBean. Reads take parameters through @Query
 * or @QueryMap, and writes send a Map or a bean that the registered converter turns into the
 * request body. The geocoder path and every ghshop path carry a url_name header built from the
 * constants at the top, while the other paths resolve against the client's base URL. Some paths
 * are bound more than once with different response beans, such as frontend/user/course/list and
 * ghshop/api/v1/user.php, so the method a caller picks decides how the same kind of body is
 * parsed.
 */
package com.ralvidex.guohao.support.api;

import com.ralvidex.guohao.bean.AddressBean;
import com.ralvidex.guohao.bean.BDLocalBean;
import com.ralvidex.guohao.bean.BalanceBean;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.CaseHistoryItemBean;
import com.ralvidex.guohao.bean.CircleBean;
import com.ralvidex.guohao.bean.ClassDetailBean;
import com.ralvidex.guohao.bean.ConsultantDetailBean;
import com.ralvidex.guohao.bean.ConsultationDetailBean;
import com.ralvidex.guohao.bean.ConsultationItemsBean;
import com.ralvidex.guohao.bean.CourseBean;
import com.ralvidex.guohao.bean.CreateOrderBean;
import com.ralvidex.guohao.bean.DefineBean;
import com.ralvidex.guohao.bean.DoctorAssessBean;
import com.ralvidex.guohao.bean.DoctorDetailBean;
import com.ralvidex.guohao.bean.DoctorItem;
import com.ralvidex.guohao.bean.DoctorItemsBean;
import com.ralvidex.guohao.bean.DoctorNearBean;
import com.ralvidex.guohao.bean.DoctorPrescriptionItemBean;
import com.ralvidex.guohao.bean.DoctorStatusBean;
import com.ralvidex.guohao.bean.DoctorSuccessBean;
import com.ralvidex.guohao.bean.EffectTimes;
import com.ralvidex.guohao.bean.FarePriceBean;
import com.ralvidex.guohao.bean.FavortItem;
import com.ralvidex.guohao.bean.FavourBean;
import com.ralvidex.guohao.bean.FindMedicalListBean;
import com.ralvidex.guohao.bean.ForumHeadBean;
import com.ralvidex.guohao.bean.ForumItemBean;
import com.ralvidex.guohao.bean.FriendDetailBean;
import com.ralvidex.guohao.bean.GainItemBean;
import com.ralvidex.guohao.bean.GlobalSearchBean;
import com.ralvidex.guohao.bean.GobalSearchBiao;
import com.ralvidex.guohao.bean.GobalSearchGoods;
import com.ralvidex.guohao.bean.GobalSearchShop;
import com.ralvidex.guohao.bean.GoodsDetail;
import com.ralvidex.guohao.bean.GroundingStatusBean;
import com.ralvidex.guohao.bean.HealthyBeans;
import com.ralvidex.guohao.bean.HospitalBean;
import com.ralvidex.guohao.bean.IMPlacmentBean;
import com.ralvidex.guohao.bean.IsShop;
import com.ralvidex.guohao.bean.LoadHtmlData;
import com.ralvidex.guohao.bean.LogisticsBean;
import com.ralvidex.guohao.bean.MaladyItemBean;
import com.ralvidex.guohao.bean.MedicalDataBean;
import com.ralvidex.guohao.bean.MedicalListBean;
import com.ralvidex.guohao.bean.MedicalRecordBean;
import com.ralvidex.guohao.bean.MinePostBean;
import com.ralvidex.guohao.bean.MyClassBean;
import com.ralvidex.guohao.bean.MyConsultationItemsBean;
import com.ralvidex.guohao.bean.OrderBean;
import com.ralvidex.guohao.bean.OrderDetail;
import com.ralvidex.guohao.bean.PaperBean;
import com.ralvidex.guohao.bean.PaperItemBean;
import com.ralvidex.guohao.bean.PersonalDiaryItemBean;
import com.ralvidex.guohao.bean.PrescriptionBean;
import com.ralvidex.guohao.bean.PrescriptionCategoryBean;
import com.ralvidex.guohao.bean.PrescriptionDetailBean;
import com.ralvidex.guohao.bean.PrescriptionRequestBean;
import com.ralvidex.guohao.bean.QiNiuTokenBean;
import com.ralvidex.guohao.bean.RecipeBean;
import com.ralvidex.guohao.bean.RecipeDetailBean;
import com.ralvidex.guohao.bean.SearchBean;
import com.ralvidex.guohao.bean.ShareCountBean;
import com.ralvidex.guohao.bean.ShareOrderBean;
import com.ralvidex.guohao.bean.ShareReckoningBean;
import com.ralvidex.guohao.bean.ShopListBean;
import com.ralvidex.guohao.bean.SignClassBean;
import com.ralvidex.guohao.bean.SignDoctorItemBean;
import com.ralvidex.guohao.bean.SignUpCourseBean;
import com.ralvidex.guohao.bean.StartLiveBean;
import com.ralvidex.guohao.bean.TimeLineUnreadBean;
import com.ralvidex.guohao.bean.TransferBean;
import com.ralvidex.guohao.bean.UserBean;
import com.ralvidex.guohao.bean.UserDetail;
import com.ralvidex.guohao.bean.UserSimpleBean;
import com.ralvidex.guohao.bean.VersonBean;
import com.ralvidex.guohao.bean.WalletRecordItemsBean;
import com.ralvidex.guohao.bean.WalletRecordListBean;
import com.ralvidex.guohao.bean.WeChatBindBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import uikit.bean.IdBean;

public interface HttpService {

    /**
     * Written in Retrofit's name:value header form, so any method annotated with it sends a header
     * named url_name with the value normal. The two sibling constants use the same header name and
     * differ only in the value.
     */
    String URL_Normal="url_name:normal";
    /**
     * Every ghshop path carries this header, so the mall host serves them. getGroundingStatus is parsed straight into GroundingStatusBean with no
     * BaseResponseBean wrapper, so its body must match that bean at the top level.
     */
    String URL_Shop="url_name:shangcheng";
    /**
     * Used only by getGrocoderBd. Its response is parsed straight into BDLocalBean instead of the
     * BaseResponseBean envelope used by the frontend paths, so that body must match BDLocalBean at
     * the top level.
     */
    String URL_BaiDu="url_name:baidu";

    /**
     * 获取验证码
     */
    @POST("frontend/user/sms_code")
    Observable<BaseResponseBean> sendSms(@Body Map body);

    /**
     * 登录
     */
    @POST("frontend/user/login")
    Observable<BaseResponseBean<UserBean>> login(@Body Map body);

    /**
     * 退出登录
     */
    @POST("frontend/user/logout")
    Observable<BaseResponseBean> logOut();

    /**
     * 申请成为名医
     */
    @POST("frontend/user/doctor/auditing")
    Observable<BaseResponseBean> ApplyDoctor(@Body Map body);

    /**
     * 申请成为专家
     */
    @POST("frontend/user/consultant/auditing")
    Observable<BaseResponseBean> ApplyConsultant(@Body Map body);

    /**
     * 获取审核状态
     */
    @GET("frontend/user/auditing_status")
    Observable<BaseResponseBean<DoctorStatusBean>> GetDoctorStatus();

    /**
     * 获取用户信息
     */
    @GET("frontend/user/detail")
    Observable<BaseResponseBean<UserDetail>> getUserDetail(@QueryMap Map<String,String> apiMap);

    /**
     * 获取当前用户信息
     */
    @GET("frontend/user/detail")
    Observable<BaseResponseBean<UserDetail>> GetUserDetail();

    /**
     * 版本更新
     */
    @GET("frontend/config/version")
    Observable<BaseResponseBean<VersonBean>> getVerson(@QueryMap Map<String,String> apiMap);

    /**
     * 申请成为医院
     */
    @POST("frontend/hospital/apply")
    Observable<BaseResponseBean> applyHospital(@Body HospitalBean hospital);

    /**
     * 更新医院信息
     */
    @POST("frontend/hospital/update")
    Observable<BaseResponseBean> updateHospital(@Body HospitalBean hospital);

    /**
     * 详情
     */
    @GET("frontend/hospital/detail")
    Observable<BaseResponseBean<HospitalBean>> applyDetail();

    /**
     * 获取余额
     */
    @GET("frontend/wallet/balance")
    Observable<BaseResponseBean<BalanceBean>> getBalance();

    /**
     * 关注用户
     * @param apiMap
     * @return
     */
    @POST("frontend/inquiry/doctor/follow")
    Observable<BaseResponseBean> follow(@Body Map apiMap);

    /**
     * 取消关注用户
     * @param apiMap
     * @return
     */
    @POST("frontend/inquiry/doctor/unfollow")
    Observable<BaseResponseBean> unFollow(@Body Map apiMap);
    /**
     * 专家列表
     */
    @GET("frontend/inquiry/consultant/list")
    Observable<BaseResponseBean<BaseListBean<DoctorItemsBean>>> getConsultantList(@QueryMap Map<String, String> apiMap);

    /**
     * 专家获取
     */
    @GET("frontend/inquiry/consultant")
    Observable<BaseResponseBean<ConsultantDetailBean>> getConsultantDetail(@QueryMap Map<String, String> apiMap);

    /**
     * 获取百度地址
     */
    @GET("geocoder")
    @Headers(HttpService.URL_BaiDu)
    Observable<BDLocalBean> getGrocoderBd(@QueryMap Map<String, String> apiMap);

    /**
     * 获取会诊列表
     */
    @GET("frontend/inquiry/consultation/list")
    Observable<BaseResponseBean<BaseListBean<ConsultationItemsBean>>> getConsultationList(@QueryMap Map<String, String> apiMap);

    /**
     * 获取会诊详情
     */
    @GET("frontend/inquiry/consultation")
    Observable<BaseResponseBean<ConsultationDetailBean>> getConsultationDetail(@QueryMap Map<String, Object> apiMap);
    /**
     * 图文视频创建发布
     */
    @POST("frontend/news/forum/post")
    Observable<BaseResponseBean> postForum(@Body Map apiMap);

    /**
     * 获取七牛云token
     */
    @GET("frontend/user/upload_token")
    Observable<BaseResponseBean<QiNiuTokenBean>> getQiNiuToken(@QueryMap Map<String, String> apiMap);

    /**
     * 顶贴
     */
    @POST("frontend/news/forum/thumb_up")
    Observable<BaseResponseBean> thumbUp(@Body Map apiMap);

    /**
     * 获取帖子列表
     */
    @GET("frontend/news/forum/list")
    Observable<BaseResponseBean<BaseListBean<ForumItemBean>>> getForumList(@QueryMap Map<String, String> apiMap);

    /**
     * 获取我的帖子
     */
    @GET("frontend/news/forum/mine")
    Observable<BaseResponseBean<BaseListBean<ForumItemBean>>> getMineForumList(@QueryMap Map<String, String> apiMap);

    /**
     * 获取帖子详情
     */
    @GET("frontend/news/forum/detail")
    Observable<BaseResponseBean<ForumItemBean>> getForumDetail(@QueryMap Map<String, String> apiMap);

    /**
     * 获取热门帖子
     */
    @GET("frontend/news/forum/hot")
    Observable<BaseResponseBean<BaseListBean<ForumItemBean>>> getForumListHot();

    /**
     * 回复帖子
     */
    @POST("frontend/news/forum/reply")
    Observable<BaseResponseBean> Reply(@Body Map apiMap);

    /**
     * 删除帖子回复
     */
    @POST("frontend/news/forum/reply/delete")
    Observable<BaseResponseBean> deleteForumReply(@Body Map<String,String> apiMap);

    /**
     * 获取配置定义
     */
    @GET("frontend/config/defines")
    Observable<BaseResponseBean<DefineBean>> getDefines();

    /**
     * 获取收藏列表
     */
    @GET("frontend/user/collection")
    Observable<BaseResponseBean<BaseListBean<FavourBean>>> getCollectionList(@QueryMap Map<String, String> apiMap);

    /**
     * 标签备注
     */
    @POST("frontend/user/remarks")
    Observable<BaseResponseBean> postRemark(@Body Map apiMap);

    /**
     * 获取文件夹列表
     */
    @GET("frontend/user/collection/category")
    Observable<BaseResponseBean<List<FavourBean>>> getFolderList(@QueryMap Map<String, String> apiMap);

    /**
     * 已加入的会诊
     */
    @GET("frontend/inquiry/consultation/joined")
    Observable<BaseResponseBean<BaseListBean<MaladyItemBean>>> getInquiryList(@QueryMap Map<String, String> apiMap);

    /**
     * 加入会诊
     */
    @POST("frontend/inquiry/consultation/join")
    Observable<BaseResponseBean> JoinHospital(@Body Map apiMap);

    /**
     * 关注列表
     */
    @GET("frontend/inquiry/doctor/following")
    Observable<BaseResponseBean<List<DoctorItem>>> getFollowList();

    /**
     * 创建文件夹
     */
    @POST("frontend/user/collection/category")
    Observable<BaseResponseBean> POSCreateFolder(@Body Map apiMap);

    /**
     * 添加文件到收藏
     */
    @POST("frontend/user/collection")
    Observable<BaseResponseBean> POSAddCollect(@Body Map apiMap);
    /**
     * 删除文件夹
     */
    @POST("frontend/user/collection/category/delete")
    Observable<BaseResponseBean> POSDeleteFolder(@Body Map apiMap);

    /**
     * 删除文件
     */
    @POST("frontend/user/collection/delete")
    Observable<BaseResponseBean> POSDeleteFile(@Body Map apiMap);

    /**
     * 文件转移到新的文件夹
     */
    @POST("frontend/user/collection/transfer")
    Observable<BaseResponseBean> POSMoveFile(@Body Map apiMap);

    /**
     * 获取聊天置顶
     */
    @GET("frontend/user/chat/placement")
    Observable<BaseResponseBean<IMPlacmentBean>> getPlacement();

    /**
     * 设置聊天置顶
     */
    @POST("frontend/user/chat/placement")
    Observable<BaseResponseBean> setPlacement(@Body Map apiMap);

    /**
     * 删除帖子
     */
    @POST("frontend/news/forum/delete")
    Observable<BaseResponseBean> DeleteForumList(@Body Map map);

    /**
     * 健康资讯
     */
    @GET("frontend/user/news/list")
    Observable<BaseResponseBean<BaseListBean<HealthyBeans>>> getHealthyBeanList(@QueryMap Map<String, String> apiMap);

    /**
     * 病历管理
     */
    @POST("frontend/user/medical_record")
    Observable<BaseResponseBean<IdBean>> sendMedicalHistory(@Body MedicalRecordBean record);

    /**
     * Shares the frontend/user/medical_record path with sendMedicalHistory and differs only by
     * HTTP method: POST saves a record and returns an IdBean, and this GET loads one by id.
     * Because the parameter is a primitive int, the id query parameter is always sent. A zero is
     * sent as id=0 rather than being left out.
     */
    @GET("frontend/user/medical_record")
    Observable<BaseResponseBean<MedicalRecordBean>> readMedicalHistory(@Query("id") int medicalId);

    /**
     * Returns one page of record summaries in a BaseListBean. Paging and filter keys go in through
     * the map, and the full record for an entry is then loaded with readMedicalHistory.
     */
    @GET("frontend/user/medical_record/list")
    Observable<BaseResponseBean<BaseListBean<CaseHistoryItemBean>>> getMedicalRecord(@QueryMap Map<String, String> apiMap);

    /**
     * The detail body is parsed into PaperBean.ItemsBean, a type nested inside PaperBean, rather
     * than into the PaperItemBean type that getPaperList returns. A change to either bean
     * therefore affects only the screen that uses that call.
     */
    @GET("frontend/user/paper/detail")
    Observable<BaseResponseBean<PaperBean.ItemsBean>> getPaperDetail(@QueryMap Map<String,String> apiMap);

    /**
     * 门诊
     */
    @GET("frontend/inquiry/doctor/list")
    Observable<BaseResponseBean<BaseListBean<DoctorItemsBean>>> getDoctorList(@QueryMap Map<String, String> map);

    /**
     * 附近医生
     */
    @GET("frontend/inquiry/doctor/nearby")
    Observable<BaseResponseBean<List<DoctorNearBean>>> getDoctorNear(@QueryMap Map<String, String> map);

    /**
     * 成功案例列表
     */
    @GET("frontend/user/case/list")
    Observable<BaseResponseBean<BaseListBean<DoctorSuccessBean>>> getDoctorSuccessList(@QueryMap Map<String, String> map);

    /**
     * 个人日记
     */
    @GET("frontend/user/twitter/list")
    Observable<BaseResponseBean<BaseListBean<PersonalDiaryItemBean>>> getTwitterList(@QueryMap Map<String, String> map);

    /**
     * 好友列表
     */
    @GET("frontend/user/friend/list")
    Observable<BaseResponseBean<List<DoctorItem>>> getMyFriend();

    /**
     *我的签约医生列表
     */
    @GET("frontend/inquiry/doctor/directory")
    Observable<BaseResponseBean<List<DoctorItem>>> getDoctorDirectoryList();

    /**
     *我的签约申请列表
     */
    @GET("frontend/inquiry/doctor/sign/list")
    Observable<BaseResponseBean<BaseListBean<SignDoctorItemBean>>> getSignDoctorList(@QueryMap Map<String, String> map);

    /**
     *绑定签约医生
     */
    @POST("frontend/inquiry/doctor/sign/binding")
    Observable<BaseResponseBean> BindDoctor(@Body Map map);

    /**
     * 附近专家
     */
    @GET("frontend/inquiry/consultant/nearby")
    Observable<BaseResponseBean<List<DoctorItemsBean>>> getNearConsultant(@QueryMap Map<String, String> map);

    /**
     *搜索
     */
    @GET("frontend/user/search")
    Observable<BaseResponseBean<List<SearchBean>>> search(@QueryMap Map<String, String> map);

    /**
     *匹配通讯录联系人
     */
    @POST("frontend/user/friend/check")
    Observable<BaseResponseBean<List<SearchBean>>> searchContact(@Body Map map);

    /**
     *好友详情
     */
    @GET("frontend/user/profile")
    Observable<BaseResponseBean<FriendDetailBean>> getFriendDetail(@QueryMap Map<String, String> map);

    /**
     *填写邀请人
     */
    @POST("frontend/user/update_inviter")
    Observable<BaseResponseBean> inputFenXiao(@Body  Map<String,String> map);
    /**
     *获取动态
     */
    @GET("frontend/user/timeline")
    Observable<BaseResponseBean<CircleBean>> getTimeLine(@QueryMap Map<String,String> map);
    /**
     *点赞动态
     */
    @POST("frontend/user/timeline/star")
    Observable<BaseResponseBean> star(@Body Map<String,Integer> map);

    /**
     *发布动态
     */
    @POST("frontend/user/timeline")
    Observable<BaseResponseBean> postHealthCircle(@Body Map map);

    /**
     *评论动态
     */
    @POST("frontend/user/timeline/rating")
    Observable<BaseResponseBean<CircleBean.ItemsBean.RatingsBean>> rating(@Body Map map);

    /**
     *删除动态
     */
    @POST("frontend/user/timeline/delete")
    Observable<BaseResponseBean> deleteFriendCricle(@Body Map map);

    /**
     *修改背景
     */
    @POST("frontend/user/timeline/background")
    Observable<BaseResponseBean> postChangeBackground(@Body Map map);

    /**
     *修改用户信息
     */
    @POST("frontend/user/profile")
    Observable<BaseResponseBean> modifyUserInfo(@Body Map map);

    /**
     * 修改登录密码
     */
    @POST("frontend/user/login_password")
    Observable<BaseResponseBean> modifyLoginPwd(@Body Map map);

    /**
     * 修改支付密码
     */
    @POST("frontend/user/pay_password")
    Observable<BaseResponseBean> modifyPayPwd(@Body Map map);

    /**
     * 修改手机号码
     */
    @POST("frontend/user/telephone")
    Observable<BaseResponseBean> modifyPhone(@Body Map map);

    /**
     *反馈记录
     */
    @POST("frontend/user/feedback")
    Observable<BaseResponseBean> postFeedBack(@Body Map map);

    /**
     *评价医生
     */
    @POST("frontend/inquiry/rating")
    Observable<BaseResponseBean> ratingDoctor(@Body Map map);

    /**
     *获取评价列表
     */
    @GET("frontend/inquiry/rating/list")
    Observable<BaseResponseBean<BaseListBean<DoctorAssessBean>>> GetDoctorAssess(@QueryMap Map<String,Object> map);

    /**
     *结束会诊
     */
    @POST("frontend/inquiry/consultation/close")
    Observable<BaseResponseBean> FinishConsult(@Body  Map map);

    /**
     *获取未读评论
     */
    @GET("frontend/user/timeline/rating/unread")
    Observable<BaseResponseBean<TimeLineUnreadBean>> getTimeLineUnReadComment();

    /**
     *发布日记
     */
    @POST("frontend/user/twitter")
    Observable<BaseResponseBean> postUserTwitter(@Body  Map map);


    /**
     *我的会诊
     */
    @GET("frontend/inquiry/consultation/mine")
    Observable<BaseResponseBean<BaseListBean<MyConsultationItemsBean>>> getMyConsultation(@QueryMap Map<String,String> map);
    /**
     *发布会诊
     */
    @POST("frontend/inquiry/consultation")
    Observable<BaseResponseBean<FavortItem>> publishConsult(@Body  Map map);

    /**
     *医生处方列表
     */
    @GET("frontend/user/doctor/rx/list")
    Observable<BaseResponseBean<BaseListBean<DoctorPrescriptionItemBean>>> getDoctorRx(@QueryMap Map<String,String> map);

    /**
     *处方列表
     */
    @GET("frontend/user/rx/list")
    Observable<BaseResponseBean<BaseListBean<PrescriptionBean>>> getPrescriptionList(@QueryMap Map<String,String> map);

    /**
     *处方分类
     */
    @GET("frontend/user/rx/category")
    Observable<BaseResponseBean<List<PrescriptionCategoryBean>>> getPrescriptionCategoryList();

    /**
     * 邀请医生
     * @param map
     * @return
     */
    @POST("frontend/hospital/invite")
    Observable<BaseResponseBean> inventDoctor(@Body Map<String,String> map);

    /**
     * 创建处方
     */
    @POST("frontend/user/rx")
    Observable<BaseResponseBean> createUpdatePrescription(@Body PrescriptionRequestBean bean);

    /**
     * 处方详情
     */
    @GET("frontend/user/rx")
    Observable<BaseResponseBean<PrescriptionDetailBean>> getPrescriptionDetail(@QueryMap Map<String,String> map);

    /**
     * 删除处方
     */
    @POST("frontend/user/rx/delete")
    Observable<BaseResponseBean> deletePrescription(@Body Map<String,String> map);

    /**
     * 更新处方分类
     */
    @POST("frontend/user/rx/category")
    Observable<BaseResponseBean> updateCategory(@Body Map<String,String> map);

    /**
     * 删除处方分类
     */
    @POST("frontend/user/rx/category/delete")
    Observable<BaseResponseBean> deleteCategory(@Body Map<String,String> map);

    /**
     *  绑定手机号
     */
    @POST("frontend/user/bind_telephone")
    Observable<BaseResponseBean<UserBean>> fird_third_login(@Body Map map);

    /**
     * 发起转账
     */
    @POST("frontend/message/transfer_create")
    Observable<BaseResponseBean<TransferBean>> startTransfer(@Body Map map);
    /**
     * 发起收款
     */
    @POST("frontend/message/receive_create")
    Observable<BaseResponseBean<TransferBean>> startCollection(@Body Map map);

    /**
     * 发红包
     */
    @POST("frontend/message/red_bag_create")
    Observable<BaseResponseBean<TransferBean>> startRedPackage(@Body Map map);

    /**
     * 推送一些离线消息
     */
    @GET("frontend/user/online")
    Observable<BaseResponseBean> sendOfflineMessage(@QueryMap Map<String,String> map);


    /**
     * 回复处方会诊
     */
    @POST("frontend/inquiry/consultation/rx")
    Observable<BaseResponseBean<IdBean>> sendRecipe(@Body RecipeBean recipe);

    /**
     *获取会诊回复记录
     */
    @GET("frontend/inquiry/consultation/rx")
    Observable<BaseResponseBean<RecipeDetailBean>> getRecipeDetail(@Query("id") int id,@Query("show_price") int showPrice);

    /**
     *搜索医学资料
     */
    @GET("frontend/user/medical_data/search")
    Observable<BaseResponseBean<MedicalDataBean>> searchDoctorData(@Query("key") String key,@Query("type") int type);

    /**
     * Pages through papers as BaseListBean<PaperItemBean>. New papers are written through
     * postPaper on the sibling path frontend/user/paper, and a single paper is read with
     * getPaperDetail.
     */
    @GET("frontend/user/paper/list")
    Observable<BaseResponseBean<BaseListBean<PaperItemBean>>> getPaperList(@QueryMap Map<String,String> map);

    /**
     *获取服务订单
     */
    @GET("frontend/order/medicinal_order/list")
    Observable<BaseResponseBean<BaseListBean<OrderBean>>> getOrderList(@QueryMap Map<String,String> map);

    /**
     *订单详情
     */
    @GET("frontend/order/medicinal_order/detail")
    Observable<BaseResponseBean<OrderDetail>> getOrderDetail(@Query("order_id") String orderId);

    /**
     * Takes the same order_id key as getOrderDetail. Because the parameter is a String, a null id
     * drops order_id from the URL instead of failing on the client. The body is a plain List with
     * no BaseListBean wrapper, so the whole set arrives at once without paging fields.
     */
    @GET("frontend/order/medicinal_order/logistics")
    Observable<BaseResponseBean<List<LogisticsBean>>> getLogistics(@Query("order_id") String orderId);

    /**
     * 充值
     */
    @POST("frontend/wallet/deposit")
    Observable<BaseResponseBean> deposit(@Body Map map);

    /**
     * 绑定商城
     */
    @GET("ghshop/api/v1/user.php")
    @Headers(URL_Shop)
    Observable<BaseResponseBean> BindMarket(@QueryMap Map<String,Object> map);


    /**
     * 提现
     */
    @POST("frontend/wallet/wx_withdraw")
    Observable<BaseResponseBean> wxWithdraw(@Body Map map);

    /**
     * 提现
     */
    @POST("frontend/wallet/alipay_withdraw")
    Observable<BaseResponseBean> alipayWithdraw(@Body Map map);

    /**
     * 绑定微信Id
     */
    @POST("frontend/wallet/bind_wx_openid")
    Observable<BaseResponseBean> bindWx(@Body Map map);

    /**
     * 查询绑定微信状态
     */
    @GET("frontend/wallet/bind_wx")
    Observable<BaseResponseBean<WeChatBindBean>> queryBindWxStatus(@QueryMap Map<String,String> map);

    /**
     *钱包明细
     */
    @GET("frontend/wallet/detail")
    Observable<BaseResponseBean<WalletRecordListBean>> walletDetail(@QueryMap Map<String,String> map);

    /**
     *钱包明细详情
     */
    @GET("frontend/wallet/detail/detail")
    Observable<BaseResponseBean<WalletRecordItemsBean>> walletDetailDetail(@QueryMap Map<String,String> map);

    /**
     * 课程列表
     */
    @GET("frontend/user/course/list")
    Observable<BaseResponseBean<CourseBean>> getCourseList(@QueryMap Map<String,String> map);

    /**
     * 药材列表
     */
    @GET("frontend/inquiry/medicinal/list")
    Observable<BaseResponseBean<List<MedicalListBean>>> getMedicinalList(@QueryMap Map<String,String> map);

    /**
     * 实时搜索接口
     */
    @GET("frontend/search/new")
    Observable<BaseResponseBean<GlobalSearchBean>> GobalSearch(@QueryMap Map<String,String> map);

    /**
     * 实时搜索---标
     */
    @GET("ghshop/api/v1/tenderPro.php?n=25&a=get_list")
    @Headers(URL_Shop)
    Observable<BaseResponseBean<GobalSearchBiao>> GobalSearchBiao(@QueryMap Map<String,String> map);

    /**
     * 实时搜索---品
     */
    @GET("ghshop/api/v1/goods.php?n=16&a=public_sel_goods")
    @Headers(URL_Shop)
    Observable<BaseResponseBean<GobalSearchGoods>> GobalSearchGoods(@QueryMap Map<String,String> map);

    /**
     * 实时搜索---商户
     */
    @GET("ghshop/api/v1/stores.php?n=24&a=se_all_supplier")
    @Headers(URL_Shop)
    Observable<BaseResponseBean<GobalSearchShop>> GobalSearchShop(@QueryMap Map<String,String> map);

    /**
     * 课程详情
     */
    @GET("frontend/user/course/detail")
    Observable<BaseResponseBean<ClassDetailBean>> getCourseDetail(@QueryMap Map<String,String> map);

    /**
     * 我的课程
     */
    @GET("frontend/user/course/list")
    Observable<BaseResponseBean<BaseListBean<MyClassBean>>> getClassList(@QueryMap Map<String,String> map);

    /**
     * 我的课程
     */
    @GET("frontend/user/course/list")
    Observable<BaseResponseBean<BaseListBean<CourseBean.ItemsBean>>> getMyCourseList(@QueryMap Map<String,String> map);

    /**
     * 课程详情列表
     */
    @GET("frontend/user/course/catalog")
    Observable<BaseResponseBean<CourseBean>> getCourseDetailList(@QueryMap Map<String,String> map);

    /**
     * 课程相关
     */
    @GET("frontend/user/course/related")
    Observable<BaseResponseBean<CourseBean>> getCourseCorrelation(@QueryMap Map<String,String> map);

    /**
     * 创建订单
     */
    @POST("frontend/order/create")
    Observable<BaseResponseBean<CreateOrderBean>> Create_Order(@Body Map map);

    /**
     * 订单预支付
     */
    @POST("frontend/order/prepay")
    Observable<BaseResponseBean> OrderPay(@Body Map map);

    /**
     * 创建订单
     */
    @POST("frontend/order/medicinal_order/create")
    Observable<BaseResponseBean<FarePriceBean>> createOrder(@Body Map<String, String> map);

    /**
     * 接单
     */
    @POST("frontend/order/medicinal_order/receive")
    Observable<BaseResponseBean> receiveOrder(@Body Map<String, String> map);

    /**
     * 报名课程
     */
    @POST("frontend/user/course/sign_up")
    Observable<BaseResponseBean<SignClassBean>> Sign_Course(@Body Map map);
    /**
     * 已报名课程列表
     */
    @GET("frontend/user/course/signup/list")
    Observable<BaseResponseBean<BaseListBean<SignUpCourseBean.ItemsBean>>> getSignCourse(@QueryMap Map<String, String> map);
    /**
     * 发布课程
     */
    @POST("frontend/user/course")
    Observable<BaseResponseBean> postCourse(@Body Map apiMap);

    /**
     * 发布论文
     */
    @POST("frontend/user/paper")
    Observable<BaseResponseBean> postPaper(@Body Map apiMap);

    /**
     *获取我发布的课
     */
    @GET("frontend/user/course/mine/list")
    Observable<BaseResponseBean<BaseListBean<MinePostBean.ItemsBean>>> getMinePost(@QueryMap Map<String,String> map);

    /**
     *课程报名详情
     */
    @GET("frontend/user/course/detail/signup")
    Observable<BaseResponseBean<BaseListBean<UserSimpleBean>>> getSignDetail(@QueryMap Map<String,String> map);
    /**
     *地址列表
     */
    @GET("frontend/user/address/list")
    Observable<BaseResponseBean<BaseListBean<AddressBean>>> getAddressList(@QueryMap Map<String, String> map);
    /**
     *添加地址
     */
    @POST("frontend/user/address/update")
    Observable<BaseResponseBean> addAddress(@Body Map<String, String> map);
    /**
     *删除地址
     */
    @POST("frontend/user/address/delete")
    Observable<BaseResponseBean> deleteAddress(@Body Map<String, String> map);
    /**
     *设置默认地址
     */
    @POST("frontend/user/address/set_default")
    Observable<BaseResponseBean> setDefaultAddress(@Body Map<String, String> map);
    /**
     *我的成就列表
     */
    @GET("frontend/user/achievement/list")
    Observable<BaseResponseBean<BaseListBean<GainItemBean>>> getGainList(@QueryMap Map<String, String> map);
    /**
     *我的成就详情
     */
    @GET("frontend/user/achievement/detail")
    Observable<BaseResponseBean<GainItemBean>> getGaindDetail(@QueryMap Map<String, String> map);
    /**
     *我的成就
     */
    @POST("frontend/user/achievement")
    Observable<BaseResponseBean> getGainPost(@Body Map apiMap);

    /**
     * 会诊处方药材列表
   */
    @GET("frontend/inquiry/consultation/rx/medicinal")
    Observable<BaseResponseBean<BaseListBean<FindMedicalListBean>>> getMedicalList(@QueryMap Map<String, String> map);

    /**
     * 开始直播
     */
    @POST("frontend/user/course/live")
    Observable<BaseResponseBean<StartLiveBean>> StartLive(@Body Map apiMap);

    /**
     * 查询领取次数
     */
    @GET("frontend/user/check_receive")
    Observable<BaseResponseBean<EffectTimes>> getEffectTimes(@QueryMap Map<String, Object> map);

    /**
     * 更新分享
     */
    @POST("frontend/user/share")
    Observable<BaseResponseBean> PostShare(@Body Map apiMap);

    /**
     * 获取分享统计
     */
    @GET("frontend/user/share/wallet/dashboard")
    Observable<BaseResponseBean<ShareCountBean>> getShareWallet(@QueryMap Map<String, Object> map);

    /**
     * 获取分享订单
     */
    @GET("frontend/user/share/order/list")
    Observable<BaseResponseBean<BaseListBean<ShareOrderBean>>> getShareOrder(@QueryMap Map<String, String> map);

    /**
     * 获取分享结算
     */
    @GET("frontend/user/share/wallet/list")
    Observable<BaseResponseBean<BaseListBean<ShareReckoningBean>>> getShareReckoning(@QueryMap Map<String, String> map);

    /**
     * 获取用户是否是商户
     */
    @GET("ghshop/api/v1/user.php")
    @Headers(URL_Shop)
    Observable<BaseResponseBean<IsShop>> getShopInfo(@QueryMap Map<String, Object> map);

    /**
     * 关注该课
     */
    @POST("frontend/user/course/follow")
    Observable<BaseResponseBean> PosFollow(@Body Map apiMap);

    /**
     * 获取商户列表
     */
    @GET("ghshop/api/v1/user.php")
    @Headers(URL_Shop)
    Observable<BaseResponseBean<ShopListBean>> GetShopList(@QueryMap Map<String, Object> map);

    /**
     * 查询当前商户是否上架
     */
    @GET("ghshop/api/v1/public.php")
    @Headers(URL_Shop)
    Observable<GroundingStatusBean> getGroundingStatus(@Query("version") String version);

    /*
    *商铺轮番广告
     */
    @GET("ghshop/api/v1/ads.php")
    @Headers(URL_Shop)
    Observable<BaseResponseBean<List<ForumHeadBean>>> getForumTop(@QueryMap Map<String, String> map);

    /**
     * 商品详情
     */
    @GET("ghshop/api/v1/goods.php")
    @Headers(URL_Shop)
    Observable<BaseResponseBean<GoodsDetail>> getGoodsDetail(@QueryMap Map<String, Object> map);
    /**
     *  支付宝支付
     */
    @GET("ghshop/api/v1/payment/alipay_new/index.php")
    @Headers(URL_Shop)
    Observable<BaseResponseBean> ShopAliPay (@QueryMap Map<String, Object> map);

    /**
     *  微信支付
     */
    @GET("ghshop/api/v1/payment/wxpayv3/index.php")
    @Headers(URL_Shop)
    Observable<BaseResponseBean> ShopWeChatPay (@QueryMap Map<String, Object> map);

    /**
     * Loads one news entry by its numeric id, parsed as LoadHtmlData. The ids come from the paged
     * list returned by getHealthyBeanList, and being an int, the id parameter is always present.
     */
    @GET("frontend/user/news")
    Observable<BaseResponseBean<LoadHtmlData>> getNews(@Query("id") int idNumber);

    /**
     * Reads back a transfer created through startTransfer. Creation, detail and receipt for
     * transfers, collections and red packets all parse into TransferBean, so one bean shape has to
     * cover all three flows.
     */
    @GET("frontend/message/transfer_detail")
    Observable<BaseResponseBean<TransferBean>> getTransferDetail(@Query("id") int id);

    /**
     * Detail for a collection request started with startCollection. It has the same int id
     * contract and TransferBean response as getTransferDetail and differs only in path.
     */
    @GET("frontend/message/receive_detail")
    Observable<BaseResponseBean<TransferBean>> getReceiveDetail(@Query("id") int id);

    /**
     * Detail for a red packet created with startRedPackage. It takes the packet's int id as the
     * only query parameter and returns the same TransferBean shape as the other message detail
     * calls.
     */
    @GET("frontend/message/red_bag_detail")
    Observable<BaseResponseBean<TransferBean>> getRedPackageDetail(@Query("id") int id);

    /**
     * Accepts an incoming transfer. The map is sent as the request body, and the server's view of
     * the transfer comes back as TransferBean. That lets the caller update its state from the
     * response without a second call to getTransferDetail.
     */
    @POST("frontend/message/transfer_receive")
    Observable<BaseResponseBean<TransferBean>> receiveTransfer(@Body Map map);

    /**
     * Claims a red packet. It mirrors receiveTransfer, with a map body and a TransferBean result,
     * but posts to the red_bag path.
     */
    @POST("frontend/message/red_bag_receive")
    Observable<BaseResponseBean<TransferBean>> receiveRedPackage(@Body Map map);

    /**
     * Prepayment for the message transfer flow, posted to frontend/message/prepay. It is a
     * separate endpoint from OrderPay, which posts to frontend/order/prepay, and the response
     * carries no typed payload.
     */
    @POST("frontend/message/prepay")
    Observable<BaseResponseBean> transferPrepay(@Body Map map);

    /**
     * Returns a UserBean like login and fird_third_login, so all three login paths hand the caller
     * the same user shape. The provider-specific fields travel in the body map.
     */
    @POST("frontend/user/thirdparty_login")
    Observable<BaseResponseBean<UserBean>> thirdPartyLogin(@Body Map map);

    /**
     * Fetches a single doctor as DoctorDetailBean. Its path is the parent of the doctor list,
     * nearby, follow and sign endpoints, and the doctor is chosen by keys in the query map.
     */
    @GET("frontend/inquiry/doctor")
    Observable<BaseResponseBean<DoctorDetailBean>> getDoctorDetail(@QueryMap Map<String,String> map);

    @GET
    @Streaming //表示是一个大文件，否则会导致内存，OOM
    Call<ResponseBody> downloadFile(@Url String url);

    /**
     * Returns one timeline entry as CircleBean.ItemsBean, the same nested type used for items
     * inside getTimeLine's CircleBean and for the list from getUnReadTimeLine. A single entry
     * therefore parses exactly like an entry in a feed.
     */
    @GET("frontend/user/timeline/detail")
    Observable<BaseResponseBean<CircleBean.ItemsBean>> getTimeLineDetail(@QueryMap Map<String,String> map);

    //查询运费
    @GET("frontend/order/sf/query_price")
    Observable<BaseResponseBean<FarePriceBean>> getFarePrice(@Query("address_id") String address_id);

    //添加好友
    @POST("frontend/user/friend")
    Observable<BaseResponseBean> addFriend(@Body Map map);

    /**
     * Takes no parameters and returns every unread timeline entry as a plain List of
     * CircleBean.ItemsBean, with no paging wrapper. It is separate from getTimeLineUnReadComment,
     * which returns the TimeLineUnreadBean summary rather than the entries themselves.
     */
    @GET("frontend/user/timeline/unread/all")
    Observable<BaseResponseBean<List<CircleBean.ItemsBean>>> getUnReadTimeLine();
}
