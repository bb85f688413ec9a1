package com.elletia.khedutportal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elletia.khedutportal.ImageViewer.Act_ImageViewer_OneByOne;
import com.elletia.khedutportal.adapters.AdapterPhotoList;
import com.elletia.khedutportal.apiclass.ApiVideoList;
import com.elletia.khedutportal.helpers.NetworkHandler;
import com.google.android.material.navigation.NavigationView;
import com.google.android.youtube.player.YouTubePlayerView;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * J9 photo gallery (groups -> photos of a group -> one-by-one viewer) and J10 videos (list -> player),
 * from the main screen as the app joins them, against the backend stand-in's test data.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleriesTest {

    private static final String PHOTO = "http://127.0.0.1:" + System.getProperty("backend.port", "18089")
            + "/images/t_photo";

    @Before
    public void backend() throws Exception {
        TestSupport.startBackend();
        // ButterKnife's click debounce is a static flag re-enabled by a main-looper post; a test that
        // ends right after such a click leaves it off, as Robolectric drops the queue between tests.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Test
    public void homeCardListsPhotoGroupsAndTapOpensThatGroup() {
        Activity_Main main = mainScreen();
        main.findViewById(R.id.home_btn_photo_gallery).performClick();
        RecyclerView groups = list(main, R.id.recycler_view_photo_gallery, 1);
        assertEquals("Photo gallery", Activity_Main.toolbarTitle.getText().toString());
        List<String> texts = TestSupport.visibleTexts(groups);
        assertEquals(List.of("Test album", "Second album"), texts);
        assertEquals(2, groups.getAdapter().getItemCount());

        groups.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = next(main, Act_Photo_List.class);
        assertEquals("Second album", intent.getStringExtra("title"));
        assertEquals("2", intent.getStringExtra("group_id"));
    }

    @Test
    public void drawerEntriesAndVideoButtonOpenTheGalleries() {
        Activity_Main main = mainScreen();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        select(main, R.id.nav_photo_gallery);
        until(main, () -> !drawer.isDrawerVisible(GravityCompat.START)
                && main.findViewById(R.id.recycler_view_photo_gallery) != null);
        RecyclerView groups = list(main, R.id.recycler_view_photo_gallery, 0);
        assertEquals("Test album", TestSupport.visibleTexts(groups).get(0));
        assertEquals("Photo gallery", Activity_Main.toolbarTitle.getText().toString());

        select(main, R.id.nav_video_gallery);
        next(main, Act_Video_List.class);
        main.findViewById(R.id.id_button_video_gallery).performClick();
        next(main, Act_Video_List.class);
    }

    @Test
    public void photoListShowsFirstPageOfGroupWithLoadingFooter() {
        Act_Photo_List photos = photoList().get();
        assertEquals("Test album", photos.getSupportActionBar().getTitle().toString());
        RecyclerView grid = photos.recyclerView;
        assertEquals(11, grid.getAdapter().getItemCount());
        assertEquals(PHOTO + "1.png", photos.modelList.get(0));
        assertEquals(PHOTO + "10.png", photos.modelList.get(9));
        assertEquals(AdapterPhotoList.VIEW_TYPE_LOADING, grid.getAdapter().getItemViewType(10));
        assertFalse(photos.isLastPage);
    }

    @Test
    public void photoListLoadsTheLastPageOfGroupAtTheEndAndStopsThere() {
        Act_Photo_List photos = photoList().get();
        RecyclerView grid = photos.recyclerView;
        grid.scrollToPosition(10);
        assertTrue(TestSupport.waitFor(() -> photos.isLastPage));
        assertEquals(12, grid.getAdapter().getItemCount());
        assertEquals(PHOTO + "11.png", photos.modelList.get(10));
        assertEquals(PHOTO + "12.png", photos.modelList.get(11));
        assertEquals(AdapterPhotoList.VIEW_TYPE_NORMAL, grid.getAdapter().getItemViewType(11));
        assertFalse(photos.customProgress.isDislogVisible());

        grid.scrollToPosition(0);
        until(photos, () -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.scrollToPosition(11);
        until(photos, () -> grid.findViewHolderForAdapterPosition(11) != null);
        assertFalse(photos.isLoading);
        assertEquals(2, photos.currentPage);
        assertEquals(12, grid.getAdapter().getItemCount());

        grid.findViewHolderForAdapterPosition(11).itemView.performClick();
        Act_ImageViewer_OneByOne viewer = viewer(next(photos, Act_ImageViewer_OneByOne.class));
        ViewPager pager = viewer.findViewById(R.id.view_pager_image_viewer_one_by_one);
        assertEquals(11, pager.getCurrentItem());
        assertEquals(12, pager.getAdapter().getCount());
        assertFalse(viewer.isLoading);
    }

    @Test
    public void tappedPhotoOpensViewerThereWithGroupTitleAndPagesThroughWholeGroup() {
        ActivityController<Act_Photo_List> controller = photoList();
        Act_Photo_List photos = controller.get();
        photos.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent intent = next(photos, Act_ImageViewer_OneByOne.class);
        assertEquals(2, intent.getIntExtra("CLICK_POSITION", -1));
        assertEquals("1", intent.getStringExtra("GroupId"));

        Act_ImageViewer_OneByOne viewer = viewer(intent);
        controller.pause().stop();
        assertEquals("Test album", viewer.getSupportActionBar().getTitle().toString());
        ViewPager pager = viewer.findViewById(R.id.view_pager_image_viewer_one_by_one);
        List<String> shown = viewer.adapter.mList;
        // the photo list's page 1, without its empty loading entry
        assertEquals(10, pager.getAdapter().getCount());
        assertEquals(PHOTO + "3.png", shown.get(pager.getCurrentItem()));
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        assertEquals(PHOTO + "4.png", shown.get(pager.getCurrentItem()));

        pager.setCurrentItem(9);
        assertTrue(TestSupport.waitFor(() -> pager.getAdapter().getCount() == 12));
        pager.setCurrentItem(11);
        assertEquals(PHOTO + "12.png", shown.get(pager.getCurrentItem()));
        assertTrue(viewer.isLastPage);
    }

    @Test
    public void videoListPagesToTheLastAndTapOpensPlayerWithVideoId() {
        Act_Video_List videos = videoList();
        RecyclerView list = videos.recyclerView;
        assertEquals(List.of("Videos", "Test video 1", "Test video 2"),
                TestSupport.visibleTexts(videos.getWindow().getDecorView()).subList(0, 3));
        assertEquals(11, list.getAdapter().getItemCount());
        assertFalse(videos.isLastPage);

        list.scrollToPosition(10);
        assertTrue(TestSupport.waitFor(() -> videos.isLastPage));
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("Test video 11", videos.modelList.get(10).getVideoName());
        assertFalse(videos.customProgress.isDislogVisible());

        until(videos, () -> list.findViewHolderForAdapterPosition(10) != null);
        list.findViewHolderForAdapterPosition(10).itemView.performClick();
        Intent intent = next(videos, YoutubeVideoActivity.class);
        assertEquals("TestVid11xx", intent.getStringExtra("VIDEOID"));
        assertEquals("Test video 11", intent.getStringExtra("NAME"));
    }

    @Test
    public void playerGetsTheVideoIdAndIsReleasedOnBack() {
        Act_Video_List videos = videoList();
        videos.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        YoutubeVideoActivity player = Robolectric.buildActivity(YoutubeVideoActivity.class,
                next(videos, YoutubeVideoActivity.class)).setup().get();
        YouTubePlayerView.StandInPlayer standIn = (YouTubePlayerView.StandInPlayer) player.player;
        assertEquals("TestVid02xx", standIn.getVideoId());
        assertTrue(standIn.isFullscreen());
        assertFalse(standIn.isReleased());

        player.onBackPressed();
        assertTrue(standIn.isReleased());
        assertTrue(player.isFinishing());
    }

    @Test
    public void failureRepliesShowTheFailureDialog() {
        Intent intent = new Intent(groupIntent());
        intent.putExtra("group_id", "999");
        Act_Photo_List photos = Robolectric.buildActivity(Act_Photo_List.class, intent).setup().get();
        assertEquals(List.of("Error", "Image group not found", "Ok"), dialogTexts());
        assertFalse(photos.customProgress.isDislogVisible());

        Activity_Main main = mainScreen();
        main.findViewById(R.id.home_btn_photo_gallery).performClick();
        list(main, R.id.recycler_view_photo_gallery, 1);
        NetworkHandler.Api_PhotoGallery_List("2");
        assertEquals(List.of("Sorry", "No more data", "Ok"), dialogTexts());

        Act_Video_List videos = videoList();
        ApiVideoList.Api_Video_List("3");
        assertEquals(List.of("Sorry", "No more data", "Ok"), dialogTexts());
    }

    // ------------------------------------------------------------------ helpers

    private static Activity_Main mainScreen() {
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        assertTrue(TestSupport.waitFor(() -> main.findViewById(R.id.home_btn_photo_gallery) != null));
        return main;
    }

    /** The intent the gallery hands on when its first group ("Test album", 12 photos) is tapped. */
    private static Intent groupIntent() {
        Activity_Main main = mainScreen();
        main.findViewById(R.id.home_btn_photo_gallery).performClick();
        list(main, R.id.recycler_view_photo_gallery, 0).findViewHolderForAdapterPosition(0).itemView.performClick();
        return next(main, Act_Photo_List.class);
    }

    private static ActivityController<Act_Photo_List> photoList() {
        ActivityController<Act_Photo_List> controller =
                Robolectric.buildActivity(Act_Photo_List.class, groupIntent()).setup();
        list(controller.get(), R.id.recycler_view_photo_grid, 2);
        return controller;
    }

    private static Act_Video_List videoList() {
        Activity_Main main = mainScreen();
        main.findViewById(R.id.id_button_video_gallery).performClick();
        Act_Video_List videos = Robolectric.buildActivity(Act_Video_List.class, next(main, Act_Video_List.class))
                .setup().get();
        list(videos, R.id.recyclerview_youtube_video, 1);
        return videos;
    }

    private static Act_ImageViewer_OneByOne viewer(Intent intent) {
        return Robolectric.buildActivity(Act_ImageViewer_OneByOne.class, intent).setup().get();
    }

    /** The list with the given id once the item at position is laid out. */
    private static RecyclerView list(Activity activity, int id, int position) {
        until(activity, () -> {
            RecyclerView list = activity.findViewById(id);
            return list != null && list.findViewHolderForAdapterPosition(position) != null;
        });
        return activity.findViewById(id);
    }

    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void select(Activity_Main main, int item) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        main.findViewById(R.id.btn_nav_switch).performClick();
        until(main, () -> drawer.isDrawerOpen(GravityCompat.START));
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    /** Waits, drawing the window each round (the drawer only moves when drawn). */
    private static void until(Activity activity, BooleanSupplier condition) {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()),
                Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888));
        assertTrue(TestSupport.waitFor(() -> {
            decor.draw(canvas);
            return condition.getAsBoolean();
        }));
    }

    /** Texts of the alert dialog shown now (title, message, button); dismisses it. */
    private static List<String> dialogTexts() {
        assertTrue(TestSupport.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(android.R.id.message) != null;
        }));
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = TestSupport.visibleTexts(dialog.getWindow().getDecorView());
        dialog.dismiss();
        return texts.stream().map(String::trim).collect(Collectors.toList());
    }
}
