package com.pelsanor.app.jumpBeans;

/**
 * The comment a notice is about ("company_commentDetails?companyCommentId=…", from UXJNoticeHolder): its post,
 * opened as the "feedDetails" route opens it.
 */
public class JumpTocompany_commentDetails extends JumpTofeedDetails {
}
