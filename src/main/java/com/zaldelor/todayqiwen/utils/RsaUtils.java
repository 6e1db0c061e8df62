/*
 * Encrypts a UTF-8 string with an RSA public key block by block and returns the joined ciphertext
 * in Base64.
 */
package com.zaldelor.todayqiwen.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密：Base64 的 X.509 公钥，PKCS#1 填充，按 117 字节分段，结果 Base64
 */
public class RsaUtils {
    /**
     * 117 is the most that PKCS#1 v1.5 padding fits into one block of a 1024-bit key: 128 bytes
     * minus 11.
     */
    private static final int MAX_ENCRYPT_BLOCK = 117;

    public static String encrypt(String data, String publicKey) {
        return encryptByPublicKey(data, publicKey);
    }

    /** 加密失败（如公钥无效）时返回 "" */
    public static String encryptByPublicKey(String data, String publicKey) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] bytes = data.getBytes("UTF-8");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // A 300-byte input is split into 117, 117 and 66 bytes, and each doFinal yields one
            // key-sized block.
            for (int i = 0; i < bytes.length; i += MAX_ENCRYPT_BLOCK) {
                out.write(cipher.doFinal(bytes, i, Math.min(MAX_ENCRYPT_BLOCK, bytes.length - i)));
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtils.error("RsaUtils", "加密失败: " + e);
            return "";
        }
    }
}
