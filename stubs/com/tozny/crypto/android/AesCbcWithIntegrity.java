// Stand-in for com.tozny:java-aes-crypto (not served): PBKDF2 key derivation and AES-CBC + HMAC-SHA256 encryption of strings.
package com.tozny.crypto.android;

import android.util.Base64;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCbcWithIntegrity {
    private static final int AES_KEY_BITS = 128;
    private static final int HMAC_KEY_BITS = 256;
    private static final int IV_BYTES = 16;
    private static final int FLAGS = Base64.NO_WRAP;

    private AesCbcWithIntegrity() {
    }

    /** Derives the AES key and the HMAC key from the password and salt (PBKDF2-HMAC-SHA1). */
    public static SecretKeys generateKeyFromPassword(String password, String salt, int iterations)
            throws GeneralSecurityException {
        // The salt here is the string's UTF-8 bytes, but the library's String-salt form decodes
        // the salt from Base64. The same password and salt text therefore give different keys than
        // the library would.
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt.getBytes(StandardCharsets.UTF_8),
                iterations, AES_KEY_BITS + HMAC_KEY_BITS);
        byte[] bytes = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        byte[] aes = Arrays.copyOfRange(bytes, 0, AES_KEY_BITS / 8);
        byte[] hmac = Arrays.copyOfRange(bytes, AES_KEY_BITS / 8, (AES_KEY_BITS + HMAC_KEY_BITS) / 8);
        return new SecretKeys(new SecretKeySpec(aes, "AES"), new SecretKeySpec(hmac, "HmacSHA256"));
    }

    public static CipherTextIvMac encrypt(String plaintext, SecretKeys keys) throws GeneralSecurityException {
        byte[] iv = new byte[IV_BYTES];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keys.getConfidentialityKey(), new IvParameterSpec(iv));
        byte[] cipherText = cipher.doFinal(plaintext.getBytes(StandardCharsets.UTF_8));
        return new CipherTextIvMac(cipherText, iv, mac(iv, cipherText, keys.getIntegrityKey()));
    }

    /** Checks the MAC before decrypting; a wrong key or altered text throws GeneralSecurityException. */
    public static String decryptString(CipherTextIvMac civ, SecretKeys keys) throws GeneralSecurityException {
        byte[] expected = mac(civ.getIv(), civ.getCipherText(), keys.getIntegrityKey());
        if (!MessageDigest.isEqual(expected, civ.getMac())) {
            throw new GeneralSecurityException("MAC check failed");
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys.getConfidentialityKey(), new IvParameterSpec(civ.getIv()));
        return new String(cipher.doFinal(civ.getCipherText()), StandardCharsets.UTF_8);
    }

    private static byte[] mac(byte[] iv, byte[] cipherText, SecretKey key) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(key);
        mac.update(iv);
        return mac.doFinal(cipherText);
    }

    public static final class SecretKeys {
        private final SecretKey confidentialityKey;
        private final SecretKey integrityKey;

        public SecretKeys(SecretKey confidentialityKey, SecretKey integrityKey) {
            this.confidentialityKey = confidentialityKey;
            this.integrityKey = integrityKey;
        }

        public SecretKey getConfidentialityKey() {
            return confidentialityKey;
        }

        public SecretKey getIntegrityKey() {
            return integrityKey;
        }
    }

    /** Text form: base64(iv):base64(mac):base64(cipherText). */
    public static final class CipherTextIvMac {
        private final byte[] cipherText;
        private final byte[] iv;
        private final byte[] mac;

        public CipherTextIvMac(byte[] cipherText, byte[] iv, byte[] mac) {
            this.cipherText = cipherText;
            this.iv = iv;
            this.mac = mac;
        }

        public CipherTextIvMac(String text) {
            String[] parts = text.split(":");
            if (parts.length != 3) {
                throw new IllegalArgumentException("Cannot parse iv:mac:cipherText");
            }
            iv = Base64.decode(parts[0], FLAGS);
            mac = Base64.decode(parts[1], FLAGS);
            cipherText = Base64.decode(parts[2], FLAGS);
        }

        public byte[] getCipherText() {
            return cipherText;
        }

        public byte[] getIv() {
            return iv;
        }

        public byte[] getMac() {
            return mac;
        }

        @Override
        public String toString() {
            return Base64.encodeToString(iv, FLAGS) + ":" + Base64.encodeToString(mac, FLAGS) + ":"
                    + Base64.encodeToString(cipherText, FLAGS);
        }
    }
}
