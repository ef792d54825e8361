/*
 * Gathers device, network and app facts into the string map that getBaseParams returns, and adds
 * small formatting and input checks. Most getters catch exceptions and return a fallback ("" for
 * text, 0 for the version code, "none" for the network) rather than failing the whole parameter
 * set.
 */
package com.lorrotro.ch.book.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.AppUtils;

import java.io.File;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.HashMap;

/**
 * 设备信息、版本、格式校验等工具
 */
public class UtilsHelper {

    /**
     * 网络请求的设备信息参数，与 BaseActivity.getBaseParams 相同
     */
    public static HashMap<String, String> getBaseParams(Context context) {
        // A new map on each call, so a caller may add keys without affecting anyone else.
        HashMap<String, String> params = new HashMap<>();
        // Booleans are sent as "1" or "0".
        params.put("is_root", isRooted() ? "1" : "0");
        params.put("imei", getImei(context));
        params.put("mac", getMacAddress(context));
        params.put("wifi_mac", getWifiMac(context));
        params.put("is_emulator", isEmulator(context) ? "1" : "0");
        params.put("channel", getChannel(context));
        params.put("carrier", getOperatorName(context));
        params.put("net", getNetWorkType(context));
        params.put("android_ver", getSystemVersion());
        params.put("brand", getDeviceBrand());
        params.put("version_code", String.valueOf(getVersionCode(context)));
        params.put("version_name", getVersionName(context));
        params.put("package_name", AppUtils.getAppPackageName());
        params.put("os", "android");
        params.put("android_id", getAndroidid(context));
        // nanoTime is a monotonic counter, not wall-clock time, so the value only differs from
        // call to call and cannot be read as a date.
        params.put("timer", "" + System.nanoTime());
        return params;
    }

    /**
     * Returns true as soon as one of the listed su paths exists; no command is run.
     */
    public static boolean isRooted() {
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 没有读取电话状态的权限时为空字符串
     */
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A null id and a null TelephonyManager, through the caught exception, both give "".
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 本机 wlan0 网卡的 MAC 地址
     */
    public static String getMacAddress(Context context) {
        try {
            // Scans every interface but returns at the first one named wlan0; if none matches, the
            // loop ends and "" is returned.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // Each byte becomes two uppercase hex digits and a colon; %02X prints a
                    // negative byte as its unsigned value, so -1 gives FF.
                    sb.append(String.format("%02X:", b));
                }
                // Drops the trailing colon, so six bytes give 17 characters; an empty address
                // stays empty.
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 当前连接的 WiFi 的 BSSID
     */
    public static String getWifiMac(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm.getConnectionInfo();
            return info == null || info.getBSSID() == null ? "" : info.getBSSID();
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isEmulator(Context context) {
        // Any single one of these build-property matches is enough to return true.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.toLowerCase().contains("vbox")
                || Build.FINGERPRINT.toLowerCase().contains("test-keys")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    /**
     * 渠道号：清单 meta-data 中的 UMENG_CHANNEL_VALUE，读取不到时为空字符串
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // Read as Object because a purely numeric manifest value comes back as a number;
                // String.valueOf turns it back into text, so 1001 becomes "1001".
                Object channel = info.metaData.get("UMENG_CHANNEL_VALUE");
                if (channel != null) {
                    return String.valueOf(channel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getOperatorName(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String name = tm.getNetworkOperatorName();
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 网络类型：wifi、mobile 或 none
     */
    public static String getNetWorkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // No active network, or one that is not yet connected, reports none.
            if (info == null || !info.isConnected()) {
                return "none";
            }
            // Every connected type other than WiFi, ethernet included, counts as mobile.
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
        } catch (Exception e) {
            return "none";
        }
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static int getVersionCode(Context context) {
        try {
            // The manifest's int versionCode. The 0 returned on failure makes any server version
            // look newer to ApkUpdate.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidid(Context context) {
        // A null result becomes "".
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * 按格式（如 "0.00"）格式化数字
     */
    public static String formatDecimal(double value, String pattern) {
        // For example, 3.14159 with "0.00" gives 3.14 and 5 gives 5.00. DecimalFormat rounds
        // half-even, and the decimal separator follows the default locale, so it can be a comma.
        return new DecimalFormat(pattern).format(value);
    }

    /**
     * 头像裁剪结果的保存路径
     */
    public static String getCropImageLocal(Context context) {
        // Falls back to the internal cache when external storage is unavailable. Only the path is
        // built here; the crop folder is not created.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(new File(dir, "crop"), "crop_avatar.jpg").getPath();
    }

    /**
     * 颜色值转为 "#RRGGBB"
     */
    public static String toHexColorString(int color) {
        // The mask drops the alpha byte, so 0x80FF0000 becomes #FF0000; %06X pads to six digits,
        // so 0xFF0000FF gives #0000FF.
        return String.format("#%06X", 0xFFFFFF & color);
    }

    public static boolean verfyQQFormat(String qq) {
        // Five to twelve digits with no leading zero, matched against the whole string: 10000
        // passes, while 01234 and 1234 fail.
        return qq != null && qq.matches("[1-9][0-9]{4,11}");
    }

    public static boolean verifyMobileNumber(String mobile) {
        // Eleven digits, starting with 1 and then 3 to 9, matched against the whole string:
        // 13800000000 passes, while 12800000000 and +8613800000000 fail.
        return mobile != null && mobile.matches("1[3-9][0-9]{9}");
    }

    /**
     * 邮箱或手机号
     */
    public static boolean verifyEmailOrMobile(String str) {
        return verifyMobileNumber(str)
                || (str != null && str.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+"));
    }
}
