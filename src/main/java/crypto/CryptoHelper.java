/*
 * Encrypts and decrypts strings with one reusable AES cipher, re-initialised with the given key
 * and IV on each call.
 */
package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with Base64 text, the key and IV used as given.
 */
public class CryptoHelper {

    /**
     * One Cipher is shared by both methods; Cipher objects are not thread-safe, so one helper must
     * not serve two threads at once.
     */
    private final Cipher cipher;

    public CryptoHelper() throws NoSuchAlgorithmException, NoSuchPaddingException {
        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    }

    public String encrypt(String text, String key, String iv) throws Exception {
        init(Cipher.ENCRYPT_MODE, key, iv);
        // NO_WRAP gives a single line; decrypt's DEFAULT flag also accepts text with line breaks.
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public String decrypt(String text, String key, String iv) throws Exception {
        init(Cipher.DECRYPT_MODE, key, iv);
        return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

    private void init(int mode, String key, String iv) throws Exception {
        // The key's UTF-8 bytes must number 16, 24 or 32 and the IV's 16, otherwise init throws.
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
    }
}
