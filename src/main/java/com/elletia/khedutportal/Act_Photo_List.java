package com.elletia.khedutportal;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.k.l_2;
import b.b.k.m_2;

import com.elletia.khedutportal.ImageViewer.Act_ImageViewer_OneByOne;
import com.elletia.khedutportal.adapters.AdapterPhotoList;
import com.elletia.khedutportal.helpers.CustomProgress;
import com.elletia.khedutportal.helpers.Evvents;
import com.elletia.khedutportal.helpers.NetworkHandler;
import com.elletia.khedutportal.helpers.PaginationScrollListener;

import d.g.c.j_2;

import java.util.ArrayList;
import java.util.List;

import k.a.a.c_2;
import k.a.a.r;

public class Act_Photo_List extends m_2 {

    public String GroupId;
    public static final int PAGE_START = 1;
    public boolean isLastPage = false;
    public int totalPage = 0;
    public boolean isLoading = false;
    public int currentPage = PAGE_START;
    public List<String> modelList = new ArrayList<>();

    public CustomProgress customProgress;
    public AdapterPhotoList mAdapter;

    public RecyclerView recyclerView;

    private void findViews() {

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_image_grid));
        getSupportActionBar().c(true);
        getSupportActionBar().a(R.drawable.ic_back_blck_24dp);
        getSupportActionBar().a(d.b.a.a.a_2.a("").append(getIntent().getStringExtra("title")).toString());

        GroupId = d.b.a.a.a_2.a("").append(getIntent().getStringExtra("group_id")).toString();


        customProgress = new CustomProgress(Act_Photo_List.this);

        recyclerView = findViewById(R.id.recycler_view_photo_grid);
    }

    private void setAdapter() {
        mAdapter = new AdapterPhotoList(getApplicationContext(), modelList);
        recyclerView.setHasFixedSize(true);

        final GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);


        recyclerView.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            public void loadMoreItems() {
                Act_Photo_List.this.isLoading = true;
                if (Act_Photo_List.this.currentPage <= Act_Photo_List.this.totalPage) {
                    Act_Photo_List.this.currentPage++;
                    NetworkHandler.Api_Get_Photo_List(GroupId, String.valueOf(Act_Photo_List.this.currentPage), "10");
                }
            }

            @Override
            public boolean isLastPage() {
                return Act_Photo_List.this.isLastPage;
            }

            @Override
            public boolean isLoading() {
                return Act_Photo_List.this.isLoading;
            }
        });

        mAdapter.SetOnItemClickListener(new AdapterPhotoList.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String model) {
                Intent intent = new Intent(getApplicationContext(), Act_ImageViewer_OneByOne.class);
                intent.putExtra("ModelList", new j_2().a(modelList));
                intent.putExtra("GroupId", GroupId);
                intent.putExtra("title", getIntent().getStringExtra("title"));
                intent.putExtra("CLICK_POSITION", position);
                startActivity(intent);

            }
        });
    }

    public void doDo() {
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
        doDo();

    }

    @k.a.a.m_2
    public void onMessageEvent(Evvents.Event_Photo_Grid event) {
        customProgress.hideDialog();
        totalPage = event.getTotalPages();
        currentPage = event.getCurrentPage();

        if (currentPage != PAGE_START) mAdapter.removeLoading();

        mAdapter.addAll(event.getmList1());
        mAdapter.notifyDataSetChanged();

        if (currentPage < totalPage) mAdapter.addLoading();
        else {
            isLastPage = true;
        }
        isLoading = false;
    }

    @k.a.a.m_2(threadMode = r.MAIN)
    public void onMessageEvent(Evvents.Event_Photo_Grid_Fail event) {
        if (customProgress.isDislogVisible()) customProgress.hideDialog();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                l_2.a_2 builder = new l_2.a_2(Act_Photo_List.this);

                builder.a.f = "Error";
                String message = d.b.a.a.a_2.a("\n").append((Object) Html.fromHtml(d.b.a.a.a_2.a("").append(event.getMessage()).toString())).append("\n").toString();
                AlertController.b_2 params = builder.a;
                params.h = message;
                params.i = "Ok";
                params.k = null;
                builder.a().show();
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
        c_2.b().b(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        c_2.b().c(this);
    }
}
