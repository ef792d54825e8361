/*
 * Gives the device a stable identifier: it prefers an Android ID cached or read through Util, and
 * if that is empty, shorter than 15 characters or equal to the fixed literal also used as the
 * last-resort fallback, it reads an ID file under external storage. Only when that file also fails
 * the same checks does it make a random hex ID and write it back. The file path always comes from
 * getCacheDirectory, so the write and later reads reach the same file.
 */
package com.lorrotro.webpay.util;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lorrotro.webpay.SdkConfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigInteger;
import java.security.SecureRandom;

public final class DeviceIdUtil {
	
	/**
	 * Returns the first usable ID from three sources: the cached or system Android ID, then the
	 * stored file, then a new random value that is saved for later calls.
	 */
	public static String getUniqueId(Context context) {
		
		String uniqueId = getAndroidId(context);
		// The literal is the value getAndroidId stores when both system lookups throw, so a device
		// that reached that fallback always moves on to the file.
		if (TextUtils.isEmpty(uniqueId) || "9774d56d682e549c".equals(uniqueId)
	        || uniqueId.length() < 15) {
	        uniqueId = readUniqueFile(context);
	        if (TextUtils.isEmpty(uniqueId) || uniqueId.length() < 15) {
	        	// BigInteger(64, ...) lies in [0, 2^64), so the hex text is at most 16 digits and
	        	// drops leading zeros; a value below 16^14 gives 14 digits or fewer and fails the
	        	// length check on a later read, so a new one is made then.
	        	uniqueId = new BigInteger(64, new SecureRandom()).toString(16);
	        	
	        	String directory = getCacheDirectory(context);
	        	//保存文件
	    		FileWriter fw = null;
	    		BufferedWriter bw = null;
	    		try{
	    			// An existing file is deleted and recreated so the new ID replaces the old
	    			// content rather than being appended to it.
	    			File file = new File(directory + File.separator + "unique");
	    			if(file.exists())
	    				file.delete();
	    			file.createNewFile();
	    			
	    			fw = new FileWriter(file);
	    			bw = new BufferedWriter(fw);
	    			bw.write(uniqueId);
	    			bw.flush();
	    			bw.close();
	    			fw.close();
	    		}catch(Exception e){
	    			e.printStackTrace();
	    		}finally{
	    			try {
	    				if(bw != null){
							bw.close();
						}
						if(fw != null){
							fw.close();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
	    		}
	        }
		}

		return uniqueId;
	}
	
	/**
	 * Joins every line of the ID file with no separator; on any failure, including a missing file,
	 * it returns the empty string, which the caller treats as unusable.
	 */
	private static String readUniqueFile(Context context) {
		String uniqueId = "";
		String directory = getCacheDirectory(context);
		//读取文件
		FileReader fr = null;
		BufferedReader br = null;
		StringBuffer sb = new StringBuffer();  
		try {  
			fr = new FileReader(new File(directory + File.separator + "unique"));
			br = new BufferedReader(fr);
			String temp= null;
			while((temp=br.readLine())!=null){ 
				sb.append(temp); 
			} 
			uniqueId = sb.toString();
		}catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}catch (IOException e2) {
			e2.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(br != null){
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return uniqueId;
	}
	
	/**
	 * Builds external storage root plus SdkConfig.deviceIdDir plus the package name, with
	 * deviceIdDir joined directly to the name, and creates the directories if missing.
	 */
	private static String getCacheDirectory(Context context) {
		String cacheRootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		String packageName = context.getPackageName();
		File file = new File(cacheRootPath + File.separator + SdkConfig.deviceIdDir + packageName + File.separator);
		if(!file.exists())
			file.mkdirs();
		
		return file.getAbsolutePath();
	}

	/**
	 * Uses the value Util has saved when it is non-empty; otherwise it tries Settings.Secure, then
	 * the telephony device ID, then the fixed literal, saving whichever is obtained so later calls
	 * skip these lookups.
	 */
	private static String getAndroidId(Context context) {
		String androidId = Util.getSaveAndroidId(context);
		if(androidId == null || "".equals(androidId)){
			try {
				androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
				Util.saveAndroidId(context, androidId);
			} catch (Exception e0) {
				e0.printStackTrace();
				try {
					TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
					androidId = tm.getDeviceId();
					Util.saveAndroidId(context, androidId);
				} catch (Exception e1) {
					androidId = "9774d56d682e549c";
					Util.saveAndroidId(context, androidId);
				}
			}
		}

		return androidId;
	}
	
}
