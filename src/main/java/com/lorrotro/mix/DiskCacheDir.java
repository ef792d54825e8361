/*
 * Chooses and creates a directory for cached images: external storage when it is mounted and has
 * at least 10 MB free, otherwise the app's internal cache directory, which is also used if
 * resolving the external path throws.
 */
package com.lorrotro.mix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.lorrotro.webpay.SdkConfig;

import java.io.File;
import java.io.IOException;

@SuppressLint("SimpleDateFormat")
public final class DiskCacheDir{
	
	private File cacheDir;
	   
	public DiskCacheDir(Context context){
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {// 优先保存到SD卡中
			File sdCardDir = Environment.getExternalStorageDirectory();// 获取SD卡目录

			try {
				File path = Environment.getExternalStorageDirectory();
				StatFs stat = new StatFs(path.getPath());
				long blockSize = stat.getBlockSize();
				long availableSize = stat.getAvailableBlocks() * blockSize;
				// Free bytes are available blocks times block size, and dividing twice by 1024
				// truncates to whole megabytes, so 9.9 MB becomes 9 and falls back to the internal
				// cache.
				if (availableSize / 1024 / 1024 < 10) {
					cacheDir = context.getCacheDir();// 小于10M
				} else {
					cacheDir = new File(sdCardDir.getCanonicalPath()
							+ File.separator + SdkConfig.imageCacheDir);
				}
			} catch (IOException e) {
				e.printStackTrace();
				cacheDir = context.getCacheDir();
			}
		} else {
			cacheDir = context.getCacheDir();// 保存到应用的缓存目录中
		}
		if (!(cacheDir.exists()))// 判断文件目录是否存在
		{
			cacheDir.mkdirs();// 如果不存在，则创建一个目录
		}
	}
}
