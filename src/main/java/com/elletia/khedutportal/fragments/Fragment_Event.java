/*
 * Shows events as a paged list. onCreateView registers on EventBus and finds the RecyclerView;
 * onViewCreated then calls loadFirstPage, which builds the adapter, resets the paging flags and
 * requests page 1. A scroll listener asks for the next page while isLoading and isLastPage are
 * both false. The success event appends the page, moves the loading row and updates the flags, and
 * the failure event rolls back a failed next page. Tapping an item opens the detail screen with
 * the item's web address.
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

import butterknife.Unbinder;

import com.elletia.khedutportal.Act_News_Event_Blog_Detail;
import com.elletia.khedutportal.Activity_Main;
import com.elletia.khedutportal.R;
import com.elletia.khedutportal.adapters.AdapterEvents;
import com.elletia.khedutportal.apiclass.ApiEvents;
import com.elletia.khedutportal.apiclass.Api__General;
import com.elletia.khedutportal.helpers.CustomProgress;
import com.elletia.khedutportal.helpers.PaginationScrollListener;
import com.elletia.khedutportal.pojo.PojoAayojano;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment_Event extends Fragment {
    public RecyclerView recyclerView;
    public CustomProgress customProgress;
    public Unbinder unbinder;
    public AdapterEvents mAdapter;
    /**
     * The adapter is built over this list, which lives as long as the fragment, not the view.
     */
    public List<PojoAayojano.EventData> modelList = new ArrayList<>();
    /**
     * Set by loadMoreItems and cleared by either response handler; while true the scroll listener
     * requests nothing more.
     */
    public boolean isLoading = false;
    public boolean isLastPage = false;
    /**
     * Both page numbers come from each response; totalPage stays 0 until the first one arrives.
     */
    public int totalPage = 0;
    public int currentPage = PAGE_START;
    public static final int PAGE_START = 1;

    public Fragment_Event() {
    }


    private void findViews(View v) {
        customProgress = new CustomProgress(getActivity());
        recyclerView = v.findViewById(R.id.recycler_view_aayojano);

    }


    private void setAdapter() {
        mAdapter = new AdapterEvents(getActivity(), modelList);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);

        // The listener reads isLastPage and isLoading through these overrides, so it sees the
        // fragment's current values on every scroll.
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
                // For example, with totalPage 3 and currentPage 2, this requests page 3. isLoading
                // stays true until the response, or a failure, sets it back to false.
                if (currentPage <= totalPage) {
                    currentPage++;
                    ApiEvents.Api_Aayojano_List(String.valueOf(currentPage));
                    customProgress.showDialog();

                }
            }
        });

        // The detail screen gets the events title and the item's web address under "PageTitle" and
        // "WebviewUrl".
        mAdapter.SetOnItemClickListener(new AdapterEvents.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, PojoAayojano.EventData obj) {
                Intent i =new Intent(getActivity(),Act_News_Event_Blog_Detail.class);
                i.putExtra("PageTitle",getResources().getString(R.string.menu_events));
                i.putExtra("WebviewUrl",obj.getWebviewUrl());
                startActivity(i);
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment__event, container, false);
        // Registered here, before onViewCreated sends the first request, so its response has a
        // subscriber.
        EventBus.getDefault().register(this);
        findViews(rootview);
        return rootview;
    }

    public void loadFirstPage() {
        setAdapter();
        // modelList and the paging flags outlive the view: a view made again starts from page 1.
        mAdapter.clear();
        isLastPage = false;
        isLoading = false;
        customProgress.showDialog();
        ApiEvents.Api_Aayojano_List("1");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView, so a response that arrives after the view is
        // gone is not delivered here.
        EventBus.getDefault().unregister(this);

    }

    @Subscribe
    public void onMessageEvent(ApiEvents.Event_Aayojano event) {
        // With totalPage 3: the page 2 response removes the loading row left after page 1, appends
        // its items and, as 2 < 3, adds the row back; the page 3 response removes it, appends, and
        // sets isLastPage.
        customProgress.hideDialog();

        totalPage = event.getTotalPages();
        currentPage = event.getCurrentPage();
        // Page 1 is loaded without a loading row, so there is none to remove.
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
    public void onMessageEvent(ApiEvents.Event_Aayojano_Fail event) {
        customProgress.hideDialog();
        // Only a next-page request leaves isLoading true, since loadFirstPage clears it; a page 1
        // failure keeps currentPage as it is.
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
