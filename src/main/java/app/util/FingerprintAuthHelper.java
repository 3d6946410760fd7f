/*
 * Runs fingerprint authentication bound to a fresh Android Keystore key and forwards each result
 * to a FingerprintCallback. authenticate first calls createKey, which generates an AES/CBC/PKCS7
 * key that needs user authentication, and then initCipher, which loads that key into an
 * encrypt-mode cipher. Only when both succeed is the cipher wrapped in a CryptoObject and the scan
 * started. Subclasses must set context before authenticate runs, since the fingerprint manager is
 * taken from it.
 */
package app.util;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public abstract class FingerprintAuthHelper {
    protected Context context;
    protected String title;
    protected String subtitle;
    protected String description;
    protected String negativeText;

    /**
     * Replaced on every authenticate call, so these hold only the latest attempt's state.
     */
    private Cipher cipher;
    private KeyStore keyStore;
    private KeyGenerator keyGenerator;
    private FingerprintManagerCompat.CryptoObject cryptoObject;

    /**
     * Static and random, so every helper in one process shares the alias, and each new process
     * start uses a different one; createKey generates a key under it again on every call.
     */
    private static final String keyName = UUID.randomUUID().toString();

    private void createKey() {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            // load(null) initializes the Android Keystore, which takes no stream or password.
            keyStore.load(null);
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            keyGenerator.init(new KeyGenParameterSpec.Builder(keyName, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();
        } catch (KeyStoreException | NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException | CertificateException | IOException exc) {
            exc.printStackTrace();
            // A null keyStore tells initCipher that no key exists, so authentication is not
            // started.
            keyStore = null;
        }
    }

    /**
     * Returns false when no key was created or the key was permanently invalidated, for example
     * after fingerprints were added or removed; authenticate then starts nothing and no callback
     * fires. Other key errors are rethrown as RuntimeException.
     */
    private boolean initCipher() {
        try {
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException |
                NoSuchPaddingException e) {
            throw new RuntimeException("Failed to get Cipher", e);
        }

        if (keyStore == null) {
            return false;
        }
        try {
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey(keyName, null);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (KeyPermanentlyInvalidatedException e) {
            return false;
        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException
                | IOException | NoSuchAlgorithmException | InvalidKeyException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        }
    }

    /**
     * Public and static so other code can cancel the scan in progress; each authenticate call
     * replaces it, so only the latest scan can be cancelled through it.
     */
    public static CancellationSignal cancellationSignal;
    public void authenticate(FingerprintCallback fingerprintCallback) {
        createKey();
        if (initCipher()) {
            cryptoObject = new FingerprintManagerCompat.CryptoObject(cipher);
            FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(context);
            cancellationSignal = new CancellationSignal();

            // Each system callback is passed straight through after the base call; an error ends
            // the scan, while failed and help callbacks can come again while the sensor keeps
            // listening.
            fingerprintManager.authenticate(cryptoObject, 0, cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    super.onAuthenticationError(errorCode, errString);
                    fingerprintCallback.onAuthError(errorCode, errString);
                }

                @Override
                public void onAuthenticationFailed() {
                    super.onAuthenticationFailed();
                    fingerprintCallback.onAuthFailed();
                }

                @Override
                public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                    super.onAuthenticationHelp(helpCode, helpString);
                    fingerprintCallback.onAuthHelp(helpCode, helpString);
                }

                @Override
                public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                    super.onAuthenticationSucceeded(result);
                    fingerprintCallback.onAuthSucceeded();
                }
            }, null);
        }
    }

}
