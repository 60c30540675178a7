/*
 * Holds the app's static configuration: backend endpoint URLs, on/off switches, identifiers, and a
 * text token computed for the current day. Each endpoint string is built by appending a path to
 * MAIN_URL when the class loads, so changing MAIN_URL changes all of them at once. Most of them
 * end in a question mark so callers can append query parameters directly. The final fields are
 * fixed at class load, while the non-final String fields, such as the OFF switches and
 * identifiers, are shared mutable state that any code can overwrite. getTime and getToken both
 * build text from the same two Utils calls, and the nested types group key names and media type
 * tags.
 */
package dfcx.elearning.utils;

/**
 * 描述：项目中所有的静态变量，修改发布时修改MAIN_URL即可
 */

public class Constants {


    /**
     * 接口总入口
     */
    public static final String MAIN_URL = "https://portal.example/app/";

    /**
     * 关于
     */
    public static final String ABOUT = MAIN_URL + "/webapp/websiteProfile/info?";


    /**
     * 用户登录接口
     */
    public static final String LOGIN = MAIN_URL + "/webapp/login?";

    /**
     * 输入推荐码注册
     */
    public static String INVITE = "OFF";

    /**
     * 企业会员信息
     */
    public static String MEMBERS = "OFF";

    /**
     * 优惠券显示
     */
    public static final String COUPONS = MAIN_URL + "/webapp/myCouPon?";

    /**
     * 首页轮播图
     */
    public static final String HOME_SHUFFING = MAIN_URL + "/webapp/websiteImages?typeId=27";
    /**
     * 找回密码发送验证码
     */
    public static final String SENDCHECK = MAIN_URL + "/webapp/user/findPassCheck?";

    /**
     * 根据ID查询用户
     */
    public static final String HIDEIMG = MAIN_URL + "/webapp/queryUserById?";

    /**
     * 按课程查询优惠券
     */
    public static final String COUPON = MAIN_URL + "/webapp/coupon/queryByCourse?";

    /**
     * 我的邀请
     */
    public static final String DISTRIBUTION = MAIN_URL + "/webapp/uc/myInvite?";


    /**
     * 使用优惠券
     */
    public static final String USECOUPON = MAIN_URL + "/webapp/coupon/check?";

    /**
     * 找回密码发送Token
     */
    public static final String SENDTOKEN = MAIN_URL + "/webapp/user/changePwd?";

    /**
     * 重新支付订单
     */

    public static final String ANEW = MAIN_URL + "/webapp/order/repayInfo?";
    /**
     * Shares the repay description above with ANEW. ANEW points to the repayInfo path and this one
     * to the repay path, and both take query parameters after the trailing question mark.
     */
    public static final String ANEWTWO = MAIN_URL + "/webapp/order/repay?";

    /**
     * 第三方登录接口
     */
    public static final String SUBMITLOGIN = MAIN_URL + "/webapp/thirdLogin/return?";


    /**
     * 购买会员
     */
    public static final String BUY_ASSOCIATOR = MAIN_URL + "/webapp/user/payassociator?";

    /**
     * 会员信息
     */
    public static final String ASSOCIATOR = MAIN_URL + "/webapp/user/associator?";

    /**
     * 会员记录
     */
    public static final String RECORDASSOCIATOR = MAIN_URL + "/webapp/user/associatorRecord?";
    /**
     * 直播接口
     */

    public static final String LIVE = MAIN_URL + "/webapp/front/showLivelist?";

    /**
     * Resolves to exactly the same URL text as ABOUT, because both append the identical
     * websiteProfile info path to MAIN_URL, so either constant reaches the same endpoint.
     */
    public static final String REGISTERED = MAIN_URL + "/webapp/websiteProfile/info?";

    /**
     * 精品课程列表
     */
    public static final String HOME_GOOD = MAIN_URL + "/webapp/front/newCourse?";

    /**
     * 免费课程列表
     */
    public static final String HOME_FREE = MAIN_URL + "/webapp/front/freeCourse?";
    /**
     * 获取发送短信
     */
    public static final String SENDVALIDATION = MAIN_URL + "/webapp/sendPhoneRegister?";
    /**
     * 获取视频播放地址
     */
    public static final String ON_DEMAND = MAIN_URL + "/webapp/video/url?";
    /**
     * 首页热门推荐
     */
    public static final String HOME_HOT = MAIN_URL + "/webapp/front/topCourse?";

    /**
     * Has no description of its own; the URL is MAIN_URL plus the course kpointDown path, and it
     * ends in a question mark for appended parameters.
     */
    public static final String KPOINTDOWN = MAIN_URL + "/webapp/course/kpointDown?";

    /**
     * 发现推荐
     */
    public static final String FIND = MAIN_URL + "/webapp/front/discoverRecommend?";
    /**
     * 课程卡激活
     */
    public static final String COURSECARD = MAIN_URL + "/webapp/course/activationcard?";

    /**
     * 上传崩溃日志文件
     */
    public static final String SENDCRASHHANDLER = MAIN_URL + "/image/uploadfile?";


    /**
     * 发送邮箱验证码
     */
    public static final String SENDEMAIL = MAIN_URL + "/webapp/user/sendEmailCode?";


    /**
     * 反馈列表
     */
    public static final String FEEDBACK = MAIN_URL;

    /**
     * 我的课程
     */
    public static final String MECOURSE = MAIN_URL + "/webapp/myCourse?";

    /**
     * 课程列表
     */
    public static final String COURSE = MAIN_URL + "/webapp/cou/list?";

    /**
     * 课程详情
     */
    public static final String DETAILS = MAIN_URL + "/webapp/front/couinfo?";

    /**
     * 收藏试题
     */
    public static final String QUESTION_TO_FAVORITE = MAIN_URL + "/webapp/exam/toFavorite?";

    /**
     * 取消收藏
     */
    public static final String QUESTION_NOT_FAVORITE = MAIN_URL + "/webapp/exam/notFavorite?";
    /**
     * 根据课程ID查询目录
     */
    public static final String DIRECTORY = MAIN_URL + "/webapp/front/kpoint?";

    /**
     * 获取课程评论
     */
    public static final String COURSE_COMMENT = MAIN_URL + "/webapp/app/queryCommon?";

    /**
     * 首页的启动图接口
     */
    public static final String SHOWWELCOME = MAIN_URL + "/webapp/websiteProfile/info?type=appConfig";
    /**
     * 发表评论
     */
    public static final String COURSE_COMMENT_RELEASE = MAIN_URL + "/webapp/app/addcomment?";

    /**
     * 修改个人资料
     */
    public static final String PERSONALMODIFY = MAIN_URL + "/webapp/updateUser?";

    /**
     * 资讯详情
     */
    public static final String INFORMATIONDETAIL = MAIN_URL + "/webapp/articleinfo?";

    /**
     * 上传头像
     */
    public static final String UPLOADING = MAIN_URL + "/image/appupload?";

    /**
     * 更新头像
     */
    public static final String UPLOADINGHIDE = MAIN_URL + "/webapp/user/updateImg?";

    /**
     * 广告页面
     */
    public static final String WELCOME = MAIN_URL + "/webapp/websiteImages?typeId=28";

    /**
     * 加载动画
     */
    public static final String WELCOME_30 = MAIN_URL + "/webapp/websiteImages?typeId=30";

    /**
     * 未读消息
     */
    public static final String MESSAGE = MAIN_URL + "/webapp/queryUnReadLetter?";

    /**
     * 我的订单
     */
    public static final String ORDERALL = MAIN_URL + "/webapp/myOrderList?";

    /**
     * 订单支付状态
     */
    public static final String REQUESTDATA = MAIN_URL + "/webapp/order/payStatus?";

    /**
     * Non-final, so this identifier can be replaced at runtime, and every reader sees the value
     * assigned last, starting from the initializer shown.
     */
    public static String APPID = "YOUR_WECHAT_APP_ID";

    /**
     * Non-final and initialised empty, so code reading it gets only what has been assigned to it
     * since class load.
     */
    public static String MOBID = "";

    /**
     * Same rule as MOBID: it is reassignable static text, and nothing in this class gives it a
     * value beyond its empty initializer.
     */
    public static String MOBSCREAT = "";

    /**
     * 我的收藏
     */
    public static final String COLLECTION = MAIN_URL + "/webapp/user/myFavorites?";

    /**
     * 顺序练习题目
     */
    public static final String ORDERPROBLEM = MAIN_URL + "/webapp/practiceQuestion/orderProblem?";

    /**
     * 提交练习记录
     */
    public static final String SUBMITRECORD = MAIN_URL + "/webapp/orderProblom/submitRecord?";
    /**
     * 资讯列表
     */
    public static final String MAININFORMATION = MAIN_URL + "/webapp/showlist?";

    /**
     * 试卷首页
     */
    public static final String TESTHOME = MAIN_URL + "/webapp/exam/index?";

    /**
     * 发起砍价
     */
    public static final String BARGAINING = MAIN_URL + "/webapp/app/bargainPublishAdd?";

    /**
     * 查询砍价
     */
    public static final String SEARCHBARGAINING = MAIN_URL + "/webapp/app/getBargainPublish?";

    /**
     * 我的账户
     */
    public static final String MYACCOUNT = MAIN_URL + "/webapp/myAccount?";

    /**
     * 删除收藏
     */
    public static final String DELETEFAVEORITE = MAIN_URL + "/webapp/user/deleteFaveorite?";

    /**
     * 创建收藏夹
     */
    public static final String CREATEFAVORITES = MAIN_URL + "/webapp/user/createfavorites?";

    /**
     * 资讯信息列表
     */
    public static final String INFORMATION_LIST = MAIN_URL + "/webapp/exam/informationList?";

    /**
     * 资讯详情
     */
    public static final String INFORMATION_DETAIL = MAIN_URL + "/webapp/exam/informationDetail?";

    /**
     * 搜索推荐试卷词汇
     */
    public static final String SEARCH_RECOMMEND_TEST = MAIN_URL + "/webapp/exam/searchRecommendWords?";

    /**
     * 搜索推荐课程
     */
    public static final String SEARCH_RECOMMEND_COURCE = MAIN_URL + "/webapp/front/searchRecommend?";


    /**
     * 我的考试
     */
    public static final String QUERYMYEXAM = MAIN_URL + "/webapp/exam/queryMyExam?";

    /**
     * 考试说明
     */
    public static final String TESTINFO = MAIN_URL + "/webapp/exam/info?";

    /**
     * 考试列表
     */
    public static final String TESTLIST = MAIN_URL + "/webapp/exam/list?";

    /**
     * 历史考试列表
     */
    public static final String EXAMHISTORY = MAIN_URL + "/webapp/exam/ucExamHistory?";

    /**
     * 取消订单
     */
    public static final String ORDERALL_CANCEL = MAIN_URL + "/webapp/cancleoder?";

    /**
     * 试题分享链接
     */
    public static final String TESTSHARE = MAIN_URL + "/exam/examInfo?qstId=";

    /**
     * 新用户绑定
     */
    public static final String NEWACCOUNT = MAIN_URL + "/webapp/user/bundingNew?";

    /**
     * 老用户绑定
     */
    public static final String OLDACCOUNT = MAIN_URL + "/webapp/user/bundingOld?";

    /**
     * 错题列表
     */
    public static final String UC_EXAM_ERROR = MAIN_URL + "/webapp/exam/ucExamError?";

    /**
     * 删除错题接口
     */
    public static final String DELETE_ERRO_RQST = MAIN_URL + "/webapp/exam/deleteErrorQst?";

    /**
     * 取消收藏
     */
    public static final String TESTCANCELCOLLENTION = MAIN_URL + "/webapp/exam/cancelCollectPaper?";

    /**
     * 收藏试卷
     */
    public static final String TESTCOLLENTION = MAIN_URL + "/webapp/exam/collectPaper?";


    /**
     * 提交订单
     */
    public static final String SUBMITORDER = MAIN_URL + "/webapp/addOrder?";


    /**
     * 试卷解析
     */
    public static final String QUESTION_ANALYSIS = MAIN_URL + "/webapp/exam/queryQuestionAnalysis?";

    /**
     * 添加或更新笔记接口
     */
    public static final String ADD_NOTE = MAIN_URL + "/webapp/exam/addOrUpdNote?";

    /**
     * 重新考试
     */
    public static final String RESETQUESTION = MAIN_URL + "/webapp/resetQuestion?";

    /**
     * 用户连续做一道题
     */
    public static final String PASSTHROUGH = MAIN_URL + "/webapp/exam/passThrough?";

    /**
     * 试卷报告
     */
    public static final String PAPERREPORT = MAIN_URL + "/webapp/exam/paperReport?";

    /**
     * 试卷交卷
     */
    public static final String PAPERRECORD = MAIN_URL + "/webapp/exam/addPaperRecord?";


    /**
     * 消息列表
     */
    public static final String MEMESSAGE = MAIN_URL + "/webapp/letter?";

    /**
     * 考试题目展示
     */
    public static final String QUESTIONINFO = MAIN_URL + "/webapp/exam/questionInfo?";


    /**
     * 错题纠错
     */
    public static final String ADDQUESTERRORCHECK = MAIN_URL + "/webapp/exam/addQuestErrorCheck?";

    /**
     * 点赞
     */
    public static final String ADDPRAISECOUNT = MAIN_URL + "/webapp/article/addPraiseCount?";

    /**
     * 删除消息
     */
    public static final String REMOVEMESSAGE = MAIN_URL + "/webapp/delLetterInbox?";


    /**
     * 修改密码
     */
    public static final String MODIFYPWD = MAIN_URL + "/webapp/updatePwd?";

    /**
     * 注册
     */
    public static final String REGISTERED_SEND = MAIN_URL + "/webapp/createuser?";

    /**
     * 练习题
     */
    public static final String PRACTICE = MAIN_URL + "/webapp/exam/practiceQuestion?";

    /**
     * 提交练习册答案
     */
    public static final String TEST_ANSWER = MAIN_URL + "/webapp/exam/paperAnswer?";

    /**
     * 获取顺序练习题
     */
    public static final String GET_ORDER_QUESTION = MAIN_URL + "/webapp/app/getOrderQuestion?";


    /**
     * 我的id
     */
    public static int ID;

    /**
     * 顶部标题
     */
    public static String TOPMARK = "示例科技";

    /**
     * Reassignable static text that starts empty and is shared by every reader of this class; no
     * method here reads or writes it.
     */
    public static String SOCKET = "";

    /**
     * Like SOCKET, it is mutable shared state initialised empty, so its content depends entirely
     * on later assignments.
     */
    public static String ROOMKEY = "";

    /**
     * 支付接口
     */
    public static String CARDSERVER = "OFF";

    /**
     * 优惠券接口
     */
    public static String COUPONOK = "OFF";

    /**
     * 帐号接口
     */
    public static String ACCOUNT = "OFF";

    /**
     * 直播接口
     */
    public static String LIVES = "OFF";

    /**
     * 考试接口
     */
    public static String EXAM = "OFF";


    /**
     * 获取系统当前day对应时间戳
     */
    public static String getTime() {
        // Utils.getCurrentTime_Today supplies the current-day value and Utils.dataOne turns it
        // into the digit text used here. getToken repeats these two calls rather than calling this
        // method.
        String simple = Utils.dataOne(Utils.getCurrentTime_Today());
        // Appends three literal zero characters as text, not by arithmetic: if dataOne returns
        // 123, the result is 123000.
        return simple + "000";
    }

    /**
     * 获取通讯加密token
     * «App_key + (time) + 3位0» 使用md5加密
     */
    public static String getToken() {
        // Stays null if anything in the try block throws, so callers of getToken must be ready for
        // a null return.
        String token = null;
        // Holds the hash only inside the try block; its value is copied to token once encode has
        // returned.
        String md5 = null;
        // Any Exception from the Utils calls or the encoder is caught below, so none reaches the
        // caller; a failure shows up only as a null result.
        try {
            // Recomputes the same day text that getTime builds, using the same two Utils calls in
            // the same order.
            String simple = Utils.dataOne(Utils.getCurrentTime_Today());
            // The hash input is the app key text followed directly by the same digits getTime
            // returns. With key K and day text 123, the string hashed is K123000, so two tokens
            // match only when the key, the day text and the three-zero suffix all match.
            md5 = MD5Encoder.encode("YOUR_APP_KEY" + simple + "000");

            // Assigned only after encode returns, so a failure during hashing leaves token null
            // rather than set to a partial value.
            token = md5;
        } catch (Exception e) {
            // The failure is only printed to the error stream; execution falls through to the
            // return, which then yields null.
            e.printStackTrace();
        }
        return token;
    }

    /**
     * Groups request parameter key names. SIGN holds only the key name sign, not any computed
     * value.
     */
    public static class CommonParamsValue {
        public static final String SIGN = "sign";
    }

    /**
     * 首页头部类型
     */
    public static class MainHomeType {
        /**
         * Both values are camel-case words, so a String.equals comparison against incoming type
         * text must match that exact case.
         */
        public static final String AFTER_SALE_CLASS = "afterSaleClass";//售后
        public static final String PRE_SALE_CLASS = "preSaleClass";//售前
    }

    /**
     * Interface fields are implicitly public, static and final, so these tags act as constants.
     * Their letter case differs (TXT, PDF and LIVE are upper case; data, video and h5 are lower
     * case), so String.equals matches must use the exact case shown.
     */
    public interface MediaType {
        String FILE_TYPE = "data";
        String TEXT_TYPE = "TXT";
        String PDF_TYPE = "PDF";
        String LIVE_TYPE = "LIVE";
        /**
         * VIDEO_TYPE is the generic video tag and stays distinct from the more specific VIDEO_
         * values that follow, so a check against it alone does not match them.
         */
        String VIDEO_TYPE = "video";
        String VIDEO_BJY = "baijiayun";
        String VIDEO_96KE = "96ke";
        String VIDEO_96KOO = "96koo";
        String VIDEO_LOCAL = "LOCALVIDEO";
        /**
         * H5_TYPE is lower-case h5, so an input of H5 would not match it under equals, only under
         * equalsIgnoreCase.
         */
        String H5_TYPE = "h5";
    }
}
