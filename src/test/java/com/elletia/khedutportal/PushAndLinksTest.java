package com.elletia.khedutportal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import com.elletia.khedutportal.firebase.MyFirebaseMessagingService;
import com.elletia.khedutportal.helpers.Constants;
import com.elletia.khedutportal.helpers.Sp;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * Push messages (a RemoteMessage handed to the service as FCM would) and shared links
 * (redirect.php links and convertUrl notifications through ActivityOpenSharingUrl and its bridge).
 */
@RunWith(RobolectricTestRunner.class)
public class PushAndLinksTest {

    /**
     * The Robolectric application, also used to read preferences and resources.
     */
    private Context context;
    /**
     * Its shadow records every notification posted, which receive and
     * unknownActionPostsNoNotification read.
     */
    private NotificationManager notificationManager;

    @Before
    public void setUp() throws Exception {
        // Returns at once when the port already listens, so only the first test of a run pays for
        // starting the server.
        TestSupport.startBackend();
        context = RuntimeEnvironment.getApplication();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void newsEventBlogMessagesOpenTheSharedPostScreen() {
        // Each row gives the action sent, the channel id expected and the image file name; the
        // actions mix upper, lower and title case while the url type is lower-cased, e.g. "Blog"
        // gives redirect.php?type=blog&id=2.
        String[][] kinds = {{"NEWS", "KIMLOP_NEWS", "t_news2"}, {"event", "KIMLOP_EVENTS", "t_event3"},
                {"Blog", "KIMLOP_BLOGS", "t_blog4"}};
        for (String[] kind : kinds) {
            String postUrl = Constants.baseurl + "redirect.php?type=" + kind[0].toLowerCase() + "&id=2";
            Notification n = receive(message(kind[0], "Title " + kind[0], "<b>Fresh</b> " + kind[0],
                    Constants.baseurl + "images/" + kind[2] + ".png", postUrl));
            assertEquals(kind[1], n.getChannelId());
            assertNotNull(notificationManager.getNotificationChannel(kind[1]));
            assertEquals("Title " + kind[0], n.extras.getString(Notification.EXTRA_TITLE));
            // The message "<b>Fresh</b> NEWS" must arrive as "Fresh NEWS", so the service turns
            // the HTML into plain text before setting it.
            assertEquals("Fresh " + kind[0], n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertNotNull(n.extras.get(Notification.EXTRA_PICTURE));
            // getSavedIntent gives the intent wrapped in the PendingIntent, so the tap target is
            // checked without firing it.
            Intent tap = shadowOf(n.contentIntent).getSavedIntent();
            assertEquals(ActivityOpenSharingUrl.class.getName(), tap.getComponent().getClassName());
            assertEquals("convertUrl", tap.getAction());
            assertEquals(postUrl, tap.getStringExtra("url"));
        }

        // The tap opens the screen, which loads the convert page and sends the post url in.
        String odd = Constants.baseurl + "redirect.php?type=news&id=2&by=O'Neil\\x";
        Notification n = receive(message("news", "T", "M", Constants.baseurl + "images/t_news2.png", odd));
        ActivityOpenSharingUrl screen = TestSupport.open(ActivityOpenSharingUrl.class,
                shadowOf(n.contentIntent).getSavedIntent());
        assertEquals(Constants.url_convert_share_url, shadowOf(screen.web).getLastLoadedUrl());
        // Nothing runs the page under Robolectric, so the finished callback that sends the url in
        // is triggered by hand.
        pageFinished(screen);
        // The expected text is O\'Neil\\x: the quote gets a backslash and the backslash is
        // doubled, keeping the JavaScript string literal whole.
        assertEquals("javascript:sendUrlId('" + Constants.baseurl
                        + "redirect.php?type=news&id=2&by=O\\'Neil\\\\x')",
                shadowOf(screen.web).getLastLoadedUrl());
    }

    @Test
    public void bannerMessageOpensTheImageFullScreen() {
        String image = Constants.baseurl + "images/t_offer1.png";
        // A null post url leaves the post_url key out of the data map.
        Notification n = receive(message("banner", "Offer", "Half <i>price</i>", image, null));
        assertEquals("KIMLOP_OFFERS", n.getChannelId());
        assertEquals("Offer", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Half price", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(n.extras.get(Notification.EXTRA_PICTURE));
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Act_Full_Screen_Single_Image_Viewer.class.getName(), tap.getComponent().getClassName());
        assertEquals("openUrl", tap.getAction());
        assertEquals(image, tap.getStringExtra("ImageUrl"));

        Activity viewer = TestSupport.open(Act_Full_Screen_Single_Image_Viewer.class, tap);
        ImageView imageView = viewer.findViewById(R.id.img_full_screen_single_image);
        // The image loads asynchronously, so the main looper runs until a drawable is set, for up
        // to 60 seconds.
        assertTrue(TestSupport.waitFor(() -> imageView.getDrawable() != null));
    }

    @Test
    public void arjiAndNotificationMessagesOpenTheirLists() {
        Notification arji = receive(message("itemarji", "New form", "Fill <b>it</b>",
                Constants.baseurl + "images/t_form.png", null));
        assertEquals("KIMLOP_ARJI", arji.getChannelId());
        assertEquals("New form", arji.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Fill it", arji.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(arji.extras.get(Notification.EXTRA_PICTURE));
        assertEquals(Act__ArjiList.class.getName(),
                shadowOf(arji.contentIntent).getSavedIntent().getComponent().getClassName());

        // A null image leaves image_url out, and the assertion below expects the notification to
        // carry no picture then.
        Notification notice = receive(message("notification", "Notice", "Read <u>this</u>", null, null));
        assertEquals("KIMLOP_NOTIFICATIONS", notice.getChannelId());
        assertEquals("Notice", notice.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Read this", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNull(notice.extras.get(Notification.EXTRA_PICTURE));
        assertEquals(Act__Notification.class.getName(),
                shadowOf(notice.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void homeAndNotificationOnlyMessagesOpenTheMainScreen() {
        Bundle plain = new Bundle();
        // These gcm.n keys give the RemoteMessage a notification part with title and body and an
        // empty data map, so there is no action key.
        plain.putString("gcm.n.e", "1");
        plain.putString("gcm.n.title", "Hello");
        plain.putString("gcm.n.body", "Plain body");
        RemoteMessage[] messages = {message("home", "Home title", "Home text", null, null), new RemoteMessage(plain)};
        String[][] expected = {{"Home title", "Home text"}, {"Hello", "Plain body"}};
        for (int i = 0; i < messages.length; i++) {
            Notification n = receive(messages[i]);
            assertEquals("Kimlop", n.getChannelId());
            assertEquals(expected[i][0], n.extras.getString(Notification.EXTRA_TITLE));
            // Both messages are read from EXTRA_BIG_TEXT, unlike the other kinds, which are
            // checked through EXTRA_TEXT.
            assertEquals(expected[i][1], n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
            Intent tap = shadowOf(n.contentIntent).getSavedIntent();
            assertEquals(Activity_Main.class.getName(), tap.getComponent().getClassName());
            // The flags are compared exactly, so any extra flag on the tap intent fails the test.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, tap.getFlags());
        }
    }

    @Test
    public void unknownActionPostsNoNotification() {
        // Calls the service directly because receive would demand one notification; this relies on
        // the notification manager starting empty in each test.
        service().onMessageReceived(message("video", "V", "W", null, null));
        assertEquals(0, shadowOf(notificationManager).getAllNotifications().size());
    }

    @Test
    public void newTokenIsStored() {
        service().onNewToken("test-token");
        // The key is spelled as the app stores it.
        assertEquals("test-token", Sp.getStringPref(context, "FirebaseTockenId", ""));
    }

    @Test
    public void sharedNewsLinkOpensNewsPage() throws Exception {
        ActivityOpenSharingUrl screen = openSharedLink("news", "3");
        // the check_sharurl.php reply of the stand-in, reached through the base url
        assertTrue(TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        // The toast must show the base url joined with redirect.php, without the type and id
        // query.
        assertEquals(Constants.baseurl + "redirect.php", ShadowToast.getTextOfLatestToast());
        Intent detail = bridge(screen, "openNews");
        assertEquals(context.getString(R.string.menu_news), detail.getStringExtra("PageTitle"));
        assertEquals(Constants.baseurl + "news_detail.php?id=3", detail.getStringExtra("WebviewUrl"));

        // Opening the started intent checks that the detail page takes its title from PageTitle
        // and loads WebviewUrl.
        Act_News_Event_Blog_Detail page = TestSupport.open(Act_News_Event_Blog_Detail.class, detail);
        assertEquals(context.getString(R.string.menu_news), page.txtTitle.getText().toString());
        assertEquals(Constants.baseurl + "news_detail.php?id=3", shadowOf(page.web_news).getLastLoadedUrl());
    }

    @Test
    public void sharedEventLinkOpensEventPage() throws Exception {
        Intent detail = bridge(openSharedLink("event", "5"), "openEvent");
        assertEquals(context.getString(R.string.menu_events), detail.getStringExtra("PageTitle"));
        assertEquals(Constants.baseurl + "event_detail.php?id=5", detail.getStringExtra("WebviewUrl"));
    }

    @Test
    public void sharedBlogLinkOpensBlogPage() throws Exception {
        Intent detail = bridge(openSharedLink("blog", "11"), "openBlog");
        assertEquals(context.getString(R.string.menu_blog), detail.getStringExtra("PageTitle"));
        assertEquals(Constants.baseurl + "blog_detail.php?id=11", detail.getStringExtra("WebviewUrl"));
    }

    /**
     * Builds a data-only message; a null image or post url omits the key instead of storing null.
     * The builder needs a recipient, which nothing here reads.
     */
    private static RemoteMessage message(String action, String title, String text, String image, String postUrl) {
        Map<String, String> data = new HashMap<>();
        data.put("action", action);
        data.put("title", title);
        data.put("message", text);
        if (image != null) {
            data.put("image_url", image);
        }
        if (postUrl != null) {
            data.put("post_url", postUrl);
        }
        return new RemoteMessage.Builder("test@fcm.googleapis.com").setData(data).build();
    }

    private static MyFirebaseMessagingService service() {
        // Each call builds a fresh service and runs onCreate before the caller hands it a message.
        return Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    /** Hands the message to the service and returns the one notification it posted. */
    private Notification receive(RemoteMessage message) {
        // Clears what earlier rows of the same test posted, so the count below covers only this
        // message.
        notificationManager.cancelAll();
        service().onMessageReceived(message);
        List<Notification> posted = shadowOf(notificationManager).getAllNotifications();
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    /** A VIEW intent on the stand-in's share link, resolved through the manifest's filter. */
    private ActivityOpenSharingUrl openSharedLink(String type, String id) {
        Intent view = new Intent(Intent.ACTION_VIEW,
                Uri.parse(Constants.baseurl + "redirect.php?type=" + type + "&id=" + id));
        // With flags 0 the package manager matches the manifest's intent filters, so the assertion
        // checks that ActivityOpenSharingUrl claims the link.
        ResolveInfo target = context.getPackageManager().resolveActivity(view, 0);
        assertEquals(ActivityOpenSharingUrl.class.getName(), target.activityInfo.name);
        // Makes the intent explicit, as the system does after resolving it.
        view.setClassName(context, target.activityInfo.name);
        ActivityOpenSharingUrl screen = TestSupport.open(ActivityOpenSharingUrl.class, view);
        assertEquals(Constants.url_convert_share_url, shadowOf(screen.web).getLastLoadedUrl());
        pageFinished(screen);
        // The data string comes back unescaped here because type and id hold no quotes or
        // backslashes.
        assertEquals("javascript:sendUrlId('" + view.getDataString() + "')", shadowOf(screen.web).getLastLoadedUrl());
        return screen;
    }

    private static void pageFinished(ActivityOpenSharingUrl screen) {
        WebView web = screen.web;
        shadowOf(web).getWebViewClient().onPageFinished(web, Constants.url_convert_share_url);
    }

    /**
     * Does what the convert page's sendUrlId does (asks the stand-in which bridge call to make),
     * checks it names the expected call, makes it and returns the screen it started.
     */
    private Intent bridge(ActivityOpenSharingUrl screen, String expectedCall) throws Exception {
        String js = shadowOf(screen.web).getLastLoadedUrl();
        // Cuts the prefix and the trailing two characters "')", e.g. "javascript:sendUrlId('X')"
        // gives "X"; it does not undo escaping, which these links never need.
        String url = js.substring("javascript:sendUrlId('".length(), js.length() - 2);
        HttpURLConnection post = (HttpURLConnection) new URL(Constants.url_convert_share_url).openConnection();
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            // A form body with the single field share_url, its value URL-encoded.
            out.write(("share_url=" + URLEncoder.encode(url, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        JSONObject reply;
        // With the "\A" delimiter, next() returns the whole reply as one token.
        try (InputStream in = post.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            reply = new JSONObject(s.next());
        }
        // The reply's "open" names the bridge method and "webview_url" gives its argument.
        assertEquals(expectedCall, reply.getString("open"));
        Object bridge = shadowOf(screen.web).getJavascriptInterface("KimlopAppInterface");
        // Reflection looks the method up by name with one String parameter, so renaming it in the
        // app makes this throw NoSuchMethodException.
        bridge.getClass().getMethod(expectedCall, String.class).invoke(bridge, reply.getString("webview_url"));

        // Takes the recorded intent off the shadow's queue, so a second call would return the next
        // one or null.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(Act_News_Event_Blog_Detail.class.getName(), started.getComponent().getClassName());
        assertEquals("YES", started.getStringExtra("ComeFromNotification"));
        assertTrue(screen.isFinishing());
        return started;
    }
}
