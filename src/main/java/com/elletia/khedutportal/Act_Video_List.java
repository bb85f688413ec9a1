/*
 * Shows a paged vertical list of videos and opens a tapped video in YoutubeVideoActivity. onCreate
 * binds views, shows a progress dialog and asks ApiVideoList for page 1. Replies arrive as
 * ApiVideoList events, which are handled only while the activity is registered with EventBus,
 * between onStart and onStop. The success handler appends items and updates the paging fields that
 * the scroll listener reads before it asks for more. The failure handler rolls back a page request
 * that scrolling started.
 */
package com.elletia.khedutportal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.elletia.khedutportal.adapters.AdapterVideoList;
import com.elletia.khedutportal.apiclass.ApiVideoList;
import com.elletia.khedutportal.apiclass.Api__General;
import com.elletia.khedutportal.helpers.CustomProgress;
import com.elletia.khedutportal.helpers.PaginationScrollListener;
import com.elletia.khedutportal.pojo.PojoVideoList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Act_Video_List extends AppCompatActivity {

    public CustomProgress customProgress;

    public final String TAG = "Act_Video_List";

    public AdapterVideoList mAdapter;
    public List<PojoVideoList.Maindatum> modelList = new ArrayList<>();
    public RecyclerView recyclerView;

    public static final int PAGE_START = 1;
    public boolean isLastPage = false;
    public int totalPage = 0;
    public boolean isLoading = false;
    public int currentPage = PAGE_START;

    /**
     * The activity itself, kept as the Context for the adapter, layout manager, dialogs and
     * intents.
     */
    public Act_Video_List thisCon;

    private void setAdapter() {
        mAdapter = new AdapterVideoList(thisCon, modelList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(thisCon);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
        // Each next-page request also shows the progress dialog, which the success or failure
        // handler hides.
        recyclerView.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            public void loadMoreItems() {
                isLoading = true;
                // Example: after page 1 of 4, currentPage becomes 2 and "2" is requested.
                if (currentPage <= totalPage) {
                    currentPage++;
                    ApiVideoList.Api_Video_List(String.valueOf(currentPage));
                    customProgress.showDialog();
                }
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

        mAdapter.SetOnItemClickListener(new AdapterVideoList.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, PojoVideoList.Maindatum obj) {
                // The video's URL goes under the VIDEOID key and its name under NAME; the
                // slide_in_up and slide_out_up transitions then replace the default animation.
                Intent i = new Intent(thisCon, YoutubeVideoActivity.class);
                i.putExtra("VIDEOID", obj.getVideoUrl());
                i.putExtra("NAME", obj.getVideoName());
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);

            }
        });
    }

    // Bound to the toolbar back button by Act_Video_List_ViewBinding
    public void goBack() {
        finish();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act__video__list);
        // Binding comes after setContentView, because the bound view must already be inflated.
        ButterKnife.bind(this);
        thisCon = this;

        // Created before setAdapter, because the scroll listener shows this dialog when it loads
        // more.
        customProgress = new CustomProgress(thisCon);

        recyclerView = findViewById(R.id.recyclerview_youtube_video);
        customProgress.showDialog();

        setAdapter();

        // Load the first page
        ApiVideoList.Api_Video_List("1");
    }




    @Subscribe
    public void onMessageEvent(ApiVideoList.Event_VideoList event) {
        customProgress.hideDialog();
        // Server paging values overwrite the local ones; a page after the first drops the loading
        // footer, and a footer is added again only while more pages remain.
        totalPage = event.getTotalPages();
        currentPage = event.getCurrentPage();

        if (currentPage != PAGE_START) {
            mAdapter.removeLoading();
        }
        mAdapter.addAll(event.getmList());
        mAdapter.notifyDataSetChanged();
        // Example: with 4 pages, the reply for page 4 adds no footer and sets isLastPage, which
        // ends scroll loading.
        if (currentPage < totalPage) {
            mAdapter.addLoading();
        } else {
            isLastPage = true;
        }
        isLoading = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiVideoList.Event_VideoList_Fail event) {
        customProgress.hideDialog();
        // Worked case: a failed request for page 3 returns currentPage to 2.
        if (isLoading) {
            // The next page failed: the next scroll asks for it again.
            currentPage--;
            isLoading = false;
        }
        Api__General.showFailDialog(thisCon, event.getMessage());
    }


    @Override
    public void onStart() {
        super.onStart();
        // Starts delivery of ApiVideoList events to the handlers above.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends delivery once the screen is stopped.
        EventBus.getDefault().unregister(this);
    }
}
