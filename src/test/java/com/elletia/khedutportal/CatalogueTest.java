/*
 * Walks the catalogue the way a user does, each test starting again from the main screen. The
 * private helpers build on one another: products() opens the first subcategory, detail() opens
 * that list's first product and inquiry() opens that product's form. A fault on an early screen
 * therefore fails every later test. FIELDS fixes the order of the five form fields, and fill() and
 * the messages table in the field-rule test both index by that order.
 */
package com.elletia.khedutportal;

import static com.elletia.khedutportal.helpers.Constants.baseurl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.RequestQueue;
import com.elletia.khedutportal.ImageViewer.Act_Slider_ImageViewer;
import com.elletia.khedutportal.apiclass.Api__General;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The catalogue against the backend stand-in (backend-test.json): subcategories 21 "Test seeds"
 * (12 products, 2 pages of 10) and 22 "Test empty" (no products), each screen reached as the app
 * reaches it, from the launcher on.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    @Before
    public void backend() throws Exception {
        TestSupport.startBackend();
    }

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    // ------------------------------------------------------------------ the job, step by step

    @Test
    public void homeCardListsSubcategoriesAndTileOpensItsProducts() {
        // The home card swaps the category list into the main screen itself, so the list is read
        // from main and not from a new activity.
        Activity_Main main = TestSupport.startMain();
        main.findViewById(R.id.home_btn_product).performClick();
        RecyclerView list = categories(main);
        assertEquals("Products", text(main, R.id.toolbar_title_main));
        assertEquals(2, list.getAdapter().getItemCount());
        List<String> texts = TestSupport.visibleTexts(list);
        assertTrue(texts.toString(), texts.contains("Test seeds") && texts.contains("Test empty"));

        // Under Robolectric a click only records the intent, so it is read back from the shadow
        // and then opened by hand with TestSupport.open.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Act_Products.class.getName(), intent.getComponent().getClassName());
        // The subcategory id travels as a String extra, so the value compared is "21" and not the
        // number 21.
        assertEquals("21", intent.getStringExtra("Intent_Category_Id"));
        Act_Products products = TestSupport.open(Act_Products.class, intent);
        assertEquals("Test seeds", text(products, R.id.toolbar_title_product));
    }

    @Test
    public void drawerProductEntryListsSubcategoriesAndTileButtonOpensProducts() {
        Activity_Main main = TestSupport.startMain();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        TestSupport.openDrawerItem(main, R.id.nav_products);
        // The list can only be read once the drawer has finished closing and the category fragment
        // has been inflated.
        assertTrue(TestSupport.waitDrawing(main, () -> !drawer.isDrawerVisible(GravityCompat.START)
                && main.findViewById(R.id.recycler_view_category) != null));
        assertEquals("Products", text(main, R.id.toolbar_title_main));
        RecyclerView list = categories(main);

        // This is the button inside tile 1 (the empty subcategory), a second way into the products
        // screen besides tapping the tile itself.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fab).performClick();
        Act_Products products = TestSupport.openNext(main, Act_Products.class);
        assertEquals("22", products.getIntent().getStringExtra("Intent_Category_Id"));
        assertEquals("Test empty", text(products, R.id.toolbar_title_product));
    }

    @Test
    public void productsShowPageOneThenLoadTheNextAtTheEnd() {
        Act_Products products = products();
        RecyclerView list = products.recyclerView;
        // 11 is the ten products of page 1 plus one loading-footer row. Once page 2 arrives the
        // count is the twelve products, with no footer because that page is the last.
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("Test seed 1", itemName(list, 0));

        // Scrolling 100000 px overshoots the end whatever the row heights are, and this is what
        // triggers the request for the next page.
        list.scrollBy(0, 100000);
        assertTrue("loading footer while page 2 comes", footer(list) != null);
        assertTrue(TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 12));
        list.scrollBy(0, 100000);
        // The rows appended by page 2 are not laid out until the list scrolls again, so row 11
        // only gets a view holder after this second scroll.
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
        // The detail screen puts a space after the rupee sign in the price and none in the
        // struck-through MRP, and these tests fix both formats.
        assertEquals("₹ 120", text(detail, R.id.id_product_price));
        TextView mrp = detail.findViewById(R.id.id_product_price_strikethrough_text);
        assertEquals("₹150", mrp.getText().toString());
        // Strike-through lives in the TextView's paint flags, so the bit is tested rather than the
        // text.
        assertTrue((mrp.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(2, slides(detail).getAdapter().getItemCount());
        // The description is a page loaded by id into the WebView; the shadow records the last URL
        // requested.
        assertEquals(baseurl + "item_description.php?id=5001", shadowOf(detail.wv).getLastLoadedUrl());
    }

    @Test
    public void tappingASlideOpensTheViewerAtThatImage() {
        Act_product_Detail detail = detail();
        RecyclerView slides = slides(detail);
        // The tile at position 1 has no view holder until it is scrolled into view, and clicking
        // requires one.
        slides.scrollToPosition(1);
        assertTrue(TestSupport.waitFor(() -> slides.findViewHolderForAdapterPosition(1) != null));
        slides.findViewHolderForAdapterPosition(1).itemView.performClick();

        Act_Slider_ImageViewer viewer = TestSupport.openNext(detail, Act_Slider_ImageViewer.class);
        // The viewer receives every image URL of the product as a single JSON array string under
        // "mylist". The tapped index becomes the pager's current page, which is 1 here.
        assertEquals("[\"" + baseurl + "images/t_seed1a.png\",\"" + baseurl + "images/t_seed1b.png\"]",
                viewer.getIntent().getStringExtra("mylist"));
        ViewPager pager = viewer.findViewById(R.id.view_pager_slider_image_viewer);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void inquiryButtonOpensTheFormForThatProduct() {
        Act_Inquiry inquiry = inquiry();
        assertEquals("5001", inquiry.getIntent().getStringExtra("Intent_Product_Id"));
        // The form receives the product's first image URL, not the one currently showing in the
        // slider.
        assertEquals(baseurl + "images/t_seed1a.png", inquiry.getIntent().getStringExtra("ProductImage"));
        assertEquals("Test seed 1", text(inquiry, R.id.txt_inq_p_name));
        assertEquals("₹120", text(inquiry, R.id.txt_inq_p_price));
    }

    @Test
    public void fullInquiryIsSentRecordedConfirmedAndCleared() throws Exception {
        Act_Inquiry inquiry = inquiry();
        // The values follow FIELDS order: name, subject, email, mobile, details.
        fill(inquiry, "Ramesh Full", "Seed price", "ramesh@example.com", "9876543210", "Price of 10 kg?");
        inquiry.findViewById(R.id.id___btn_submit).performClick();

        // Success shows a dialog titled with the app name. The backend log then holds one inquiry
        // record whose keys appear in exactly the order and ", " spacing matched below.
        assertTrue(TestSupport.waitFor(() -> TestSupport.dialogTexts(inquiry).contains("Thank you, your inquiry has been sent.")));
        assertTrue(TestSupport.dialogTexts(inquiry).contains(inquiry.getString(R.string.app_name)));
        String log = TestSupport.backendLog();
        assertTrue(log, log.contains("\"kind\": \"inquiry\", \"id_item\": \"5001\", \"name\": \"Ramesh Full\", "
                + "\"subject\": \"Seed price\", \"email\": \"ramesh@example.com\", \"mobile\": \"9876543210\", "
                + "\"details\": \"Price of 10 kg?\""));
        // After a successful send every field is emptied, so a second tap would not resend the
        // same inquiry.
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
        // Page 2 is the last of the 12 products, so isLastPage must be set by the time the count
        // settles at 12.
        assertTrue(TestSupport.waitFor(() -> products.isLastPage && list.getAdapter().getItemCount() == 12));

        // Scrolling up and back down fires the scroll listener again. isLoading staying false and
        // currentPage staying 2 show that no page 3 was requested.
        list.scrollBy(0, -500);
        list.scrollBy(0, 100000);
        assertFalse("no page after the last is asked for", products.isLoading);
        assertEquals(2, products.currentPage);

        // onRefresh is called directly, so the spinner is switched on by hand as the pull gesture
        // would. The reload must then switch it off.
        products.swipeRefreshRecyclerList.setRefreshing(true);
        products.onRefresh();
        // Refresh empties the adapter at once. Page 1 then returns 10 products plus the footer,
        // and paging works again up to 12.
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 11));
        assertFalse(products.swipeRefreshRecyclerList.isRefreshing());
        assertTrue(TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null));
        assertEquals("Test seed 1", itemName(list, 0));
        list.scrollBy(0, 100000);
        assertTrue(TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 12));
        // The whole refresh cycle must run without any failure dialog.
        assertTrue(TestSupport.dialogTexts(products).isEmpty());
    }

    @Test
    public void categoriesNetworkErrorShowsTheFailureDialog() {
        Activity_Main main = TestSupport.startMain();
        // cutOff hands back the real request queue, and reconnect restores it so the following
        // steps are not cut off.
        RequestQueue cut = TestSupport.cutOff();
        main.findViewById(R.id.home_btn_product).performClick();
        assertTrue(TestSupport.waitFor(() -> TestSupport.dialogTexts(main).contains(Api__General.ERROR_MESSAGE)));
        TestSupport.reconnect(cut);
    }

    @Test
    public void productsFailureReplyShowsTheFailureDialog() {
        Activity_Main main = TestSupport.startMain();
        main.findViewById(R.id.home_btn_product).performClick();
        categories(main).findViewHolderForAdapterPosition(1).itemView.performClick();
        Act_Products products = TestSupport.openNext(main, Act_Products.class);
        // Subcategory 22 has no products. The backend's failure reply surfaces as a dialog titled
        // Dialog_Title_111, and the list stays empty.
        assertTrue(TestSupport.waitFor(() -> TestSupport.dialogTexts(products).contains("No products found")));
        assertTrue(TestSupport.dialogTexts(products).contains(products.getString(R.string.Dialog_Title_111)));
        assertEquals(0, products.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void eachEmptyInquiryFieldIsRefusedWithItsOwnMessage() throws Exception {
        Intent form = inquiry().getIntent();
        // The messages are indexed like FIELDS. The null marks the email field, which the form
        // does not check itself, so the loop skips it.
        String[] messages = {"તમારું નામ લખવું જરૂરી છે.", "વિષય લખવો જરૂરી છે.", null,
                "મોબાઈલ નંબર લખવો જરૂરી છે.", "પુછપરછ ની વિગતો લખવી જરૂરી છે."};
        // The inquiry count in the backend log must still equal this value at the end, which
        // proves no refused form was sent.
        int before = TestSupport.logged("inquiry");
        for (int empty = 0; empty < FIELDS.length; empty++) {
            if (messages[empty] == null) {
                continue;
            }
            String[] values = {"Empty Rule", "Seeds", "rule@example.com", "9876543210", "Details"};
            // Exactly one field is blanked per pass; for example, empty = 3 blanks the mobile
            // field and expects only its error.
            values[empty] = "";
            // Each pass opens a fresh form from the same intent, so errors left from the previous
            // pass cannot hide or fake a result.
            Act_Inquiry inquiry = TestSupport.open(Act_Inquiry.class, form);
            fill(inquiry, values);
            inquiry.findViewById(R.id.id___btn_submit).performClick();
            // Running the main looper for 200 ms lets the click handler run and post its dialog
            // before the fields are read.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            for (int f = 0; f < FIELDS.length; f++) {
                CharSequence error = ((EditText) inquiry.findViewById(FIELDS[f])).getError();
                // Only the blanked field may carry an error, and it must carry its own message;
                // every other field must have none.
                assertEquals("field " + f + " with field " + empty + " empty",
                        f == empty ? messages[f] : null, error == null ? null : error.toString());
            }
            assertTrue(TestSupport.dialogTexts(inquiry).contains("Oops"));
        }
        assertEquals(before, TestSupport.logged("inquiry"));

        // the form leaves the mail to the backend, which refuses it with its own message
        Act_Inquiry inquiry = TestSupport.open(Act_Inquiry.class, form);
        // With only the email blank the form passes its own checks. The backend then refuses the
        // inquiry with its own message under the failure title.
        fill(inquiry, "Empty Rule", "Seeds", "", "9876543210", "Details");
        inquiry.findViewById(R.id.id___btn_submit).performClick();
        assertTrue(TestSupport.waitFor(() -> TestSupport.dialogTexts(inquiry).contains("Please enter email")));
        assertTrue(TestSupport.dialogTexts(inquiry).contains(inquiry.getString(R.string.Dialog_Title_111)));
        assertEquals(before, TestSupport.logged("inquiry"));
    }

    // ------------------------------------------------------------------ helpers

    private static final int[] FIELDS = {R.id.id_edit_name, R.id.id_edit_subject, R.id.id_edit__maill,
            R.id.id_edit__mo, R.id.id_edit_detailss};

    /**
     * The wait requires tile 1 to be bound as well, because callers click position 0 or 1 straight
     * after. The view is looked up again after the wait instead of being captured.
     */
    private static RecyclerView categories(Activity_Main main) {
        assertTrue(TestSupport.waitFor(() -> {
            RecyclerView list = main.findViewById(R.id.recycler_view_category);
            return list != null && list.isShown() && list.findViewHolderForAdapterPosition(1) != null;
        }));
        return main.findViewById(R.id.recycler_view_category);
    }

    /** Home card -> Test seeds -> Act_Products showing page 1. */
    private Act_Products products() {
        Activity_Main main = TestSupport.startMain();
        main.findViewById(R.id.home_btn_product).performClick();
        categories(main).findViewHolderForAdapterPosition(0).itemView.performClick();
        Act_Products products = TestSupport.openNext(main, Act_Products.class);
        assertTrue(TestSupport.waitFor(() -> products.recyclerView.findViewHolderForAdapterPosition(0) != null));
        return products;
    }

    /** ... -> first product -> Act_product_Detail with its data shown. */
    private Act_product_Detail detail() {
        Act_Products products = products();
        products.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Act_product_Detail detail = TestSupport.openNext(products, Act_product_Detail.class);
        // The product model arrives in an asynchronous reply, so the wait covers both it and the
        // first bound slide before any field is read.
        assertTrue(TestSupport.waitFor(() -> detail.model != null
                && slides(detail).findViewHolderForAdapterPosition(0) != null));
        return detail;
    }

    private Act_Inquiry inquiry() {
        Act_product_Detail detail = detail();
        detail.findViewById(R.id.btn__inquiry).performClick();
        return TestSupport.openNext(detail, Act_Inquiry.class);
    }

    private static RecyclerView slides(Act_product_Detail detail) {
        // The slider's first child is taken to be its RecyclerView; the slide count and the clicks
        // go through that child.
        return (RecyclerView) detail.banner_slider.getChildAt(0);
    }

    private static void fill(Activity inquiry, String... values) {
        // The loop reads values[i] for each of the five fields, so callers must pass five values,
        // using "" for an empty field.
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
        // Only the rows currently attached are searched, so a footer that has scrolled off-screen
        // counts as absent.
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
}
