package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for Xiaomi push's MiPushClient (vendor SDK, not served), members the app calls only. It does the
 * push service's part on this device: each command is answered with its MiPushCommandMessage (result code 0),
 * sent to the app's own PushMessageReceiver as an ACTION_RECEIVE_MESSAGE broadcast.
 */
public class MiPushClient {
    /** This device's registration id, one per run. */
    private static final String REG_ID = UUID.randomUUID().toString();

    private MiPushClient() {
    }

    /** Registers this app with the push service; the "register" result carries the registration id. */
    public static void registerPush(Context context, String appId, String appKey) {
        answer(context, "register", Collections.singletonList(REG_ID));
    }

    /**
     * Notifications are shown only from start to end (24-hour clock); start equal to end accepts none. The
     * "accept-time" result carries both as "HH:mm". The category is not used.
     */
    public static void setAcceptTime(Context context, int startHour, int startMin, int endHour, int endMin,
                                     String category) {
        answer(context, "accept-time", Arrays.asList(String.format("%02d:%02d", startHour, startMin),
                String.format("%02d:%02d", endHour, endMin)));
    }

    private static void answer(Context context, String command, List<String> arguments) {
        MiPushCommandMessage message = new MiPushCommandMessage();
        message.setCommand(command);
        message.setCommandArguments(arguments);
        message.setResultCode(0);
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_COMMAND, message));
    }
}
