/*
 * Holds one long only as ciphertext, under a key derived from a password, so no field keeps the
 * plain number. The constructor hashes the password and truncates the digest to a 16-byte key.
 * setValue and setEncryptedValue encrypt the value's bytes into the encrypted field, and
 * decryptValue reverses that. getEncryptedBase64 exports the ciphertext, while setEncryptedBase64
 * decrypts a Base64 input and encrypts the value again under this key. A setter must run before
 * decryptValue or getEncryptedBase64, as encrypted starts null.
 */
package app.util;

import android.util.Base64;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps a long value in memory only in encrypted form.
 */
public class SecureCounter  {
    /**
     * Field initializers run before the constructor body, so both algorithm names are set when
     * deriveKey and the ciphers use them.
     */
    private final String transformation = text2.StringDecoder.b(new byte[]{});
    private final String keyAlgorithm = text2.StringDecoder.b(new byte[]{});
    private byte[] encrypted;
    private final SecretKey key;

    public SecureCounter(String keyPassword) {
        this.key = deriveKey(keyPassword);
    }

    private byte[] encryptLong(SecretKey secret, long longValue) {
        try {
            // toByteArray gives the shortest two's-complement bytes: 0 → {0}, 300 → {1,44}, -1 →
            // {-1}, so the plaintext length depends on the value.
            BigInteger bigInt = BigInteger.valueOf(longValue);
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, secret);
            return cipher.doFinal(bigInt.toByteArray());
        } catch (Exception e) {
            // Every checked crypto failure is wrapped unchecked, so callers need no throws
            // clauses.
            throw new RuntimeException(e);
        }
    }

    private SecretKey deriveKey(String password) {
        try {
            MessageDigest sha = MessageDigest.getInstance(text2.StringDecoder.b(new byte[]{}));
            // The digest algorithm and the charset for the password bytes are both decoded names.
            byte[] key = sha.digest(password.getBytes(text2.StringDecoder.b(new byte[]{})));
            key = Arrays.copyOf(key, 16); // 128 bit secret key length
            return new SecretKeySpec(key, keyAlgorithm);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * new BigInteger reverses toByteArray, and longValue keeps the low 64 bits of the result.
     */
    public long decryptLong(SecretKey secretKey, byte[] bigValue) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] decrypted = cipher.doFinal(bigValue);
            return new BigInteger(decrypted).longValue();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public String getEncryptedBase64() {
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public long decryptValue() {
        try {
            return decryptLong(key, encrypted);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The int is widened to long before encryption.
     */
    public void setValue(int newValue) {
        setEncryptedValue(Long.valueOf(newValue));
    }

    public void setEncryptedValue(Long longValue) {
        try {
            this.encrypted = encryptLong(key, longValue);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Restores the value from its Base64-encoded encrypted form.
     */
    @Deprecated
    public void setEncryptedBase64(String base64value) {
        try {
            byte[] value = Base64.decode(base64value, Base64.NO_WRAP);
            // If decryption fails, setEncryptedValue is never reached and the previously stored
            // ciphertext stays as it was.
            setEncryptedValue(decryptLong(key, value));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
