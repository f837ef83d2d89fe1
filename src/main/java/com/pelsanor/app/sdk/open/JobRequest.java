/*
 * Single factory instance, built on first use. Each Create method passes a fixed IGenreRequest
 * constant to CreateRequest, so callers never choose the constant themselves.
 */
package com.pelsanor.app.sdk.open;

public class JobRequest extends AbstractRequest {
	
	private static JobRequest jobrequest;
	
	private JobRequest(){}
	
	public static JobRequest getInstance(){
		
		if(jobrequest == null) {
			
			jobrequest = new JobRequest();
			
		}
		
		return jobrequest;
		
	}
	
	@Override
	public IRequest CreateQQRequest() {
		return super.CreateRequest(IGenreRequest.QQ);
	}

	@Override
	public IRequest CreateSinaRequest() {
		return super.CreateRequest(IGenreRequest.sina);
	}

	@Override
	public IRequest CreateWeChatRequest() {
		return super.CreateRequest(IGenreRequest.WeChat);
	}

}
