/*
 * Shows the products of one category as a two-column grid that loads page by page. onCreate sets
 * up the toolbar, the grid and a progress dialog, then asks ApiProduct for page 1. Replies come
 * back as ApiProduct events, which reach the two onMessageEvent handlers only while the activity
 * is registered with EventBus, between onStart and onStop. The success handler appends items and
 * keeps currentPage, totalPage, isLastPage and isLoading in step with the server. The scroll
 * listener reads those fields to ask for the next page, and pull-to-refresh resets them and starts
 * again from page 1.
 */
package com.elletia.khedutportal;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.elletia.khedutportal.adapters.AdapterProduct;
import com.elletia.khedutportal.apiclass.ApiProduct;
import com.elletia.khedutportal.apiclass.Api__General;
import com.elletia.khedutportal.helpers.CustomProgress;
import com.elletia.khedutportal.helpers.PaginationScrollListener;
import com.elletia.khedutportal.helpers.Utils;
import com.elletia.khedutportal.pojo.PojoProduct;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Act_Products extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * First page number; the success handler compares the returned page with it to tell a first
     * load, which has no loading footer to remove, from a later one.
     */
    public static final int PAGE_START = 1;
    public CustomProgress customProgress;
    public AdapterProduct mAdapter;
    public RecyclerView recyclerView;
    public ArrayList<PojoProduct.ItemProducts> modelList = new ArrayList<>();

    public SwipeRefreshLayout swipeRefreshRecyclerList;

    /**
     * Overwritten by each server reply, and stepped forward by one just before a next-page
     * request.
     */
    public int currentPage = PAGE_START;
    public boolean isLastPage = false;
    public int totalPage = 0;
    /**
     * Set by the scroll listener when it asks for a page, and cleared by the success or failure
     * handler; the listener reads it back through isLoading().
     */
    public boolean isLoading = false;

    public String Category_Id;


    private void initViewsAndData() {
        recyclerView = findViewById(R.id.recycler_view);
        swipeRefreshRecyclerList = findViewById(R.id.swipe_refresh_recycler_list);
        // The category id is a string extra; if it is absent, the "" + Category_Id used in each
        // request becomes the text "null".
        Category_Id = getIntent().getStringExtra("Intent_Category_Id");
        swipeRefreshRecyclerList.setOnRefreshListener(this);
    }


    private void setAdapter() {
        mAdapter = new AdapterProduct(Act_Products.this, modelList);
        recyclerView.setHasFixedSize(true);
        // Two items per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            public void loadMoreItems() {
                isLoading = true;
                // Example: with totalPage 3 and currentPage 1, this moves to page 2 and requests
                // it; the reply's current page then overwrites currentPage.
                if (currentPage <= totalPage) {
                    currentPage++;
                    ApiProduct.Api_Product("" + Category_Id, String.valueOf(currentPage));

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

        mAdapter.SetOnItemClickListener(new AdapterProduct.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, PojoProduct.ItemProducts obj) {
                // The detail screen opens only when Utils.showInternetDialog returns true, and it
                // receives the product's id and name as extras.
                if (Utils.showInternetDialog(Act_Products.this)) {
                    Intent intent = new Intent(getApplicationContext(), Act_product_Detail.class);
                    intent.putExtra("Intent_Product_Id", obj.getIdItem());
                    intent.putExtra("Intent_Product_Name", obj.getItemName());
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_products);
        Toolbar toolbar = findViewById(R.id.toolbar_product);
        TextView mToolbarTitle = toolbar.findViewById(R.id.toolbar_title_product);
        Typeface type = Typeface.createFromAsset(getApplicationContext().getAssets(), "Lato-Bold.ttf");
        mToolbarTitle.setTypeface(type);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white_24dp);
        mToolbarTitle.setText(getIntent().getStringExtra("Intent_Category_Name"));

        // Raising the refresh layout above its sibling views and redrawing it keeps the list on
        // top in the layout.
        findViewById(R.id.swipe_refresh_recycler_list).bringToFront();
        findViewById(R.id.swipe_refresh_recycler_list).invalidate();

        // Hidden by whichever event, success or failure, answers the first request.
        customProgress = new CustomProgress(this);
        customProgress.showDialog();

        initViewsAndData();
        setAdapter();

        // Load the first page
        ApiProduct.Api_Product("" + Category_Id, "1");

    }


    // This method will be called when a MessageEvent is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiProduct.E_ProductList event) {
        customProgress.hideDialog();
        // Paging values come from the server reply, not from the local counter.
        totalPage = event.getTotal_pages();
        currentPage = event.getCurrent_page();

        // A later page replaces the loading footer that was added after the previous page, so the
        // footer is removed before the new items are appended.
        if (currentPage != PAGE_START) {
            mAdapter.removeLoading();
        }
        mAdapter.addAll(event.getmProductList());
        swipeRefreshRecyclerList.setRefreshing(false);
        mAdapter.notifyDataSetChanged();

        // Trace with 3 pages: pages 1 and 2 each end with a footer; for page 3 the test 3 < 3
        // fails, so no footer is added and isLastPage stops further scroll loads.
        if (currentPage < totalPage) {
            mAdapter.addLoading();
        } else {
            isLastPage = true;
        }
        // Cleared last, so the scroll listener can ask for another page only after the list has
        // been updated.
        isLoading = false;
    }


    // This method will be called when a MessageEvent is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiProduct.E_ProductList_Failed event) {
        customProgress.hideDialog();
        // Worked case: a failed request for page 3 returns currentPage to 2.
        if (isLoading) {
            // The next page failed: the next scroll asks for it again.
            currentPage--;
            isLoading = false;
        }
        Api__General.showFailDialog(this, event.getMessage());
        // Stops the pull-to-refresh spinner when the failed request came from a refresh.
        if (swipeRefreshRecyclerList.isRefreshing()) {
            swipeRefreshRecyclerList.setRefreshing(false);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The notification item is consumed without doing anything.
            case R.id.action_notification:
                return true;

            // The toolbar up arrow closes this screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        // Resetting the paging state and emptying the adapter before requesting page 1 makes the
        // success handler treat the reply as a first page.
        currentPage = PAGE_START;
        isLastPage = false;
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
        ApiProduct.Api_Product("" + Category_Id, "1");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts event delivery to the onMessageEvent handlers; a reply posted while the activity
        // is stopped is not received here.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        // Paired with the register call in onStart, so the bus stops delivering to the screen once
        // it is stopped.
        EventBus.getDefault().unregister(this);
    }

}
