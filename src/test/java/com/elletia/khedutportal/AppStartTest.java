package com.elletia.khedutportal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * J1, and the README's start: the manifest's launcher activity hands over to the main screen after
 * its 2 s; the main screen shows the home cards. Prints the visible texts and writes a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void backend() throws Exception {
        TestSupport.startBackend();
    }

    @Test
    public void launcherOpensMainScreenWithHomeCards() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launch);
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Activity_Main.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity_Main main = Robolectric.buildActivity(Activity_Main.class, next).setup().get();
        assertTrue(TestSupport.waitFor(() -> main.findViewById(R.id.home_btn_our_stores) != null));
        int[] cards = {R.id.home_btn_product, R.id.home_btn_blog, R.id.home_btn_photo_gallery,
                R.id.home_btn_news, R.id.home_btn_events, R.id.home_btn_about_us, R.id.home_btn_contact_us,
                R.id.home_btn_share_app, R.id.home_btn_arji, R.id.home_btn_franchise, R.id.home_btn_our_stores};
        for (int card : cards) {
            assertTrue(main.findViewById(card).isShown());
        }
        assertEquals(context.getString(R.string.app_name),
                ((TextView) main.findViewById(R.id.toolbar_title_main)).getText().toString());
        assertEquals("v1.0", ((TextView) main.findViewById(R.id.textview_version)).getText().toString());

        List<String> texts = TestSupport.visibleTexts(main.getWindow().getDecorView());
        System.out.println("Main screen texts: " + texts);
        File png = TestSupport.screenshot(main, "main-screen");
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
