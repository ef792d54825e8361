/*
 * Reads a whole stream into a UTF-8 string in 4 KB chunks, and closes the stream in every case,
 * even when reading fails.
 */
package com.lorrotro.webpay.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtil {

	/** 读出全部内容（UTF-8）并关闭流，出错返回空串 */
	public static String readToString(InputStream in) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		try {
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			// Decoding happens only after all bytes are collected, so a multi-byte character split
			// across two reads still decodes correctly.
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
