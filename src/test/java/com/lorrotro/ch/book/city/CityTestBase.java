/*
 * Shared helpers for the city tests: starting the event service, reading server events, fetching
 * pages over HTTP and acting as a page's script would. CALL finds calls of the form
 * object.JsCallName(args) in page HTML. checkBridgeCalls checks each call against the WebView's
 * registered interfaces. callFromPage replays the first call of a method: it unescapes the
 * arguments, splits them at top-level commas and turns each into a Java value, including JSON
 * copied out of the page's own script variables. nextStartedOf asserts that the next started
 * intent targets a given class.
 */
package com.lorrotro.ch.book.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.lorrotro.ch.book.AppTestBase;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Starts the app as a person does (splash: device user and server config) before the book city screens, and reads
 * the stand-in's web pages the way the WebView would (Robolectric's WebView runs no JavaScript).
 */
public abstract class CityTestBase extends AppTestBase {
    /**
     * Group 1 is the registered object name and group 2 the JsCall method. Group 3 is the raw text
     * up to the first ')', so a nested JSON.stringify(BOOK) is cut before its own ')';
     * callFromPage adds it back.
     */
    static final Pattern CALL = Pattern.compile("(\\w+)\\.(JsCall\\w+)\\(([^)]*)\\)");

    /** The event upload service BookApplication starts (Robolectric only records the start). */
    protected void startEventService() {
        org.robolectric.Robolectric.buildService(com.lorrotro.ch.book.service.CoreService.class).create();
    }

    /**
     * True when any recorded event has this action and exactly this type string; waitUntil polls
     * it.
     */
    protected boolean serverGotEvent(int action, String type) {
        for (com.alibaba.fastjson.JSONObject e : server.events()) {
            if (e.getIntValue("action") == action && type.equals(e.getString("type"))) return true;
        }
        return false;
    }

    /** GET through the JVM proxy, as the WebView loads a page. */
    protected static String get(String url) throws Exception {
        // Converting through URI.toASCIIString percent-encodes non-ASCII characters so that URL
        // accepts them.
        HttpURLConnection c = (HttpURLConnection) new URL(new java.net.URI(url).toASCIIString()).openConnection();
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            // read returns -1 at the end of the stream; with a non-empty buffer a blocking stream
            // never returns 0, so the loop ends only there.
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    protected String loadedUrl(WebView wv) {
        return shadowOf(wv).getLastLoadedUrl();
    }

    /**
     * A page exposed to the app's bridge keeps it: a link on the page's own host stays in the WebView, one to
     * another site goes to the system.
     */
    protected void keepsTheBridgeOnItsHost(WebView wv) {
        // A link on the loaded page's host must return false, so the WebView keeps it; the
        // appended parameter leaves the host unchanged.
        assertFalse(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, loadedUrl(wv) + "&p=2"));
        while (nextStarted() != null) { }
        // A link to a foreign host returns true and starts a view intent whose data is that link.
        assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "http://other.example/page"));
        assertEquals("http://other.example/page", nextStarted().getDataString());
    }

    /**
     * Checks every bridge call in the page: its name is registered on the WebView and the registered object has that
     * method as a JavascriptInterface. Returns the number of calls.
     */
    protected int checkBridgeCalls(WebView wv, String html) throws Exception {
        // Every match is counted; a page with no calls returns 0 without failing.
        Matcher m = CALL.matcher(html);
        int n = 0;
        while (m.find()) {
            Object target = shadowOf(wv).getJavascriptInterface(m.group(1));
            assertNotNull("page calls unregistered " + m.group(1), target);
            assertNotNull("no bridge method " + m.group(2), bridgeMethod(target, m.group(2)));
            n++;
        }
        return n;
    }

    /**
     * getMethods includes inherited public methods. Only methods annotated with
     * JavascriptInterface can be called from a page, so an unannotated method with the same name
     * is skipped.
     */
    static Method bridgeMethod(Object target, String name) {
        for (Method me : target.getClass().getMethods()) {
            if (me.getName().equals(name) && me.isAnnotationPresent(JavascriptInterface.class)) return me;
        }
        return null;
    }

    /** Does what the page's first call of this method does: same object, same arguments. */
    protected Object callFromPage(WebView wv, String html, String method) throws Exception {
        Matcher m = CALL.matcher(html);
        while (m.find()) {
            if (!m.group(2).equals(method)) continue;
            Object target = shadowOf(wv).getJavascriptInterface(m.group(1));
            Method me = bridgeMethod(target, method);
            List<Object> args = new ArrayList<>();
            // HTML escapes in the attribute are undone first, so &quot; becomes a real quote
            // before the arguments are split.
            String a = unescape(m.group(3)).trim();
            // Restores the ')' that CALL stops at: for JSON.stringify(BOOK), group 3 holds
            // "JSON.stringify(BOOK".
            if (a.startsWith("JSON.stringify(")) a = a + ")";
            // Before add, args.size() is the index of the current argument, so each value is
            // converted to its own parameter's type.
            for (String s : splitArgs(a)) args.add(value(html, s, me.getParameterTypes()[args.size()]));
            return me.invoke(target, args.toArray());
        }
        throw new AssertionError("page has no call of " + method);
    }

    /**
     * &amp; is replaced last, so "&amp;quot;" becomes "&quot;" rather than a quote.
     */
    static String unescape(String s) {
        return s.replace("&quot;", "\"").replace("&#39;", "'").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    /**
     * Splits at commas that are outside double-quoted strings and outside brackets. For example,
     * "\"a,b\", f(1,2), 3" gives three parts. An empty input gives an empty list.
     */
    static List<String> splitArgs(String a) {
        List<String> out = new ArrayList<>();
        int depth = 0, start = 0;
        boolean str = false;
        for (int i = 0; i < a.length(); i++) {
            char c = a.charAt(i);
            // A quote with a backslash before it is escaped and does not toggle string mode.
            if (c == '"' && (i == 0 || a.charAt(i - 1) != '\\')) str = !str;
            if (str) continue;
            if (c == '(' || c == '[') depth++;
            if (c == ')' || c == ']') depth--;
            if (c == ',' && depth == 0) {
                out.add(a.substring(start, i).trim());
                start = i + 1;
            }
        }
        if (!a.isEmpty()) out.add(a.substring(start).trim());
        return out;
    }

    /** One argument: a string or number literal, or JSON.stringify of the page's BOOK / B['id'] data. */
    static Object value(String html, String arg, Class<?> type) {
        String v;
        // Matches JSON.stringify(NAME) or JSON.stringify(NAME['key']).
        Matcher st = Pattern.compile("JSON\\.stringify\\((\\w+)(?:\\['(\\w+)'\\])?\\)").matcher(arg);
        if (st.matches()) {
            // A bare name is looked up as the declaration "var NAME=" and a keyed one as the
            // assignment "NAME['key']=". The JSON text must follow directly, with no spaces around
            // "=".
            String var = st.group(2) == null ? "var " + st.group(1) + "=" : st.group(1) + "['" + st.group(2) + "']=";
            int i = html.indexOf(var) + var.length();
            v = html.substring(i, endOfJson(html, i));
        } else if (arg.startsWith("\"") || arg.startsWith("'")) {
            v = arg.startsWith("'") ? arg.substring(1, arg.length() - 1) : JSON.parseObject("{\"v\":" + arg + "}").getString("v");
        } else {
            v = arg;
        }
        // Only int parameters are converted; every other argument is passed as a string.
        return type == int.class ? Integer.parseInt(v) : v;
    }

    /**
     * Returns the index just past the brace that closes the first object starting at from,
     * skipping braces inside strings. For example, "{\"a\":{}} x" from 0 returns 8. If the object
     * is never closed, it returns the string's length.
     */
    static int endOfJson(String s, int from) {
        int depth = 0;
        boolean str = false;
        for (int i = from; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' && s.charAt(i - 1) != '\\') str = !str;
            if (str) continue;
            if (c == '{') depth++;
            if (c == '}' && --depth == 0) return i + 1;
        }
        return s.length();
    }

    protected Intent nextStartedOf(Class<?> type) {
        Intent i = nextStarted();
        assertNotNull("nothing started, expected " + type.getSimpleName(), i);
        // Fails unless the intent names a component whose class is exactly the expected one.
        assertTrue("started " + i, i.getComponent() != null && i.getComponent().getClassName().equals(type.getName()));
        return i;
    }
}
