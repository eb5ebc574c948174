/*
 * Holds public compile-time string constants: an app id, the service version that HgsgApplication
 * adds as serviceVersion to every OkGo request, a preference key, and relative API paths, each
 * starting with a slash and grouped by prefix such as /app/login, /app/community and /app/article.
 * Each field is static final with a literal value, so javac inlines it into every class that uses
 * it, and changing a value needs those classes recompiled. CUSTOMER_FASTLOGIN and
 * CUSTOMERFASTLOGIN hold the same path, so editing one leaves the other unchanged.
 */
package com.lorvavio.zhuyun.contants;

/**
 * describe 全局链接url参数 （V1.0）
 */

public class Contants {

    // App ID 全局变量
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    //服务版本号
    public static final String SERVICE_VERSION = "V1.0";

    /**
     * Key for a first-start flag; no code in this class reads or writes that flag. The numeric
     * suffix is part of the key, so a key with a different suffix names a separate stored value
     * that starts out absent.
     */
    public static final String IS_FIRST_START_1 = "is_first_start_1";

    // 接口地址title

    /**
     * 验证用户是否重复安装登录
     */
    public static final String CHECKSINGLEDEVICELOGIN = "/app/login/checkSingleDeviceLogin";

    /**
     * 更新环信绑定关系状态
     */
    public static final String UPDATE_ACCOUNTLINK_STATUS = "/app/login/updateAccountLinkStatus";

    /**
     * 获取环信绑定关系状态
     */
    public static final String GET_ACCOUNTLINK_STATUS = "/app/login/getAccountLinkStatus";

    /**
     * 获取环信解绑关系状态
     */
    public static final String UPDATE_ACCOUNTLINK_UNBUNDLED = "/app/login/updateAccountLinkUnbundled";

    /**
     * 客户登录
     */
    public static final String CUSTOMER_LOGIN = "/app/login/customerLogin";
    /**
     * 客户快捷登录
     */
    public static final String CUSTOMER_FASTLOGIN = "/app/login/customerFastLogin";

    /**
     * 校验客户手机验证码
     */
    public static final String CHECK_SECURITYCODE = "/app/register/checkSecurityCode";
    /**
     * 校验手机号有效性
     */
    public static final String CHECK_CUSTOMERPHONE = "/app/register/checkCustomerPhone";


    /**
     * 获取验证码
     */
    public static final String GET_SECURITYCODE = "/app/securityCode/getSecurityCode";
    /**
     * 保存注册用户
     */
    public static final String SAVECUSTOMERREGISTER = "/app/register/saveCustomerRegister";

    /**
     * 客户快捷登录
     */

    public static final String CUSTOMERFASTLOGIN = "/app/login/customerFastLogin";

    /**
     * 客户免密登陆
     */

    public static final String CUSTOMERFAST_FREELOGIN = "/app/login/customerFastFreeLogin";

    /**
     * 获取医师详细信息
     */
    public static final String GETDOCTORINFO = "/app/doctor/v1/getDoctorInfo";
    /**
     * 查询医师信息列表
     */
    public static final String QUERYDOCTORLISTBYPARAMS = "/app/doctor/v1/queryDoctorListByParams";

    /**
     * 获取医院详细信息
     */
    public static final String GETHOSPITALINFO = "/app/hospital/v1/getHospitalInfo";
    /**
     * 获取医院信息列表
     */
    public static final String GETHOSPITALLIST = "/app/hospital/v1/getHospitalList";


    /**
     * 获取流程产品详细信息
     */
    public static final String GETPRODUCTBESPOKEINFO = "/app/productInfo/v1/getProductBespokeInfo";
    /**
     * 客户发起预约信息
     */
    public static final String SAVEPRODUCTBESPOKEINFO = "/app/productInfo/v1/server/saveProductBespokeInfo";

    /**
     * 获取首页信息
     */
    public static final String GETHOMEINDEX = "/app/home/v1/getHomeIndex";

    /**
     * 获取订单列表
     */
    public static final String GETORDERSLIST = "/app/orders/sever/v1/getOrdersList";

    /**
     * 获取预约订单详细信息
     */
    public static final String GOTOORDERSINFO = "/app/orders/v1/gotoOrdersInfo";

    /**
     * 更新订单状态
     */
    public static final String UPDATEORDERS = "/app/orders/sever/v1/updateOrders";

    /**
     * 保存订单支付信息
     */
    public static final String SAVEORDERINFO = "/app/orders/sever/v1/saveOrderInfo";

    /**
     * 预下单
     */
    public static final String SAVEPREPAY = "/app/wxpay/savePrePay";

    /**
     * 获取消息未读数
     */
    public static final String GETISREADCOUNT = "/app/customer/message/v1/getIsReadCount";

    /**
     * 删除消息列表接口
     */
    public static final String TDELETEMESSAGELIST = "/app/customer/message/v1/tdeleteMessageList";


    /**
     * 获取已读列表
     */
    public static final String GETREADLIST = "/app/customer/message/v1/getReadList";


    /**
     * 获取收藏列表
     */
    public static final String GETCOMMUNITYCOLLECTLIST = "/app/community/v1/getCommunityCollectList";


    /**
     * 获取消息列表
     */
    public static final String GETSENDMSGLIST = "/app/customer/message/v1/getSendMsgList";

    /**
     * 获取订阅列表
     */
    public static final String GETSUBSCRIBELIST = "/app/subscribe/v1/getSubscribeList";

    /**
     * 保存订阅
     */
    public static final String SAVESUBSCRIBE = "/app/subscribe/v1/saveSubscribe";

    /**
     * 获取文章列表
     */
    public static final String GETSGZYCMSARTICLELIST = "/app/article/v1/getSgzyCmsArticleList";


    /**
     * 获取精华播文(根据栏目id专题id查询)
     */
    public static final String GETSGZYCMSBYCATEGORYIDLIST = "/app/article/v1/getSgzyCmsBycategoryIdList";

    /**
     * 获取精华文章详细信息
     */
    public static final String GETSGZYCMSINFO = "/app/article/server/v1/getSgzyCmsInfo";

    /**
     * 获取精华视频详细信息
     */
    public static final String GETSGZYCMSVIDEOINFO = "/app/article/server/v1/getSgzyCmsVideoInfo";

    /**
     * 获取精华播文视频列表
     */
    public static final String ARTICLELIST = "/app/article/server/v1/articleList";

    /**
     * 保存视屏评论
     */
    public static final String SAVEVIDEOCOMMENT = "/app/article/server/v1/saveVideocomment";
    /**
     * 保存评论点赞信息
     */
    public static final String SAVEFABULOUSINFO = "/app/article/server/v1/saveFabulousInfo";

    /**
     * 获取提问咨询的流程信息列表
     */
    public static final String GET_SERVER_LIST = "/app/productInfo/server/v1/getServerProductList";


    /**
     * 获取提问咨询的流程信息详情
     */
    public static final String GET_SERVER_DETAIL = "/app/productInfo/v1/getServerProductInfo";
    /**
     * 获取客户信息接口
     */
    public static final String GETCUSTOMERINFO = "/app/customer/getCustomerInfo";

    /**
     * 保存客户搜索信息
     */
    public static final String SAVECUSTOMERSEARCHINFO = "/app/customer/v1/server/saveCustomerSearchInfo";

    /**
     * 更新收藏表
     */
    public static final String SAVESHOPCOLLECT = "/app/customer/saveShopCollect";
    /**
     * 更新客户信息
     */
    public static final String UPDATECUSTOMERINFO = "/app/customer/updateCustomerInfo";

    /**
     * 修改密码
     */
    public static final String UPDATEPASSWORD = "/app/customer/updatePassword";

    /**
     * 忘记密码
     */
    public static final String FORGET_PASSWORD = "/app/forgetPassword/forgetPassword";


    /**
     * 保存在线留言信息
     */
    public static final String SAVEAVICEINFO = "/app/helpCore/server/v1/saveAviceInfo";


    /**
     * 删除文章收藏
     */
    public static final String DELETECMSCOLLECT = "/app/article/server/V1/deleteCmsCollect";


    /**
     * 获取帖子详情
     */
    public static final String GET_COMMUNITY_INFO = "/app/community/v1/getCommunityInfo";


    /**
     * 删除我的帖子
     */

    public static final String DELETE_MY_COMMUNITY = "/app/community/v1/deleteCommunityInfoByMyself";


    /**
     * 查询我的帖子列表
     */

    public static final String GET_MY_COMMUNITY_LIST = "/app/community/v1/getCommunityListByMyself";


    /**
     * 保存收藏信息
     */

    public static final String COMMUNITY_FAVORITE = "/app/community/v1/saveCommunityCollectInfo";

    /**
     * 查询精华信息列表
     */

    public static final String GET_COMMUNITY_ESSENCE_LIST = "/app/community/v1/getCommunityEssenceList";


    /**
     * (查询问答专业列表 )
     */

    public static final String GET_COMMUNITY_CATEGORY = "/app/community/v1/getCommunityCategoryList";
    /**
     * (查询问答信息列表)
     */

    public static final String GET_COMMUNITY_LIST = "/app/community/v1/getCommunityList";
    /**
     * 删除收藏信息
     */
    public static final String DELETECOMMUNITYCOLLECTINFO = "/app/community/v1/deleteCommunityCollectInfo";

    /**
     * 发布帖子
     */
    public static final String COMMUNITY_POST = "/app/community/v1/saveCommunityInfo";

    /**
     * 回复评论
     */
    public static final String REPLY_COMMENT = "/app/community/v1/saveCommentReplyInfo";


    /**
     * 获取视频评论列表
     */
    public static final String GETVIDEOCOMMENTLIST = "/app/article/server/v1/getVideoCommentList";

    /**
     * 获取评论回复列表
     */
    public static final String GET_MY_COMMENT_LIST = "/app/community/v1/getCommentReplyList";

}
