/*
 * Drives the photo gallery and the video screens under Robolectric, starting from the main screen
 * as a user would, and checks item counts, intent extras, paging fields and failure dialogs
 * against the backend's test data. The helpers do the navigation. They click a home card, use
 * list() to wait until a given adapter position is laid out, then either read the started intent
 * with next() or open the next activity through TestSupport. Paging is checked through the
 * activities' own fields (modelList, isLastPage, isLoading, currentPage) and the adapter's view
 * types, so renaming or changing those fields breaks these tests. @Before starts the backend and
 * @After closes the screens around each test.
 */
package com.elletia.khedutportal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.RequestQueue;
import com.elletia.khedutportal.ImageViewer.Act_ImageViewer_OneByOne;
import com.elletia.khedutportal.adapters.AdapterPhotoList;
import com.elletia.khedutportal.apiclass.ApiVideoList;
import com.elletia.khedutportal.apiclass.Api__General;
import com.elletia.khedutportal.helpers.Constants;
import com.elletia.khedutportal.helpers.NetworkHandler;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The photo gallery (groups -> photos of a group -> one-by-one viewer) and videos (list -> player),
 * from the main screen as the app joins them, against the backend stand-in's test data.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleriesTest {

    /**
     * Runs before each test so every screen below can load the backend's fixed data: two photo
     * groups, 12 photos in the first group and 11 videos.
     */
    @Before
    public void backend() throws Exception {
        TestSupport.startBackend();
    }

    /**
     * JUnit runs this after every test, including a failed one, so the screens a test opened don't
     * stay open for the next.
     */
    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void homeCardListsPhotoGroupsAndTapOpensThatGroup() {
        // Clicking the home card swaps the gallery into the main screen. Waiting for position 1 to
        // be laid out also means the group list reply has arrived.
        Activity_Main main = TestSupport.startMain();
        main.findViewById(R.id.home_btn_photo_gallery).performClick();
        RecyclerView groups = list(main, R.id.recycler_view_photo_gallery, 1);
        // The title is read from Activity_Main's static toolbarTitle field, not from a view looked
        // up in this activity.
        assertEquals("Photo gallery", Activity_Main.toolbarTitle.getText().toString());
        List<String> texts = TestSupport.visibleTexts(groups);
        assertEquals(List.of("Test album", "Second album"), texts);
        assertEquals(2, groups.getAdapter().getItemCount());

        // Position 1 is tapped rather than 0, which proves that the extras come from the tapped
        // group and not the first. The group id travels as the string "2", not as an int.
        groups.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = next(main, Act_Photo_List.class);
        assertEquals("Second album", intent.getStringExtra("title"));
        assertEquals("2", intent.getStringExtra("group_id"));
    }

    @Test
    public void photoListShowsFirstPageOfGroupWithLoadingFooter() {
        Act_Photo_List photos = photoList();
        assertEquals("Test album", photos.getSupportActionBar().getTitle().toString());
        RecyclerView grid = photos.recyclerView;
        // The first page holds photos 1 to 10 plus one loading footer, so the adapter has 11 items
        // with the footer at position 10. isLastPage is still false because the group has 12
        // photos.
        assertEquals(11, grid.getAdapter().getItemCount());
        assertEquals(photo(1), photos.modelList.get(0));
        assertEquals(photo(10), photos.modelList.get(9));
        assertEquals(AdapterPhotoList.VIEW_TYPE_LOADING, grid.getAdapter().getItemViewType(10));
        assertFalse(photos.isLastPage);
    }

    @Test
    public void photoListLoadsTheLastPageOfGroupAtTheEndAndStopsThere() {
        Act_Photo_List photos = photoList();
        RecyclerView grid = photos.recyclerView;
        // Scrolling to the footer at position 10 starts the next-page request, and waitFor polls
        // until isLastPage turns true. Page two brings photos 11 and 12 in place of the footer, so
        // the count goes from 11 to 12 and position 11 is a normal item.
        grid.scrollToPosition(10);
        assertTrue(TestSupport.waitFor(() -> photos.isLastPage));
        assertEquals(12, grid.getAdapter().getItemCount());
        assertEquals(photo(11), photos.modelList.get(10));
        assertEquals(photo(12), photos.modelList.get(11));
        assertEquals(AdapterPhotoList.VIEW_TYPE_NORMAL, grid.getAdapter().getItemViewType(11));
        assertFalse(photos.customProgress.isDislogVisible());

        // Scrolling to the top and then back to the end must not start another request once the
        // last page is in. The checks that follow: isLoading stays false, currentPage stays 2 and
        // the count stays 12.
        grid.scrollToPosition(0);
        assertTrue(TestSupport.waitDrawing(photos, () -> grid.findViewHolderForAdapterPosition(0) != null));
        grid.scrollToPosition(11);
        assertTrue(TestSupport.waitDrawing(photos, () -> grid.findViewHolderForAdapterPosition(11) != null));
        assertFalse(photos.isLoading);
        assertEquals(2, photos.currentPage);
        assertEquals(12, grid.getAdapter().getItemCount());

        // The viewer opened from the last photo gets all 12 URLs, starts at index 11 and isn't
        // loading, since the list already held the whole group.
        grid.findViewHolderForAdapterPosition(11).itemView.performClick();
        Act_ImageViewer_OneByOne viewer = TestSupport.openNext(photos, Act_ImageViewer_OneByOne.class);
        ViewPager pager = viewer.findViewById(R.id.view_pager_image_viewer_one_by_one);
        assertEquals(11, pager.getCurrentItem());
        assertEquals(12, pager.getAdapter().getCount());
        assertFalse(viewer.isLoading);
    }

    @Test
    public void tappedPhotoOpensViewerThereWithGroupTitleAndPagesThroughWholeGroup() {
        Act_Photo_List photos = photoList();
        // Position 2 is the third photo, so CLICK_POSITION is 2 and the pager starts on photo(3).
        // The group id arrives as the string "1".
        photos.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        Act_ImageViewer_OneByOne viewer = TestSupport.openNext(photos, Act_ImageViewer_OneByOne.class);
        assertEquals(2, viewer.getIntent().getIntExtra("CLICK_POSITION", -1));
        assertEquals("1", viewer.getIntent().getStringExtra("GroupId"));
        assertEquals("Test album", viewer.getSupportActionBar().getTitle().toString());
        ViewPager pager = viewer.findViewById(R.id.view_pager_image_viewer_one_by_one);
        List<String> shown = viewer.adapter.mList;
        // the photo list's page 1, without its empty loading entry
        assertEquals(10, pager.getAdapter().getCount());
        // The pager index is the index into the viewer adapter's mList, so index 2 is photo(3) and
        // one step on shows photo(4).
        assertEquals(photo(3), shown.get(pager.getCurrentItem()));
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        assertEquals(photo(4), shown.get(pager.getCurrentItem()));

        // Moving to index 9, the last of the 10 handed-over items, makes the viewer fetch the
        // group's next page itself. waitFor polls until the pager count reaches 12, after which
        // index 11 is photo(12) and isLastPage is set.
        pager.setCurrentItem(9);
        assertTrue(TestSupport.waitFor(() -> pager.getAdapter().getCount() == 12));
        pager.setCurrentItem(11);
        assertEquals(photo(12), shown.get(pager.getCurrentItem()));
        assertTrue(viewer.isLastPage);
    }

    @Test
    public void videoListPagesToTheLastAndTapOpensPlayerWithVideoId() {
        Act_Video_List videos = videoList();
        RecyclerView list = videos.recyclerView;
        // The window's visible texts begin with the toolbar title "Videos", followed by the first
        // two video names in list order.
        assertEquals(List.of("Videos", "Test video 1", "Test video 2"),
                TestSupport.visibleTexts(videos.getWindow().getDecorView()).subList(0, 3));
        // Ten videos plus the loading footer give 11 items.
        assertEquals(11, list.getAdapter().getItemCount());
        assertFalse(videos.isLastPage);

        // The second page holds a single video, so video 11 takes the footer's place and the count
        // stays 11 rather than growing.
        list.scrollToPosition(10);
        assertTrue(TestSupport.waitFor(() -> videos.isLastPage));
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("Test video 11", videos.modelList.get(10).getVideoName());
        assertFalse(videos.customProgress.isDislogVisible());

        assertTrue(TestSupport.waitDrawing(videos, () -> list.findViewHolderForAdapterPosition(10) != null));
        list.findViewHolderForAdapterPosition(10).itemView.performClick();
        // VIDEOID and NAME come from the item tapped at position 10, the one loaded with the last
        // page.
        Intent intent = next(videos, YoutubeVideoActivity.class);
        assertEquals("TestVid11xx", intent.getStringExtra("VIDEOID"));
        assertEquals("Test video 11", intent.getStringExtra("NAME"));
    }

    @Test
    public void playerGetsTheVideoIdAndIsReleasedOnBack() {
        Act_Video_List videos = videoList();
        // Position 1 is the second video, so the player must receive the id "TestVid02xx". The
        // activity's player field is cast to the view's StandInPlayer class so that its id,
        // fullscreen and released flags can be read.
        videos.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        YoutubeVideoActivity player = TestSupport.openNext(videos, YoutubeVideoActivity.class);
        YouTubePlayerView.StandInPlayer standIn = (YouTubePlayerView.StandInPlayer) player.player;
        assertEquals("TestVid02xx", standIn.getVideoId());
        assertTrue(standIn.isFullscreen());
        assertFalse(standIn.isReleased());

        // Back must release the player as well as finish the activity.
        player.onBackPressed();
        assertTrue(standIn.isReleased());
        assertTrue(player.isFinishing());

        // Back before the player is ready, or after it failed to start, still leaves
        YoutubeVideoActivity early = TestSupport.open(YoutubeVideoActivity.class, player.getIntent());
        // With player null, onBackPressed has no player to release and must still finish.
        early.player = null;
        early.onBackPressed();
        assertTrue(early.isFinishing());
    }

    @Test
    public void cardTappedWhileTheListIsUpdatedOpensNothing() {
        Act_Video_List videos = videoList();
        View card = videos.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        videos.mAdapter.notifyDataSetChanged();   // as each page that comes in does
        // notifyDataSetChanged leaves RecyclerView without adapter positions until the next layout
        // pass, and no layout has run here. A click in that window must start no activity, and
        // getNextStartedActivity returning null proves that.
        card.performClick();
        assertNull(shadowOf(videos).getNextStartedActivity());
    }

    @Test
    public void networkErrorsShowTheFailureDialog() {
        // The group intent is built first, while requests still succeed, because it needs the
        // gallery's group list to be loaded.
        Intent group = groupIntent();
        // Requests fail between cutOff and reconnect. Both screens must show the general error
        // message, titled "Error" on the photo list and "Sorry" on the main screen.
        RequestQueue cut = TestSupport.cutOff();
        Act_Photo_List photos = TestSupport.open(Act_Photo_List.class, group);
        assertDialog(photos, "Error", Api__General.ERROR_MESSAGE, "Ok");
        Activity_Main main = TestSupport.startMain();
        main.findViewById(R.id.home_btn_photo_gallery).performClick();
        assertDialog(main, "Sorry", Api__General.ERROR_MESSAGE, "Ok");
        TestSupport.reconnect(cut);
    }

    @Test
    public void failureRepliesShowTheFailureDialog() {
        // The intent is copied and given a group id the backend doesn't know. The failure reply's
        // own message "Image group not found" appears under "Error", and the progress dialog must
        // be closed again.
        Intent intent = new Intent(groupIntent());
        intent.putExtra("group_id", "999");
        Act_Photo_List photos = TestSupport.open(Act_Photo_List.class, intent);
        assertDialog(photos, "Error", "Image group not found", "Ok");
        assertFalse(photos.customProgress.isDislogVisible());

        Activity_Main main = TestSupport.startMain();
        main.findViewById(R.id.home_btn_photo_gallery).performClick();
        list(main, R.id.recycler_view_photo_gallery, 1);
        // The gallery's groups fit on one page, so asking for page "2" while the gallery is
        // showing draws the failure reply "No more data" over the main screen.
        NetworkHandler.Api_PhotoGallery_List("2");
        assertDialog(main, "Sorry", "No more data", "Ok");

        Act_Video_List videos = videoList();
        // The videos come in two pages, so page "3" is past the end and gives the same "No more
        // data" dialog over the video list.
        ApiVideoList.Api_Video_List("3");
        assertDialog(videos, "Sorry", "No more data", "Ok");
    }

    // ------------------------------------------------------------------ helpers

    private static String photo(int number) {
        // Expected URLs follow Constants.baseurl; for example, photo(3) is baseurl +
        // "images/t_photo3.png".
        return Constants.baseurl + "images/t_photo" + number + ".png";
    }

    /** The intent the gallery hands on when its first group ("Test album", 12 photos) is tapped. */
    private static Intent groupIntent() {
        // Only the first group row needs to be laid out (position 0) before it is tapped.
        Activity_Main main = TestSupport.startMain();
        main.findViewById(R.id.home_btn_photo_gallery).performClick();
        list(main, R.id.recycler_view_photo_gallery, 0).findViewHolderForAdapterPosition(0).itemView.performClick();
        return next(main, Act_Photo_List.class);
    }

    private static Act_Photo_List photoList() {
        // The wait for position 2 is the first page arriving, and it also lays out the cell that a
        // test taps later.
        Act_Photo_List photos = TestSupport.open(Act_Photo_List.class, groupIntent());
        list(photos, R.id.recycler_view_photo_grid, 2);
        return photos;
    }

    private static Act_Video_List videoList() {
        Activity_Main main = TestSupport.startMain();
        // The video card starts a separate activity rather than swapping in a fragment, so
        // openNext launches it from the intent the main screen started.
        main.findViewById(R.id.id_button_video_gallery).performClick();
        Act_Video_List videos = TestSupport.openNext(main, Act_Video_List.class);
        list(videos, R.id.recyclerview_youtube_video, 1);
        return videos;
    }

    /** The list with the given id once the item at position is laid out. */
    private static RecyclerView list(Activity activity, int id, int position) {
        // The list is looked up again inside each check, since it may not exist yet when the wait
        // begins; until it exists, the condition is false rather than throwing.
        assertTrue(TestSupport.waitDrawing(activity, () -> {
            RecyclerView list = activity.findViewById(id);
            return list != null && list.findViewHolderForAdapterPosition(position) != null;
        }));
        return activity.findViewById(id);
    }

    private static Intent next(Activity from, Class<?> expected) {
        // Robolectric removes each intent from its record as this returns it, so each call
        // consumes one start. If nothing was started, the null intent throws here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for the latest dialog over owner to show these texts (title, message, button). */
    private static void assertDialog(Activity owner, String... texts) {
        // The texts must equal the dialog's texts exactly and in order (title, message, button).
        // If they never match, waitFor returns false and assertTrue fails.
        assertTrue(TestSupport.waitFor(() -> List.of(texts).equals(TestSupport.dialogTexts(owner))));
    }
}
