package io.rong.imlib;

import io.rong.imlib.model.Message;

/**
 * Stand-in for RongCloud IM lib's RongIMClient (vendor SDK, not served): only the listener type that the
 * app's chat classes implement.
 */
public class RongIMClient {
    public interface OnReceiveMessageListener {
        /** A message arrived; left = messages still to come. True when the app has handled it. */
        boolean onReceived(Message message, int left);
    }
}
