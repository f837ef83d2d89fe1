/*
 * A lazily created singleton that implements the three IHandle creators. Each one calls
 * AbstractHandle.CreateRequest with the qq, qzone or blog genre, so each returns the shared
 * handler singleton for that genre.
 */
package com.pelsanor.app.sdk.qq;

import com.pelsanor.app.sdk.open.IGenreType;
import com.pelsanor.app.sdk.qq.handle.IGenre;

public class HandleFactory extends AbstractHandle{
	private static HandleFactory handleFactory=null;
	private HandleFactory(){}
	public static HandleFactory getInstance(){
		if(null==handleFactory)
			handleFactory=new HandleFactory();
		return handleFactory;
	}
	
	@Override
	public IGenre CreateQQMsg() {
		return super.CreateRequest(IGenreType.qq);
	}

	@Override
	public IGenre CreateQZone() {
		return super.CreateRequest(IGenreType.qzone);
	}

	@Override
	public IGenre CreateBlog() {
		return super.CreateRequest(IGenreType.blog);
	}
}
