package com.elletia.khedutportal.ImageViewer;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.elletia.khedutportal.R;
import com.elletia.khedutportal.helpers.Evvents;
import com.elletia.khedutportal.helpers.NetworkHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Pages one by one through the photos of a group: "ModelList" (JSON list of URLs, empty entries
 * skipped) opened at "CLICK_POSITION", with "title" in the toolbar. The list holds the pages the
 * photo list has loaded (10 photos each); at its last photo the next page of "GroupId" is fetched
 * and appended.
 */
public class Act_ImageViewer_OneByOne extends AppCompatActivity {

    public static final int PER_PAGE = 10;

    public Act_Slider_ImageViewer.ImagePagerAdapter adapter;
    public String GroupId;
    public boolean isLoading = false;
    public boolean isLastPage = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_image_viewer_one_by_one);

        setSupportActionBar(findViewById(R.id.toolbar_image_viewer_one_by_one));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        GroupId = getIntent().getStringExtra("GroupId");

        adapter = new Act_Slider_ImageViewer.ImagePagerAdapter();
        int start = adapter.setImages(getIntent().getStringExtra("ModelList"),
                getIntent().getIntExtra("CLICK_POSITION", 0));
        ViewPager viewPager = findViewById(R.id.view_pager_image_viewer_one_by_one);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(start, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                loadMoreAt(position);
            }
        });
        loadMoreAt(start);
    }

    /**
     * At the last photo, fetches the next page unless one is loading, the last page was seen or
     * the photos end in a short page.
     */
    private void loadMoreAt(int position) {
        int count = adapter.getCount();
        if (position == count - 1 && !isLoading && !isLastPage && GroupId != null && count % PER_PAGE == 0) {
            isLoading = true;
            NetworkHandler.Api_Get_Photo_List(GroupId, String.valueOf(count / PER_PAGE + 1), String.valueOf(PER_PAGE));
        }
    }

    @Subscribe
    public void onMessageEvent(Evvents.Event_Photo_Grid event) {
        adapter.mList.addAll(event.getmList());
        adapter.notifyDataSetChanged();
        isLastPage = event.getCurrentPage() >= event.getTotalPages();
        isLoading = false;
    }

    /** A page past the group's end: nothing more to show. */
    @Subscribe
    public void onMessageEvent(Evvents.Event_Photo_Grid_Fail event) {
        isLastPage = true;
        isLoading = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
