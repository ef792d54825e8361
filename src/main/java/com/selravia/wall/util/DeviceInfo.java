package com.selravia.wall.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Enumeration;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class DeviceInfo {

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getAndroidId(Context cx) {
        String aid = null;
        try {
            aid = Settings.Secure.getString(cx.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            try {
                aid = Settings.System.getString(cx.getContentResolver(), Settings.System.ANDROID_ID);
            } catch (Exception e1) {
                return null;
            }
        }

        return sha1(aid);
    }


    /**
     * Holds the system default trust managers, or null if the factory fails. In that case
     * SSLContext.init falls back to its own defaults. This field is initialised before
     * hostnameVerifier, in declaration order.
     */
    public static TrustManager[] trustManagers = defaultTrustManagers();

    private static TrustManager[] defaultTrustManagers() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            return tmf.getTrustManagers();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Delegates every check to the platform default verifier. It exists so it can be set per
     * connection in resolveUrl.
     */
    public static HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * Returns the source APK path of the package's launcher activity. A missing package, no
     * launcher activity or a null sourceDir all give "".
     */
    public static String getApkPath(Context cx, String packname) {
        PackageInfo packageinfo = null;
        try {
            packageinfo = cx.getPackageManager().getPackageInfo(packname, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (packageinfo == null) {
                return "";
            }
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(packageinfo.packageName);

            List<ResolveInfo> resolveinfoList = cx.getPackageManager()
                    .queryIntentActivities(resolveIntent, 0);

            ResolveInfo resolveinfo = resolveinfoList.iterator().next();
            if (resolveinfo != null) {
                String apkpath = resolveinfo.activityInfo.applicationInfo.sourceDir;
                if(apkpath==null){
                    apkpath ="";
                }
                return apkpath;
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        return "";
    }

    /**
     * URLEncoder form-encodes its input. The replacements turn it into percent-encoding, so "a
     * b*~" becomes "a%20b%2A~". Null gives "". UTF-8 is always present, so the catch is not
     * expected to run.
     */
    public static String urlEncode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8").replace("+", "%20")
                    .replace("*", "%2A").replace("%7E", "~").replace("#", "%23");

        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage(), e);
        }

    }

    /**
     * Lower-case, two characters per byte; a byte of -1 gives "ff". The 0x0f mask undoes the sign
     * extension from the shift.
     */
    private static String toHex(byte[] buffer) {
        StringBuffer sb = new StringBuffer();
        String s;
        s = "0123456789abcdef";
        for (int i = 0; i < buffer.length; ++i) {
            sb.append(s.charAt((buffer[i] >>> 4) & 0x0f));
            sb.append(s.charAt(buffer[i] & 0x0f));
        }

        return sb.toString();
    }

    /**
     * ISO-8859-1 encodes one byte per char, so aid.length() equals the byte count for chars up to
     * U+00FF. A null input throws inside the try and returns null, as does a missing algorithm. A
     * successful call gives 40 hex characters.
     */
    private static String sha1(String aid) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(aid.getBytes("iso-8859-1"), 0, aid.length());
            byte[] sha1hash = md.digest();
            return toHex(sha1hash);
        } catch (Exception e) {

            return null;
        }
    }

    public static String getOsName() {
        return "Android";
    }

    /**
     * Prefers the cached value. Otherwise it uses the SHA-1 of the Android id and caches it only
     * when non-empty. When both are missing it returns "" or null.
     */
    public static String getOdin(Context cx) {
        String odin = loadOdin(cx);
        try {
            if (!TextUtils.isEmpty(odin)) {
                return odin;
            }
            odin = getAndroidId(cx);
            if (!TextUtils.isEmpty(odin)) {
                saveOdin(cx, odin);
                return odin;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return odin;
    }

    /**
     * Follows 301, 302 and 303 redirects by recursing on the Location header and returns the final
     * URL. On an I/O error, or after 20 redirects (HttpURLConnection's own limit), the URL being
     * tried is returned. A relative or missing Location is handed back unchanged, because the
     * recursive call returns its input when URL parsing fails.
     */
    public static String resolveUrl(String url) {
        return resolveUrl(url, 0);
    }

    private static String resolveUrl(String url, int redirects) {
        HttpURLConnection httpConn = null;
        try {
            URL urls = new URL(url);

            if (urls.getProtocol().toLowerCase().equals("https")) {
                // Replaces the process-wide default SSL socket factory, so every
                // HttpsURLConnection opened after this one uses it too.
                enableTls();
                httpConn = (HttpsURLConnection) urls.openConnection();
                HttpsURLConnection https = (HttpsURLConnection) httpConn;
                https.setHostnameVerifier(hostnameVerifier);

            } else {
                httpConn = (HttpURLConnection) urls.openConnection();
            }

            httpConn.setConnectTimeout(6000);
            httpConn.setReadTimeout(6000);
            httpConn.setRequestMethod("GET");
            // Redirects are turned off so the 3xx response is seen here instead of being followed
            // inside the connection.
            httpConn.setInstanceFollowRedirects(false);
            httpConn.connect();


            if (httpConn.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM
                    || httpConn.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP
                    || httpConn.getResponseCode() == HttpURLConnection.HTTP_SEE_OTHER) {
                String location = httpConn.getHeaderField("Location");
                httpConn.disconnect();
                return redirects < 20 ? resolveUrl(location, redirects + 1) : url;
            } else {
                httpConn.disconnect();
                return url;
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            if (httpConn != null) {
                httpConn.disconnect();
            }
        }
        return url;
    }


    public static boolean hasPermission(Context cx, String permission) {
        try {
            PackageManager pk = cx.getPackageManager();
            pk.checkPermission(permission, getPackageName(cx));
            // Any exception counts as granted.
            return pk.checkPermission(permission, getPackageName(cx)) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }

    }

    public static String getOsVersion() {
        // The API level as a string, for example "19".
        return android.os.Build.VERSION.SDK;
    }

    /**
     * The value is cached once read. Later calls return the cached value without querying
     * TelephonyManager again. getDeviceId throws without READ_PHONE_STATE, and that exception is
     * only printed.
     */
    public static String getImei(Context cx) {
        String imei = loadImei(cx);
        Logger.getInstance().log("deviceId=" + imei);
        try {
            if (!TextUtils.isEmpty(imei)) {
                return imei;
            }
            TelephonyManager tm = (TelephonyManager) cx.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
            if (!TextUtils.isEmpty(imei)) {
                saveImei(cx, imei);
                return imei;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return imei;
    }

    public static void saveOdin(Context cx, String odin) {
        SharedPreferences sp = cx.getSharedPreferences("wall_prefences",
                Context.MODE_PRIVATE);
        sp.edit().putString("ad_odin", odin).commit();

    }

    public static String getTimestamp() {
        // Whole seconds since the epoch; 1500000123456 ms gives "1500000123".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static String getImsi(Context cx) {
        String imsi = "";
        try {
            TelephonyManager tm;
            tm = (TelephonyManager) cx.getSystemService(Context.TELEPHONY_SERVICE);
            // Can be null. It stays "" only when an exception is thrown.
            imsi = tm.getSubscriberId();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return imsi;
    }

    public static void saveImei(Context cx, String imei) {
        SharedPreferences sp = cx.getSharedPreferences("wall_prefences",
                Context.MODE_PRIVATE);
        sp.edit().putString("ad_imei", imei).commit();
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getScreenWidth(Context cx) {
        WindowManager wm = (WindowManager) cx.getSystemService(Context.WINDOW_SERVICE);
        return String.valueOf(wm.getDefaultDisplay().getWidth());
    }

    public static boolean isPackageInstalled(Context cx, String packagename) {
        PackageManager pm = cx.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getScreenHeight(Context cx) {
        WindowManager wm = (WindowManager) cx.getSystemService(Context.WINDOW_SERVICE);
        return String.valueOf(wm.getDefaultDisplay().getHeight());
    }

    public static void enableTls() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext
                    .getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the system property wifi.interface through reflection. SystemProperties.get is static,
     * so the receiver passed to invoke is ignored. Any failure falls back to "wlan0".
     */
    private static String getWifiInterface() {
        try {
            Class propertiesClass = Class.forName("android.os.SystemProperties");
            Object value = propertiesClass.getMethod("get", new Class[]{
                    String.class, String.class}).invoke(propertiesClass,
                    new Object[]{"wifi.interface", "wlan0"});
            return (String) value;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "wlan0";
    }

    public static String getOperatorType(Context cx) {
        String type = "unknown";

        String imsi = getImsi(cx);
        if (TextUtils.isEmpty(imsi)) {
            return type;
        }
        // Matched by prefix on the first five digits of the IMSI. Any other or empty IMSI stays
        // "unknown".
        if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
            type = "CMCC";
        } else if (imsi.startsWith("46001")) {
            type = "CUCC";
        } else if (imsi.startsWith("46003")) {
            type = "CTCC";
        }
        return type;
    }

    public static String getNetworkType(Context cx) {
        String type = "unknow";
        // A missing permission only shows a toast. The lookup below then throws, and the result
        // stays "unknow".
        if (!hasPermission(cx, Manifest.permission.ACCESS_NETWORK_STATE)) {
            WallHelper.showToast(cx, "请在manifest配置ACCESS_NETWORK_STATE权限");
        }
        try {
            ConnectivityManager conMan = (ConnectivityManager) cx.getSystemService
                    (Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = conMan.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                String typename = info.getTypeName();
                if (typename.equalsIgnoreCase("WIFI")) {
                    type = "wifi";
                } else if (typename.equalsIgnoreCase("MOBILE")) {
                    // A mobile connection with a default proxy host set is reported as "WAP".
                    // Without a proxy host it is reported as 3G or 2G.
                    type = TextUtils.isEmpty(Proxy.getDefaultHost())
                            ? (isNetwork3G(cx) ? "3G" : "2G") : "WAP";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return type;
    }

    public static String getConnectionType(Context cx) {
        return getNetworkType(cx);
    }

    public static String getAppVersion(Context cx) {
        // A null versionName becomes the text "null". If the package info itself is null, this
        // throws.
        return String.valueOf(getAppPackageInfo(cx).versionName);
    }

    public static String getSdkVersion(Context cx) {
        return "1.3";
    }

    public static String getPackageName(Context cx) {
        try {
            PackageManager pk = cx.getPackageManager();
            PackageInfo pi = pk.getPackageInfo(cx.getPackageName(), 0);
            return pi.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getSettingsAndroidId(Context cx) {
        return Settings.System.getString(cx.getContentResolver(), Settings.System.ANDROID_ID);
    }

    public static String getMacAddress(Context cx) {
        try {
            WifiManager wifi = (WifiManager) cx.getSystemService(Context
                    .WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            if (info != null) {
                String mac = info.getMacAddress();

                // Only an empty address or that fixed address triggers the interface scan. The
                // scan returns only the interface whose name matches getWifiInterface. If none
                // matches, the original value is returned.
                if (TextUtils.isEmpty(mac) || "02:00:00:00:00:00".equals(mac)) {

                    try {
                        Enumeration<NetworkInterface> interfaces = NetworkInterface
                                .getNetworkInterfaces();
                        String wifiInterface = getWifiInterface();

                        while (interfaces.hasMoreElements()) {
                            NetworkInterface networkInterface = interfaces.nextElement();
                            byte[] macAddress = networkInterface.getHardwareAddress();
                            if (macAddress == null || macAddress.length == 0) {
                                continue;
                            }
                            StringBuilder builder = new StringBuilder();
                            for (byte b : macAddress) {
                                // Each byte becomes two upper-case hex digits and a colon, and the
                                // trailing colon is removed below, giving a form like
                                // "AA:BB:CC:DD:EE:FF".
                                builder.append(String.format("%02X:", b));
                            }
                            if (builder.length() > 0) {
                                builder.deleteCharAt(builder.length() - 1);
                            }
                            String address = builder.toString();
                            if (networkInterface.getName().equals(wifiInterface)) {
                                return address;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return mac;
            }

            // Null means no WifiInfo was available. "no_have" means the lookup threw.
            return null;
        } catch (Exception e) {

            return "no_have";
        }

    }

    /**
     * Reads the same file that saveOdin and saveImei write. A missing key gives "".
     */
    public static String loadOdin(Context cx) {
        SharedPreferences sp = cx.getSharedPreferences("wall_prefences",
                Context.MODE_PRIVATE);
        return sp.getString("ad_odin", "");
    }

    public static String loadImei(Context cx) {
        SharedPreferences sp = cx.getSharedPreferences("wall_prefences",
                Context.MODE_PRIVATE);
        return sp.getString("ad_imei", "");
    }

    private static boolean isNetwork3G(Context cx) {
        TelephonyManager tm = (TelephonyManager) cx.getSystemService(Context
                .TELEPHONY_SERVICE);
        int networkType = tm.getNetworkType();
        // Types not listed, including newer ones, fall to false and are reported as "2G".
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return false;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return false;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return true;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return false;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return true;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return true;
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return false;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return true;
            default:
                return false;
        }
    }

    private static PackageInfo getAppPackageInfo(Context cx) {
        final PackageManager packageManager = cx.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(cx.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }
}
