/*
 * Runs the news, events and blog lists on Activity_Main, and their shared detail activity, under
 * Robolectric against the backend's test data. The helpers pageOne, lastPage and tap take each
 * list from its first page (10 items plus a loading footer) to its last page. They check that no
 * further load starts, then tap a card and return the detail intent, whose PageTitle and
 * WebviewUrl the tests read. LISTS ties each drawer item to its list id and final item count, and
 * drives the tests that cut the network mid-paging and that walk back through the back stack. The
 * detail tests fetch the backend's page, pull the arguments of its bridge calls out of the HTML
 * and call the JavaScript interface directly.
 */
package com.elletia.khedutportal;

import static com.elletia.khedutportal.helpers.Constants.baseurl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.elletia.khedutportal.apiclass.ApiNews;
import com.elletia.khedutportal.apiclass.Api__General;
import com.facebook.ads.AdView;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * News, events and blog: from the home cards and the drawer to the paged lists, down to the
 * last page, and on to Act_News_Event_Blog_Detail (page, share, image zoom, Back).
 */
@RunWith(RobolectricTestRunner.class)
public class NewsEventsBlogTest {

    @Before
    public void backend() throws Exception {
        TestSupport.startBackend();
    }

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void newsCardShowsPagesToTheLastAndOpensDetail() {
        Activity_Main main = TestSupport.startMain();
        main.findViewById(R.id.home_btn_news).performClick();
        // pageOne only waits for a non-empty adapter, which means the first page has arrived.
        RecyclerView list = pageOne(main, R.id.recycler_view_news);
        assertEquals("News", Activity_Main.toolbarTitle.getText().toString());
        assertEquals(11, list.getAdapter().getItemCount());   // 10 news and the loading footer
        assertTrue(texts(main).contains("Test news 1"));

        // There are 12 news items, so page two adds two and the list settles at 12 with "Test news
        // 12" last.
        lastPage(main, list, 12, "Test news 12");
        // The click goes to the card view inside the item, not to the item's root view.
        Intent detail = tap(main, list, 0, R.id.uniq_news_main_card);
        assertEquals("News", detail.getStringExtra("PageTitle"));
        assertEquals(baseurl + "news_detail.php?id=1", detail.getStringExtra("WebviewUrl"));
    }

    @Test
    public void eventsDrawerItemShowsPagesToTheLastAndOpensDetail() {
        Activity_Main main = TestSupport.startMain();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        TestSupport.openDrawerItem(main, R.id.nav_events);
        // Drawer fragments appear only after the drawer has closed, so the list is looked for
        // after that.
        assertTrue(TestSupport.waitDrawing(main, () -> !drawer.isDrawerVisible(GravityCompat.START)));
        RecyclerView list = pageOne(main, R.id.recycler_view_aayojano);
        assertEquals("Events", Activity_Main.toolbarTitle.getText().toString());
        assertTrue(texts(main).contains("Test event 1"));

        // There are 11 events, so page two adds one item. Tapping position 10 opens
        // event_detail.php?id=11.
        lastPage(main, list, 11, "Test event 11");
        Intent detail = tap(main, list, 10, R.id.uniq__aay_1_card);
        assertEquals("Events", detail.getStringExtra("PageTitle"));
        assertEquals(baseurl + "event_detail.php?id=11", detail.getStringExtra("WebviewUrl"));
    }

    @Test
    public void blogCardPlacesAdBannerShowsPagesAndOpensDetail() {
        Activity_Main main = TestSupport.startMain();
        main.findViewById(R.id.home_btn_blog).performClick();
        RecyclerView list = pageOne(main, R.id.recyclerview_blogg);
        assertEquals("Blog", Activity_Main.toolbarTitle.getText().toString());
        LinearLayout banner = main.findViewById(R.id.banner_container2);
        // The blog screen places exactly one AdView into banner_container2.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertTrue(texts(main).contains("Test blog 1"));

        lastPage(main, list, 11, "Test blog 11");
        Intent detail = tap(main, list, 1, R.id.card_blog_main);
        assertEquals("Blog", detail.getStringExtra("PageTitle"));
        assertEquals(baseurl + "blog_detail.php?id=2", detail.getStringExtra("WebviewUrl"));
    }

    @Test
    public void failureReplyShowsFailDialog() {
        Activity_Main main = TestSupport.startMain();
        main.findViewById(R.id.home_btn_news).performClick();
        pageOne(main, R.id.recycler_view_news);
        ApiNews.Api_News_List("9");   // past the last page: the stand-in answers "110"
        // The title "Sorry" is waited for first, then the failure message is checked.
        assertTrue(TestSupport.waitFor(() -> TestSupport.dialogTexts(main).contains("Sorry")));
        assertTrue(TestSupport.dialogTexts(main).contains("No more data"));
    }

    @Test
    public void nextPageLostToANetworkErrorIsAskedAgainAtTheNextScroll() {
        Activity_Main main = TestSupport.startMain();
        // Each entry in LISTS is opened from the drawer on the same main activity, one after the
        // other.
        for (int[] screen : LISTS) {
            RecyclerView list = fromDrawer(main, screen[0], screen[1]);
            RequestQueue cut = TestSupport.cutOff();
            // With the network cut, scrolling to the footer asks for page two, and the request
            // fails with the general error message.
            list.scrollToPosition(10);
            assertTrue(TestSupport.waitFor(() -> TestSupport.dialogTexts(main).contains(Api__General.ERROR_MESSAGE)));
            ShadowDialog.getLatestDialog().dismiss();
            // After reconnecting, scrolling away and back must ask for page two again. Reaching
            // screen[2] proves that the failed page was neither counted as loaded nor left the
            // list stuck in loading.
            TestSupport.reconnect(cut);
            list.scrollToPosition(0);
            // Idling lets the scroll to the top be processed, so the next scroll reaches the end
            // anew.
            ShadowLooper.idleMainLooper();
            list.scrollToPosition(10);
            assertTrue(TestSupport.waitFor(() -> list.getAdapter().getItemCount() == screen[2]));
        }
    }

    @Test
    public void listsComingBackFromTheBackStackShowPageOneOnceAndPageOnAgain() {
        Activity_Main main = TestSupport.startMain();
        for (int[] screen : LISTS) {
            // Builds a back stack of news, events and blog, each paged to its final count.
            RecyclerView list = fromDrawer(main, screen[0], screen[1]);
            list.scrollToPosition(10);
            assertTrue(TestSupport.waitFor(() -> list.getAdapter().getItemCount() == screen[2]));
        }
        // Opening news once more puts a fourth screen on top, so each Back below restores one
        // list.
        fromDrawer(main, R.id.nav_news, R.id.recycler_view_news);
        // Back pops in reverse order: blog, then events, then news. Each restored list must show
        // page one once (11 items, not doubled) and page on to its full count again.
        for (int i = LISTS.length - 1; i >= 0; i--) {
            int[] screen = LISTS[i];
            main.onBackPressed();
            RecyclerView list = pageOne(main, screen[1]);
            assertEquals(11, list.getAdapter().getItemCount());
            list.scrollToPosition(10);
            assertTrue(TestSupport.waitFor(() -> list.getAdapter().getItemCount() == screen[2]));
        }
    }

    @Test
    public void detailShowsPageSharesItAndZoomsItsImage() throws Exception {
        Activity_Main main = TestSupport.startMain();
        main.findViewById(R.id.home_btn_news).performClick();
        Intent opened = tap(main, pageOne(main, R.id.recycler_view_news), 0, R.id.uniq_news_main_card);
        Act_News_Event_Blog_Detail detail = TestSupport.open(Act_News_Event_Blog_Detail.class, opened);
        assertEquals("News", ((TextView) detail.findViewById(R.id.title_general_webview)).getText().toString());
        WebView web = detail.findViewById(R.id.web_news_detaail);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(baseurl + "news_detail.php?id=1", url);
        // Reporting progress 100 through the WebChromeClient is what shows the WebView.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertTrue(web.isShown());

        // The stand-in's page hands over its share text and, on an image tap, the image.
        String page = TestSupport.fetch(url);
        // The bridge is read back from the shadow WebView under the name the page's script calls,
        // KimlopAppInterface.
        Act_News_Event_Blog_Detail.JavaScriptInterface bridge = (Act_News_Event_Blog_Detail.JavaScriptInterface)
                shadowOf(web).getJavascriptInterface("KimlopAppInterface");
        // The page passes two strings. The shared EXTRA_TEXT checked below is built from them and
        // the news redirect link.
        JSONArray share = callArgs(page, "getSharingContent");
        bridge.getSharingContent(share.getString(0), share.getString(1));
        click(detail.findViewById(R.id.btn_news_share));
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Test news 1\n\nNews 1\n" + baseurl + "redirect.php?type=news&id=1",
                send.getStringExtra(Intent.EXTRA_TEXT));

        // openImageZoomView with the page's image URL starts the single-image viewer, which then
        // loads that image.
        bridge.openImageZoomView(callArgs(page, "openImageZoomView").getString(0));
        Intent zoom = shadowOf(detail).getNextStartedActivity();
        assertEquals(Act_Full_Screen_Single_Image_Viewer.class.getName(), zoom.getComponent().getClassName());
        assertEquals(baseurl + "images/t_news1.png", zoom.getStringExtra("ImageUrl"));
        Activity viewer = TestSupport.open(Act_Full_Screen_Single_Image_Viewer.class, zoom);
        ImageView image = viewer.findViewById(R.id.img_full_screen_single_image);
        assertTrue(TestSupport.waitFor(() -> image.getDrawable() != null));
    }

    @Test
    public void detailBackReturnsToTheListOrFromANotificationToMain() {
        Activity_Main main = TestSupport.startMain();
        main.findViewById(R.id.home_btn_news).performClick();
        Intent fromList = tap(main, pageOne(main, R.id.recycler_view_news), 0, R.id.uniq_news_main_card);
        // Way 0 is hardware Back and way 1 the toolbar's back. Coming from the list, both just
        // finish and start nothing.
        for (int way = 0; way < 2; way++) {
            Act_News_Event_Blog_Detail detail = back(fromList, way);
            assertTrue(detail.isFinishing());
            assertNull(shadowOf(detail).getNextStartedActivity());
        }

        // An ActivityOpenSharingUrl opened with action "convertUrl" and a redirect URL hands the
        // news page on through its bridge's openNews. The detail it starts must open Activity_Main
        // on leaving, by either way.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), ActivityOpenSharingUrl.class)
                .setAction("convertUrl").putExtra("url", baseurl + "redirect.php?type=news&id=1");
        ActivityOpenSharingUrl opener = TestSupport.open(ActivityOpenSharingUrl.class, push);
        WebView web = opener.findViewById(R.id.webview_common_web);
        ((ActivityOpenSharingUrl.JavaScriptInterface) shadowOf(web).getJavascriptInterface("KimlopAppInterface"))
                .openNews(baseurl + "news_detail.php?id=1");
        Intent fromPush = shadowOf(opener).getNextStartedActivity();
        for (int way = 0; way < 2; way++) {
            Act_News_Event_Blog_Detail detail = back(fromPush, way);
            assertTrue(detail.isFinishing());
            assertEquals(Activity_Main.class.getName(),
                    shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Opens the detail page and leaves it by the hardware Back (way 0) or the toolbar's back (1). */
    private static Act_News_Event_Blog_Detail back(Intent intent, int way) {
        Act_News_Event_Blog_Detail detail = TestSupport.open(Act_News_Event_Blog_Detail.class, intent);
        // Any way other than 0 uses the toolbar's back button.
        if (way == 0) {
            detail.onBackPressed();
        } else {
            click(detail.findViewById(R.id.toolbar_back));
        }
        return detail;
    }

    /** Clicks the view; the main looper then runs what the click posted. */
    private static void click(View view) {
        // Idling after the click runs work the click posted, such as the share chooser start.
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Drawer item, list id and item count at the last page of news, events and blog. */
    private static final int[][] LISTS = {{R.id.nav_news, R.id.recycler_view_news, 12},
            {R.id.nav_events, R.id.recycler_view_aayojano, 11}, {R.id.nav_khetivadi_mahiti, R.id.recyclerview_blogg, 11}};

    /** Opens the list from the drawer and waits for its first page. */
    private static RecyclerView fromDrawer(Activity_Main main, int item, int listId) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        TestSupport.openDrawerItem(main, item);
        assertTrue(TestSupport.waitDrawing(main, () -> !drawer.isDrawerVisible(GravityCompat.START)));
        return pageOne(main, listId);
    }

    /** Waits for the list's first page. */
    private static RecyclerView pageOne(Activity main, int listId) {
        // A non-empty adapter means the first page has arrived.
        assertTrue(TestSupport.waitFor(() -> main.findViewById(listId) != null
                && ((RecyclerView) main.findViewById(listId)).getAdapter().getItemCount() > 0));
        return main.findViewById(listId);
    }

    /**
     * Scrolls to the end until the last page is in (count items, the last one shown, no footer),
     * then scrolls back up and to the end once more: nothing more is asked (no new progress dialog).
     */
    private static void lastPage(Activity main, RecyclerView list, int count, String lastText) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // The last page is in when the count matches and the last position has item 0's view type,
        // which means a normal item rather than the footer. For example, news settles at 12 with
        // position 11 normal.
        list.scrollToPosition(adapter.getItemCount() - 1);
        assertTrue(TestSupport.waitFor(() -> adapter.getItemCount() == count
                && adapter.getItemViewType(count - 1) == adapter.getItemViewType(0)));
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        // The latest dialog is the progress dialog from the last load, and it is closed. Scrolling
        // to the end again must leave that same dialog as the latest, so no new progress dialog
        // was shown.
        Dialog before = ShadowDialog.getLatestDialog();
        assertFalse(before.isShowing());
        list.scrollToPosition(count - 1);
        ShadowLooper.idleMainLooper();
        assertTrue(texts(main).contains(lastText));
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    /** Taps the item's card and returns what the list started. */
    private static Intent tap(Activity main, RecyclerView list, int position, int cardId) {
        // Scrolling and idling make sure the item's view holder exists before it is clicked.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(cardId).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(Act_News_Event_Blog_Detail.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static List<String> texts(Activity activity) {
        return TestSupport.visibleTexts(activity.getWindow().getDecorView());
    }

    /** The arguments of the page's call to the bridge method, as the page's script passes them. */
    private static JSONArray callArgs(String page, String method) throws Exception {
        // The pattern captures everything inside the parentheses, up to the first ")", and wraps
        // it in brackets to parse as a JSON array. For example,
        // KimlopAppInterface.getSharingContent("a", "b") yields ["a","b"]. It therefore handles
        // only JSON literal arguments with no ")" inside them.
        Matcher m = Pattern.compile("KimlopAppInterface\\." + method + "\\(([^)]*)\\)").matcher(page);
        assertTrue(method, m.find());
        return new JSONArray("[" + m.group(1) + "]");
    }
}
