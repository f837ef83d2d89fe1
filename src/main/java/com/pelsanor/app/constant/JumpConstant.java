/*
 * Message codes for page jumps and web views: JUMP (0x400) ORed with offsets 0x1 to 0xf, each used
 * once, so WEB_TITLE is 0x401 and CLOSE_INPUT is 0x40F. JUMP's low byte is zero, so the OR acts as
 * addition and the codes stay clear of other modules' ranges.
 */
package com.pelsanor.app.constant;

public class JumpConstant extends Constant {

    public static final int CLOSE_INPUT = JUMP|0xf;//关闭输入窗口广播
    public static final int WEB_FINISH = JUMP|0x2;//关闭当前H5Acitvity
    public static final int WEB_TITLE = JUMP|0x1;//H5标题
    public static final int WEBVIEW_INPUT_TEXT_CONTENT = JUMP|0xd;//H5输入框点击
    public static final int  WEB_IS_SHARE = JUMP|0x9;//是否显示右上角分享
    public static final int  WEB_SHOW_TITLE = JUMP|0xa;//是否显示标题栏
    public static final int  WEBVIEW_CHOOSE_PHONE_CONTACT = JUMP|0xb;//webview 选择手机通讯录里面的联系人

    public static final int WEB_IS_REFRESH = JUMP|0xe;//H5返回是否刷新上一个活动
    public static final int MEDIA_SHARE_ACTIVITY = JUMP|0xc;//H5分享
    public static final int WEB_IMAGE_URL = JUMP|0x3;//H5图片链接
    public static final int TO_MAIN = JUMP|0x4;//跳转到首页
    public static final int WEB_CONTEXT_URL = JUMP|0x5;//返回H5传递的值

    //*==============================================外部调用======================================================*/
    /**
     * 跳转订单支付页(包含订单支付，会议室预定)
     */
    public static final String INTENT_ACTION_ORDER_PAY_NOW = "cn.lanlarex.www.ui.personal.order.intent.action.MeetRoomOrderPayNowActivity";
    /**
     * Offsets 0x1 to 0xf are all taken, so a new code needs 0x10 or higher, below 0x100 to stay in
     * JUMP's range.
     */
    public static final int FROM_FEEDCREAT_RESULT = JUMP|0x6;//确定并选择联系人
    public static final int FEED_DETAIL_MID = JUMP|0x8;//社区动态详情
    public static final int FROM_FIND_ATUSER_LIST = JUMP|0x7;//@用户列表
}
