/*
 * Lists blog posts in a RecyclerView that loads page by page, with a banner ad above it.
 * loadFirstPage asks for page "1". The scroll listener asks for the next page while isLoading and
 * isLastPage are false. Each success event takes currentPage and totalPage from the server,
 * appends the items and adds a loading footer if more pages remain. A failure undoes a
 * scroll-triggered page step. Attaching and destroying the view also post background changes for
 * the main activity.
 */
package com.elletia.khedutportal.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
import com.elletia.khedutportal.Act_News_Event_Blog_Detail;
import com.elletia.khedutportal.Activity_Main;
import com.elletia.khedutportal.R;
import com.elletia.khedutportal.adapters.AdapterBlogg;
import com.elletia.khedutportal.apiclass.ApiBlog;
import com.elletia.khedutportal.apiclass.Api__General;
import com.elletia.khedutportal.helpers.AppUtils;
import com.elletia.khedutportal.helpers.CustomProgress;
import com.elletia.khedutportal.helpers.PaginationScrollListener;
import com.elletia.khedutportal.pojo.PojoBlogg;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment_Blog extends Fragment {


    public final String TAG="Fragment_Blog";
    //*************************************** Recycler *********************************
    public RecyclerView recyclerView;
    public AdapterBlogg mAdapter;
    /**
     * Passed to the adapter, which holds it as its data.
     */
    public List<PojoBlogg.Blogdatum> modelList = new ArrayList<>();
    //*************************************** Recycler *********************************

    public CustomProgress customProgress;

    /**
     * Pages are numbered from 1. currentPage and totalPage mirror the last successful response,
     * and isLoading stays true while a scroll-triggered request is outstanding.
     */
    public static final int PAGE_START = 1;
    public int currentPage = PAGE_START;
    public boolean isLastPage = false;
    public int totalPage = 0;
    public boolean isLoading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment__blog, container, false);
        // Registered here and unregistered in onDestroyView, so events reach only a fragment that
        // has a view.
        EventBus.getDefault().register(this);


        customProgress = new CustomProgress(getActivity());
        return view;
    }

    public AdView adView;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setBannerAd(view);
        // The banner goes in first, then the list is built and page 1 is requested.
        loadFirstPage(view);

    }

    public void setBannerAd(View view) {
        LinearLayout Ll_banner_container2 = view.findViewById(R.id.banner_container2);
        AppUtils.showFBBannerAd(Ll_banner_container2, getActivity());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Posts bg3 when attached, and onDestroyView posts bg2 when the view goes away.
        EventBus.getDefault().post(new Api__General.E_MainActivityChanges(R.drawable.bg3));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().post(new Api__General.E_MainActivityChanges(R.drawable.bg2));
        EventBus.getDefault().unregister(this);
    }

    public void loadFirstPage(View view) {
        recyclerView = view.findViewById(R.id.recyclerview_blogg);
        setAdapter();
        // modelList and the paging flags outlive the view: a view made again starts from page 1.
        mAdapter.clear();
        isLastPage = false;
        isLoading = false;
        customProgress.showDialog();
        ApiBlog.Api_Blogg_List("1");
    }


    private void setAdapter() {
        mAdapter = new AdapterBlogg(getActivity(), modelList);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager myLinearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(myLinearLayoutManager);

        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new PaginationScrollListener(myLinearLayoutManager) {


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
                // Set first so the scroll listener stops asking while this request is outstanding.
                isLoading = true;
                // Example: with currentPage 1 and totalPage 3, the page becomes 2 and "2" is
                // requested. The success handler then sets currentPage to the page the server
                // returned.
                if (currentPage <= totalPage) {
                    currentPage += 1;
                    ApiBlog.Api_Blogg_List(String.valueOf(currentPage));
                    customProgress.showDialog();
                }
            }

        });


        mAdapter.SetOnItemClickListener(new AdapterBlogg.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, PojoBlogg.Blogdatum obj) {
                // The detail screen gets the blog menu title and the post's web view URL as string
                // extras.
                Intent intent = new Intent(getActivity(), Act_News_Event_Blog_Detail.class);
                intent.putExtra("PageTitle",getResources().getString(R.string.menu_blog));

                intent.putExtra("WebviewUrl",obj.getWebviewUrl());
                startActivity(intent);
            }

        });

    }


    // *********************************************Get Recycler Blog List *****************************

    @Subscribe
    public void onMessageEvent(ApiBlog.Event_Blogg event) {
        // Default POSTING mode: runs on the posting thread, and it touches the adapter and the
        // dialog.
        customProgress.hideDialog();
        totalPage = event.getTotalPages();
        currentPage = event.getCurrentPage();

        // Pages after the first remove the footer that the previous response added, before the new
        // items go in.
        if (currentPage != PAGE_START) mAdapter.removeLoading();
        mAdapter.addAll(event.getmList());
        mAdapter.notifyDataSetChanged();
        // Example: on page 2 of 3 a footer is added. On page 3 of 3 isLastPage becomes true and
        // scrolling stops requesting.
        if (currentPage < totalPage) mAdapter.addLoading();
        else isLastPage = true;
        isLoading = false;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiBlog.Event_Blogg_Fail event) {
        customProgress.hideDialog();
        // isLoading is true only for a scroll-triggered request, because loadFirstPage clears it.
        // A failed page 1 therefore leaves currentPage unchanged.
        if (isLoading) {
            // The next page failed: the next scroll asks for it again.
            currentPage--;
            isLoading = false;
        }
        Api__General.showFailDialog(((Activity_Main)getActivity()),event.getMessage());
    }

    // *********************************************Get Recycler Blog List *****************************

}
