/*
 * Opens the bank details, contact us and about us screens from home cards or the drawer, and
 * compares their fields, buttons and pages with the test backend's company data. Failure paths
 * come from two places: a second python3 backend process whose data expects another API key, or a
 * request queue cut off by TestSupport. Each failure test expects one more failure dialog per
 * screen opened. The wrongKeyBackend and redirectedQueue fields are set only by those tests, and
 * tearDown stops them so they do not reach the next test.
 */
package com.elletia.khedutportal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.RequestQueue;
import com.elletia.khedutportal.apiclass.Api__General;
import com.elletia.khedutportal.fragments.Fragment_About_Us;
import com.elletia.khedutportal.helpers.Constants;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Bank details, contact us, about us: from the home cards and the drawer of the main
 * screen, against the backend stand-in and its test data's "company" entries.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyDetailsTest {

    /**
     * A process started by startWrongKeyBackend; in every other test it stays null.
     */
    private Process wrongKeyBackend;
    /**
     * The queue returned by redirect or cutOff, which tearDown stops once the test ends.
     */
    private RequestQueue redirectedQueue;

    @Before
    public void backend() throws Exception {
        TestSupport.startBackend();
    }

    /** Destroys the test's activities, so their fragments leave the (static) EventBus. */
    @After
    public void tearDown() {
        // The redirected queue is stopped before its backend process is killed.
        if (redirectedQueue != null) {
            redirectedQueue.stop();
        }
        if (wrongKeyBackend != null) {
            wrongKeyBackend.destroy();
        }
        TestSupport.closeScreens();
    }

    @Test
    public void bankDetailsFromDrawerShowsWhatTheBackendSends() {
        Activity_Main main = TestSupport.startMain();
        openFromDrawer(main, R.id.nav_bank_details);
        // The account number appearing is the sign that the reply has been applied, so the other
        // fields can be read straight away.
        assertTrue(TestSupport.waitFor(() -> hasText(main, R.id.id_bank_acc_no, "111222333")));

        assertEquals(main.getString(R.string.menu_bank_detail), text(main, R.id.toolbar_title_main));
        assertEquals("Test Agro", text(main, R.id.id_con_company_name));
        assertEquals("24TEST1234F1Z5", text(main, R.id.id_bank_gst));
        assertEquals("TEST1234F", text(main, R.id.id_bank_pan));
        assertEquals("Test Bank", text(main, R.id.id_bank_name));
        assertEquals("TEST0000001", text(main, R.id.id_bank_fsc));
        assertEquals("2 Bank Street", text(main, R.id.id_bank_address));
        assertTrue(main.findViewById(R.id.id_bank_address).isShown());
    }

    @Test
    public void contactUsFromHomeCardShowsDetailsAndOpensCallMailWhatsAppAndLinks() throws Exception {
        Activity_Main main = TestSupport.startMain();
        main.findViewById(R.id.home_btn_contact_us).performClick();
        // The mobile number is set from the reply, so once it shows, the remaining fields and
        // buttons can be checked.
        assertTrue(TestSupport.waitFor(() -> hasText(main, R.id.id_con_mobile, "1234567890")));

        assertEquals(main.getString(R.string.menu_contact_us), text(main, R.id.toolbar_title_main));
        assertEquals("Test Agro", text(main, R.id.id_con_company_name));
        assertEquals("test@example.com", text(main, R.id.id_con_email));
        assertEquals("1 Test Road", text(main, R.id.id_con_address));
        ImageView logo = main.findViewById(R.id.c_conpany_logo);
        // The logo loads asynchronously after the text fields, so it needs its own wait.
        assertTrue(TestSupport.waitFor(() -> logo.getDrawable() != null));
        // The Twitter button is hidden while the other link buttons are clicked below;
        // assertStarts requires each clicked button to be shown.
        assertEquals(View.GONE, main.findViewById(R.id.contact_btn_twitter).getVisibility());

        assertStarts(main, R.id.btn_contact_us_call, Intent.ACTION_DIAL, "tel:1234567890");
        assertStarts(main, R.id.btn_contact_us_mail, Intent.ACTION_SENDTO, "mailto:test@example.com");
        // The app puts "+91" before the number the backend sends.
        assertStarts(main, R.id.contact_btn_whatsapp, Intent.ACTION_VIEW,
                "https://api.whatsapp.com/send?phone=+911234567890");
        assertStarts(main, R.id.contact_btn_facebook, Intent.ACTION_VIEW, "https://www.facebook.com/test");
        assertStarts(main, R.id.contact_btn_insta, Intent.ACTION_VIEW, "https://www.instagram.com/test");
        assertStarts(main, R.id.contact_btn_youtube, Intent.ACTION_VIEW, "https://www.youtube.com/test");
    }

    @Test
    public void aboutUsFromHomeCardShowsDetailsLoadsPageAndOpensLinks() throws Exception {
        Activity_Main main = TestSupport.startMain();
        main.findViewById(R.id.home_btn_about_us).performClick();
        assertTrue(TestSupport.waitFor(() -> hasText(main, R.id.cooyyyyyy, "© Test Agro")));

        assertEquals(main.getString(R.string.menu_about_us), text(main, R.id.toolbar_title_main));
        assertEquals(main.getString(R.string.app_name), text(main, R.id.uniq_4554546));
        assertEquals("App Version :- 1.0", text(main, R.id.app_verssss));
        ImageView logo = main.findViewById(R.id.c_conpany_logo12);
        assertTrue(TestSupport.waitFor(() -> logo.getDrawable() != null));

        String privacy = Constants.baseurl + "terms.php";
        assertStarts(main, R.id.privacy_url, Intent.ACTION_VIEW, privacy);
        assertStarts(main, R.id.open_company_web, Intent.ACTION_VIEW, "http://company.example");

        WebView web = main.findViewById(R.id.web_about_us);
        assertEquals(Constants.url_aboutus_webview, shadowOf(web).getLastLoadedUrl());
        // The page the stand-in serves calls the bridge with its privacy link; make that call.
        Matcher call = Pattern.compile("KimlopInterface\\.gotoPrivacy\\(\"(.+?)\"\\)")
                .matcher(TestSupport.fetch(Constants.url_aboutus_webview));
        // The page fetched from the test backend must contain a gotoPrivacy call whose argument is
        // the same privacy URL as the button's.
        assertTrue(call.find());
        assertEquals(privacy, call.group(1));
        ((Fragment_About_Us.JavaScriptInterface) shadowOf(web).getJavascriptInterface("KimlopInterface"))
                .gotoPrivacy(call.group(1));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(privacy, opened.getDataString());
    }

    @Test
    public void failureReplyShowsFailDialogOnEachScreen() throws Exception {
        Activity_Main main = TestSupport.startMain();
        // The app's key is fixed in native-lib: its requests go to a second stand-in whose data
        // expects another key, which answers company_detail.php with "220" "Invalid apikey".
        int port = startWrongKeyBackend();
        // The app's requests now go to the second process on the port it printed.
        redirectedQueue = TestSupport.redirect(port);

        // Each screen adds one failure dialog, and earlier ones still count while showing. On the
        // third pass, for example, expected is 3.
        int[] items = {R.id.nav_about_us, R.id.nav_contact, R.id.nav_bank_details};
        for (int i = 0; i < items.length; i++) {
            openFromDrawer(main, items[i]);
            int expected = i + 1;
            assertTrue(TestSupport.waitFor(() -> failDialogs(main, "Invalid apikey") == expected));
        }
        // After the failure the bank screen leaves the account number empty.
        assertEquals("", text(main, R.id.id_bank_acc_no));
    }

    @Test
    public void networkErrorShowsFailDialogOnEachScreen() {
        Activity_Main main = TestSupport.startMain();
        redirectedQueue = TestSupport.cutOff();
        int[] items = {R.id.nav_about_us, R.id.nav_contact, R.id.nav_bank_details};
        for (int i = 0; i < items.length; i++) {
            openFromDrawer(main, items[i]);
            int expected = i + 1;
            assertTrue(TestSupport.waitFor(() -> failDialogs(main, Api__General.ERROR_MESSAGE) == expected));
        }
    }

    @Test
    public void aboutUsLeftBeforeItsPageLoadsClosesItsProgressDialog() {
        Activity_Main main = TestSupport.startMain();
        openFromDrawer(main, R.id.nav_about_us);
        Fragment_About_Us about = (Fragment_About_Us) main.getVisibleFragment();
        // The progress dialog opens before the page loads. Leaving with back before then must
        // close it when the fragment's view is destroyed.
        assertTrue(about.customProgress.isDislogVisible());
        main.onBackPressed();
        assertTrue(TestSupport.waitFor(() -> about.getView() == null));
        assertFalse(about.customProgress.isDislogVisible());
    }

    // ------------------------------------------------------------------------------ helpers

    /** Picks the drawer item and waits for the drawer to close. */
    private static void openFromDrawer(Activity_Main main, int item) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        TestSupport.openDrawerItem(main, item);
        assertTrue(TestSupport.waitDrawing(main, () -> !drawer.isDrawerVisible(GravityCompat.START)));
    }

    private static boolean hasText(Activity activity, int id, String text) {
        return activity.findViewById(id) != null && text(activity, id).equals(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the shown view and checks the one activity it starts. */
    private static void assertStarts(Activity_Main main, int id, String action, String data) {
        // The empty loop drains every start already recorded, so the checks below see only this
        // click's intent.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops what started before (the permission request's DexterActivity)
        }
        assertTrue(main.findViewById(id).isShown());
        main.findViewById(id).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        // taps come apart in time: the main looper runs what this one posted before the next
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(action, started.getAction());
        assertEquals(data, started.getDataString());
        // Exactly one activity must start per click; a second intent fails here.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    /** Dialogs shown on main with the failure title and the message. */
    private static int failDialogs(Activity_Main main, String message) {
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // A dialog's context may be a wrapper around the activity, so base contexts are
            // unwrapped until main is reached or no wrapper is left.
            Context owner = dialog.getContext();
            while (owner instanceof ContextWrapper && owner != main) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            // Dialogs of other activities, and dialogs already dismissed, are not counted.
            if (owner != main || !dialog.isShowing()) {
                continue;
            }
            String texts = TestSupport.visibleTexts(dialog.getWindow().getDecorView()).toString();
            if (texts.contains(main.getString(R.string.Dialog_Title_111)) && texts.contains(message)) {
                count++;
            }
        }
        return count;
    }

    private int startWrongKeyBackend() throws Exception {
        // Copies the file named by the backend.data property with only "apikey" changed, so every
        // other entry matches what the normal backend serves.
        JSONObject data = new JSONObject(new String(Files.readAllBytes(
                Paths.get(System.getProperty("backend.data"))), StandardCharsets.UTF_8));
        data.put("apikey", "another-key");
        File file = File.createTempFile("backend-wrong-key", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the system pick a free port, which the server prints on its first output
        // line.
        wrongKeyBackend = new ProcessBuilder("python3", System.getProperty("backend.server"), "0",
                file.getPath()).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(wrongKeyBackend.getInputStream(),
                StandardCharsets.UTF_8));
        // readLine blocks until that line arrives. If the process ends first, String.valueOf turns
        // null into "null", find fails, and the test stops at the assertion.
        Matcher port = Pattern.compile("127\\.0\\.0\\.1:(\\d+)/").matcher(String.valueOf(out.readLine()));
        assertTrue(port.find());
        return Integer.parseInt(port.group(1));
    }
}
