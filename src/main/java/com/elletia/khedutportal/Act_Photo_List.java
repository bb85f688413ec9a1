/*
 * Shows a two-column grid of photo entries for the group in the group_id extra, fetched through
 * NetworkHandler in pages of 10. loadFirstPage requests page 1, and the PaginationScrollListener's
 * loadMoreItems callback requests each later page. Every reply arrives as an
 * Evvents.Event_Photo_Grid event that appends items and updates the paging fields, while isLoading
 * and isLastPage gate further requests. A failure event rolls back an in-flight page step and
 * shows an error. Tapping an item opens Act_ImageViewer_OneByOne at that position.
 */
package com.elletia.khedutportal;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.elletia.khedutportal.ImageViewer.Act_ImageViewer_OneByOne;
import com.elletia.khedutportal.adapters.AdapterPhotoList;
import com.elletia.khedutportal.helpers.CustomProgress;
import com.elletia.khedutportal.helpers.Evvents;
import com.elletia.khedutportal.helpers.NetworkHandler;
import com.elletia.khedutportal.helpers.PaginationScrollListener;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Act_Photo_List extends AppCompatActivity {

    public String GroupId;
    public static final int PAGE_START = 1;
    public boolean isLastPage = false;
    /**
     * totalPage and currentPage are overwritten from each successful reply.
     */
    public int totalPage = 0;
    public boolean isLoading = false;
    public int currentPage = PAGE_START;
    public List<String> modelList = new ArrayList<>();

    public CustomProgress customProgress;
    public AdapterPhotoList mAdapter;

    public RecyclerView recyclerView;

    private void findViews() {

        setSupportActionBar(findViewById(R.id.toolbar_image_grid));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_blck_24dp);
        getSupportActionBar().setTitle("" + getIntent().getStringExtra("title"));

        // The "" prefix makes a missing group_id the string "null", which is then sent to every
        // request as is.
        GroupId = "" + getIntent().getStringExtra("group_id");


        customProgress = new CustomProgress(Act_Photo_List.this);

        recyclerView = findViewById(R.id.recycler_view_photo_grid);
    }

    private void setAdapter() {
        mAdapter = new AdapterPhotoList(getApplicationContext(), modelList);
        recyclerView.setHasFixedSize(true);

        final GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);


        // Worked through with totalPage 3: after page 1 arrives, loadMoreItems sets isLoading and
        // bumps currentPage to 2 before requesting it. The reply for page 3 then sets isLastPage.
        // isLoading stays true until a reply or a failure clears it.
        recyclerView.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            public void loadMoreItems() {
                isLoading = true;
                if (currentPage <= totalPage) {
                    currentPage++;
                    NetworkHandler.Api_Get_Photo_List(GroupId, String.valueOf(currentPage), "10");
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

        mAdapter.SetOnItemClickListener(new AdapterPhotoList.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String model) {
                Intent intent = new Intent(getApplicationContext(), Act_ImageViewer_OneByOne.class);
                // Passes the list as JSON together with the group, the title and the tapped
                // position, so the viewer gets the list as it stood at the tap.
                intent.putExtra("ModelList", new Gson().toJson(modelList));
                intent.putExtra("GroupId", GroupId);
                intent.putExtra("title", getIntent().getStringExtra("title"));
                intent.putExtra("CLICK_POSITION", position);
                startActivity(intent);

            }
        });
    }

    /**
     * Builds the adapter and its listeners, then requests page 1 with 10 items while the progress
     * dialog is up.
     */
    public void loadFirstPage() {
        setAdapter();
        mAdapter.clear();
        customProgress.showDialog();
        NetworkHandler.Api_Get_Photo_List(GroupId, "1", "10");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity__photo__list);

        findViews();
        loadFirstPage();

    }

    @Subscribe
    public void onMessageEvent(Evvents.Event_Photo_Grid event) {
        customProgress.hideDialog();
        totalPage = event.getTotalPages();
        currentPage = event.getCurrentPage();

        // After the first page, the loading footer added by the previous reply is removed before
        // the new items are appended.
        if (currentPage != PAGE_START) mAdapter.removeLoading();

        mAdapter.addAll(event.getmList());
        mAdapter.notifyDataSetChanged();

        // A footer is added only while more pages remain. For example, page 2 of 3 adds it, and
        // page 3 of 3 sets isLastPage instead.
        if (currentPage < totalPage) mAdapter.addLoading();
        else {
            isLastPage = true;
        }
        isLoading = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Evvents.Event_Photo_Grid_Fail event) {
        if (customProgress.isDislogVisible()) customProgress.hideDialog();
        // Only a failure during a next-page load rolls back; a failed first page leaves
        // currentPage at 1. For example, a failed request for page 3 sets currentPage back to 2,
        // so the next loadMoreItems increments to 3 again.
        if (isLoading) {
            // The next page failed: the next scroll asks for it again.
            currentPage--;
            isLoading = false;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Html.fromHtml turns any markup in the message into styled text, and the ""
                // prefix turns a null message into "null".
                String message = "\n" + Html.fromHtml("" + event.getMessage()) + "\n";
                new AlertDialog.Builder(Act_Photo_List.this).setTitle("Error").setMessage(message).setPositiveButton("Ok", null).create().show();
            }
        }, 100);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so both result handlers only receive events while the
        // activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
