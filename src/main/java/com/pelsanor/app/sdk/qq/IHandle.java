/*
 * A factory contract with one creator for each QQ genre handler: message, QZone and blog.
 */
package com.pelsanor.app.sdk.qq;

import com.pelsanor.app.sdk.qq.handle.IGenre;

public interface IHandle {
	public abstract IGenre CreateQQMsg();
	public abstract IGenre CreateQZone();
	public abstract IGenre CreateBlog();
}
