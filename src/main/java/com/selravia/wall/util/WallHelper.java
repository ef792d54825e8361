package com.selravia.wall.util;

import android.Manifest;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.selravia.wall.account.AppConfig;
import com.selravia.wall.account.KeyValue;

public class WallHelper {
    private static Toast toast;

    /**
     * Returns a whole percentage as text, truncated rather than rounded: 512 of 2048 gives "25",
     * and 2047 of 2048 gives "99". A zero download gives "0", even when fileLen is 0. Any
     * downloadedLen at or above fileLen gives "100", which also guards against dividing by zero.
     */
    public static String percent(long downloadedLen, long fileLen) {
        if (downloadedLen == 0) {
            return "0";
        } else if (downloadedLen >= fileLen) {
            return "100";
        } else {
            return (int)((downloadedLen * 1.0) / fileLen * 100) + "";
        }
    }

    /**
     * Returns the MD5 of the string as 32 upper-case hex characters, or null if the digest cannot
     * be computed. getBytes() uses the platform default charset, so non-ASCII input hashes the
     * same only where that charset is the same.
     */
    public static final String md5Hex(String input) {
        char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

        try {
            byte[] btInput = input.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得摘要
            byte[] md = mdInst.digest();
            // 把摘要转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is promoted to an int with sign extension before the shift. The 0xf
                // mask keeps only the high nibble, so a byte of -1 still yields 'F' here and 'F'
                // below.
                str[k++] = HEX_DIGITS[byte0 >>> 4 & 0xf];
                str[k++] = HEX_DIGITS[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Joins the pairs as key=value with '&' between them and none before the first. Both sides go
     * through urlEncode, so [("a","x y"),("b",null)] gives "a=x%20y&b=". If an exception is thrown
     * midway, the pairs encoded so far are returned.
     */
    public static String toQueryString(List<KeyValue> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (KeyValue p : params) {
                if (sb.length() != 0) {
                    sb.append("&");
                }
                sb.append(DeviceInfo.urlEncode(p.getKey()));
                sb.append("=");
                sb.append(DeviceInfo.urlEncode(p.getValue()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Every DeviceInfo getter runs before the first add. If one of them throws, the list comes
     * back empty rather than partly filled. The order of adds is the order of the query string.
     */
    public static List<KeyValue> collectParams(Context cx) {
        List<KeyValue> params = new ArrayList<KeyValue>();
        try {
            String odin = DeviceInfo.getOdin(cx);
            String os = DeviceInfo.getOsName();
            String sysVer = DeviceInfo.getOsVersion();
            String imei = DeviceInfo.getImei(cx);
            String imsi = DeviceInfo.getImsi(cx);
            String mac = DeviceInfo.getMacAddress(cx);
            String brand = DeviceInfo.getBrand();
            String model = DeviceInfo.getModel();
            String packageName = DeviceInfo.getPackageName(cx);
            String connection_type = DeviceInfo.getConnectionType(cx);
            String sdkver = DeviceInfo.getSdkVersion(cx);
            String appver = DeviceInfo.getAppVersion(cx);

            String operatorType = DeviceInfo.getOperatorType(cx);
            String timestamp = DeviceInfo.getTimestamp();
            params.add(new KeyValue("odin", odin));
            params.add(new KeyValue("imei", imei));
            params.add(new KeyValue("imsi", imsi));
            params.add(new KeyValue("mac", mac));
            params.add(new KeyValue("brand", brand));
            params.add(new KeyValue("model", model));

            params.add(new KeyValue("pkgname", packageName));
            params.add(new KeyValue("connection_type", connection_type));
            params.add(new KeyValue("operator_type", operatorType));
            params.add(new KeyValue("os", os));
            params.add(new KeyValue("os_ver", sysVer));
            params.add(new KeyValue("sdk_ver", sdkver));
            params.add(new KeyValue("appVer", appver));
            params.add(new KeyValue("ts", timestamp));
            params.add(new KeyValue("app_id", AppConfig.getInstance().getAppId()));
            params.add(new KeyValue("channel", AppConfig.getInstance().getChannel()));
            params.add(new KeyValue("uid", AppConfig.getInstance().getUid()));
        } catch (Exception e) {
            e.printStackTrace();

        }
        return params;
    }

    /**
     * Creates the gxwall directory at the root of external storage. Failures are only printed, so
     * callers cannot tell whether the directory exists. The path must stay equal to the one in
     * ensureAppDir and getAppDir.
     */
    public static void createAppDir() {
        try {
            String path = Environment.getExternalStorageDirectory() + "/gxwall";
            File f = new File(path);
            if (!f.exists()) {
                f.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void installApk(Context cx, File file) {

        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = null;
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String auth = cx.getPackageName() + ".lorrotro.wall.fileProvider";
                uri = FileProvider.getUriForFile(cx, auth, file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }

            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            cx.startActivity(intent);
        } catch (Exception e) {
            // A missing installer or a failed FileProvider lookup both end here with the same
            // message.
            Toast.makeText(cx, "打开文件失败，未找到apk安装程序", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    /**
     * Posting to the main looper lets this be called from any thread. A single Toast is reused so
     * each new message replaces the last one instead of queueing. It keeps the Context of the
     * first call.
     */
    public static void showToast(final Context cx, final String msg) {
        try {

            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (toast == null) {
                        toast = Toast.makeText(cx, msg, Toast.LENGTH_LONG);
                    }
                    toast.setText(msg);
                    toast.show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void putPref(Context cx, String key, String val) {
        // This file name differs from the one DeviceInfo uses, so values stored here are not seen
        // by loadOdin or loadImei. commit() writes synchronously on the calling thread.
        SharedPreferences sp = cx.getSharedPreferences("wall_preferneces", Context.MODE_PRIVATE);
        sp.edit().putString(key, val).commit();
    }

    public static boolean hasKey(JSONObject jobj, String key) {
        // True only when the key exists and its value is not JSON null.
        return !jobj.isNull(key);
    }

    /**
     * A null value passed to JSONObject.put removes the key, so any identifier that comes back
     * null is left out of the JSON rather than sent as null. The model goes under "term". The
     * screen is sent as width x height, for example "1080x1920". The full JSON is also written to
     * the log.
     */
    public static String buildDeviceInfoJson(Context cx) {

        String os = DeviceInfo.getOsVersion();
        String imei = DeviceInfo.getImei(cx);
        String imsi = DeviceInfo.getImsi(cx);
        String mac = DeviceInfo.getMacAddress(cx);
        // Unlike getAndroidId, this id is raw, not hashed.
        String androidid = DeviceInfo.getSettingsAndroidId(cx);
        String brand = DeviceInfo.getBrand();
        String model = DeviceInfo.getModel();
        String connectionType = DeviceInfo.getConnectionType(cx);

        JSONObject jobj = new JSONObject();
        try {
            jobj.put("imei", imei);
            jobj.put("imsi", imsi);
            jobj.put("mac", mac);
            jobj.put("androidid", androidid);
            jobj.put("brand", brand);
            jobj.put("term", model);
            jobj.put("os_ver", os);
            jobj.put("connection_type", connectionType);
            jobj.put("screen", DeviceInfo.getScreenWidth(cx) + "x" + DeviceInfo.getScreenHeight(cx));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.getInstance().log("object.toString()="+jobj.toString());
        return jobj.toString();
    }

    public static String getPref(Context cx, String key) {
        SharedPreferences sp = cx.getSharedPreferences("wall_preferneces", Context.MODE_PRIVATE);
        // A missing key reads as an empty string, never null.
        return sp.getString(key, "");
    }

    public static void ensureAppDir() {
        String path = Environment.getExternalStorageDirectory() + "/gxwall";
        File f = new File(path);
        if (!f.exists()) {
            createAppDir();
        }
    }

    public static String getAppDir() {
        return Environment.getExternalStorageDirectory() + "/gxwall";
    }

    public static void openUrl(Context cx, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            cx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 是否已获得使用情况访问权限
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static boolean hasUsageStatsPermission(Context context) {
        // Queries from time 0 to now. An empty result is taken to mean access is not granted,
        // though it can also mean no usage has been recorded yet.
        long ts = System.currentTimeMillis();
        UsageStatsManager usageStatsManager =  (UsageStatsManager) context.getSystemService("usagestats");
        List<UsageStats> queryUsageStats = usageStatsManager
                .queryUsageStats(UsageStatsManager.INTERVAL_BEST, 0, ts);
        return  queryUsageStats != null && !queryUsageStats.isEmpty();
    }



    private static String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static String[] phonePermissions = {Manifest.permission.READ_PHONE_STATE};

    public static boolean canOpenUsageSettings(Context cx) {
        // The usage access settings screen is not present on every device, so callers check before
        // starting it.
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);

        PackageManager pk = cx.getPackageManager();
        List<ResolveInfo> queryIntentActivities = pk.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        if (queryIntentActivities.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public static void launchApp(Context cx, String packName) {


        PackageInfo packageinfo = null;
        try {
            // getPackageInfo throws when the package is not installed. The exception is printed
            // and the method then returns without launching anything.
            packageinfo = cx.getPackageManager().getPackageInfo(packName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (packageinfo == null) {
                return;
            }
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(packageinfo.packageName);

            List<ResolveInfo> resolveinfoList = cx.getPackageManager()
                    .queryIntentActivities(resolveIntent, 0);

            // When the package has no launcher activity, next() throws NoSuchElementException. The
            // exception is caught below and nothing is started.
            ResolveInfo resolveinfo = resolveinfoList.iterator().next();
            if (resolveinfo != null) {
                String packagename = resolveinfo.activityInfo.packageName;
                String classname = resolveinfo.activityInfo.name;
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                ComponentName cn = new ComponentName(packagename, classname);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.setComponent(cn);
                cx.startActivity(intent);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void openUnknownSourcesSettings(Context cx) {
        // There is no try here, so a device without this settings screen throws
        // ActivityNotFoundException to the caller.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        cx.startActivity(intent);
    }
}
