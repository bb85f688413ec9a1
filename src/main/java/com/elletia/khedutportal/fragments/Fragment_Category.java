/*
 * Lists product subcategories. Clicking one opens Act_Products with its ID and name. onCreateView
 * registers with EventBus and finds the RecyclerView. onViewCreated, which runs next, creates and
 * shows the progress dialog and starts the request. The success event replaces the list and builds
 * a new adapter; the failure event shows an error dialog. Both close the dialog.
 */
package com.elletia.khedutportal.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elletia.khedutportal.Act_Products;
import com.elletia.khedutportal.Activity_Main;
import com.elletia.khedutportal.R;
import com.elletia.khedutportal.adapters.AdapterCategory;
import com.elletia.khedutportal.apiclass.ApiCategories;
import com.elletia.khedutportal.apiclass.Api__General;
import com.elletia.khedutportal.helpers.CustomProgress;
import com.elletia.khedutportal.pojo.ModelCategory;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment_Category extends Fragment {

    public CustomProgress customProgress;

    public Fragment_Category() {}

    public RecyclerView recyclerView;

    /**
     * Returns a fresh fragment; no arguments are passed.
     */
    public static Fragment_Category newInstance() {
        return new Fragment_Category();
    }

//    CATEGORY  ************************************************

    public AdapterCategory mAdapter;
    /**
     * Replaced wholesale by each success event, not appended to.
     */
    public ArrayList<ModelCategory.Subcategory> modelList = new ArrayList<>();
    private void findViews(View v) {
     recyclerView = v.findViewById(R.id.recycler_view_category);
    }

    /**
     * Each call makes a new adapter over the current modelList and attaches a new click listener,
     * so the latest response replaces everything shown before.
     */
    private void setAdapter() {
        mAdapter = new AdapterCategory(getActivity(), modelList);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);



        mAdapter.SetOnItemClickListener(new AdapterCategory.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, ModelCategory.Subcategory obj) {

                Intent intent = new Intent(getActivity(), Act_Products.class);
                // ""+ turns the ID and name into strings for the extras. A null value becomes the
                // text "null".
                intent.putExtra("Intent_Category_Id",""+obj.getIdSubcategory());
                intent.putExtra("Intent_Category_Name",""+obj.getSubcategoryName());
                startActivity(intent);
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_category, container, false);
        // Registered before onViewCreated starts the request, so the response has a subscriber.
        EventBus.getDefault().register(this);
        findViews(v);


        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onMessageEvent(ApiCategories.E_CategoryList event) {
        // Default POSTING mode: runs on the posting thread and touches views. customProgress was
        // created in onViewCreated before the request, so it is set here.
        customProgress.hideDialog();
        modelList=event.getCategoryList();

        setAdapter();
        mAdapter.notifyDataSetChanged();



    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiCategories.E_CategoryList_Failed event) {
        customProgress.hideDialog();
        Api__General.showFailDialog(((Activity_Main)getActivity()),event.getMessage());
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created before the request so both event handlers can close it.
        customProgress=new CustomProgress(getActivity());
        customProgress.showDialog();
        ApiCategories.Api_Category();
    }

//    CATEGORY  ************************************************


}
