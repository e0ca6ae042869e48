/*
 * Gathers the shared keys, file names and a few numeric values that other code uses for extras,
 * preferences, storage and files, so every caller spells them the same way. Every field of this
 * interface is implicitly public static final. The string literals and ints are compile-time
 * constants, so they are copied into callers when those callers compile, while DIR_NAME is
 * computed at runtime.
 */
package com.welnefen.kuji.constant;

import android.os.Environment;

/**
 * 功能：所有的key值都在此类
 */

public interface KeyIdConstant {
    String PARAM_TYPE = "param_type";
    String ADDRESS_IS_HAVE = "address_is_have";
    String SYS_DATE = "date";
    /**
     * A size value, not a lookup key. Because it is inlined into callers, changing it only takes
     * effect in code rebuilt against the new value.
     */
    int PAGE_SIZE = 1000;


    String CUR_FRAGMENT_ID = "cur_fragment_id";

    String NO_KICKOUT_PPW = "no_kickout_ppw";
    String USER_ID = "userid";

    String LOGIN_COOKIE = "login_cookie";
    /**
     * PW and PASSWORD both hold "password", so either name reads and writes the same stored entry.
     */
    String PW = "password";
    /**
     * A database file name rather than a key. TABLE_VIDEO_DOWNED below is the other database file
     * name.
     */
    String TABLE_VIDEO_PLAYED = "videoplayed.db";
    String SUBJECT_STRING = "subject_string";

    String SHOW_IMG_POSITION = "show_img_position";
    String TOKEN = "token";
    String PASSWORD = "password";
    String ISLOGOUT = "islogout";
    String TABLE_VIDEO_DOWNED = "downloadlist1.db";
    String STUDENT_ID = "studentId";

    String AGREE_PRIVACY_PLOICY = "agreePrivacyPolicy";
    String SESSION_ID = "session_id";

    String PICURL_TEXT = "picurl_text";

    String H5_TITLE = "title";

    String NAME = "name";

    String SUGGEST_TYPE = "suggest_type";
    String LOGIN_PARAMS = "loginParams";
    String PIC_CODE = "code";

    String IS_CLICK_MORNING_NINGHT = "isClickMorningNinght";

    /**
     * Names an image file, like LOGO_IN_SD below, rather than a key.
     */
    String SHOT_NAME = "shot.png";

    String USER_PORTRAIT = "user_portrait";
    String CHOOSE_SEX_RESULT = "chooseSex";

    String HOME_POP_ENTER = "enter";
    String HOME_POP_SKIP = "skip";

    String EMAIL = "email";

    String SHOW_IMG_URL = "show_img_url";
    String IS_GUIDE_FIRSTENTER = "isFirstEnter";


    String USER_NAME = "username";

    String QQ = "qq";


    /**
     * Holds the digit text "24" as a String rather than a key name, so callers get text, not a
     * number.
     */
    String SUBJECTID = "24";
    String SUBJECTNAME = "";

    String PERSONAL_LABEL = "personal_label";
    String MSG_CONTENT = "msg_content";

    String PERSONAL_TYPE = "personal_type";
    String ASK_ID = "ask_id";
    String IS_SHOW_CHAT_CACHE = "is_show_chat_cache";

    String LIKE_COUNT = "like_count";
    String CHAT_FROM_UI = "chat_from_ui";
    String COLLECT_COUNT = "collect_count";

    /**
     * An int identifier, not a string key, so it cannot be looked up by name like the others.
     */
    int BACK_PRESS_ID = 888;
    String ASK_CREATE_TIME = "ask_create_time";
    String MCODE = "mcode";
    String CHAT_HISTORY_TYPE = "chat_history_type";
    String CHAT_HIS_CURRENT_HEADIMG = "chat_his_current_headimg";
    String PERSONAL_LABELID = "personal_labelid";
    String IS_H5_QUESTION = "is_h5_question";
    String PERSONAL_TEACHERID = "personal_teacherid";
    String SHARE_COIN = "share_coin";
    String SUM_MONEY = "sum_money";

    String NEED_AD_PAGE = "need_ad_page";
    String IS_SET_TEST = "isSetTest";
    String ADDRESS_ITEM = "address_item";


    String HOME_MENU_DATA_KEY = "home_menu_data_key";
    String PAY_SUCCESS_KEY = "pay_success_key";
    String PAY_SUCCESS_POST_PARAMS_KEY = "pay_success_post_params_key";
    String ADMIN_AREA = "admin_area";

    String SCAN_RESULT_TYPE = "scanResultType";
    String POST_STYLE = "post_style";
    String POST_PARMS = "postParms";
    String IS_STUDY_CARD_ICON = "IS_STUDY_CARD_ICON";
    String IS_CHANGE_ACCOUNT = "is_change_account";


    String IS_FROM_SCAN = "isFromScan";
    String UPDATE_APP_TIME = "update_app_time";
    String LABEL_CHOOSE_TIP = "labelId";
    String NICKNAME = "nickName";
    String HOME_CONTENT_URL_KEY = "url";
    String SEARCH_KEYWORD_KEY = "keyword";


    String HOME_MENU_PPW_TITLE_KEY = "home_course_ppw_title";
    String NOTICE_TITLE = "noticeTitle";
    String NOTICE_URL = "noticeUrl";
    String CRM_STU_ID = "crm_stu_id";

    String LOCALITY = "locality";
    String BANNER_PIC_KEY = "banner_pic_key";
    String FROM_AD_PAGE = "from_ad_page";
    String HEAD_IMG = "headimg";        // 头像
    String DEVICE_ID = "device_id";
    String POST_URL = "postUrl";
    String PHONE = "phone";
    String H5_URL = "h5_url";
    String MULTILABELS = "multilabels";
    String LAST_CLICK_TIME_COACH = "last_click_time_coach";
    String LOGO_IN_SD = "logo_in_sd.png";

    /**
     * Not a compile-time constant: the external storage path is resolved once, when the interface
     * is first initialized, and "/renhe" is appended to it.
     */
    String DIR_NAME = Environment.getExternalStorageDirectory().getAbsolutePath() + "/renhe";


}
