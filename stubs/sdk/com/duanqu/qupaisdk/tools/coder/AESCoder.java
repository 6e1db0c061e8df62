// Stand-in for the Qupai video SDK (com.duanqu), of which only the licence check is in the app.
// AES (CBC, a random IV before the cipher text, Base64) under a key made from the password.
package com.duanqu.qupaisdk.tools.coder;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AESCoder {
    private AESCoder() {
    }

    public static String encrypt(String password, String cleartext) throws GeneralSecurityException {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        byte[] sealed = cipher(Cipher.ENCRYPT_MODE, password, iv).doFinal(cleartext.getBytes(StandardCharsets.UTF_8));
        byte[] out = Arrays.copyOf(iv, iv.length + sealed.length);
        System.arraycopy(sealed, 0, out, iv.length, sealed.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String password, String encrypted) throws GeneralSecurityException {
        byte[] in;
        try {
            in = Base64.decode(encrypted, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException(e);
        }
        if (in.length < 32) {
            throw new GeneralSecurityException("too short");
        }
        byte[] plain = cipher(Cipher.DECRYPT_MODE, password, Arrays.copyOf(in, 16)).doFinal(in, 16, in.length - 16);
        return new String(plain, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String password, byte[] iv) throws GeneralSecurityException {
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8)), 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
