/*
 * Holds integer type codes, flag bits and string keys, grouped by target into nested classes.
 * Every member is a static final constant, so the class holds no state.
 */
package com.pelsanor.app.sdk.qq;

/**
 * The two SHARE_TO_QQ_FLAG values are separate bits, 0x01 and 0x02, so they can be combined with
 * OR into 0x03.
 */
public class AppConstants {
	// QQ分享--图文
	 public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;
	// QQ分享--音频
	 public static final int SHARE_TO_QQ_TYPE_AUDIO = 2;
	// QQ分享--图片---必须是本地路径
	 public static final int SHARE_TO_QQ_TYPE_IMAGE = 5;
	// QQ分享-- 开放平台
	 public static final int SHARE_TO_QQ_TYPE_APP = 6;
	// The flag —— qqzone qq图标 点击之后自动打开QZone
	 public static final int SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN = 0x01;
	// The flag —— qzone qq图标 点击无反应
	 public static final int SHARE_TO_QQ_FLAG_QZONE_ITEM_HIDE = 0x02;
	
	/**
	 * These string constants share the WX_ prefix. WX_ACTION_INVITE is a value string, not a key
	 * name like the others.
	 */
	public static final String WX_ACTION = "action";
	public static final String WX_ACTION_INVITE = "invite";
	public static final String WX_RESULT="result";
	public static final String WX_RESULT_CODE="ret";
	public static final String WX_RESULT_MSG="msg";
	
	/**
	 * These are string keys under the showmsg_ prefix, used for a title, a message and thumbnail
	 * data.
	 */
	public static class ShowMsgActivity {
		public static final String STitle = "showmsg_title";
		public static final String SMessage = "showmsg_message";
		public static final String BAThumbData = "showmsg_thumb_data";
	}
	
	/**
	 * Each key string here is identical to its own constant name.
	 */
	public static class qq{
		public static final String SHARE_TO_QQ_KEY_TYPE="SHARE_TO_QQ_KEY_TYPE";
		public static final String SHARE_TO_QQ_TITLE="SHARE_TO_QQ_TITLE";
		public static final String SHARE_TO_QQ_SUMMARY="SHARE_TO_QQ_SUMMARY";
		public static final String SHARE_TO_QQ_TARGET_URL="SHARE_TO_QQ_TARGET_URL";
		public static final String SHARE_TO_QQ_IMAGE_URL="SHARE_TO_QQ_IMAGE_URL";
		public static final String SHARE_TO_QQ_APP_NAME="SHARE_TO_QQ_APP_NAME";
		public static final String SHARE_TO_QQ_EXT_INT="SHARE_TO_QQ_EXT_INT";
		public static final String SHARE_TO_QQ_AUDIO_URL="SHARE_TO_QQ_AUDIO_URL";
		public static final String SHARE_TO_QQ_IMAGE_LOCAL_URL="SHARE_TO_QQ_IMAGE_LOCAL_URL";// 这个需要本地 的图片
	}
	// PUBLISH_TO_QZONE_TYPE_PUBLISHMOOD 发表说说 ，不带自定义图片
		 public static final int PUBLISH_TO_QZONE_TYPE_PUBLISHMOOD = 3;
		// PUBLISH_TO_QZONE_TYPE_PUBLISHVIDEO：发表带有视频的说说(仅支持一个文件的上传)
		 public static final int PUBLISH_TO_QZONE_TYPE_PUBLISHVIDEO = 4;
		// SHARE_TO_QZONE_TYPE_IMAGE_TEXT：分享到qzone的空间信息流（图文消息）
		 public static final int SHARE_TO_QZONE_TYPE_IMAGE_TEXT = 1;
	/**
	 * The title, summary, target URL and image URL keys have the same strings as those in the qq
	 * class, so both classes give the same keys for those fields.
	 */
	public static class QZone{
		 public static final String SHARE_TO_QZONE_KEY_TYPE="SHARE_TO_QZONE_KEY_TYPE";
		 public static final String PUBLISH_TO_QZONE_VIDEO_PATH="PUBLISH_TO_QZONE_VIDEO_PATH";
		 
		 public static final String SHARE_TO_QQ_TITLE="SHARE_TO_QQ_TITLE";// qzone 必填
		 public static final String SHARE_TO_QQ_SUMMARY="SHARE_TO_QQ_SUMMARY";// qzone 必填
		 public static final String SHARE_TO_QQ_TARGET_URL="SHARE_TO_QQ_TARGET_URL";// qzone 必填
		 public static final String SHARE_TO_QQ_IMAGE_URL="SHARE_TO_QQ_IMAGE_URL";// qzone 必填
	}
}
