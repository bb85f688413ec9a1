/*
 * Exercises Activity_Main under Robolectric: drawer and home-card navigation with titles and Back,
 * the notification badge, the update dialog, the device-info request, the offline dialog and
 * toasts, the offers carousel, sharing and the like-us link. The arrays at the top are parallel.
 * Index i of ITEMS, SCREENS and TITLES belongs together, CARDS lines up with their first seven
 * entries, and ACT_ITEMS and ACT_CARDS line up with ACTS. Small static helpers read the toolbar
 * title, find a showing dialog by a view it contains, describe the next started intent and switch
 * the shadow ConnectivityManager between connected and disconnected. Each test starts the backend
 * first and closes its screens afterwards.
 */
package com.elletia.khedutportal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.elletia.khedutportal.ImageViewer.Act_Slider_ImageViewer;
import com.elletia.khedutportal.apiclass.ApiCheckForUpdate;
import com.elletia.khedutportal.fragments.*;
import com.elletia.khedutportal.helpers.Constants;
import com.elletia.khedutportal.helpers.Sp;
import com.jama.carouselview.CarouselView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowResolveInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** The main screen, its drawer, the offline start, the home cards, rating and sharing, from the launcher's start. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    // The screens the drawer (all) and the home cards (the first seven) open, with their titles.
    static final int[] ITEMS = {R.id.nav_products, R.id.nav_khetivadi_mahiti, R.id.nav_photo_gallery,
            R.id.nav_news, R.id.nav_events, R.id.nav_about_us, R.id.nav_contact, R.id.nav_bank_details, R.id.nav_home};
    /**
     * These seven cards must stay in the same order as the first seven entries of SCREENS and
     * TITLES, because the tests index all three arrays with the same i.
     */
    static final int[] CARDS = {R.id.home_btn_product, R.id.home_btn_blog, R.id.home_btn_photo_gallery,
            R.id.home_btn_news, R.id.home_btn_events, R.id.home_btn_about_us, R.id.home_btn_contact_us};
    /**
     * The last entry, Fragment_Home, pairs with nav_home, whose title is app_name.
     */
    static final Class<?>[] SCREENS = {Fragment_Category.class, Fragment_Blog.class, Fragment_PhotoGallery.class,
            Fragment_News.class, Fragment_Event.class, Fragment_About_Us.class, Fragment_Contact_Us.class,
            Fragment_BankDetails.class, Fragment_Home.class};
    static final int[] TITLES = {R.string.menu_product, R.string.menu_blog, R.string.menu_photo_gallery,
            R.string.menu_news, R.string.menu_events, R.string.menu_about_us, R.string.menu_contact_us,
            R.string.menu_bank_detail, R.string.app_name};
    // The activity screens (the main screen keeps the app's name as its title).
    static final int[] ACT_CARDS = {R.id.home_btn_arji, R.id.home_btn_franchise, R.id.home_btn_our_stores};
    /**
     * ACT_ITEMS pairs index by index with all four ACTS. ACT_CARDS pairs with only the first
     * three.
     */
    static final int[] ACT_ITEMS = {R.id.nav_arji, R.id.nav_franchise, R.id.nav_our_stores, R.id.nav_video_gallery};
    static final Class<?>[] ACTS = {Act__ArjiList.class, Act__FranchizeRequest.class, Act__OurStores.class,
            Act_Video_List.class};

    @Before
    public void backend() throws Exception {
        TestSupport.startBackend();
    }

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    /**
     * Turns a wait that never succeeds into a test failure at this point.
     */
    static void until(Activity a, BooleanSupplier condition) {
        assertTrue(TestSupport.waitDrawing(a, condition));
    }

    /**
     * Reads the static toolbarTitle field rather than a view of a particular activity.
     */
    static String title() {
        return Activity_Main.toolbarTitle.getText().toString();
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Trims the text, so the assertions ignore leading and trailing whitespace.
     */
    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString().trim();
    }

    /**
     * Several kinds of dialog can be up at once, so a dialog is picked by a view its layout
     * contains. Only showing dialogs count, so a dismissed one isn't returned. The first match in
     * shown order wins, and null means none is up.
     */
    static Dialog dialogWith(int viewId) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(viewId) != null) {
                return d;
            }
        }
        return null;
    }

    static String nextStarted(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName()
                : next.getAction() + " " + next.getData();
    }

    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network stands for no connection. Online installs a connected, available
        // Wi-Fi NetworkInfo.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void drawerItemsOpenTheirScreensWithTitlesAfterTheDrawerCloses() {
        Activity_Main main = TestSupport.startMain();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        for (int i = 0; i < ACT_ITEMS.length; i++) {
            // Drawer items that open activities start them while the toolbar keeps the app name.
            TestSupport.openDrawerItem(main, ACT_ITEMS[i]);
            assertEquals(ACTS[i].getName(), nextStarted(main));
            assertEquals(str(R.string.app_name), title());
        }
        for (int i = 0; i < ITEMS.length; i++) {
            Class<?> screen = SCREENS[i];
            String title = str(TITLES[i]);
            // For fragment items the title changes at once, but the fragment swap waits until the
            // drawer has closed. Right after the click the drawer is still visible and the old
            // fragment is still shown. The wait then needs both a closed drawer and a new fragment
            // of the expected class.
            Fragment before = main.getVisibleFragment();
            TestSupport.openDrawerItem(main, ITEMS[i]);
            assertEquals(title, title());
            assertTrue(drawer.isDrawerVisible(GravityCompat.START));
            assertEquals(before, main.getVisibleFragment());
            until(main, () -> !drawer.isDrawerVisible(GravityCompat.START)
                    && main.getVisibleFragment() != before && screen.isInstance(main.getVisibleFragment()));
            assertEquals(title, title());
        }
    }

    @Test
    public void homeCardsOpenTheirScreensWithTitlesAndBackReturnsHome() {
        Activity_Main main = TestSupport.startMain();
        for (int i = 0; i < CARDS.length; i++) {
            Class<?> screen = SCREENS[i];
            // Each card replaces Home and Back returns to Fragment_Home with the app name
            // restored, so every card is tried starting from Home.
            main.findViewById(CARDS[i]).performClick();
            until(main, () -> screen.isInstance(main.getVisibleFragment()));
            assertEquals(str(TITLES[i]), title());
            main.onBackPressed();
            until(main, () -> main.getVisibleFragment() instanceof Fragment_Home);
            assertEquals(str(R.string.app_name), title());
        }
        for (int i = 0; i < ACT_CARDS.length; i++) {
            // The activity cards start their activity and leave the title alone; ACTS[i] matches
            // ACT_CARDS[i] for i from 0 to 2.
            main.findViewById(ACT_CARDS[i]).performClick();
            assertEquals(ACTS[i].getName(), nextStarted(main));
            assertEquals(str(R.string.app_name), title());
        }
    }

    @Test
    public void backClosesTheDrawerThenPopsADrawerScreenThenAsksToExit() {
        Activity_Main main = TestSupport.startMain();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        TestSupport.openDrawerItem(main, R.id.nav_news);
        until(main, () -> main.getVisibleFragment() instanceof Fragment_News);
        main.findViewById(R.id.btn_nav_switch).performClick();
        until(main, () -> drawer.isDrawerOpen(GravityCompat.START));

        // Back order: the open drawer closes first and the screen stays, the next Back pops News
        // to Home without an exit dialog, and only a third Back at Home asks to exit.
        main.onBackPressed();
        until(main, () -> !drawer.isDrawerVisible(GravityCompat.START));
        assertTrue(main.getVisibleFragment() instanceof Fragment_News);
        main.onBackPressed();
        until(main, () -> main.getVisibleFragment() instanceof Fragment_Home);
        assertEquals(str(R.string.app_name), title());
        assertNull(dialogWith(R.id.exit_btn_dialog_ok));

        main.onBackPressed();
        Dialog exit = dialogWith(R.id.exit_btn_dialog_ok);
        // The exit dialog's description includes the app name. Cancel dismisses it and keeps the
        // activity, and confirming it on the next Back finishes the main screen.
        assertTrue(text(exit, R.id.tvDesc).contains(str(R.string.app_name)));
        exit.findViewById(R.id.exit_dialog_btn_cancle).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        dialogWith(R.id.exit_btn_dialog_ok).findViewById(R.id.exit_btn_dialog_ok).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void badgeShowsTheStandInTotalKeepsItForTheNextStartAndOpensNotifications() {
        Activity_Main first = TestSupport.startMain();
        TextView badge = first.findViewById(R.id.notification_count_badge);
        // The count "4" arrives from the backend after start.
        until(first, () -> "4".equals(badge.getText().toString()));
        TestSupport.closeScreens();

        // On the second start "4" is checked without waiting, so the count must have been kept
        // from the first start.
        Activity_Main next = TestSupport.startMain();
        assertEquals("4", ((TextView) next.findViewById(R.id.notification_count_badge)).getText().toString());
        next.findViewById(R.id.id_button_notificaation).performClick();
        assertEquals(Act__Notification.class.getName(), nextStarted(next));
    }

    @Test
    public void updateDialogShowsTheStandInVersionOpensTheStoreAndClosesUnlessRequired() {
        Activity_Main main = TestSupport.startMain();
        // The update dialog comes up on start with the backend's title and message. Its close
        // button is shown because that reply doesn't require the update.
        until(main, () -> dialogWith(R.id.update_title) != null);
        Dialog update = dialogWith(R.id.update_title);
        assertEquals("Test update 1.2", text(update, R.id.update_title));
        assertEquals("Test message", text(update, R.id.update_description));
        assertTrue(update.findViewById(R.id.bt_close).isShown());

        update.findViewById(R.id.bt_follow).performClick();
        // Follow opens the market link built from R.string.App_ID.
        assertEquals("android.intent.action.VIEW market://details?id=" + str(R.string.App_ID), nextStarted(main));
        update.findViewById(R.id.bt_close).performClick();
        assertFalse(update.isShowing());

        // update_required: no close button, and Back keeps the dialog.
        ApiCheckForUpdate.showCustomDialog(main, ApiCheckForUpdate.gsonClient.fromJson("{\"version_name\":\"2.0\","
                        + "\"version_title\":\"Must\",\"version_message\":\"<b>Now</b>\",\"update_required\":true}",
                ApiCheckForUpdate.ResponseUpdate.class));
        // The first update dialog was closed, so the only showing dialog with update_title is the
        // one just built by showCustomDialog.
        update = dialogWith(R.id.update_title);
        assertEquals("Must", text(update, R.id.update_title));
        assertFalse(update.findViewById(R.id.bt_close).isShown());
        update.onBackPressed();
        assertTrue(update.isShowing());
    }

    @Test
    public void deviceInfoIsSentOncePerLaunchAsJsonText() throws Exception {
        // Counting device_info entries before the start lets the test look only at the entry this
        // launch adds.
        int before = TestSupport.logged("device_info");
        Activity_Main main = TestSupport.startMain();
        until(main, () -> TestSupport.logged("device_info") > before);
        String all = TestSupport.backendLog();
        // Takes out the last device_info entry, one JSON object per log line: from just after the
        // newline before the marker up to the next newline.
        int at = all.lastIndexOf("\"kind\": \"device_info\"");
        String sent = all.substring(all.lastIndexOf("\n", at) + 1, all.indexOf("\n", at));
        // The stand-in logs the detail field as it came and as it parses.
        JSONObject parsed = new JSONObject(sent).getJSONObject("parsed");
        // Passing the raw line as the assertion message shows what was sent when a field is
        // missing.
        assertTrue(sent, parsed.has("mokup_ip") && parsed.has("mokup_token"));

        // The reply marks this launch as sent; a second main screen in the same launch (as after a
        // notification) checks again and sends nothing.
        until(main, () -> !Sp.getBoolPref(main, "IS_CALL_API", true));
        // Clearing Robolectric's dialog record means dialogWith finds the second screen's update
        // dialog, not the first one. Waiting for that dialog lets the second start run before the
        // count is compared.
        ShadowDialog.reset();
        Activity_Main again = TestSupport.open(Activity_Main.class, main.getIntent());
        until(again, () -> dialogWith(R.id.update_title) != null);
        assertFalse(Sp.getBoolPref(again, "IS_CALL_API", true));
        // Exactly one entry was added, the first launch's, so the second main screen sent nothing.
        assertEquals(before + 1, TestSupport.logged("device_info"));
    }

    @Test
    public void offlineStartShowsTheBlockingDialogUntilRetryFindsAConnection() {
        setOnline(false);
        Activity_Main main = TestSupport.startMain();
        // With no network, the start shows a dialog that Back can't dismiss. It waits for its
        // Lottie animation to load.
        Dialog offline = dialogWith(R.id.button_retry_internet_connection);
        LottieAnimationView animation = offline.findViewById(R.id.img_no_internet_gif);
        until(main, () -> animation.getComposition() != null);
        assertTrue(animation.isShown() && animation.getComposition().getDuration() > 0);
        offline.onBackPressed();
        assertTrue(offline.isShowing());
        View retry = offline.findViewById(R.id.button_retry_internet_connection);
        // Retrying while still offline keeps the dialog up, and no fragment has been attached yet.
        retry.performClick();
        assertTrue(offline.isShowing());
        assertNull(main.getVisibleFragment());

        setOnline(true);
        // Retrying online dismisses the dialog and the normal start follows: Home, the badge and
        // the update dialog.
        retry.performClick();
        assertFalse(offline.isShowing());
        TextView badge = main.findViewById(R.id.notification_count_badge);
        until(main, () -> main.getVisibleFragment() instanceof Fragment_Home && "4".equals(badge.getText().toString())
                && dialogWith(R.id.update_title) != null);
    }

    @Test
    public void homeCardsOfflineStayPutAndShowTheToastyMessage() {
        Activity_Main main = TestSupport.startMain();
        until(main, () -> main.getVisibleFragment() instanceof Fragment_Home);
        Fragment home = main.getVisibleFragment();
        // The connection is cut only after Home is shown, so the start-up requests were made
        // online.
        setOnline(false);
        // All ten cards are tried, the seven fragment cards and the three activity cards.
        int[] cards = {CARDS[0], CARDS[1], CARDS[2], CARDS[3], CARDS[4], CARDS[5], CARDS[6],
                ACT_CARDS[0], ACT_CARDS[1], ACT_CARDS[2]};
        for (int i = 0; i < cards.length; i++) {
            main.findViewById(cards[i]).performClick();
            // Idling the main looper runs anything the click posted, so any fragment swap would
            // already be visible.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(home, main.getVisibleFragment());
            assertNull(nextStarted(main));
            // One toast per click, so the count equals i + 1 after click i.
            assertEquals(i + 1, ShadowToast.shownToastCount());
        }
        assertEquals("Please Check Your Internet.", ShadowToast.getTextOfLatestToast());
        assertEquals(str(R.string.app_name), title());
        // By the end of the clicks, a dialog containing lottie_animation_view_no is showing.
        assertNotNull(dialogWith(R.id.lottie_animation_view_no));
    }

    @Test
    public void offersCarouselShowsTheStandInImagesAndATapOpensTheViewerAtThatImage() throws Exception {
        Activity_Main main = TestSupport.startMain();
        main.findViewById(R.id.home_btn_news).performClick();
        until(main, () -> main.getVisibleFragment() instanceof Fragment_News);
        // Back makes Home's view anew; no reply can come in before the looper runs again.
        main.onBackPressed();
        // executePendingTransactions finishes the pop at once, so Home's rebuilt view can be
        // inspected before the looper runs.
        main.getSupportFragmentManager().executePendingTransactions();
        View spinner = main.findViewById(R.id.progressbar_offers_banner);
        CarouselView carousel = main.findViewById(R.id.carouselView);
        assertTrue(spinner.isShown());
        assertEquals(View.GONE, carousel.getVisibility());
        until(main, () -> carousel.isShown() && !spinner.isShown());

        // The carousel's first child is the RecyclerView that holds its pages, one per offer
        // image.
        RecyclerView pages = (RecyclerView) carousel.getChildAt(0);
        assertEquals(2, pages.getAdapter().getItemCount());
        ImageView first = pages.getChildAt(0).findViewById(R.id.img_crousel);
        // Waits until the image has loaded as a bitmap.
        until(main, () -> first.getDrawable() instanceof BitmapDrawable);

        pages.scrollToPosition(1);
        until(main, () -> pages.findViewHolderForAdapterPosition(1) != null);
        // Tapping page 1's image starts the slider viewer. It gets every offer URL as a JSON
        // string array in "mylist" and opens at index 1.
        pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_crousel).performClick();
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(Act_Slider_ImageViewer.class.getName(), viewer.getComponent().getClassName());
        String base = Constants.baseurl;
        assertEquals("[\"" + base + "images/t_offer1.png\",\"" + base + "images/t_offer2.png\"]",
                viewer.getStringExtra("mylist"));
        ViewPager pager = TestSupport.open(Act_Slider_ImageViewer.class, viewer).findViewById(R.id.view_pager_slider_image_viewer);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, pager.getAdapter().getCount());
    }

    @Test
    public void sharingTextIsStoredEncryptedAndSentByTheShareCardAndTheDrawer() {
        Activity_Main main = TestSupport.startMain();
        // Waits until the backend's sharing text is available through Constants.
        until(main, () -> "Test sharing text".equals(Constants.getSharingText()));
        String stored = main.getSharedPreferences(Sp.mypreference, 0).getString(Constants.api_get_sharing_text, "");
        // The stored preference must be non-empty and must not contain the plain word "sharing",
        // so the text isn't kept as written.
        assertFalse(stored, stored.isEmpty() || stored.contains("sharing"));

        // The share card and the drawer item must send the same chooser.
        main.findViewById(R.id.home_btn_share_app).performClick();
        assertShared(main);
        TestSupport.openDrawerItem(main, R.id.nav_share_app);
        assertShared(main);
    }

    /**
     * The chooser wraps an ACTION_SEND intent carrying the sharing text and the app name as
     * subject.
     */
    private static void assertShared(Activity main) {
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Test sharing text", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(str(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void drawerLikeUsOpensTheMarketLinkElseTheWebPage() {
        Activity_Main main = TestSupport.startMain();
        TestSupport.openDrawerItem(main, R.id.nav_like_us);
        // Robolectric starts unresolved intents by default, so the market link opens here.
        assertEquals("android.intent.action.VIEW market://details?id=" + main.getPackageName(), nextStarted(main));

        // No store app: the market link finds no activity, the web page opens instead.
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=" + main.getPackageName());
        // checkActivities(true) makes startActivity throw ActivityNotFoundException for an intent
        // no activity resolves. Only the web URL is registered, so the market link fails and the
        // web page opens.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web),
                ShadowResolveInfo.newResolveInfo("Browser", "browser"));
        shadowOf(main.getApplication()).checkActivities(true);
        TestSupport.openDrawerItem(main, R.id.nav_like_us);
        assertEquals("android.intent.action.VIEW " + web, nextStarted(main));
    }

    @Test
    public void bookmarksWithNothingStoredShowAnEmptyListWithoutProgress() {
        Activity_Main main = TestSupport.startMain();
        Fragment_Bookmaks bookmarks = new Fragment_Bookmaks();
        // commitNow replaces the fragment synchronously, so the bookmarks screen has been created
        // and has loaded before the checks.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.main_frame_layou, bookmarks).commitNow();
        assertTrue(bookmarks.modelList.isEmpty());
        assertFalse(bookmarks.customProgress.isDislogVisible());
    }
}
