package crypto.keystore;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.subtle.Random;
import com.google.crypto.tink.subtle.Validators;

import android.security.keystore.KeyGenParameterSpec;
import android.util.Log;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.util.Arrays;

import javax.crypto.KeyGenerator;

public final class AndroidKeystore {
    public static final Object LOCK = new Object();
    /**
     * Replaced with a freshly loaded store by the retry path in hasKey.
     */
    public KeyStore keyStore;

    public AndroidKeystore() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        KeyStore keyStore;
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
        } catch (GeneralSecurityException | IOException e) {
            // Any load failure is rethrown inside IllegalStateException.
            throw new IllegalStateException(e);
        }
        this.keyStore = keyStore;
    }

    /**
     * Returns true only when this call generated the key; false means the alias already existed.
     */
    public static boolean createKeyIfAbsent(String str) throws GeneralSecurityException {
        try {
            AndroidKeystore androidKeystore = new AndroidKeystore();
            synchronized (LOCK) {
                if (androidKeystore.hasKey(str)) {
                    return false;
                }
                generateKey(str);
            }
            return true;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static void generateKey(String str) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException,
            NoSuchProviderException {
        String alias = Validators.validateKmsKeyUriAndRemovePrefix("android-keystore://", str);
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        // Purpose 3 is encrypt plus decrypt (1 | 2), giving a 256-bit AES key restricted to GCM
        // without padding.
        keyGenerator.init(new KeyGenParameterSpec.Builder(alias, 3).setKeySize(256).setBlockModes("GCM").setEncryptionPaddings("NoPadding").build());
        keyGenerator.generateKey();
    }

    public final synchronized Aead getAead(String str) throws GeneralSecurityException {
        Aead aead;
        aead = com.google.crypto.tink.integration.android.AndroidKeystore.getAead(Validators.validateKmsKeyUriAndRemovePrefix("android-keystore://", str));
        // Self-test: 10 random bytes with empty associated data must decrypt back unchanged;
        // otherwise KeyStoreException is thrown instead of returning the cipher.
        byte[] plaintext = Random.randBytes(10);
        byte[] emptyAad = new byte[0];
        if (!Arrays.equals(plaintext, aead.decrypt(aead.encrypt(plaintext, emptyAad), emptyAad))) {
            throw new KeyStoreException("cannot use Android Keystore: encryption/decryption of non-empty message and empty aad returns an incorrect result");
        }
        return aead;
    }

    public final synchronized boolean hasKey(String str) throws GeneralSecurityException {
        String alias = Validators.validateKmsKeyUriAndRemovePrefix("android-keystore://", str);
        try {
            return this.keyStore.containsAlias(alias);
        } catch (NullPointerException e) {
            Log.w("c", "Keystore is temporarily unavailable, wait, reinitialize Keystore and try again.");
            try {
                try {
                    Thread.sleep((int) (Math.random() * 40.0d));
                } catch (InterruptedException e1) {
                }
                this.keyStore = KeyStore.getInstance("AndroidKeyStore");
                this.keyStore.load(null);
                return this.keyStore.containsAlias(alias);
            } catch (IOException e1) {
                throw new GeneralSecurityException(e1);
            }
        }
    }

    // Rethrows any throwable without wrapping it, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
