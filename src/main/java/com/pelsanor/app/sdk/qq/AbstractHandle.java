/*
 * The base of the QQ handle factory, which maps a genre to the shared singleton handler for it: qq
 * to QQMsg, qzone to QZone and blog to Blog. Any other genre returns null.
 */
package com.pelsanor.app.sdk.qq;

import com.pelsanor.app.sdk.open.IGenreType;
import com.pelsanor.app.sdk.qq.handle.Blog;
import com.pelsanor.app.sdk.qq.handle.IGenre;
import com.pelsanor.app.sdk.qq.handle.QQMsg;
import com.pelsanor.app.sdk.qq.handle.QZone;

public abstract class AbstractHandle implements IHandle{
	protected IGenre CreateRequest(IGenreType type){
		IGenre handle=null;
		// A null type throws NullPointerException when the enum switch runs.
		switch(type){
			case qq:handle=QQMsg.getInstance();break;
			case qzone:handle=QZone.getInstance();break;
			case blog:handle=Blog.getInstance();break;
			default:break;
		}
		return handle;
	}
}
