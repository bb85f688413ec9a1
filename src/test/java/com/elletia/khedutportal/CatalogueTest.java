package com.elletia.khedutportal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elletia.khedutportal.ImageViewer.Act_Slider_ImageViewer;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * J5 Catalogue against the backend stand-in (backend-test.json): subcategories 21 "Test seeds"
 * (12 products, 2 pages of 10) and 22 "Test empty" (no products), each screen reached as the app
 * reaches it, from the launcher on.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void backend() throws Exception {
        TestSupport.startBackend();
    }

    @After
    public void closeScreens() {
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
    }

    // ------------------------------------------------------------------ the job, step by step

    @Test
    public void homeCardListsSubcategoriesAndTileOpensItsProducts() {
        Activity_Main main = mainScreen();
        main.findViewById(R.id.home_btn_product).performClick();
        RecyclerView list = categories(main);
        assertEquals("Products", text(main, R.id.toolbar_title_main));
        assertEquals(2, list.getAdapter().getItemCount());
        List<String> texts = TestSupport.visibleTexts(list);
        assertTrue(texts.toString(), texts.contains("Test seeds") && texts.contains("Test empty"));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Act_Products.class.getName(), intent.getComponent().getClassName());
        assertEquals("21", intent.getStringExtra("Intent_Category_Id"));
        Act_Products products = open(intent, Act_Products.class);
        assertEquals("Test seeds", text(products, R.id.toolbar_title_product));
    }

    @Test
    public void drawerProductEntryListsSubcategoriesAndTileButtonOpensProducts() {
        Activity_Main main = mainScreen();
        main.findViewById(R.id.btn_nav_switch).performClick();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        assertTrue(TestSupport.waitFor(() -> drawn(main) && drawer.isDrawerOpen(GravityCompat.START)));
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_products, 0);
        assertTrue(TestSupport.waitFor(() -> drawn(main) && !drawer.isDrawerVisible(GravityCompat.START)
                && main.findViewById(R.id.recycler_view_category) != null));
        assertEquals("Products", text(main, R.id.toolbar_title_main));
        RecyclerView list = categories(main);

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fab).performClick();
        Act_Products products = next(main, Act_Products.class);
        assertEquals("22", products.getIntent().getStringExtra("Intent_Category_Id"));
        assertEquals("Test empty", text(products, R.id.toolbar_title_product));
    }

    @Test
    public void productsShowPageOneThenLoadTheNextAtTheEnd() {
        Act_Products products = products();
        RecyclerView list = products.recyclerView;
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("Test seed 1", itemName(list, 0));

        list.scrollBy(0, 100000);
        assertTrue("loading footer while page 2 comes", footer(list) != null);
        assertTrue(TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 12));
        list.scrollBy(0, 100000);
        assertTrue(TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(11) != null));
        assertEquals("Test seed 12", itemName(list, 11));
        assertNull(footer(list));
    }

    @Test
    public void tappingAProductOpensItsDetail() {
        Act_product_Detail detail = detail();
        assertEquals("Test seed 1", text(detail, R.id.toolbar_title_detail));
        assertEquals("Test seed 1", text(detail, R.id.productt_titlee));
        assertEquals("TS-001", text(detail, R.id.id_product_code));
        assertEquals("₹ 120", text(detail, R.id.id_product_price));
        TextView mrp = detail.findViewById(R.id.id_product_price_strikethrough_text);
        assertEquals("₹150", mrp.getText().toString());
        assertTrue((mrp.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(2, slides(detail).getAdapter().getItemCount());
        assertEquals(base() + "item_description.php?id=5001", shadowOf(detail.wv).getLastLoadedUrl());
    }

    @Test
    public void tappingASlideOpensTheViewerAtThatImage() {
        Act_product_Detail detail = detail();
        RecyclerView slides = slides(detail);
        slides.scrollToPosition(1);
        assertTrue(TestSupport.waitFor(() -> slides.findViewHolderForAdapterPosition(1) != null));
        slides.findViewHolderForAdapterPosition(1).itemView.performClick();

        Act_Slider_ImageViewer viewer = next(detail, Act_Slider_ImageViewer.class);
        assertEquals("[\"" + base() + "images/t_seed1a.png\",\"" + base() + "images/t_seed1b.png\"]",
                viewer.getIntent().getStringExtra("mylist"));
        ViewPager pager = viewer.findViewById(R.id.view_pager_slider_image_viewer);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void inquiryButtonOpensTheFormForThatProduct() {
        Act_Inquiry inquiry = inquiry();
        assertEquals("5001", inquiry.getIntent().getStringExtra("Intent_Product_Id"));
        assertEquals(base() + "images/t_seed1a.png", inquiry.getIntent().getStringExtra("ProductImage"));
        assertEquals("Test seed 1", text(inquiry, R.id.txt_inq_p_name));
        assertEquals("₹120", text(inquiry, R.id.txt_inq_p_price));
    }

    @Test
    public void fullInquiryIsSentRecordedConfirmedAndCleared() throws Exception {
        Act_Inquiry inquiry = inquiry();
        fill(inquiry, "Ramesh Full", "Seed price", "ramesh@example.com", "9876543210", "Price of 10 kg?");
        inquiry.findViewById(R.id.id___btn_submit).performClick();

        assertTrue(TestSupport.waitFor(() -> dialogTexts(inquiry).contains("Thank you, your inquiry has been sent.")));
        assertTrue(dialogTexts(inquiry).contains(inquiry.getString(R.string.app_name)));
        String log = TestSupport.backendLog();
        assertTrue(log, log.contains("\"kind\": \"inquiry\", \"id_item\": \"5001\", \"name\": \"Ramesh Full\", "
                + "\"subject\": \"Seed price\", \"email\": \"ramesh@example.com\", \"mobile\": \"9876543210\", "
                + "\"details\": \"Price of 10 kg?\""));
        for (int id : FIELDS) {
            assertEquals("", ((EditText) inquiry.findViewById(id)).getText().toString());
        }
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void lastPageStopsPagingAndRefreshStartsAgainFromPageOne() {
        Act_Products products = products();
        RecyclerView list = products.recyclerView;
        list.scrollBy(0, 100000);
        assertTrue(TestSupport.waitFor(() -> products.isLastPage && list.getAdapter().getItemCount() == 12));

        list.scrollBy(0, -500);
        list.scrollBy(0, 100000);
        assertFalse("no page after the last is asked for", products.isLoading);
        assertEquals(2, products.currentPage);

        products.swipeRefreshRecyclerList.setRefreshing(true);
        products.onRefresh();
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 11));
        assertFalse(products.swipeRefreshRecyclerList.isRefreshing());
        assertTrue(TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null));
        assertEquals("Test seed 1", itemName(list, 0));
        list.scrollBy(0, 100000);
        assertTrue(TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 12));
        assertTrue(dialogTexts(products).isEmpty());
    }

    @Test
    public void productsFailureReplyShowsTheFailureDialog() {
        Activity_Main main = mainScreen();
        main.findViewById(R.id.home_btn_product).performClick();
        categories(main).findViewHolderForAdapterPosition(1).itemView.performClick();
        Act_Products products = next(main, Act_Products.class);
        assertTrue(TestSupport.waitFor(() -> dialogTexts(products).contains("No products found")));
        assertTrue(dialogTexts(products).contains(products.getString(R.string.Dialog_Title_111)));
        assertEquals(0, products.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void eachEmptyInquiryFieldIsRefusedWithItsOwnMessage() throws Exception {
        Intent form = inquiry().getIntent();
        String[] messages = {"તમારું નામ લખવું જરૂરી છે.", "વિષય લખવો જરૂરી છે.", null,
                "મોબાઈલ નંબર લખવો જરૂરી છે.", "પુછપરછ ની વિગતો લખવી જરૂરી છે."};
        String before = TestSupport.backendLog();
        for (int empty = 0; empty < FIELDS.length; empty++) {
            if (messages[empty] == null) {
                continue;
            }
            String[] values = {"Empty Rule", "Seeds", "rule@example.com", "9876543210", "Details"};
            values[empty] = "";
            Act_Inquiry inquiry = open(form, Act_Inquiry.class);
            fill(inquiry, values);
            inquiry.findViewById(R.id.id___btn_submit).performClick();
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            for (int f = 0; f < FIELDS.length; f++) {
                CharSequence error = ((EditText) inquiry.findViewById(FIELDS[f])).getError();
                assertEquals("field " + f + " with field " + empty + " empty",
                        f == empty ? messages[f] : null, error == null ? null : error.toString());
            }
            assertTrue(dialogTexts(inquiry).contains("Oops"));
        }
        assertEquals(before, TestSupport.backendLog());

        // the form leaves the mail to the backend, which refuses it with its own message
        Act_Inquiry inquiry = open(form, Act_Inquiry.class);
        fill(inquiry, "Empty Rule", "Seeds", "", "9876543210", "Details");
        inquiry.findViewById(R.id.id___btn_submit).performClick();
        assertTrue(TestSupport.waitFor(() -> dialogTexts(inquiry).contains("Please enter email")));
        assertTrue(dialogTexts(inquiry).contains(inquiry.getString(R.string.Dialog_Title_111)));
        assertEquals(before, TestSupport.backendLog());
    }

    // ------------------------------------------------------------------ helpers

    private static final int[] FIELDS = {R.id.id_edit_name, R.id.id_edit_subject, R.id.id_edit__maill,
            R.id.id_edit__mo, R.id.id_edit_detailss};

    private <T extends Activity> T open(Intent intent, Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        controller.setup();
        return controller.get();
    }

    /** Opens the screen the given one started last, as the app would, the given one going to the back. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        for (ActivityController<?> c : started) {
            if (c.get() == from) {
                c.pause().stop();
            }
        }
        return open(intent, type);
    }

    private Activity_Main mainScreen() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = open(launch, Activity_SplashScreen.class);
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        Activity_Main main = open(shadowOf(splash).getNextStartedActivity(), Activity_Main.class);
        assertTrue(TestSupport.waitFor(() -> main.findViewById(R.id.home_btn_product) != null));
        return main;
    }

    private static RecyclerView categories(Activity_Main main) {
        assertTrue(TestSupport.waitFor(() -> {
            RecyclerView list = main.findViewById(R.id.recycler_view_category);
            return list != null && list.isShown() && list.findViewHolderForAdapterPosition(1) != null;
        }));
        return main.findViewById(R.id.recycler_view_category);
    }

    /** Home card -> Test seeds -> Act_Products showing page 1. */
    private Act_Products products() {
        Activity_Main main = mainScreen();
        main.findViewById(R.id.home_btn_product).performClick();
        categories(main).findViewHolderForAdapterPosition(0).itemView.performClick();
        Act_Products products = next(main, Act_Products.class);
        assertTrue(TestSupport.waitFor(() -> products.recyclerView.findViewHolderForAdapterPosition(0) != null));
        return products;
    }

    /** ... -> first product -> Act_product_Detail with its data shown. */
    private Act_product_Detail detail() {
        Act_Products products = products();
        products.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Act_product_Detail detail = next(products, Act_product_Detail.class);
        assertTrue(TestSupport.waitFor(() -> detail.model != null
                && slides(detail).findViewHolderForAdapterPosition(0) != null));
        return detail;
    }

    private Act_Inquiry inquiry() {
        Act_product_Detail detail = detail();
        detail.findViewById(R.id.btn__inquiry).performClick();
        return next(detail, Act_Inquiry.class);
    }

    private static RecyclerView slides(Act_product_Detail detail) {
        return (RecyclerView) detail.banner_slider.getChildAt(0);
    }

    private static void fill(Activity inquiry, String... values) {
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) inquiry.findViewById(FIELDS[i])).setText(values[i]);
        }
    }

    private static String itemName(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.id_txt_product_name)).getText().toString();
    }

    /** The loading footer row shown at the end of the list, or null. */
    private static View footer(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.progressBar) != null) {
                return row;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String base() {
        return "http://127.0.0.1:" + System.getProperty("backend.port", "18089") + "/";
    }

    /** Texts of the dialogs the screen shows now, trimmed. */
    private static List<String> dialogTexts(Activity owner) {
        List<String> texts = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            while (context instanceof ContextWrapper && context != owner) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (dialog.isShowing() && context == owner) {
                for (String t : TestSupport.visibleTexts(dialog.getWindow().getDecorView())) {
                    texts.add(t.trim());
                }
            }
        }
        return texts;
    }

    /** Draws the screen once, as each frame does (views that animate move on in their draw pass). */
    private static boolean drawn(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        return true;
    }
}
