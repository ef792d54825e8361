/*
 * Encrypts strings to Base64 text and back with one DES key built at construction. encrypt turns
 * UTF-8 bytes into cipher bytes and then Base64; decrypt reverses those steps, so only text
 * produced by encrypt with the same key decodes. Any failure, such as bad Base64 or wrong padding,
 * is printed and returns null instead of throwing.
 */
package com.lorrotro.ch.book.utils;

import com.lorrotro.ch.book.zreader.util.Base64Utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES/ECB/PKCS5Padding 加解密，密文为标准 Base64
 */
public class DesUtils {

    private static final String DEFAULT_KEY = "lorrotro";
    private static final String DESTYPE = "DES/ECB/PKCS5Padding";

    private final SecretKeySpec key;

    public DesUtils() {
        key = new SecretKeySpec(DEFAULT_KEY.getBytes(StandardCharsets.US_ASCII), "DES");
    }

    public String encrypt(String source) {
        try {
            Cipher cipher = Cipher.getInstance(DESTYPE);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64Utils.encode(cipher.doFinal(source.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String decrypt(String source) {
        try {
            Cipher cipher = Cipher.getInstance(DESTYPE);
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64Utils.decode(source)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
