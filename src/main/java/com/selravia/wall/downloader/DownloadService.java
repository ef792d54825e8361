/*
 * Keeps one process-wide service that downloads a task's APK to a temp file, renames it into
 * place, stores its MD5 in preferences and opens the installer. A package-added receiver holding
 * this service is registered in the constructor, and PollingManager is started after each
 * download. checkPending reports a pending install only when the installed APK's MD5 matches the
 * stored one. onPackageInstalled removes the package from pending first, so each task is reported
 * at most once, and an answer with ret "0" and positive coins triggers the reward callback.
 */
package com.selravia.wall.downloader;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.selravia.wall.InitWall;
import com.selravia.wall.InstallReceiver;
import com.selravia.wall.account.KeyValue;
import com.selravia.wall.net.NetworkRequester;
import com.selravia.wall.net.ResultCallback;
import com.selravia.wall.polling.PollingManager;
import com.selravia.wall.util.AppConstants;
import com.selravia.wall.util.DeviceInfo;
import com.selravia.wall.util.FileUtils;
import com.selravia.wall.util.Logger;
import com.selravia.wall.util.WallHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 任务应用的下载、安装与安装上报（上报成功后通过 InitWall 的奖励回调发放奖励）
 */
public class DownloadService {
	private static DownloadService instance;
	private Context context;
	private NetworkRequester requester;
	private Handler handler = new Handler(Looper.getMainLooper());
	/** 已下载待安装：包名 -> 任务id */
	private Map<String, String> pending = new ConcurrentHashMap<String, String>();
	/**
	 * Packages whose download is running; add returns false while one is in progress, which blocks
	 * a second download of the same package.
	 */
	private Set<String> downloading = Collections.synchronizedSet(new HashSet<String>());

	private DownloadService(Context cx) {
		// Keeps the application context, so the singleton does not hold an Activity.
		context = cx.getApplicationContext();
		requester = new NetworkRequester(context);
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addDataScheme("package");
		// Registered once, when the singleton is created.
		context.registerReceiver(new InstallReceiver(this), filter);
	}

	public static synchronized DownloadService getInstance(Context cx) {
		if (instance == null) {
			instance = new DownloadService(cx);
		}
		return instance;
	}

	/**
	 * 点击任务：已安装则打开，否则下载后调起安装
	 */
	public void start(final String taskId, final String packageName, final String apkUrl, String name) {
		if (DeviceInfo.isPackageInstalled(context, packageName)) {
			WallHelper.launchApp(context, packageName);
			return;
		}
		// The check and the insert are one atomic step on the synchronized set, so two quick taps
		// start only one download.
		if (!downloading.add(packageName)) {
			WallHelper.showToast(context, name + " 正在下载，请稍候");
			return;
		}
		WallHelper.showToast(context, "开始下载 " + name);
		new Thread(new Runnable() {
			@Override
			public void run() {
				final File file = download(apkUrl, packageName);
				// Removed whether or not the download succeeded, so a failed download can be
				// started again.
				downloading.remove(packageName);
				if (file == null) {
					WallHelper.showToast(context, "下载失败，请检查网络！");
					return;
				}
				// The hash is stored before the task becomes pending, so checkPending never finds
				// a pending package without one.
				WallHelper.putPref(context, AppConstants.MD5_KEY_PREFIX + packageName, FileUtils.computeMd5(file));
				// A second download of the same package replaces the earlier task id.
				pending.put(packageName, taskId);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Runs on the main thread after the task is already pending, so the first
						// poll can find it.
						PollingManager.getInstance().start(context, DownloadService.this);
						WallHelper.installApk(context, file);
					}
				});
			}
		}).start();
	}

	private File download(String apkUrl, String packageName) {
		WallHelper.ensureAppDir();
		File file = new File(WallHelper.getAppDir(), packageName + ".apk");
		// Writing to a .tmp file and then renaming means an interrupted download never leaves a
		// partial file under the final name.
		File temp = new File(WallHelper.getAppDir(), packageName + ".apk.tmp");
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(apkUrl).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			// Any status other than 200 counts as a failed download, and nothing is written.
			if (conn.getResponseCode() != 200) {
				return null;
			}
			InputStream in = conn.getInputStream();
			FileOutputStream out = new FileOutputStream(temp);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.close();
			in.close();
			// Any older APK under the final name is deleted before the rename.
			file.delete();
			// A failed rename returns null, which start reports as a failed download.
			return temp.renameTo(file) ? file : null;
		} catch (Exception e) {
			Logger.getInstance().log("download failed: " + e);
			// A partial temp file is deleted on any error.
			temp.delete();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * 轮询补查：已安装且MD5一致的上报，已安装但不一致的放弃
	 * @return 是否还有待安装的任务
	 */
	public boolean checkPending() {
		// Loops over a copy of the keys, because entries are removed inside the loop.
		for (String packageName : new ArrayList<String>(pending.keySet())) {
			// Packages not yet installed stay pending and are checked again on the next poll.
			if (DeviceInfo.isPackageInstalled(context, packageName)) {
				String md5 = FileUtils.computeMd5(new File(DeviceInfo.getApkPath(context, packageName)));
				// A null hash, or no stored hash, never matches, so such a package is dropped
				// without a report; the same happens when the installed APK differs from the
				// downloaded one.
				if (md5 != null && md5.equals(WallHelper.getPref(context, AppConstants.MD5_KEY_PREFIX + packageName))) {
					onPackageInstalled(packageName);
				} else {
					pending.remove(packageName);
				}
			}
		}
		// Returns false once every pending package has been reported or dropped.
		return !pending.isEmpty();
	}

	/**
	 * 任务应用安装完成：上报应用墙服务器，按返回的积分发放奖励
	 */
	public void onPackageInstalled(String packageName) {
		// Removing first makes the report one-shot: a second call for the same package finds null
		// and returns.
		String taskId = pending.remove(packageName);
		if (taskId == null) {
			return;
		}
		// Starts from the parameters WallHelper collects, then appends the task id and package
		// name.
		List<KeyValue> params = WallHelper.collectParams(context);
		params.add(new KeyValue("id", taskId));
		params.add(new KeyValue("task_pkg", packageName));
		String url = "http://s1.wallserver.example:8001/hb/tinstall?" + WallHelper.toQueryString(params);
		requester.fetch(url, new ResultCallback() {
			@Override
			public void onResult(String result) {
				Logger.getInstance().log("install report=" + result);
				// An empty answer grants nothing.
				if (TextUtils.isEmpty(result)) {
					return;
				}
				try {
					JSONObject json = new JSONObject(result);
					int coins = json.optInt("coins");
					// optInt gives 0 for a missing or non-numeric coins value, so {"ret":"0"}
					// alone grants nothing; {"ret":0,"coins":5} rewards 5, since optString turns
					// the number 0 into "0".
					if ("0".equals(json.optString("ret")) && coins > 0) {
						InitWall.getInstance().rewardListenr(coins);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
