/*
 * Shows photos in a RecyclerView, each taken from a plain string handed to Glide, and supports
 * paging with a placeholder entry that renders as a progress footer. One list, shared with the
 * caller, is changed by add, addAll, remove and clear with matching notifications, while
 * updateList swaps the list and redraws all rows. isLoaderVisible tells getItemViewType whether
 * the last entry is the footer, so addLoading and removeLoading must be called as a pair around
 * each page load.
 */
package com.elletia.khedutportal.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.elletia.khedutportal.R;
import com.elletia.khedutportal.helpers.BaseViewHolder;
import com.elletia.khedutportal.helpers.SquareImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class AdapterPhotoList extends RecyclerView.Adapter<BaseViewHolder> {
    public Context mContext;
    public List<String> modelList;
    public static final int VIEW_TYPE_NORMAL = 1;
    public static final int VIEW_TYPE_LOADING = 0;
    public boolean isLoaderVisible = false;
    public OnItemClickListener mItemClickListener;


    public AdapterPhotoList(Context context, List<String> list) {
        mContext = context;
        modelList = list;
    }

    @Override
    public int getItemViewType(int position) {
        if (isLoaderVisible) {
            // If the loader is shown over 3 entries, position 2 is the footer and positions 0 and
            // 1 are photos; with the loader hidden, every position is a photo.
            return position == modelList.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    public void add(String responseModel) {
        modelList.add(responseModel);
        notifyItemInserted(modelList.size() - 1);
    }

    private void remove(String responseModel) {
        int position = modelList.indexOf(responseModel);
        if (position > -1) {
            modelList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void SetOnItemClickListener(final AdapterPhotoList.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * The new list is used by reference, and later mutations go into it.
     */
    public void updateList(ArrayList<String> list) {
        modelList = list;
        notifyDataSetChanged();
    }

    public void addAll(List<String> responseModelList) {
        for (String responseModel : responseModelList) {
            add(responseModel);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String model);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_photo_list, parent, false);
                // Each photo row is at least a quarter of the list's measured height, so 1200 px
                // gives 300 px; before the parent is measured this is 0 and sets no minimum.
                int minHeight = parent.getMeasuredHeight() / 4;
                view.setMinimumHeight(minHeight);
                return new MyViewHolder(view);
            case VIEW_TYPE_LOADING:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_loading_more, parent, false);
                return new FooterHolder(view);
            default:
                return null;
        }
    }

    @Override
    public int getItemCount() {
        return modelList == null ? 0 : modelList.size();
    }

    public void addLoading() {
        isLoaderVisible = true;
        add("");
    }

    public void removeLoading() {
        isLoaderVisible = false;
        // Expects addLoading's placeholder to be the last entry and the list to be non-empty.
        int position = modelList.size() - 1;
        String item = getItem(position);
        if (item != null) {
            modelList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // Each pass removes the head: indexOf finds index 0 for getItem(0) even with duplicate
        // strings, since no earlier entry exists.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public String getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    public class MyViewHolder extends BaseViewHolder {
        public CardView mainCard;
        public SquareImageView imgUser;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mainCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks on a holder without an adapter position are dropped, and the position
                    // is read at click time so it reflects any moves since binding.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    mItemClickListener.onItemClick(itemView, getAdapterPosition(), modelList.get(getAdapterPosition()));
                }
            });
        }

        @Override
        public void clear() {

        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            String model = modelList.get(position);
            // DiskCacheStrategy.ALL keeps both the fetched data and the decoded, transformed
            // result on disk, so binding the same source again can be served from the cache.
            Glide.with(mContext).load(model).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(imgUser);
        }
    }

    public class FooterHolder extends BaseViewHolder {
        public ProgressBar mProgressBar;

        public FooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void clear() {

        }
    }
}
