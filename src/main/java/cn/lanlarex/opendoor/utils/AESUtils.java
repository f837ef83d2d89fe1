package cn.lanlarex.opendoor.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decodes the door key kept by OpenDoorUtils.getKey(): Base64 text of the key encrypted with
 * AES/ECB/PKCS5Padding under the app's 16-byte secret. The plain key is what the lock takes.
 */
public class AESUtils {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final byte[] SECRET = "opendoor-aes-key".getBytes(UTF8);

    /**
     * @return the plain key, or null when the text is not a key encrypted under the secret
     */
    public static String decode(String encrypted) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(SECRET, "AES"));
            return new String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)), UTF8);
        } catch (Exception e) {
            return null;
        }
    }
}
