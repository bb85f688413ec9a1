/*
 * Shows bookmarked items that were saved earlier in preferences under the key
 * "pref_book_marked_list_list". They are read in one synchronous call while the view is created,
 * with no network request and no EventBus. The list is only set up when at least one bookmark
 * exists.
 */
package com.elletia.khedutportal.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.elletia.khedutportal.R;
import com.elletia.khedutportal.adapters.AdapterBookmarked;
import com.elletia.khedutportal.helpers.CustomProgress;
import com.elletia.khedutportal.helpers.Sp;
import com.elletia.khedutportal.pojo.PojoBookmarked;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Bookmaks extends Fragment {
    // *********************************************VIEW *****************************

    public RecyclerView recyclerView;
    // *********************************************VIEW *****************************


    public AdapterBookmarked mAdapter;
    /**
     * Replaced by the list read from preferences in initViewsAndData.
     */
    public List<PojoBookmarked> modelList = new ArrayList<>();
    public CustomProgress customProgress;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fragment__bookmaks, container, false);
        ButterKnife.bind(this, view);
        initViewsAndData();
        return view;
    }

    private void initViewsAndData() {
        customProgress = new CustomProgress(getActivity());
        // The dialog is shown and hidden around a synchronous read in the same method.
        customProgress.showDialog();
        modelList = Sp.getObjectList(getActivity(),"pref_book_marked_list_list");
        customProgress.hideDialog();

        // With no bookmarks, no adapter is attached and the RecyclerView stays empty.
        if(modelList.size()>0) {
            setAdapter();

        }


    }


    /**
     * Uses a vertical LinearLayoutManager. Fixed size tells RecyclerView that item changes do not
     * change its own size.
     */
    private void setAdapter() {
        mAdapter = new AdapterBookmarked(getActivity(), modelList);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager myLinearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(myLinearLayoutManager);

        recyclerView.setAdapter(mAdapter);



    }





}
