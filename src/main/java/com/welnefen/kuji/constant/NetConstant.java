/*
 * Collects the server addresses the app requests as static final strings. Most are formed by
 * appending a path to one of four NetConfig bases: HOME_BASE_URL, WD_URL, O2O_BASE_URL or
 * COURSE_BASE_URL. Two derived roots, NJ_O2O_APP_SERVER_URL and NJ_O2O_APP_API_URL, feed many
 * later entries, so changing the O2O base moves all of them together. Entries that end in '/' or
 * '=', or that already carry a query, are completed by appending an id, a value or more
 * parameters, and a few hold {token}/{subjectid} placeholders to replace. formatUrl adds an http
 * scheme to addresses that lack one.
 */
package com.welnefen.kuji.constant;

import com.welnefen.kuji.common.NetConfig;

/**
 * Holds only constants and one static helper. Joining is plain string concatenation with no
 * separator inserted, so the slash between a base and its path must come from whichever side
 * supplies it.
 */
public class NetConstant {

    /**
     * Static fields initialize in declaration order, and Java forbids referring by simple name to
     * a later static field in an initializer, so these bases must stay above every entry built
     * from them.
     */
    public static final String HOME_URL = NetConfig.HOME_BASE_URL;
    public static final String WD_URL = NetConfig.WD_URL;
    /**
     * Appended straight after HOME_URL with no leading slash, so these paths form a proper address
     * only if HOME_BASE_URL ends with '/'.
     */
    public static final String SEARCH_KEYWORDS_URL = HOME_URL + "index.php/Home/App/search_keywords";
    public static final String SEARCH_RESULT_URL = HOME_URL + "index.php?m=&c=search&a=list_search";
    public static final String HOME_MENU_URL = HOME_URL + "index.php/Home/App/navbar";

    /**
     * 新接口
     */
    public static final String NJ_O2O_BASE_URL = NetConfig.O2O_BASE_URL;
    /**
     * COURSE_URL is joined below both with and without a leading slash ("/ol/course/index/" versus
     * "ol/order/olist_ajax"), so the exact text of each course address depends on whether
     * COURSE_BASE_URL ends with '/'.
     */
    public static final String COURSE_URL = NetConfig.COURSE_BASE_URL;
    /**
     * These two roots have no trailing slash, which is why every path appended to them starts with
     * '/'. For example, a base ending in "/" plus "appserver" plus "/login.html" gives
     * ".../appserver/login.html".
     */
    public static final String NJ_O2O_APP_SERVER_URL = NJ_O2O_BASE_URL + "appserver";
    public static final String NJ_O2O_APP_API_URL = NJ_O2O_BASE_URL + "api";
    public static final String GET_HOME_INFO_URL = NJ_O2O_APP_API_URL + "/apphome.html";
    public static final String LOGIN_URL = NJ_O2O_APP_SERVER_URL + "/login.html";
    public static final String CHECK_PROMISE_PASS_URL2 = NJ_O2O_APP_SERVER_URL + "/survey_student.html";
    public static final String CHECK_PROMISE_PASS_NEXT_URL2 = NJ_O2O_APP_SERVER_URL + "/add_survey_student.html";
    public static final String GET_LEARN_CENTER_APP_LIST_URL = NJ_O2O_APP_API_URL + "/appplugin/index.html";
    public static final String GET_HOME_AUDIO_LIST_URL = NJ_O2O_APP_API_URL + "/apphome/getaudio.html";
    public static final String GET_HOME_ALL_AUDIO_URL = NJ_O2O_APP_API_URL + "/apphome/listaudio.html";
    public static final String GET_HOME_VIDEO_DETAIL_URL = NJ_O2O_APP_API_URL + "/apphome/getvideo.html";
    public static final String GET_HOME_ALL_VIDEO_URL = NJ_O2O_APP_API_URL + "/apphome/listvideo.html";
    public static final String GET_MINE_CARD_LIST = NJ_O2O_APP_API_URL + "/appmenu/coupons";
    public static final String CHECK_HOME_WORK_LIST = NJ_O2O_APP_API_URL +"/feedback/index.html";
    public static final String COMMIT_APPRAISE = NJ_O2O_APP_API_URL +"/feedback/comment.html";
    public static final String CHECK_ASK_FEEDBACK_LIST = NJ_O2O_APP_API_URL +"/feedback/lists.html";
    public static final String GET_HOME_INFO_DETAIL_URL = NJ_O2O_APP_API_URL + "/apphome/getarticle.html";
    /**
     * SUGGEST_UPLOAD_IMG (under api/feedback) and SUGGEST_UPLOAD_IMAGE_URL (under appserver) are
     * different paths with near-identical names, so choose between them by value, not by name.
     */
    public static final String SUGGEST_UPLOAD_IMG = NJ_O2O_APP_API_URL + "/feedback/uploadimg.html";
    public static final String SUGGEST_COMMIT = NJ_O2O_APP_API_URL + "/feedback/submit.html";
    public static final String GET_HOME_INFO_LIST_URL = NJ_O2O_APP_API_URL + "/apphome/listarticle.html";
    public static final String HOME_SERVICE_H5_URL = NJ_O2O_APP_API_URL + "/apphome/chat.html";
    public static final String GET_HOME_FOLLOW_ME_URL = NJ_O2O_APP_API_URL + "/apphome/getlearn.html";
    public static final String GET_OSS_INFO = NJ_O2O_APP_API_URL + "/recite/serversts.html";
    public static final String UPLOAD_OSS_FILE_INFO = NJ_O2O_APP_API_URL + "/recite/upload.html";
    public static final String REGISTER_URL = NJ_O2O_APP_SERVER_URL + "/register.html";
    public static final String SEND_SMS_URL = NJ_O2O_APP_API_URL + "/sendsms/user_reg_app_with_code_sms";
    public static final String FORGET_PWD_SMS = NJ_O2O_APP_API_URL + "/sendsms/user_forget_app_sms";
    public static final String FORGET_PWD_URL = NJ_O2O_APP_SERVER_URL + "/forget_passwd.html";
    public static final String EDIT_USERINFO_URL = NJ_O2O_APP_SERVER_URL + "/edit_userinfo.html";
    public static final String MODFIY_PWD_URL = NJ_O2O_APP_SERVER_URL + "/edit_passwd.html";
    public static final String GUIDE_PAGE_URL = NJ_O2O_APP_SERVER_URL + "/guidepage.html";
    public static final String STUDY_BANNER_URL = NJ_O2O_APP_SERVER_URL + "/showbanner.html";
    public static final String GET_SUBJECT_URL = NJ_O2O_APP_SERVER_URL + "/getsubject.html";
    public static final String GET_SUBJECT_URL_NEW = NJ_O2O_APP_SERVER_URL + "/get_subject_center.html";
    public static final String CHOOSE_MY_SUBJECT_URL = NJ_O2O_APP_SERVER_URL + "/set_my_subject.html";
    public static final String COMMENT_URL = NJ_O2O_APP_SERVER_URL + "/comment.html";
    public static final String SUGGEST_UPLOAD_IMAGE_URL = NJ_O2O_APP_SERVER_URL + "/commentimg.html";
    public static final String MYINFO_URL = NJ_O2O_APP_SERVER_URL + "/myinfo.html";
    /**
     * Ends with '/', so a page name can be appended directly. The appcenter entries further down
     * repeat the "appcenter/" text on the base instead of using this constant.
     */
    public static final String CENTER_BASE_URL = NJ_O2O_BASE_URL + "appcenter/";
    /**
     * The {token} and {subjectid} segments are literal text. Nothing in this class substitutes
     * them, so both must be replaced before the address is requested.
     */
    public static final String QUICKS_IN_CATALOG_URL = NJ_O2O_APP_SERVER_URL + "/quicks_in_catalog/{token}/{subjectid}";
    public static final String CHOOSE_COURSE_URL = COURSE_URL + "/ol/course/index/";
    public static final String MY_MISTAKE_URL = NJ_O2O_APP_SERVER_URL + "/my_mistake/{token}/{subjectid}";
    public static final String MY_FAVORITE_URL = NJ_O2O_APP_SERVER_URL + "/my_favorite/{token}/{subjectid}";
    public static final String MY_TIMETABLE_URL = NJ_O2O_BASE_URL + "appcourse/index/";
    public static final String MY_SELLORDER_URL = COURSE_URL + "/ol/order/selld/";
    public static final String ORDER_LIST_URL = COURSE_URL + "ol/order/olist_ajax";
    public static final String ORDER_LIST_URL_RETEST = NJ_O2O_BASE_URL + "appol/order/fx_order_list.html";
    /**
     * A trailing '/' leaves room for an identifier appended as the final path segment. For
     * example, appending "123" yields ".../app_get_refund/123".
     */
    public static final String ORDER_REFUND_GET_INFO_URL = COURSE_URL + "ol/order/app_get_refund/";
    public static final String ORDER_REFUND_COMMIT_URL = COURSE_URL + "/ol/order/refund_submit_new";
    public static final String COST_LIST_URL = COURSE_URL + "/ol/order/selld_ajax/";
    /**
     * Uses the same "ol/order/show/" path as ORDER_LIST_CONTINUE_PAY further down, but on
     * COURSE_URL rather than NJ_O2O_BASE_URL, so the two differ only when those bases differ.
     */
    public static final String ORDER_LIST_CONTINUE_PAY_NEW = COURSE_URL + "ol/order/show/";
    public static final String UPDATE_HEAD_URL = NJ_O2O_APP_SERVER_URL + "/updatehead";
    public static final String SIGNED_URL = NJ_O2O_BASE_URL + "usersign.html";
    public static final String ORDER_URL = COURSE_URL + "/ol/order/olist/";
    public static final String PAY_SUCCESS_URL = COURSE_URL + "/ol/order/pay_success";
    public static final String SHARE_URL = HOME_URL + "index.php/Home/App/app_share";
    /**
     * Built from the O2O base plus "appserver/", which gives the same text as
     * NJ_O2O_APP_SERVER_URL + "/messages.html".
     */
    public static final String NOTICE_URL = NJ_O2O_BASE_URL + "appserver/messages.html";
    public static final String UPDATE_APP_URL = NJ_O2O_APP_SERVER_URL + "/check_version";
    /**
     * Already contains the query "?model=student", so any further parameter must be added with
     * '&', not '?'.
     */
    public static final String UPDATE_APP_URL_NEW = NJ_O2O_APP_SERVER_URL + "/check_version_new.html?model=student";
    public static final String REGISTER_RULE_URL = NJ_O2O_BASE_URL + "appcenter/greementdeal.html";
    public static final String ERROR_LOGO_URL = HOME_URL + "Public/applog";
    public static final String CHECK_TOKEN_URL = NJ_O2O_APP_SERVER_URL + "/check_token";
    public static final String STUDY_VIDEO_NUM_URL = NJ_O2O_APP_SERVER_URL + "/video_num";
    public static final String IS_FORCE_UPDATE_APP_URL = COURSE_URL + "/api/appuseinfo/index.html";
    public static final String AD_PAGE_URL = NJ_O2O_BASE_URL + "appserver/getAdver";
    /**
     * Ends with "useId=", so the value is concatenated directly onto the query. With an id of 42,
     * the result ends in "index.html?useId=42".
     */
    public static final String CASH_URL = NJ_O2O_BASE_URL + "appcenter/index.html?useId=";
    /**
     * WD_URL is joined here with a leading slash but below without one, so the two styles produce
     * different text for the same WD_URL.
     */
    public static final String UPLOAD_CRASH_URL = WD_URL + "/plugin/log/uploadcrash.html";
    public static final String  MODIFY_INIT_PWD_URL = NJ_O2O_BASE_URL + "appserver/initchangepassword.html";
    public static final String LAW_DECLARATION__URL = NJ_O2O_BASE_URL + "appcenter/greement.html" ;// 法规声明
    public static final String MY_PROTOCOL = NJ_O2O_BASE_URL + "appcenter/my_greement.html" ;// 我的协议  已报班
    /**
     * Gives the same text as NJ_O2O_APP_API_URL + "/appplugin/stu_kaoqin", since that root is the
     * O2O base plus "api".
     */
    public static final String MY_ATTENDANCE_RECORD = NJ_O2O_BASE_URL + "api/appplugin/stu_kaoqin" ;// 签到记录

    public static final String MY_PROTOCOL_NOT_CLASS = NJ_O2O_BASE_URL + "appcenter/unmy_greement.html" ;// 我的协议  没报班
    /**
     * These end in "stu_phone=", so the phone number is appended as the query value.
     */
    public static final String MY_VIRTUAL_COIN = NJ_O2O_BASE_URL + "appstudycoin/user_coin?stu_phone=" ;// 虚拟币
    public static final String MY_VIRTUALCOIN_SHARE = NJ_O2O_BASE_URL + "appstudycoin/wechat_share?stu_phone=" ;// 虚拟币
    /**
     * Holds exactly the same string as MY_VIRTUALCOIN_SHARE, so either name yields the identical
     * address.
     */
    public static final String MY_VIRTUALCOIN = NJ_O2O_BASE_URL + "appstudycoin/wechat_share?stu_phone=" ;// 虚拟币_为什么有2个入口
    public static final String MY_TWO_CODE_URL = WD_URL +  "appuse/qrcode/create.html" ;// 二维码
    public static final String TEACHER_LIST = WD_URL +  "appuse/teacher/satisfactional.html" ;// 教师列表
    public static final String HOME_HOT_ASKLIST = WD_URL +  "appuse/ask/ask-list.html" ;// 首页热门问答
    public static final String TEACHER_DETAIL = WD_URL +  "appuse/teacher/detail.html" ;// 教师详情
    public static final String TEACHER_CONCERN = WD_URL +  "appuse/student/concern.html" ;// 教师关注
    /**
     * Both default head constants resolve to the same image path.
     */
    public static final String CHAT_DEFAULT_TEACHER_HEAD_URL = WD_URL +  "image/appteacher/a164.png" ;// 教师默认头
    public static final String CHAT_DEFAULT_HEAD_URL = WD_URL +  "image/appteacher/a164.png" ;// chat 的 默认头
    public static final String LATEST_HEAD_URL = WD_URL +  "appuse/student/chat-latest-heads.html" ;// 以前聊过的老师或助教的头像列表

    public static final String LIKES_INFO_URL = WD_URL +  "appuse/student/likes-info.html" ;// 点赞功能

    public static final String CHAT_MESSAGES_URL = WD_URL +  "appuse/student/chatmessages.html" ;// 聊天记录
    public static final String UPLOAD_URL = WD_URL +  "appuse/student/upload.html" ;// 聊天照片上传
    public static final String QUESTION_LABEL = WD_URL +  "appuse/student/label.html" ;// 根据科目查询问题标签
    public static final String ADD_LABELS_URL = WD_URL +  "appuse/student/add-label.html" ;// 添加问题标签


    public static final String RESPONDER_URL = WD_URL +  "huanxin/user/grab-order.html" ;// 抢老师或助教
    public static final String LABEL_LIST_URL = WD_URL +  "appuse/label/list.html" ;// 问答标签
    public static final String SCORE_URL = WD_URL +  "appuse/ask/answer-status.html" ;// 追加积分
    public static final String HX_REG_URL = WD_URL +  "huanxin/user/reg.html" ;// 环信注册
    public static final String CHAT_MESSAGES_SHARE_URL = WD_URL +  "appteacher/app/share.html" ;// 聊天记录分享
    public static final String ANSWER_LIKES_URL = WD_URL +  "appuse/ask/answer-likes.html" ;// 判断回答是否点赞或取消
    public static final String ANSWER_FAN_URL = WD_URL +  "appuse/ask/answer-fans.html" ;// 关注名师
    public static final String TEACHER_ANSWER_RANK_URL = WD_URL +  "plugin/rank-list/index.html" ;// 教师与答疑

    public static final String CLOSE_CLASSES_URL = NJ_O2O_BASE_URL +  "appplugin/close_classes/" ;// 班级停课接口

    public static final String CAPTCHA_URL = NJ_O2O_BASE_URL + "ol/user/no_c_captcha"; // 验证码
    /**
     * Two captcha endpoints exist on different paths. Which one is requested is decided by the
     * caller, not here.
     */
    public static final String CAPTCHA_URL_NEW = NJ_O2O_BASE_URL + "api/openapi/getProspectiveCaptcha"; // 验证码

    public static final String SEND_TEL_VER_CODE = NJ_O2O_BASE_URL + "api/openapi/sendProspectiveSms"; // 手机验证码
    public static final String SAVE_INTENTION_DATA = NJ_O2O_BASE_URL + "api/openapi/prospectiveRegister"; // 新用户注册

    public static final String GET_UUID_URL = NJ_O2O_BASE_URL + "ol/user/get_uuid.html"; // 获取uuid


    public static final String COACH_CONFIRM_URL = NJ_O2O_BASE_URL +  "appcenter/after_tutoring.html" ;// 辅导老师确认
    public static final String YOUR_TEACHERS_URL = WD_URL +  "huanxin/user/today-class.html" ;// 您的老师
    public static final String STUDY_MONEY_URL = NJ_O2O_BASE_URL +  "appcenter/study_coupon.html" ;// 学幕币记录明细
    public static final String STUDY_CARD_URL = NJ_O2O_BASE_URL +  "appcard/card_list" ;// 学习卡

    public static final String MALL_URL = COURSE_URL +  "ol/mask.html" ;// 商城
    public static final String GET_BANK_INFO = NJ_O2O_BASE_URL +  "appinfo/getinfo.html" ;// 获取用户银行信息
    public static final String SUMMIT_BANK_INFO = NJ_O2O_BASE_URL +  "appinfo/setinfo.html" ;// 提交用户银行信息
    /**
     * These three read NetConfig.COURSE_BASE_URL directly, the same value COURSE_URL holds. They
     * already include "tk_type=1", so extra parameters need '&'.
     */
    public static final String TUOKE_QRCODE = NetConfig.COURSE_BASE_URL +  "ol/transmission.html?tk_type=1" ;// 陀客二维码
    public static final String TUOKE_INFO_LIST = NetConfig.COURSE_BASE_URL +  "ol/transmission/stu_list.html?tk_type=1" ;// 陀客推广人列表
    public static final String TUOKE_REWARD_LIST = NetConfig.COURSE_BASE_URL +  "ol/transmission/reward.html?tk_type=1" ;// 陀客提成记录
    public static final String SMALL_AD_BANNERS_URL = NJ_O2O_BASE_URL +  "appserver/little_ad_banners" ;//  辅助广告位
    public static final String STUDY_CARD_DESC_URL = NJ_O2O_BASE_URL +  "card/rules.html" ;//  学习卡使用说明
    public static final String JOB_HUNTING = NJ_O2O_BASE_URL +  "appcenter/job_application" ;//  求职管理

    public static final String ADDRESS_MANAGE_URL = NJ_O2O_BASE_URL +  "appcenter/address_manage" ;//  获取地址信息
    public static final String SAVE_ADDRESS_URL = NJ_O2O_BASE_URL +  "appcenter/save_address" ;//  保存地址信息
    public static final String MYINFO_ORDER_URL = NJ_O2O_APP_SERVER_URL + "/user_order_info.html";//获取个人信息
    public static final String USER_INFO_URL = NJ_O2O_APP_SERVER_URL + "/user_info.html";//用户信息
    public static final String COVER_AD = NJ_O2O_APP_SERVER_URL + "/cover_ad";//获取推广页面
    public static final String ADD_RECORD = NJ_O2O_BASE_URL + "appclasses/save_video_play_log";//保存听课记录
    public static final String GET_CONFIRM_STATUS = NJ_O2O_BASE_URL + "appcenter/get_confirm_status.html";//请求老师反馈信息
    public static final String ORDER_LIST_CONTINUE_PAY = NJ_O2O_BASE_URL + "ol/order/show/";//获取继续支付二维码地址
    public static final String GET_CONFIRM_STATUS_NEW = NJ_O2O_BASE_URL + "appcenter/get_unconfirmed_messages.html";//可确认的消息
    public static final String CLICK_CONFIRM_STATUS = NJ_O2O_BASE_URL + "appcenter/message_submit_confirm.html";//提交是否确认
    public static final String SWEEP_CODE_LANDING = NJ_O2O_BASE_URL + "ol/user/qrcode_login/";//扫一扫登录
    /**
     * The recite entries join "api/recite/" to the base, which gives the same form as
     * GET_OSS_INFO, built through NJ_O2O_APP_API_URL.
     */
    public static final String MOING_NIGHT_LIST = NJ_O2O_BASE_URL + "api/recite/classes.html";//获取用户班级码商品接口
    public static final String MOING_NIGHT_LIST_Read = NJ_O2O_BASE_URL + "api/recite/getread.html";//用户晨读列表
    public static final String ADD_MOING_NIGHT_RECORD = NJ_O2O_BASE_URL + "api/recite/reading.html";//添加用户晨读/晚背打卡记录
    /**
     * Joined to COURSE_BASE_URL with a leading slash and ending in '/', so an identifier can
     * follow as the final segment.
     */
    public static final String REAL_NAME = NetConfig.COURSE_BASE_URL + "/ol/cart/add_user_id_info/";//实名添加
    public static final String GET_REAL_NAME = NetConfig.COURSE_BASE_URL + "/ol/cart/get_user_id_info/";//获取实名
    public static final String UPDATE_CARD_URL = NJ_O2O_APP_SERVER_URL + "/updateidcard";//更新身份证信息

    public static final String GET_SUBJECT_LIST = NJ_O2O_BASE_URL + "api/apphome/getsubject.html";//随行课堂

    public static final String GET_SUBJECT = NJ_O2O_BASE_URL + "api/apphome/showsubject.html";//随行课堂

    public static final String GET_interest_video_list = NJ_O2O_BASE_URL + "api/apphome/get_fond_video.html";//随行课堂

    public static final String GET_FILE_CLASS = NJ_O2O_BASE_URL + "appcenter/getFileCatList.html";//图书分类

    public static final String GET_FILE_LIST = NJ_O2O_BASE_URL + "appcenter/getFileDataById.html";//图书列表

    public static final String PRIVACY_POLICY = NJ_O2O_BASE_URL + "ol/home/privacy";//隐私政策
    public static final String SERVICE_PROTOCOL = NJ_O2O_BASE_URL + "ol/home/slas";//服务协议

    public static final String COURSE_END_LIST = NJ_O2O_BASE_URL + "api/evaluate/lists";//结课测评列表
    /**
     * Ends in '/' like the evaluation and retraining entries around it, leaving the last path
     * segment for an id.
     */
    public static final String COURSE_END_DETAIL = NJ_O2O_BASE_URL + "apppractise/exam_show/";//结课测评详情

    public static final String COURSE_END_APPRAISE = NJ_O2O_BASE_URL + "api/evaluate/submit";//提交评价

    public static final String COURSE_END_APPRAISE_DETAIL = NJ_O2O_BASE_URL + "api/evaluate/get_grade_info/";//获取评价详情

    public static final String ORDER_RESTART_URL = NJ_O2O_BASE_URL + "api/fuxun/get_fuxun/";//复训订单列表

    public static final String ORDER_RESTART_DETAIL = NJ_O2O_BASE_URL + "api/fuxun/get_fuxun_detail/";//复训订单详情

    public static final String CHECK_ORDER_STATE = NJ_O2O_BASE_URL + "api/fuxun/apply_fuxun/";//是否可以申请复训

    public static final String REFUND_TIP_URL = NJ_O2O_BASE_URL + "api/appplugin/refund_tips";//申请退款提示

    public static final String HOME_PAGE_QUESTION_LIST = NJ_O2O_BASE_URL + "appcenter/consulting_lists.html";//我的咨询列表
    public static final String HOME_PAGE_QUESTION_URL = NJ_O2O_BASE_URL + "appclasses/satisfaction_consulting_question.html";//可咨询问题列表
    public static final String HOME_PAGE_QUESTION_CLOSE = NJ_O2O_BASE_URL + "appclasses/ajax_close_consulting.html";//关闭咨询


    public static final String MINE_TAB_MY_COURSE = NJ_O2O_BASE_URL + "appcenter/my_course.html";//我的课程

    public static final String HOME_SERVICE_TEACHER_LIST = NJ_O2O_BASE_URL + "appcenter/stu_service_lists.html";//专属辅导老师列表

    public static final String HOME_SERVICE_TEACHER_COMMIT = NJ_O2O_BASE_URL + "appclasses/submit_stu_service_tea.html";//提交评价

    public static final String MY_MESSAGE_LIST = NJ_O2O_BASE_URL + "appserver/new_messages.html";//我的消息列表

    public static final String CHECK_CODE_RIGHT = NJ_O2O_BASE_URL + "appserver/check_phone_code.html";//验证短信



    public static String formatUrl(String url) {
        if (url.startsWith("http")) {
            return url;
        }
        return "http://" + url;
    }



    /**
     *网络视频信息url
     */
    public static final String STUDY_VIDEO_INFO_URL="http://v.polyv.net/uc/services/rest?method=getById";
    /**
     * 上传日志的url
     */
    public static final String UPLOAD_LOG="http://log.example/log.html";
    /**
     * These are not full addresses. Each is the suffix ".html" followed by a fragment, so it forms
     * a page address only when appended to a path that has no extension.
     */
    public static final String  ABILITY_DATA_URL=".html"+"#ability";
    public static final String  HOME_QUESTION_BANK_URL=".html"+"#home";
    public static final String  MY_PROLEM_URL=".html"+"#myfaq";
    public static final String  LEARN_HISTORY_URL=".html"+"#history";
    public static final String  GUIDE_OFFLINE_URL=".html"+"#offline";
    public static final String  Live_room_url=".html"+"#online";
    /**
     * A relative path with no base attached, unlike its neighbours, so a base must be prefixed
     * before it can be requested.
     */
    public static final String CMB_PAY="ol/order/cmb_pay.html";
    /**
     * Written as a full absolute address, so it does not follow any NetConfig base change.
     */
    public static final String ORDER_DEL="http://oapp.example/ol/order/orderDeal";


}
