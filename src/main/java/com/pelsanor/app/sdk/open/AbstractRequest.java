/*
 * Maps each IGenreRequest constant to the getInstance result of the matching request class. Each
 * of the three constants has a case, and a null argument throws NullPointerException.
 */
package com.pelsanor.app.sdk.open;

import com.pelsanor.app.sdk.open.req.QQRequest;
import com.pelsanor.app.sdk.open.req.SinaRequest;
import com.pelsanor.app.sdk.open.req.WeChatRequest;

public abstract class AbstractRequest implements IRequestFactory {

	protected IRequest CreateRequest(IGenreRequest Type) {

		IRequest request = null;

		switch (Type) {

		case QQ:
			request = QQRequest.getInstance();
			break;

		case sina:
			request = SinaRequest.getInstance();
			break;

		case WeChat:
			request = WeChatRequest.getInstance();
			break;

		}

		return request;

	}
}
