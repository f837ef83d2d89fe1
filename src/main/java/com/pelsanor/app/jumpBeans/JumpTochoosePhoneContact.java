/*
 * Builds a system contact picker intent (ACTION_PICK on the contacts content URI) and records
 * request code 1035 with it; no login flag is set.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;

/**
 *  选择手机联系人
 */
public class JumpTochoosePhoneContact extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String url, boolean isPush) {
        Intent openContactsIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        setRequestCode(1035);
        return openContactsIntent;
    }
}
