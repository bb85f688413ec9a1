/*
 * Shows photo categories as a paged list. onCreateView binds the fragment through ButterKnife,
 * registers on EventBus and creates the progress dialog; onViewCreated calls loadFirstPage, which
 * builds the adapter and requests page 1 through NetworkHandler. Scrolling asks for further pages,
 * the success event appends each page and tracks whether more remain, and the failure event steps
 * back a failed next page. Tapping a category opens the photo list for that category.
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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elletia.khedutportal.Act_Photo_List;
import com.elletia.khedutportal.Activity_Main;
import com.elletia.khedutportal.R;
import com.elletia.khedutportal.adapters.AdapterPhotoGallery1;
import com.elletia.khedutportal.apiclass.Api__General;
import com.elletia.khedutportal.helpers.CustomProgress;
import com.elletia.khedutportal.helpers.Evvents;
import com.elletia.khedutportal.helpers.NetworkHandler;
import com.elletia.khedutportal.helpers.PaginationScrollListener;
import com.elletia.khedutportal.pojo.gallerypojo.ModelCatList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment_PhotoGallery extends Fragment {


    public AdapterPhotoGallery1 mAdapter;


    /**
     * Set by loadMoreItems and cleared by either response handler; the scroll listener asks for
     * nothing while it is true.
     */
    public boolean isLoading = false;
    public boolean isLastPage = false;
    /**
     * Both values come from each response; totalPage is 0 until page 1 arrives.
     */
    public int totalPage = 0;
    public int currentPage = PAGE_START;
    public static final int PAGE_START = 1;
    /**
     * The adapter is built over this list; it outlives the view, so loadFirstPage clears it.
     */
    public List<ModelCatList> modelList = new ArrayList<>();
    public RecyclerView recyclerView;
    public CustomProgress customProgress;
    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView.
     */
    public Unbinder unbinder;

    public Fragment_PhotoGallery() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment__photo_gallery, container, false);
        unbinder = ButterKnife.bind(this, layout);

        // Registered before onViewCreated sends the first request, so its response reaches this
        // fragment.
        EventBus.getDefault().register(this);

        // Created here, before onViewCreated calls loadFirstPage, which shows this dialog.
        customProgress = new CustomProgress(getActivity());
        return layout;
    }

    private void setAdapter() {
        mAdapter = new AdapterPhotoGallery1(getActivity(), modelList);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);

        // The overrides read the fragment's fields, so every scroll check uses their current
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
                // No progress dialog is shown for later pages here; only page 1 shows one.
                if (currentPage <= totalPage) {
                    currentPage++;
                    NetworkHandler.Api_PhotoGallery_List(String.valueOf(currentPage));
                }
            }
        });

        mAdapter.SetOnItemClickListener(new AdapterPhotoGallery1.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ModelCatList obj) {
                // The "" + value concatenation turns the category name and id into strings; a null
                // becomes the text "null".
                Intent intent = new Intent(getActivity(), Act_Photo_List.class);
                intent.putExtra("title", "" + obj.getCatName());
                intent.putExtra("group_id", "" + obj.getIdCat());
                startActivity(intent);
            }
        });
    }

    /**
     * Starts over from page 1 on each new view: a new adapter, an emptied list and cleared flags.
     */
    public void loadFirstPage() {
        setAdapter();
        mAdapter.clear();
        isLastPage = false;
        isLoading = false;
        customProgress.showDialog();
        NetworkHandler.Api_PhotoGallery_List("1");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Runs after EventBus.getDefault().unregister(this), so the response handlers are released before the bindings
        // are cleared.
        unbinder.unbind();
    }


    @Subscribe
    public void onMessageEvent(Evvents.Event_PhotoGallery event) {
        // With totalPage 3 and a page 2 response: the loading row left after page 1 is removed,
        // the items are appended and, as 2 < 3, the row is added again; page 3 removes it and sets
        // isLastPage.
        customProgress.hideDialog();

        totalPage = event.getTotalPages();
        currentPage = event.getCurrentPage();
        // Page 1 has no loading row ahead of it, so none is removed.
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
    public void onMessageEvent(Evvents.Event_PhotoGallery_Fail event) {
        customProgress.hideDialog();
        // isLoading is true only after a next-page request; a page 1 failure leaves currentPage at
        // 1.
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
