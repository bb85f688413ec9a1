/*
 * Drives the app's web screens under Robolectric and checks what each does with its page. A test
 * opens a screen, often by clicking a card on Activity_Main, checks the URL its WebView was told
 * to load, then plays the WebView's part by calling the shadow's WebViewClient and WebChromeClient
 * directly: page start, progress and finish, load and certificate errors, URL overrides and touch
 * drags. Bridge calls are made by reading the page the test backend serves and invoking the
 * registered JavaScript interface reflectively. backend() runs before each test, so the backend
 * and the fixed ANDROID_ID exist before any screen is created. Results are read from started
 * intents, toolbar titles, view visibility and the last loaded URL.
 */
package com.elletia.khedutportal;

import static com.elletia.khedutportal.helpers.Constants.baseurl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The web screens (forms, franchise request, our stores, notifications) opened from the
 * main screen, against the backend stand-in. Robolectric's WebView runs no page, so each test
 * reads the page the screen loaded from the stand-in and calls the screen's bridge with the
 * arguments that page passes, on a thread of its own as WebView's JavaBridge thread would.
 */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    /**
     * The value the form and notification tests expect in the javascript:sendDeviceId call, so it
     * must match what backend() writes to ANDROID_ID.
     */
    private static final String DEVICE_ID = "test-device-8";

    private Context context;

    @Before
    public void backend() throws Exception {
        // Starts the backend whose pages the screens load from baseurl and which fetch and
        // callAsPage read back.
        TestSupport.startBackend();
        context = RuntimeEnvironment.getApplication();
        // Written before any screen opens, so the id the screens pass to the page after a load is
        // this known value rather than whatever Robolectric supplies.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
    }

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void formsCardListPageOpensFormThatGetsDeviceId() throws Exception {
        Activity_Main main = TestSupport.startMain();
        // The click must start Act__ArjiList; openNext then returns that screen as started from
        // main.
        main.findViewById(R.id.home_btn_arji).performClick();
        Act__ArjiList list = TestSupport.openNext(main, Act__ArjiList.class);
        assertEquals("Forms", title(list, R.id.toolbar_title));
        WebView web = list.findViewById(R.id.webview_home);
        assertEquals(baseurl + "item_arjilist.php", shadowOf(web).getLastLoadedUrl());
        // The shadow WebView never reports a load by itself, so the screen only reacts to its page
        // once pageLoaded plays those callbacks.
        pageLoaded(web);

        // The arguments the list page passes to gotonextpage decide the form's URL and title,
        // checked below through the Web_Url and Web_Title extras (id=1 and "Test form" here).
        callAsPage(web, baseurl + "item_arjilist.php", "KimlopInterface", "gotonextpage");
        // peek, unlike getNextStartedActivity, leaves the intent queued for the screen opened on
        // the next lines.
        Intent form = shadowOf(list).peekNextStartedActivity();
        assertEquals(baseurl + "item_arjidetails.php?id=1", form.getStringExtra("Web_Url"));
        assertEquals("Test form", form.getStringExtra("Web_Title"));
        Act__ArjiList2 detail = TestSupport.openNext(list, Act__ArjiList2.class);
        assertEquals("Test form", title(detail, R.id.toolbar_title));
        WebView formWeb = detail.findViewById(R.id.webview_home);
        assertEquals(baseurl + "item_arjidetails.php?id=1", shadowOf(formWeb).getLastLoadedUrl());
        // The served form page must define sendDeviceId, or the call the screen makes after the
        // load would reach nothing.
        assertTrue(TestSupport.fetch(baseurl + "item_arjidetails.php?id=1").contains("function sendDeviceId(id)"));
        pageLoaded(formWeb);
        // After the load finishes, the screen loads a javascript: URL carrying the id: with
        // DEVICE_ID "test-device-8" that is javascript:sendDeviceId('test-device-8').
        assertEquals("javascript:sendDeviceId('" + DEVICE_ID + "')", shadowOf(formWeb).getLastLoadedUrl());
        assertEquals(View.VISIBLE, formWeb.getVisibility());
    }

    @Test
    public void formsListReloadsOnPullAndOnRetryAfterLoadError() throws Exception {
        // Opened on its own, not through main, since only the list's own reload and error handling
        // are tested.
        Act__ArjiList list = TestSupport.open(Act__ArjiList.class, new Intent(context, Act__ArjiList.class));
        WebView web = list.findViewById(R.id.webview_home);
        SwipeRefreshLayout swipe = list.findViewById(R.id.swipe_refresh_home);
        pageLoaded(web);
        assertEquals(View.VISIBLE, web.getVisibility());

        // A pull hides the WebView and keeps the spinner on while the same list URL loads again.
        pull(web, swipe);
        assertEquals(View.GONE, web.getVisibility());
        assertTrue(swipe.isRefreshing());
        assertEquals(baseurl + "item_arjilist.php", shadowOf(web).getLastLoadedUrl());
        // Only the end of the reload turns the spinner off.
        pageLoaded(web);
        assertFalse(swipe.isRefreshing());

        // an image of the page that fails to load leaves the page as it is
        shadowOf(web).getWebViewClient().onReceivedError(web, request(baseurl + "images/none.png", false), error());
        // The URL is unchanged because request(..., false) reports the image as not for the main
        // frame.
        assertEquals(baseurl + "item_arjilist.php", shadowOf(web).getLastLoadedUrl());
        // An error for the main frame replaces the page with about:blank and brings up an error
        // view offering Retry.
        shadowOf(web).getWebViewClient().onReceivedError(web, request(baseurl + "item_arjilist.php", true), error());
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
        View root = list.getWindow().getDecorView();
        // The error texts are read from every visible view under the window's decor view, not from
        // a known id.
        assertTrue(TestSupport.waitFor(() -> TestSupport.visibleTexts(root).contains("Retry")));
        assertTrue(TestSupport.visibleTexts(root).contains("Something Went Wrong."));
        // Retry loads the list URL again and the error view goes away.
        viewWithText(root, "Retry").performClick();
        assertEquals(baseurl + "item_arjilist.php", shadowOf(web).getLastLoadedUrl());
        assertTrue(TestSupport.waitFor(() -> !TestSupport.visibleTexts(root).contains("Retry")));

        // a page whose certificate fails is not shown, and the screen offers Retry
        AtomicBoolean cancelled = new AtomicBoolean();
        // A certificate for another name, so the SslError below reports SSL_UNTRUSTED for the list
        // page.
        SslCertificate certificate = new SslCertificate("CN=other", "CN=other", new Date(), new Date());
        // Only cancel is overridden; the flag shows the screen refused the page instead of going
        // on with it.
        shadowOf(web).getWebViewClient().onReceivedSslError(web, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled.set(true);
            }
        }, new SslError(SslError.SSL_UNTRUSTED, certificate, baseurl + "item_arjilist.php"));
        assertTrue(cancelled.get());
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
        assertTrue(TestSupport.waitFor(() -> TestSupport.visibleTexts(root).contains("Retry")));
    }

    /**
     * Checks that a pull after a main-frame error loads store.php, not the about:blank the error
     * left as the last URL.
     */
    @Test
    public void ourStoresPullAfterALoadErrorLoadsTheStoresPageAgain() throws Exception {
        Activity_Main main = TestSupport.startMain();
        main.findViewById(R.id.home_btn_our_stores).performClick();
        Act__OurStores stores = TestSupport.openNext(main, Act__OurStores.class);
        WebView web = stores.findViewById(R.id.webview_home);
        pageLoaded(web);
        shadowOf(web).getWebViewClient().onReceivedError(web, request(baseurl + "store.php", true), error());
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
        pull(web, stores.findViewById(R.id.swipe_refresh_home));
        assertEquals(baseurl + "store.php", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void franchiseCardPageOpensRequestPageWithItsBridge() throws Exception {
        Activity_Main main = TestSupport.startMain();
        main.findViewById(R.id.home_btn_franchise).performClick();
        Act__FranchizeRequest franchise = TestSupport.openNext(main, Act__FranchizeRequest.class);
        assertEquals("Franchise", title(franchise, R.id.toolbar_title));
        WebView web = franchise.findViewById(R.id.webview_home);
        assertEquals(baseurl + "franchise_request.php", shadowOf(web).getLastLoadedUrl());
        pageLoaded(web);

        // The franchise page calls its bridge as EcomInterface, not KimlopInterface as the forms
        // list does.
        callAsPage(web, baseurl + "franchise_request.php", "EcomInterface", "gotonextpage");
        Act__FranchizeRequest2 request = TestSupport.openNext(franchise, Act__FranchizeRequest2.class);
        assertEquals("Franchise request", title(request, R.id.toolbar_title));
        WebView requestWeb = request.findViewById(R.id.webview_home);
        assertEquals(baseurl + "franchise_request_submit.php", shadowOf(requestWeb).getLastLoadedUrl());
        // A request page on the baseurl host gets the EcomInterface bridge registered.
        assertNotNull(shadowOf(requestWeb).getJavascriptInterface("EcomInterface"));

        // A page of another host gets no bridge.
        Intent foreign = new Intent(context, Act__FranchizeRequest2.class)
                .putExtra("Web_Url", "http://other.example/franchise_request_submit.php");
        // Same screen, but the Web_Url extra names another host.
        Act__FranchizeRequest2 other = TestSupport.open(Act__FranchizeRequest2.class, foreign);
        // For that host no EcomInterface is registered at all.
        assertNull(shadowOf((WebView) other.findViewById(R.id.webview_home)).getJavascriptInterface("EcomInterface"));
    }

    @Test
    public void ourStoresCardPageSetsTitleMailsAndDials() throws Exception {
        Activity_Main main = TestSupport.startMain();
        main.findViewById(R.id.home_btn_our_stores).performClick();
        Act__OurStores stores = TestSupport.openNext(main, Act__OurStores.class);
        WebView web = stores.findViewById(R.id.webview_home);
        assertEquals(baseurl + "store.php", shadowOf(web).getLastLoadedUrl());
        pageLoaded(web);

        // The page's setPageTitle argument becomes the toolbar title, expected here to be "Our
        // stores".
        callAsPage(web, baseurl + "store.php", "KimlopInterface", "setPageTitle");
        assertTrue(TestSupport.waitFor(() -> "Our stores".equals(title(stores, R.id.toolbar_title))));
        // getNextStartedActivity takes the intent off the queue, so the dial intent read after the
        // next call is not confused with this mail one.
        callAsPage(web, baseurl + "store.php", "KimlopInterface", "email");
        // The page's email argument comes back as an ACTION_SENDTO intent with a mailto: URI.
        Intent mail = shadowOf(stores).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:store@example.com"), mail.getData());
        callAsPage(web, baseurl + "store.php", "KimlopInterface", "mobile");
        // The mobile argument comes back as ACTION_DIAL with a tel: URI, so nothing is called
        // directly.
        Intent dial = shadowOf(stores).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:+919999900000"), dial.getData());
    }

    @Test
    public void notificationsBellPageGetsDeviceIdSharesAndSendsLinksOut() throws Exception {
        Activity_Main main = TestSupport.startMain();
        main.findViewById(R.id.id_button_notificaation).performClick();
        Act__Notification screen = TestSupport.openNext(main, Act__Notification.class);
        WebView web = screen.findViewById(R.id.webview_notification);
        assertEquals(baseurl + "all_notifications.php", shadowOf(web).getLastLoadedUrl());
        assertTrue(TestSupport.fetch(baseurl + "all_notifications.php").contains("function sendDeviceId(id)"));
        pageLoaded(web);
        // The notifications page gets the same device id call as the form page after its load.
        assertEquals("javascript:sendDeviceId('" + DEVICE_ID + "')", shadowOf(web).getLastLoadedUrl());

        // The page's shareNotification arguments become an ACTION_SEND wrapped in a chooser.
        callAsPage(web, baseurl + "all_notifications.php", "KimlopInterface", "shareNotification");
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Portal", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The share text is the notice title between two copies of one character, then its text,
        // the app name and the store link, each on its own line.
        assertEquals("\ud83d\udd25Test notice 1\ud83d\udd25\nNotice text 1\nPortal\n"
                        + "https://play.google.com/store/apps/details?id=com.elletia.khedutportal",
                share.getStringExtra(Intent.EXTRA_TEXT));

        // A web link is sent out as ACTION_VIEW and true tells WebView not to load it itself.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.com/offer"));
        Intent out = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals(Uri.parse("https://example.com/offer"), out.getData());
        // about:blank stays in the WebView: false is returned and no intent is started.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "about:blank"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void notificationsBackStartsMainOnlyWhenOpenedAlone() throws Exception {
        // A task of two activities with Activity_Main at its base: back only finishes the screen.
        Act__Notification overMain = notificationInTask(2);
        overMain.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(overMain.isFinishing());
        assertNull(shadowOf(overMain).getNextStartedActivity());

        // A task of one, the notification screen alone: back must also start Activity_Main.
        Act__Notification alone = notificationInTask(1);
        alone.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(alone.isFinishing());
        assertEquals(Activity_Main.class.getName(),
                shadowOf(alone).getNextStartedActivity().getComponent().getClassName());
    }

    // ------------------------------------------------------------------ helpers

    private static String title(Activity activity, int id) {
        // Throws ClassCastException if the id does not name a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** What WebView reports to the screen's clients while a page loads. */
    private static void pageLoaded(WebView web) {
        // The URL the screen last asked for is taken as the page that loaded.
        String url = shadowOf(web).getLastLoadedUrl();
        // Started, progress 100 and finished are fired in the order WebView uses, since screens
        // may show the view or send the device id at different points of a load.
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        // Runs what the callbacks posted to the main thread before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Fetches the page the WebView shows from the stand-in and calls the bridge method with the
     * first arguments the page passes to it, on a thread other than the main one.
     */
    private static void callAsPage(WebView web, String pageUrl, String bridge, String method) throws Exception {
        String page = TestSupport.fetch(pageUrl);
        // Finds the first call of bridge.method whose parentheses hold no nested parentheses; for
        // KimlopInterface.gotonextpage('a','b') group 1 is 'a','b'. Only the dot is escaped, so
        // names must hold no other regex characters.
        Matcher m = Pattern.compile(bridge + "\\." + method + "\\(([^()]*)\\)").matcher(page);
        assertTrue(bridge + "." + method + " not on the page", m.find());
        // Wrapping the argument list in brackets parses it as a JSON array; org.json's tokener
        // accepts single-quoted strings as well as double.
        JSONArray json = new JSONArray("[" + m.group(1) + "]");
        Object[] args = new Object[json.length()];
        Class<?>[] types = new Class<?>[json.length()];
        for (int i = 0; i < args.length; i++) {
            // getString also turns numbers into text, so an argument 5 is passed as "5".
            args[i] = json.getString(i);
            // Every parameter is taken as String, so getMethod finds the bridge method only if it
            // has this many parameters and all are String.
            types[i] = String.class;
        }
        // getJavascriptInterface gives the object the screen registered under that name, or null
        // if none, which fails the next line.
        Object target = shadowOf(web).getJavascriptInterface(bridge);
        assertNotNull(bridge, target);
        Method call = target.getClass().getMethod(method, types);
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // Runs the call on a separate thread named JavaBridge; an exception there would not fail
        // the test, so it is kept and rethrown after join.
        Thread thread = new Thread(() -> {
            try {
                // invoke wraps an exception from the bridge method in InvocationTargetException,
                // which is what the AssertionError carries as its cause.
                call.invoke(target, args);
            } catch (Throwable t) {
                failure.set(t);
            }
        }, "JavaBridge");
        thread.start();
        thread.join();
        if (failure.get() != null) {
            throw new AssertionError("bridge call failed", failure.get());
        }
        // Runs what the bridge method posted to the main thread, such as starting an activity or
        // setting the title.
        ShadowLooper.idleMainLooper();
    }

    /**
     * A finger dragged down over the page at its top. The events go to the WebView itself (the
     * shadow WebView claims no touch, so a dispatched gesture would end at the DOWN); it hands the
     * drag to the SwipeRefreshLayout, which starts refreshing. Robolectric draws no frames, so the
     * spinner's animation, whose end calls the refresh listener, never ends: call it as that end does.
     */
    private static void pull(WebView web, SwipeRefreshLayout swipe) throws Exception {
        // All events share down time t; each event time is t plus its y, so the drag takes 1000
        // ms.
        long t = SystemClock.uptimeMillis();
        // Down at y 5, near the page top, where a drag down may start a refresh.
        web.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 5, 0));
        // Forty moves in 25-pixel steps, y 25 to 1000, far past the distance the layout needs to
        // trigger.
        for (int y = 25; y <= 1000; y += 25) {
            web.onTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        web.onTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, 1000, 0));
        // The drag alone has turned refreshing on; the listener has not run yet.
        assertTrue(swipe.isRefreshing());
        // Reads the private field mListener by name, so this helper depends on
        // SwipeRefreshLayout's internals and fails with NoSuchFieldException if that field is
        // renamed.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Runs what the refresh posted, so the reload shows in getLastLoadedUrl.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search returning the first TextView, in child order, whose text equals the given
     * string.
     */
    private static View viewWithText(View root, String text) {
        // contentEquals compares characters, so styled text matches as well as plain.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = viewWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // No match gives null, so a caller's performClick would throw NullPointerException.
        return null;
    }

    /** Act__Notification as the top of a task of the given number of activities. */
    private Act__Notification notificationInTask(int activities) {
        // The task list is set on the shadow ActivityManager before the screen opens, so the
        // screen sees it from its first read.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = activities;
        task.topActivity = new ComponentName(context, Act__Notification.class);
        // One activity means the notification screen is the task's base; otherwise Activity_Main
        // is.
        task.baseActivity = new ComponentName(context, activities == 1 ? Act__Notification.class : Activity_Main.class);
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        return TestSupport.open(Act__Notification.class, new Intent(context, Act__Notification.class));
    }

    /**
     * isForMainFrame returns the page flag, which is what lets a screen tell a page error from a
     * resource error.
     */
    private static WebResourceRequest request(String url, boolean page) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return page;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    /**
     * The same fixed error for every call; the tests above check the reaction to any error, not to
     * a particular code.
     */
    private static WebResourceError error() {
        return new WebResourceError() {
            public int getErrorCode() {
                return -2;
            }

            public CharSequence getDescription() {
                return "net::ERR_CONNECTION_REFUSED";
            }
        };
    }
}
