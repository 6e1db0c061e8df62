/*
 * Holds the app's shared constants in one place: endpoint URLs for the backend (comments,
 * collections, videos, search, follows, replies, likes, wallet, invites, ads, sharing), small
 * integer codes, and keys for stored preferences and intent extras. Almost all are static final
 * compile-time constants, which javac copies into every class that reads them, so a changed value
 * takes effect only after those classes are recompiled. The few plain static fields are mutable
 * and shared across the whole process. MyApp reads the timing keys, the notification id base, the
 * event code and TYPE_TWO from here.
 */
package com.zaldelor.todayqiwen;

public class ApiUrls {
    /**
     * URL_INDEX is defined from this value, so editing it here also changes URL_INDEX.
     */
    public static final String API_HOST = "";

    /**
     * Each full URL below spells out its own host instead of being built from API_HOST, so moving
     * the backend means editing every constant.
     */
    public static final String URL_GET_COMMENTS = "http://api.newsapp.example/api/u/getComments";
    public static final String URL_GET_NOTIFICATIONS = "http://api.newsapp.example/api/notify/getAll"; //获取消息
    public static final String URL_LOAD_COLLECT = "http://api.newsapp.example/api/clct/loadCollect";
    public static final String URL_DELETE_COLLECT = "http://api.newsapp.example/api/clct/deleteCollect";
    /**
     * Same endpoint as URL_DELETE_COLLECT and URL_DELETE_COLLECT_3; they are separate constants,
     * so changing one leaves the others on the old path.
     */
    public static final String URL_DELETE_COLLECT_2 = "http://api.newsapp.example/api/clct/deleteCollect";
    public static final String URL_LOAD_VIDEO_COLLECT = "http://api.newsapp.example/api/clct/loadVideoCollect";//视频 收藏
    public static final String URL_LOAD_OTHER_VIDEO_COLLECT = "http://api.newsapp.example/api/clct/loadOtherVideoCollect";//他人 视频 收藏
    public static final String URL_LOAD_OTHER_COLLECT = "http://api.newsapp.example/api/clct/loadOtherCollect"; // 他人头条收藏
    /**
     * Not final: any class can reassign this at runtime and every reader then sees the new value,
     * unlike the constants around it.
     */
    public static String RESERVED_VALUE = "";
    public static final String URL_LOAD_CLASSIFIES = "http://api.newsapp.example/api/cn/loadClassifies"; // 获取分类栏目
    public static final String URL_ADD_COMMENT = "http://api.newsapp.example/api/cm/addComment";
    public static final String RESERVED_URL_ELEVENTH = "";
    public static final String RESERVED_URL_TWELFTH = "";
    public static final String RESERVED_URL_THIRTEENTH = "";
    public static final String RESERVED_URL_FOURTEENTH = "";
    public static final String RESERVED_URL_FIFTEENTH = "";

    public static final String URL_DISLIKE = "http://api.newsapp.example/api/cm/dislike";
    public static final String URL_ADD_COLLECT = "http://api.newsapp.example/api/clct/addCollect";
    public static final String URL_DELETE_COLLECT_3 = "http://api.newsapp.example/api/clct/deleteCollect";
    public static final String URL_GET_VIDEO = "http://api.newsapp.example/api/video/get";

    /**
     * Plain numeric codes 1 to 6; MyApp passes TYPE_TWO as the "type" extra when its notification
     * opens MessageActivity.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_SIX = 6;

    /**
     * A constant expression, so it is inlined like a literal wherever it is used.
     */
    public static final String URL_INDEX = API_HOST;

    public static final String USER_JSON_KEY = "user_json"; // 用户信息json key

    public static final int REQUEST_CODE_10001 = 10001;
    public static final int REQUEST_CODE_12001 = 12001;
    public static final int REQUEST_CODE_12001_B = 12001;
    /**
     * MyApp posts a MessageEvent with this code and the text "1" when a push without extra data
     * arrives for a logged-in user, so subscribers must compare against this value.
     */
    public static final int EVENT_CODE_30001 = 30001; // EventBus code
    /**
     * MyApp reads the last id stored under "notificationid", defaulting to this value, and
     * increments before use, so the first notification gets 4002.
     */
    public static final int NOTIFICATION_ID_BASE = 4001; // notificationId
    public static final int PAGE_SIZE = 10;

    public static final String LABEL_KEY = "label_key"; // 栏目标签key
    /**
     * FREE_KEY and VIDEO_KEY are not final, so they can be reassigned at runtime, unlike
     * FREE_KEY_2 below.
     */
    public static String FREE_KEY = "free_key";
    public static String VIDEO_KEY = "video_key";
    public static final String IS_READ_KEY = "isRead13";
    public static final String FREE_KEY_2 = "free_key2";
    /**
     * MyApp adds whole foreground seconds to the long stored under this key each time the last
     * visible activity stops.
     */
    public static final String READ_TIME_KEY = "read_time";
    /**
     * MyApp stores the millisecond time under this key at startup and whenever the only started
     * activity resumes.
     */
    public static final String START_TIME_KEY = "start_time";
    public static final String RESERVED_URL_FIRST = "";
    public static final String RESERVED_URL_SECOND = "";
    public static final String RESERVED_URL_THIRD = "";
    public static final String RESERVED_URL_FOURTH = "";
    public static final String RESERVED_URL_FIFTH = "";
    public static final String RESERVED_URL_SIXTH = "";
    public static final String RESERVED_URL_SEVENTH = "";
    public static final String RESERVED_URL_EIGHTH = "";
    public static final String RESERVED_URL_NINTH = "";
    public static final String RESERVED_URL_TENTH = "";

    public static final String URL_GET_VIDEO_DETAIL = "http://api.newsapp.example/api/video/getDetail";
    public static final String URL_ADD_VIDEO_COLLECT = "http://api.newsapp.example/api/clct/addVideoCollect";
    public static final String URL_REPORT_NEWS = "http://api.newsapp.example/api/n/report"; // 举报
    public static final String RESERVED_URL_SIXTEENTH = "";

    public static final String URL_GET_START_ADS = "http://api.newsapp.example/api/ad/getStartAdsRand";
    /**
     * The share page URLs end in "?", so callers append query parameters directly without adding a
     * separator.
     */
    public static final String URL_SHARE_PAGE = "http://web.newsapp.example/rd/fx.html?";
    public static final String URL_SHARE_VIDEO_PAGE = "http://web.newsapp.example/rd/spfx.html?";
    public static final String RESERVED_URL_SEVENTEENTH = "";
    public static final String RESERVED_URL_EIGHTEENTH = "";
    public static final String URL_SHARE = "http://api.newsapp.example/api/u/share";

    public static final String URL_ADD_AD_CLICK = "http://api.newsapp.example/api/ad/addClick"; // 广告点击
    public static final String RESERVED_URL_NINETEENTH = "";
    public static final String URL_GET_USER_VIDEO = "http://api.newsapp.example/api/video/getUserVideo"; // 用户视频
    /**
     * Video and cover uploads go to a separate host and port rather than the API host used by the
     * other calls.
     */
    public static final String URL_ADD_USER_VIDEO = "http://203.0.113.10:8080/api/video/userAdd"; // 视频上传
    public static final String URL_ADD_USER_VIDEO_IMAGE = "http://203.0.113.10:8080/api/video/userAddImg"; // 视频封面上传
    public static final String URL_DELETE_USER_VIDEO = "http://api.newsapp.example/api/video/deleteUserVideo"; // 用户视频删除
    public static final String URL_DELETE_COMMENT = "http://api.newsapp.example/api/cm/deleteComment"; // 用户刪除评论
    public static final String URL_GET_ACTIVITY_STATUS = "http://api.newsapp.example/api/activity/getActivityStatus";
    public static final String RESERVED_URL_TWENTIETH = "";
    public static final String URL_ADD_INVITE = "http://api.newsapp.example/api/invite/addInvite"; // 邀请码输入
    public static final String URL_GET_INVITER_LIST = "http://api.newsapp.example/api/invite/getInviterList"; // 邀请列表
    public static final String URL_SHARE_NEWS = "http://api.newsapp.example/api/share/shareNews"; // 分享汇报
    public static final String URL_OPEN_NEWS = "http://api.newsapp.example/api/rp/openNews";
    public static final String URL_OPEN_TIMING = "http://api.newsapp.example/api/rp/openTiming";
    public static final String URL_GET_WALLET_SUM = "http://api.newsapp.example/api/wallet/getSum"; // 获取钱包金额
    public static final String URL_GET_WALLET_DETAILS = "http://api.newsapp.example/api/wallet/getDetaiLlist"; // 获取钱包明细

    public static final String URL_SEARCH = "http://api.newsapp.example/api/search/do"; // 搜索结果
    public static final String RESERVED_URL_TWENTY_FIRST = "";
    public static final String URL_GET_INVITER = "http://api.newsapp.example/api/invite/getInviter";
    public static final String URL_SEARCH_TITLE_BOARD = "http://api.newsapp.example/api/search/titleBoard";
    public static final String URL_SEARCH_BOARD = "http://api.newsapp.example/api/search/board"; // 搜索页热搜
    public static final String URL_SEARCH_BOARD_DO = "http://api.newsapp.example/api/search/boardDo"; //点击热搜加一
    public static final String RESERVED_URL_TWENTY_SECOND = "";
    public static final String URL_FOLLOW_GET = "http://api.newsapp.example/api/follow/gf"; //获取关注
    public static final String URL_FOLLOW_FU = "http://api.newsapp.example/api/follow/fu"; //取消关注
    public static final String URL_FOLLOW_CF = "http://api.newsapp.example/api/follow/cf"; //关注
    public static final String URL_GET_REPLY = "http://api.newsapp.example/api/reply/get"; //回复消息
    public static final String URL_SAVE_REPLY = "http://api.newsapp.example/api/reply/save"; //回复消息
    public static final String URL_DELETE_REPLY = "http://api.newsapp.example/api/reply/del"; //删除回复消息
    public static final String RESERVED_URL_TWENTY_THIRD = "";
    public static final String URL_GET_REPLY_LIST = "http://api.newsapp.example/api/reply/getReply"; //回复列表
    public static final String URL_SAVE_LIKE = "http://api.newsapp.example/api/like/save"; //点赞
    public static final String URL_CANCEL_LIKE = "http://api.newsapp.example/api/like/cancel"; //取消点赞
    public static final String RESERVED_URL_TWENTY_FOURTH = "";
    public static final String RESERVED_URL_TWENTY_FIFTH = "";


    /**
     * Third-party ad endpoint on a different host from the app's own API.
     */
    public static final String URL_GET_XUNLEI_AD = "http://test-open-adsp-ssl.xunlei.com/api2/ad/get"; //迅雷广告
    public static final String AD_SOURCE_ID = "YOUR_AD_SOURCE_ID"; // 迅雷广告 id
    public static final String RESERVED_URL_TWENTY_SIXTH = "";

    /**
     * Ad endpoint on a local network host, separate from the API host used elsewhere.
     */
    public static final String URL_GET_LOCAL_AD = "http://192.168.0.114:8080/api/v1/ad/get"; //本地广告
    public static final String URL_GET_WITHDRAW_DATA = "http://api.newsapp.example/api/wallet/getWithdrawData"; // 提现页面数据
    public static final String URL_WITHDRAW = "http://api.newsapp.example/api/wallet/withdraw"; // 提现请求
    public static final String URL_ALIPAY_CALLBACK = "http://api.newsapp.example/api/alipay/Callbacks"; // 绑定支付宝回调
    public static final String RESERVED_URL_TWENTY_SEVENTH = "";
    public static final String RESERVED_URL_TWENTY_EIGHTH = "";
    public static final String RESERVED_URL_TWENTY_NINTH = "";


    public static final String URL_BIND_WECHAT = "http://api.newsapp.example/api/u/bindWechat"; // 绑定微信
    public static final String URL_SHARE_INCOME = "http://api.newsapp.example/api/u/shareIncome"; // 分享赚金币回调
    public static final String URL_GET_SHARE_INCOME = "http://api.newsapp.example/api/u/getShareIncome"; // 获取分享赚金币
    public static final String URL_RESET_PASSWORD = "http://api.newsapp.example/api/u/resetPasswd"; // 用户重置密码
    public static final String URL_GET_ALIPAY_STATUS = "http://api.newsapp.example/api/u/getAlipayStatus"; // 用户支付宝状态判断
    public static final String URL_CHECK_PAY_PASSWORD = "http://api.newsapp.example/api/wallet/checkUserPayPwd"; // 检查用户支付密码
    /**
     * Already carries a query string with num=10, so further parameters must be appended with "&",
     * not "?".
     */
    public static final String URL_GET_RANDOM_NICKNAME = "http://api.newsapp.example/api/u/getRandNickname?num=10"; // 随机获取昵称
    public static final String RESERVED_URL_THIRTIETH = "";
    public static final String URL_ADD_READ_GOLD = "http://api.newsapp.example/api/u/addReadGold"; // 上传阅读金币
    public static final String URL_DELETE_NOTIFICATION = "http://api.newsapp.example/api/notify/delete"; // 删除消息
    public static final String URL_GET_OTHER_DATA = "http://api.newsapp.example/api/u/getOtherData"; // 获取他人数据
    public static final String URL_GET_RANK_LIST = "http://api.newsapp.example/api/rank/getRankList"; // 获取排行榜数据
    public static final String URL_GET_GOLD_INFO = "http://api.newsapp.example/api/u/getGoldInfo"; // 获取金币信息

    /**
     * Ends in "?" like the share pages, so parameters are appended directly; URL_INDEX_PAGE below
     * has no query part.
     */
    public static final String URL_H5_ZC = "http://web.newsapp.example/qwhd/h5zc.html?"; // 注册页面

    public static final String URL_INDEX_PAGE = "http://web.newsapp.example/qwhd/index.html"; // 首页页面

    /**
     * Mutable strings starting at "0"; any class can overwrite them and all readers share the one
     * value per process.
     */
    public static String STAT_FIRST = "0";
    public static String STAT_SECOND = "0";
    public static String STAT_THIRD = "0";
    public static String STAT_FOURTH = "0";
    public static String STAT_FIFTH = "0";


}
