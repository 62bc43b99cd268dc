/*
 * Collects the server addresses, request paths and network settings that requests are built from,
 * as compile-time String and int constants on an interface. A request URL is formed by joining a
 * base such as BASE_URL with one of the relative API_ paths. The paths have no leading slash
 * because every base here ends in one. The ghshop paths already carry a query string, and the
 * nested HtmlUrl group holds page addresses written out in full. Nothing here holds state or runs;
 * callers only read the values.
 */
package com.ralvidex.guohao.constant;

/**
 * Interface fields are implicitly public static final, and these String and int values are
 * compile-time constants. The Java compiler therefore copies them into each class that reads them,
 * so a changed value takes effect there only after that class is recompiled.
 */
public interface Apis {
    /**
     * Scheme prefixes joined onto the hosts below; the API base uses the HTTPS prefix while both
     * H5 bases use the plain HTTP one.
     */
    String HTTP = "http://";
    String HTTPS = "https://";
    /**
     * Ends in a slash, so appending a relative path such as API_LOGIN gives the host followed by
     * frontend/user/login with exactly one separator; a path written with its own leading slash
     * would produce a double slash.
     */
    String BASE_URL = HTTPS + "dev.medapp.example/";
    String BASE_H5_URL = HTTP + "h5.medapp.example/";
    /**
     * Ends inside the URL fragment, after #/pages/, so a page path appended to it lands in the
     * fragment rather than in the server path.
     */
    String NEW_H5_URL = HTTP + "h5t.medapp.example/#/pages/";
    /**
     * A String rather than a number, so a response code has to be matched with equals against this
     * value; an int 0 or a code of "00" would not match.
     */
    String HTTP_SUCCESS = "0";
    /**
     * Each of the three timeouts is 30 * 1000 = 30000; the unit is whatever the code that applies
     * them assumes.
     */
    int DEFAULT_CONNECT_TIMEOUT = 30 * 1000;
    int DEFAULT_WRITE_TIMEOUT = 30 * 1000;
    int DEFAULT_READ_TIMEOUT = 30 * 1000;

    //地图
    String API_GROCODER_BD = "geocoder";                    //通过经纬度获取省市区信息

    /**
     * Kept apart from the paths; none of the API_ strings in this interface already end with this
     * suffix.
     */
    String URL_END = ".htm";

    //发送短信验证码
    String API_SENDSMS = "frontend/user/sms_code";
    String API_THIRD_LOGIN = "frontend/user/bind_telephone";
    //登陆接口
    String API_LOGIN = "frontend/user/login";
    String API_THIRDPARTYLOGIN = "frontend/user/thirdparty_login";
    //修改用户信息
    String API_MODIFYUSERINFO = "frontend/user/profile";
    //修改手机号
    String API_MODIFYPHONE = "frontend/user/telephone";
    //修改登陆密码
    String API_MODIFYLOGINPWD = "frontend/user/login_password";
    //更新输入推荐码
    String API_INPUT_FENXIAO = "frontend/user/update_inviter";
    //推广二维码
    String API_SHARE = "frontend/user/share";
    //退出登陆
    String API_LOGOUT = "frontend/user/logout";
    //意见反馈
    String API_FEED_BACK = "frontend/user/feedback";
    //病历列表
    String API_MEDICAL_RECORD = "frontend/user/medical_record/list";
    //会员详情
    String API_MEMBER_DETAIL = "frontend/user/detail";
    //添加病历
    String API_SEND_MR = "frontend/user/medical_record";
    //删除处方
    String API_DELETE_PRESCRIPTION = "frontend/user/rx/delete";
    //读取病历
    String API_READ_MR = "frontend/user/medical_record";
    /**
     * Chat placement sits under frontend/user/chat, separate from the inquiry paths used for
     * consultations.
     */
    String API_IM_PLACEMENT = "frontend/user/chat/placement";
    //处方分类
    String API_PRESCRIPTION_CATEGORY_LIST = "frontend/user/rx/category";
    //处方分类删除
    String API_DELETE_PRESCRIPTION_CATEGORY = "frontend/user/rx/category/delete";
    //处方列表
    String API_PRESCRIPTION_LIST = "frontend/user/rx/list";
    /**
     * The bare rx path; the list, delete and category paths above each extend it with one more
     * segment.
     */
    String API_PRESCRIPTION_DETAIL = "frontend/user/rx";

    //我的好友
    String API_MY_FRIEND = "frontend/user/friend/list";
    //备注
    String API_SET_REMARK = "frontend/user/remarks";
    //报名列表
    String API_SIGN_UP = "frontend/user/course/signup/list";
    /**
     * Signed doctors are listed under frontend/inquiry/doctor/sign, the same prefix that
     * API_BIND_DOCTOR extends with binding.
     */
    String API_DOCTOR_SIGN_LIST = "frontend/inquiry/doctor/sign/list";

    //医生列表
    String API_DOCTOR_LIST = "frontend/inquiry/doctor/list";
    /**
     * Differs from API_DOCTOR_LIST only in its last segment, directory instead of list.
     */
    String API_DOCTORDIRECTORY_LIST = "frontend/inquiry/doctor/directory";
    //病例列表
    String API_DOCTOR_DETAIL_CLASS = "frontend/user/case/list";

    //论文
    String API_PAPER_LIST = "frontend/user/paper/list";
    /**
     * Paper detail and list share frontend/user/paper, which API_POST_PAPER uses bare for posting.
     */
    String API_PAPER_DETAIL = "frontend/user/paper/detail";
    //成果
    String API_GAIN_LIST = "frontend/user/achievement/list";
    String API_GAIN_DETAIL = "frontend/user/achievement/detail";
    /**
     * The bare achievement path, whose list and detail variants are the two constants just above.
     */
    String API_GAIN_POST = "frontend/user/achievement";
    //医生详情
    String API_DOCTOR_DETAIL = "frontend/inquiry/doctor";
    //发布课程
    String API_POST_COURSE = "frontend/user/course";

    //收藏列表
    String API_COLLECTION_LIST = "frontend/user/collection";
    //删除收藏
    String API_COLLECTION_LIST_DELETE = "frontend/user/collection/delete";
    /**
     * Uses the same frontend/user/collection prefix as the list, delete and category paths around
     * it.
     */
    String API_COLLECTION_MOVE = "frontend/user/collection/transfer";


    //我的发布列表
    String API_MINE_POST = "frontend/user/course/mine/list";

    //添加收藏
    String API_ADD_COLLECTION = "frontend/user/collection";
    //新增自定义文件夹
    String API_COLLECTION_CREATE = "frontend/user/collection/category";
    //删除自定义文件夹
    String API_COLLECTION_FOLDER_DELETE = "frontend/user/collection/category/delete";
    //用户添加好友接口
    String API_ADD_FRIEND = "frontend/user/friend";
    //好友资料
    String API_FRIEND_PROFILE = "frontend/user/profile";

    //检查是否是好友
    String API_SEARCH_PHONE = "frontend/user/friend/check";
    //获取IM签名
    String API_GET_SIGN = "frontend/user/im_user_sig";

    //获取七牛Token
    String API_GETQINIUTOKEN = "frontend/user/upload_token";
    //收藏分类
    String API_COLLECTION_CATEGORY = "frontend/user/collection/category";

    //申请已成为医生
    String API_APPLY_DOCTOR = "frontend/user/doctor/auditing";

    //申请已成为顾问
    String API_APPLY_CONSULTANT = "frontend/user/consultant/auditing";
    //获取审核状态
    String API_DOCTOR_STATUS = "frontend/user/auditing_status";
    //关注
    String API_FOLLOW = "frontend/inquiry/doctor/follow";
    //取消关注
    String API_UNFOLLOW = "frontend/inquiry/doctor/unfollow";
    //我的关注
    String API_FOLLOW_LIST = "frontend/inquiry/doctor/following";

    //发布论文
    String API_POST_PAPER = "frontend/user/paper";

    //邀请医生接口
    String API_INVENT_DOCTOR = "frontend/hospital/invite";

    //////////////////////////////////////////////附近
    String API_DOCTOR_NEAR = "frontend/inquiry/doctor/nearby";
    //发布会诊
    String API_PUBLISH_CONSULT = "frontend/inquiry/consultation";
    /**
     * Consultation list, detail, joined, mine, close and rx paths all extend
     * frontend/inquiry/consultation.
     */
    String API_CONSULTATION_LIST = "frontend/inquiry/consultation/list";
    /**
     * Nearby consultants mirror API_DOCTOR_NEAR, with consultant in place of doctor.
     */
    String API_CONSULTANT_NEAR = "frontend/inquiry/consultant/nearby";
    //评价医生接口
    String API_RATING_DOCTOR = "frontend/inquiry/rating";
    /**
     * Medicine search is nested under the consultation rx path that API_SEND_RECIPE uses bare.
     */
    String API_SEARCH_MEDICAL = "frontend/inquiry/consultation/rx/medicinal";
    String API_SEND_RECIPE = "frontend/inquiry/consultation/rx";
    /**
     * Holds the same string as API_PUBLISH_CONSULT, so the path alone does not tell the detail
     * call from publishing.
     */
    String API_CONSULTATION_DETAIL = "frontend/inquiry/consultation";
    String API_CONSULTANT_LIST = "frontend/inquiry/consultant/list";
    /**
     * Rating list extends the frontend/inquiry/rating path that API_RATING_DOCTOR uses bare.
     */
    String API_DOCTOR_ASSESS = "frontend/inquiry/rating/list";
    String API_CONSULTANT_DETAIL = "frontend/inquiry/consultant";
    /**
     * Ends in joined, while API_HOSPITAL_JOIN ends in join; the two differ only by that suffix.
     */
    String API_INQUIRY_JOIN = "frontend/inquiry/consultation/joined";
    String API_MINE_CONSULTATION = "frontend/inquiry/consultation/mine";
    String API_DOCTORDATA_SEARCH = "frontend/user/medical_data/search";
    /**
     * Closing a consultation uses a close segment rather than a delete segment.
     */
    String API_FINISH_CONSULT = "frontend/inquiry/consultation/close";

    //知识详情
    String API_COURISE_DETAIL = "frontend/user/course/detail";
    //知识报名
    String API_SIGN_UP_DETAIL = "frontend/user/course/detail/signup";
    /**
     * Course sign-up ends in sign_up, whereas the sign-up list and detail paths use signup without
     * an underscore, so each must be copied exactly.
     */
    String API_COURISE_SIGN = "frontend/user/course/sign_up";
    //绑定微信
    String API_BIND_WX = "frontend/wallet/bind_wx";
    //获取余额
    String API_BALANCE = "frontend/wallet/balance";
    //充值
    String API_DEPOSIT = "frontend/wallet/deposit";
    /**
     * The two withdraw paths differ only by their alipay_ or wx_ prefix on the last segment.
     */
    String API_ALIPAY_WITHDRAW = "frontend/wallet/alipay_withdraw";
    String API_WX_WITHDRAW = "frontend/wallet/wx_withdraw";
    String API_BIND_WX_OPEN_ID = "frontend/wallet/bind_wx_openid";
    /**
     * Share order list, wallet list and wallet dashboard all sit under frontend/user/share, next
     * to API_SHARE.
     */
    String API_SHARE_ORDER = "frontend/user/share/order/list";
    String API_SHARE_RECKONING = "frontend/user/share/wallet/list";
    String API_GET_SHARE_WALLET = "frontend/user/share/wallet/dashboard";
    //专栏目录
    String API_COURISE_DETAIL_LIST = "frontend/user/course/catalog";
    //专栏关注
    String API_COURISE_FOLLOW = "frontend/user/course/follow";
    //相关文章
    String API_COURISE_DETAIL_CORRELATION = "frontend/user/course/related";
    //发布论坛
    String API_POST_FORUM = "frontend/news/forum/post";
    //论坛
    String API_FORUM_LIST = "frontend/news/forum/list";

    //删除论坛回复
    String API_DELETE_REPLY = "frontend/news/forum/reply/delete";


    //获取论坛详情
    String API_FORUM_DETAIL = "frontend/news/forum/detail";
    //论坛回复
    String API_FORUM_REPLY = "frontend/news/forum/reply";
    //热门论坛
    String API_FORUM_HOT = "frontend/news/forum/hot";

    //申请详情
    String API_APPLY_DETAIL = "frontend/hospital/detail";

    /**
     * Address update, list, delete and set_default all extend frontend/user/address.
     */
    String API_ADD_ADDRESS = "frontend/user/address/update";
    String API_ADDRESS_LIST = "frontend/user/address/list";
    /**
     * Transfer prepay lives under frontend/message, unlike API_ORDER_PAY, which is under
     * frontend/order.
     */
    String API_TRANSFER_PREPAY = "frontend/message/prepay";


    ////////////////转账
    String API_START_TRANSFER = "frontend/message/transfer_create";
    String API_DELETE_ADDRESS = "frontend/user/address/delete";

    String API_SET_ADDRESS_DEFAULT = "frontend/user/address/set_default";
    String API_SEARCH = "frontend/user/search";
    /**
     * Global search sits under frontend/search, not under the frontend/user prefix that API_SEARCH
     * uses.
     */
    String API_GOBAL_SEARCH = "frontend/search/new";
    String API_TRANSFER_DETAIL = "frontend/message/transfer_detail";
    String API_TRANSFER_RECEIVE = "frontend/message/transfer_receive";
    String API_RECEIVE_CREATE = "frontend/message/receive_create";
    String API_RECEIVE_DETAIL = "frontend/message/receive_detail";

    //申请医疗机构
    String API_APPLY_HOSPITAL = "frontend/hospital/apply";
    /**
     * Hospital update, apply and detail all share frontend/hospital.
     */
    String API_UPDATE_HOSPITAL = "frontend/hospital/update";
    String API_GET_DEFINES = "frontend/config/defines";
    String API_WALLET_DETAIL = "frontend/wallet/detail";
    /**
     * Extends API_WALLET_DETAIL with a second detail segment.
     */
    String API_WALLET_DETAIL_DETAIL = "frontend/wallet/detail/detail";
    String API_CANCEL_ORDER = "frontend/order/cancel";

    String API_ORDER_PAY = "frontend/order/prepay";
    String API_CREATE_ORDER = "frontend/order/create";
    String API_MINE_FORUM_LIST = "frontend/news/forum/mine";
    String API_FORUM_THUMB_UP = "frontend/news/forum/thumb_up";
    String API_FORUM_DELETE = "frontend/news/forum/delete";
    /**
     * Medicinal order receive, logistics, create, list and detail all extend
     * frontend/order/medicinal_order.
     */
    String API_RECEIVE_ORDER = "frontend/order/medicinal_order/receive";
    String API_USER_TWITTER = "frontend/user/twitter";
    String API_PAY_PWD = "frontend/user/pay_password";
    /**
     * Timeline rating is the parent of the unread comment path further down.
     */
    String API_RATING = "frontend/user/timeline/rating";

    String API_HOSPITAL_JOIN = "frontend/inquiry/consultation/join";

    /**
     * Twitter list extends the frontend/user/twitter path held by API_USER_TWITTER.
     */
    String API_TWITTER_LIST = "frontend/user/twitter/list";
    String API_QUERY_FARE = "frontend/order/sf/query_price";
    String API_GET_LOGISTICS = "frontend/order/medicinal_order/logistics";
    String API_CHANGE_BACKGROUND = "frontend/user/timeline/background";

    /**
     * Already carries a query string after '?', as do API_SEARCH_GOODS and API_SEARCH_BIAO, so any
     * further parameter has to be joined with '&'.
     */
    String API_SEARCH_SHOP = "ghshop/api/v1/stores.php?n=24&a=se_all_supplier"; //搜索药店
    String API_SEARCH_GOODS = "ghshop/api/v1/goods.php?n=16&a=public_sel_goods";
    String API_SEARCH_BIAO = "ghshop/api/v1/tenderPro.php?n=25&a=get_list";  //搜索招标
    /**
     * The banner and goods detail paths have no query string, so their first parameter starts with
     * '?'.
     */
    String API_GET_ROUND_PIC = "ghshop/api/v1/ads.php";  //轮播图
    /**
     * News detail is the bare path, and API_HEALTHY_LIST adds list to it.
     */
    String API_GET_NEW = "frontend/user/news";  //相关资讯
    String API_GET_GOOD_DETAIL = "ghshop/api/v1/goods.php"; //获取商品详情
    String API_CREATE_MEDICAL_ORDER = "frontend/order/medicinal_order/create"; //提交处方订单
    String API_ORDER_LIST = "frontend/order/medicinal_order/list"; //处方订单列表

    String API_DOCTOR_RX = "frontend/user/doctor/rx/list";       //处方单信息
    String API_ORDER_DETAIL = "frontend/order/medicinal_order/detail";       //处方单详情
    String API_BIND_DOCTOR = "frontend/inquiry/doctor/sign/binding";//绑定医生

    /**
     * Holds the same string as API_GET_SHOP_LIST, so binding and fetching the bound shops share
     * one path.
     */
    String API_BIND_MARKET = "ghshop/api/v1/user.php";//绑定药店
    String API_SHOP_WECHAT = "ghshop/api/v1/payment/wxpayv3/index.php";//药店微信支付 v3
    String API_SHOP_ALIPLAY = "ghshop/api/v1/payment/alipay_new/index.php";//药店支付宝支付
    String API_GET_SHOP_LIST = "ghshop/api/v1/user.php"; //根据个人信息获取绑定的药店
    String API_GET_VERSON = "frontend/config/version"; //版本更新
    String API_SEND_OFFLINE_MESSAGE = "frontend/user/online";  //用于向发送离线消息
    String API_REDPACKAGE_DETAIL = "frontend/message/red_bag_detail";  //查询普通红包或专属红包详情
    String API_REDPACKAGE_RECEIVE = "frontend/message/red_bag_receive"; //领取普通或专属红包
    String API_START_REDPACKAGE = "frontend/message/red_bag_create";  //创建普通红包
    String API_HEALTHY_LIST = "frontend/user/news/list";  //健康资讯

    /**
     * Holds the same string as API_CLASS_LIST.
     */
    String API_COURISE_LIST = "frontend/user/course/list";  //课程列表

    String API_MEDICINAL_LIST = "frontend/inquiry/medicinal/list";  //询价列表

    String API_EFFECT_TIME = "frontend/user/check_receive";
    /**
     * Another ghshop path with no query string of its own.
     */
    String API_GROUNDING_STATUS  = "ghshop/api/v1/public.php"; //查询上下架门店的信息

    //课程列表
    String API_CLASS_LIST = "frontend/user/course/list";
    //视频拉流
    String API_CLASS_START = "frontend/user/course/live";

    //个人寄语
    String API_TIMELINE= "frontend/user/timeline";

    String API_TIMELINE_DETAIL= "frontend/user/timeline/detail";

    /**
     * Timeline unread status and unread comments are both reached through the
     * frontend/user/timeline prefix.
     */
    String API_TIMELINE_UNREAD_STATUS= "frontend/user/timeline/unread/all";

    String API_TIMELINE_UNREAD_COMMENT= "frontend/user/timeline/rating/unread";

    //删除个人寄语
    String API_DELETE= "frontend/user/timeline/delete";
    /**
     * Timeline star, delete and detail each add one segment to API_TIMELINE.
     */
    String API_STAR= "frontend/user/timeline/star";

    //H5页面地址
    interface HtmlUrl {
        /**
         * These page addresses are written out as literals rather than built from BASE_H5_URL or
         * NEW_H5_URL, so changing those bases leaves them unchanged.
         */
        String AGENT_INDEX = "http://h5.medapp.example/jxsys/dls?dk=2";
        String APP_DOWNLOAD = "http://h5.medapp.example/xxjm";
        String COLUMN_INTRO = "http://h5.medapp.example/indexcenter/bkjs?dk=2";
        /**
         * Ends with an empty id parameter, so an id is appended directly; DIARY + "42" ends in
         * &id=42.
         */
        String DIARY = "http://h5.medapp.example/centerpt/wz_ll?dk=2&id=";
        /**
         * Shares BASE_URL's host but is written with the HTTP scheme rather than HTTPS.
         */
        String DOCTOR_AGREE = "http://dev.medapp.example/frontend/user/news?id=773";
        /**
         * Points into the #/pages/ fragment that NEW_H5_URL ends with, but spelled out in full.
         */
        String DOCTOR_DATABASE = "http://h5t.medapp.example/#/pages/centerdt/dt_database?dk=2";
        String DOCTOR_SHARE_ACCOUNT = "http://h5.medapp.example/fenxiao/fxzd?dk=2";
        String DOCTOR_SHARE_CODE = "http://h5.medapp.example/fenxiao/code?dk=2";
        /**
         * Shares its page path with PC_INDEX; the two differ in their query parameters.
         */
        String DOCTOR_SHARE_INTRO = "http://h5.medapp.example/centermem/yonghu_xieyi?dk=2&id=784";
        String DOCTOR_SHARE_MEMBER = "http://h5.medapp.example/fenxiao/fxhy?dk=2";
        String DOCTOR_SHARE_ORDER = "http://h5.medapp.example/fenxiao/fxdd?dk=2";
        String HEALTHY = "http://h5.medapp.example/consultant/gw_js?dk=2";
        String MANAGER_STORE = "http://h5.medapp.example/mallcenter/wo_dp?dk=2";
        String MARKET_CENTER = "http://h5.medapp.example/indexcenter/mallitem?dk=2";
        String MARKET_INDEX = "http://h5.medapp.example/mall/zhy_shichang?dk=2";
        String MY_COLLECT = "http://h5.medapp.example/centermem/wo_shoucang?dk=2";
        String OPEN_STORE = "http://h5.medapp.example/waiting/no_kd?dk=2";
        String PC_INDEX = "http://h5.medapp.example/centermem/yonghu_xieyi?dk=1&id=1176&dk=2";
        /**
         * The only entry here that names an explicit port.
         */
        String REGISTER_AGREE = "http://dev.medapp.example:8080/?id=772";
    }
}
