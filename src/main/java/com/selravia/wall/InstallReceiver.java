/*
 * Confirms that a newly installed package matches a file this code downloaded: on PACKAGE_ADDED it
 * finds the package's apk path, hashes the file with MD5, and compares it with the hash stored in
 * preferences under a prefixed key. Only on a match is the owning DownloadService told of the
 * install.
 */
package com.selravia.wall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selravia.wall.downloader.DownloadService;
import com.selravia.wall.util.AppConstants;
import com.selravia.wall.util.DeviceInfo;
import com.selravia.wall.util.FileUtils;
import com.selravia.wall.util.Logger;
import com.selravia.wall.util.PreferenceHelper;

import java.io.File;

public class InstallReceiver extends BroadcastReceiver {

	private DownloadService downloadService;

	/**
	 * Takes a constructor argument, so it cannot be declared in the manifest and is registered at
	 * runtime by its owner.
	 */
	public InstallReceiver(DownloadService downloadService) {
		this.downloadService = downloadService;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("android.intent.action.PACKAGE_ADDED".equals(intent.getAction())) {
			String packageName = intent.getData().getSchemeSpecificPart();

			//获取apk文件路径
			String filepath = DeviceInfo.getApkPath(context, packageName);
			File apkFile  = new File(filepath);
			// The File object is made before this check, but it is hashed only when the path is
			// non-empty.
			if (!TextUtils.isEmpty(filepath)) {
				
				//计算apkFile的Md5值
				String md5Value = FileUtils.computeMd5(apkFile);
				if (!TextUtils.isEmpty(md5Value)) {
					// The key is the prefix followed by the package name; an absent stored value
					// never equals a non-empty hash, so packages this code did not record are
					// ignored.
					String md5Key = AppConstants.MD5_KEY_PREFIX + packageName;
					String readMd5 = PreferenceHelper.getInstance(context).getString(md5Key);
					Logger.getInstance().log("readMd5=" + readMd5 + "md5Value=" + md5Value);
					//比较2个MD5值，相同才继续
					if (md5Value.equals(readMd5)) {
						downloadService.onPackageInstalled(packageName);
					}
				}
			}

			Logger.getInstance().log("packageName=" + packageName);
		}

	}
}
