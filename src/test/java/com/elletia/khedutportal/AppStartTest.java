/*
 * Robolectric checks of app start, where each test starts the local test backend first and closes
 * every screen it opened afterwards. The single test starts the main screen through TestSupport
 * and waits for the our-stores card. It then requires each of the eleven home cards to be shown,
 * the toolbar to carry the app name and the version label to read "v1.0". The printed texts and
 * the screenshot file are output for whoever reads the run; nothing is asserted on them.
 */
package com.elletia.khedutportal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

/**
 * The README's start: the manifest's launcher activity hands over to the main screen after its
 * 2 s; the main screen shows the home cards. Prints the visible texts and writes a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void backend() throws Exception {
        TestSupport.startBackend();
    }

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void launcherOpensMainScreenWithHomeCards() throws Exception {
        Activity_Main main = TestSupport.startMain();
        // Until this card exists, the findViewById calls below could return null, so the test
        // waits here first.
        assertTrue(TestSupport.waitFor(() -> main.findViewById(R.id.home_btn_our_stores) != null));
        int[] cards = {R.id.home_btn_product, R.id.home_btn_blog, R.id.home_btn_photo_gallery,
                R.id.home_btn_news, R.id.home_btn_events, R.id.home_btn_about_us, R.id.home_btn_contact_us,
                R.id.home_btn_share_app, R.id.home_btn_arji, R.id.home_btn_franchise, R.id.home_btn_our_stores};
        for (int card : cards) {
            // isShown is true only when the card and every ancestor are visible and attached, so a
            // hidden home container also fails here.
            assertTrue(main.findViewById(card).isShown());
        }
        assertEquals(main.getString(R.string.app_name),
                ((TextView) main.findViewById(R.id.toolbar_title_main)).getText().toString());
        assertEquals("v1.0", ((TextView) main.findViewById(R.id.textview_version)).getText().toString());

        List<String> texts = TestSupport.visibleTexts(main.getWindow().getDecorView());
        System.out.println("Main screen texts: " + texts);
        File png = TestSupport.screenshot(main, "main-screen");
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
