package com.pelsanor.app.sdk.open;

/**
 * 请求的渠道
 * ***/
public interface IRequestFactory {
	
	/**
	 * 生产QQ的请求
	 * */
	public IRequest CreateQQRequest();

	/**
	 * 生产新浪的请求
	 * */
	public IRequest CreateSinaRequest();

	/**
	 * 生产微信的请求
	 * */
	public IRequest CreateWeChatRequest();

}
