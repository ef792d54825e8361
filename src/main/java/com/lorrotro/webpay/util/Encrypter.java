/*
 * Encrypts bytes with AES under a key derived once, in the constructor, from a passphrase. Two
 * static Base64 helpers turn cipher bytes into text and back again.
 */
package com.lorrotro.webpay.util;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding，密钥为 MD5(key 的 UTF-8 字节)（16字节）
 */
public final class Encrypter {
	private SecretKeySpec keySpec;

	public Encrypter(String key) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
			keySpec = new SecretKeySpec(md5, "AES");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final byte[] encrypt(byte[] data) {
		return doFinal(Cipher.ENCRYPT_MODE, data);
	}

	/**
	 * A new Cipher is created on every call. Any failure, such as keySpec having no key, is
	 * printed and returns null, so callers must check the result for null.
	 */
	private byte[] doFinal(int mode, byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(mode, keySpec);
			return cipher.doFinal(data);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 标准Base64，不换行 */
	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	/**
	 * DEFAULT decoding accepts both wrapped and unwrapped text, so it reads what encode produces.
	 */
	public static byte[] decode(String data) {
		return Base64.decode(data, Base64.DEFAULT);
	}
}
