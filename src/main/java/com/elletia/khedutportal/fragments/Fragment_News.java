/*
 * Shows news items as a paged list, requested one page at a time. onCreateView registers on
 * EventBus and finds the RecyclerView; onViewCreated calls loadFirstPage, which shows the dialog,
 * builds the adapter, resets the paging state and asks for page 1. The scroll listener requests
 * the next page, the success event appends it and decides whether more remain, and the failure
 * event undoes a failed next-page step. Tapping an item opens the detail screen with the item's
 * web address.
 */
package com.elletia.khedutportal.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elletia.khedutportal.Act_News_Event_Blog_Detail;
import com.elletia.khedutportal.Activity_Main;
import com.elletia.khedutportal.R;
import com.elletia.khedutportal.adapters.AdapterNews;
import com.elletia.khedutportal.apiclass.ApiNews;
import com.elletia.khedutportal.apiclass.Api__General;
import com.elletia.khedutportal.helpers.CustomProgress;
import com.elletia.khedutportal.helpers.PaginationScrollListener;
import com.elletia.khedutportal.pojo.PojoNews;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment_News extends Fragment {
    public RecyclerView recyclerView;
    public CustomProgress customProgress;
    public AdapterNews mAdapter;
    /**
     * Shared with the adapter, which is built over it; it is kept across view rebuilds.
     */
    public List<PojoNews.Newsdaata> modelList = new ArrayList<>();
    /**
     * Raised by loadMoreItems, lowered by either response handler; the scroll listener skips new
     * requests while it is true.
     */
    public boolean isLoading = false;
    public boolean isLastPage = false;
    /**
     * Taken from each response; it stays 0 until page 1 has arrived.
     */
    public int totalPage = 0;
    public int currentPage = PAGE_START;
    public static final int PAGE_START = 1;

    public Fragment_News() {
    }

    private void findViews(View v) {
        customProgress = new CustomProgress(getActivity());
        recyclerView = v.findViewById(R.id.recycler_view_news);

    }

    private void setAdapter() {
        mAdapter = new AdapterNews(getActivity(), modelList);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);

        // These overrides expose the fragment's fields, so each scroll check sees their current
        // values.
        recyclerView.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public void loadMoreItems() {
                isLoading = true;
                // For example, with totalPage 4 and currentPage 3, this requests page 4. isLoading
                // is cleared by the response, or by a failure.
                if (currentPage <= totalPage) {
                    currentPage++;
                    ApiNews.Api_News_List(String.valueOf(currentPage));
                    customProgress.showDialog();
                }
            }
        });

        // The detail screen receives the news title and the item's web address under "PageTitle"
        // and "WebviewUrl".
        mAdapter.SetOnItemClickListener(new AdapterNews.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, PojoNews.Newsdaata obj) {
                Intent i =new Intent(getActivity(),Act_News_Event_Blog_Detail.class);
                i.putExtra("PageTitle",getResources().getString(R.string.menu_news));
                i.putExtra("WebviewUrl",obj.getWebviewUrl());
                getActivity().startActivity(i);

            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment__news, container, false);
        // Registered before onViewCreated sends the first request, so the page 1 response finds
        // its subscriber.
        EventBus.getDefault().register(this);
        findViews(rootview);
        return rootview;
    }

    public void loadFirstPage() {
        // Shown here before setAdapter; whichever handler receives the page 1 result hides it.
        customProgress.showDialog();
        setAdapter();
        // modelList and the paging flags outlive the view: a view made again starts from page 1.
        mAdapter.clear();
        isLastPage = false;
        isLoading = false;
        ApiNews.Api_News_List("1");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView; responses that arrive after this are not
        // delivered to this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(ApiNews.Event_News event) {
        // With totalPage 2: the page 1 response adds its items and, as 1 < 2, a loading row; the
        // page 2 response removes that row, adds its items and, as 2 is not below 2, sets
        // isLastPage.
        customProgress.hideDialog();

        totalPage = event.getTotalPages();
        currentPage = event.getCurrentPage();
        // No loading row follows page 1, so removal is skipped for it.
        if (currentPage != PAGE_START) {
            mAdapter.removeLoading();
        }
        mAdapter.addAll(event.getmList());
        mAdapter.notifyDataSetChanged();

        // check whether this is the last page or not
        if (currentPage < totalPage) {
            mAdapter.addLoading();
        } else {
            isLastPage = true;
        }

        isLoading = false;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiNews.Event_News_Fail event) {
        customProgress.hideDialog();
        // isLoading is true only after a next-page request, so a page 1 failure leaves currentPage
        // unchanged.
        if (isLoading) {
            // The next page failed: the next scroll asks for it again.
            currentPage--;
            isLoading = false;
        }
        Api__General.showFailDialog((Activity_Main) getActivity(), event.getMessage());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadFirstPage();
    }
}
