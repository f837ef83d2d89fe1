/*
 * The three request families that AbstractRequest.CreateRequest maps to request classes.
 */
package com.pelsanor.app.sdk.open;

/*
 * 类型
 * **/
public enum IGenreRequest {
	
	QQ,
	sina,
	WeChat
}
