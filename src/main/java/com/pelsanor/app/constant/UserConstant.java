/*
 * Message codes for user, login, upload and app-update events, each USER (0x200) ORed with a
 * distinct offset; USER's low byte is zero, so the OR adds and LOGIN_SUCCESS is 0x200|0x5 = 0x205.
 * Offsets run from 0x1 to 0x22, keeping every code within 0x201 to 0x222. They are hex, so
 * LOGIN_ISOLD_RESULT's offset 0x10 means sixteen, not ten, and 0x8 and 0x9 go unused.
 * GO_CONVERSATION_RESULT_FISTT is a bare 0x90, below every module base, so it cannot collide with
 * these codes. Extending Constant makes ERROR and the other module bases reachable through this
 * class.
 */
package com.pelsanor.app.constant;

/**
 * 用户数据常量
 */
public class UserConstant extends Constant {

    //默认头像和默认昵称
    public static final String user_default_head_url = "http://www.51zxw.net/bbs/UploadFile/2013-4/201341122335711220.jpg";
    /**
     * Both default values are compile-time constant strings, so javac copies them into each
     * caller, and changing them needs the callers recompiled. The same inlining applies to every
     * static final int in this class.
     */
    public static final String user_default_head_name = "优客用户";

    /**
     * 会话界面代号   创建或者添加群时候使用
     */
    public static final int GO_CONVERSATION_RESULT_FISTT = 0x90;

    /**
     * 发送短信验证码成功
     */
    public static final int SEND_SMS_VALID_CODE_SUCCESS = USER | 0x1;

    /**
     * 发送短信验证码失败
     */
    public static final int SEND_SMS_VALID_CODE_FAILD = USER | 0x2;


    /**
     * 注册密码成功
     */
    public static final int REGISTER_OR_PSW_SUCCESS = USER | 0x3;

    /**
     * 注册密码失败
     */
    public static final int REGISTER_OR_PSW_FAILD = USER | 0x4;

    /**
     * 登录成功
     */
    public static final int LOGIN_SUCCESS = USER | 0x5;

    /**
     * 登陆失败
     */
    public static final int LOGIN_FAILD = USER | 0x6;

    /**
     * 登录结果返回
     */
    public static final int LOGIN_RESULT = USER | 0x7;

    /**
     * 登陆旧环信返回
     */
    public static final int LOGIN_ISOLD_RESULT = USER | 0x10;

    /**
     * 更新
     */
    public static final int CHECK_VERSION_SUCCESS = USER | 0X11;
    /**
     * 版本获取失败
     */
    public static final int CHECK_VERSION_FILED = USER | 0X12;

    /**
     * 完善用户信息界面返回
     */
    public static final int USE_PERFECT = USER | 0X13;

    /**
     * 个人信息查询结果成功
     */
    public static final int USER_INFO_SUCCESS = USER | 0xa;

    /**
     * 个人信息查询结果失败
     */
    public static final int USER_INFO_FAILD = USER | 0xb;
    /**
     * 门禁开门成功
     */
    public static final int USER_OPEN_DOOR_SUCCESS = USER | 0xc;
    /**
     * 门禁开门失败
     */
    public static final int USER_OPEN_DOOR_FAILD = USER | 0xd;
    /**
     * 上传文件成功
     */
    public static final int UPLOAD_SUCCESS = USER | 0xe;

    /**
     * 上传文件失败
     */
    public static final int UPLOAD_FILED = USER | 0xf;

    /**
     * 打开图库或者拍摄成功
     */
    public static final int CAMERA_SUCCESS = USER | 0x14;

    /**
     * 裁剪图片完成
     */
    public static final int PHOTO_SUCCESS = USER | 0x15;

    /**
     * 上传背景图
     */
    public static final int UPLOAD_BACKGROUD_IMG = USER | 0x17;

    /**
     * 动态封面图上传
     */
    public static final int UPLOAD_CREATE_NEWS_IMAGE = USER | 0x18;

    /**
     * 上传头像结果返回
     */
    public static final int UPLOAD_HEADER = USER | 0x16;

    /**
     * 登陆后融云返回
     */
    public static final int GET_RONG_TONKEN = USER | 0x19;

    /**
     * 更新安装包状态
     */
    public static final int UPDATE_APP_STATR_INSTALL_TEXT = USER | 0x1a;
    /**
     * 更新安装包状态,:提示下载进度
     */
    public static final int UPDATE_APP_STATR_PROGRESS = USER | 0x1b;
    /**
     * 更新安装包状态,:提示安装
     */
    public static final int UPDATE_APP_STATR_INSTALL = USER | 0x1c;
    /**
     * 更新安装包状态,:加载
     */
    public static final int UPDATE_APP_STATR_LOADING = USER | 0x1d;
    /**
     * 更新安装包状态,默认
     */
    public static final int UPDATE_APP_STATR_DEFAULT = USER | 0x1e;

    /**
     * 选择了国家
     */
    public static final int CHOOSE_COUNTRY_ACTIVITY = USER | 0x20;
    /**
     * 退出登陆
     */
    public static final int USER_LOGOUT_RESULT = USER | 0x1f;
    /**
     * 退出登陆  跳转到最开始的页面
     */
    public static final int USER_RELOAD_TO_HOME = USER | 0x22;

    /**
     * 跳转脸部识别
     */
    public static final int UPLOAD_FACE_IMAGE = USER | 0X21;
}
