/*
 * Shows subcategories as tiles, each with a name and an image, in a RecyclerView. The holder finds
 * its views with findViewById. Both the whole tile and its floating action button report the same
 * click: the tile view, its position and its Subcategory go to the single registered listener.
 * updateList replaces the list and redraws every tile.
 */
package com.elletia.khedutportal.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elletia.khedutportal.R;
import com.elletia.khedutportal.pojo.ModelCategory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class AdapterCategory extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public OnItemClickListener mItemClickListener;
    public ArrayList<ModelCategory.Subcategory> modelList;
    public Context mContext;

    /**
     * The list is kept by reference; getItemCount reads its size without a null check.
     */
    public AdapterCategory(Context mContext, ArrayList<ModelCategory.Subcategory> modelList) {
        this.mContext = mContext;
        this.modelList = modelList;
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_category_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates this ViewHolder type, so the cast below holds for every
        // row.
        if (holder instanceof ViewHolder) {

            final ModelCategory.Subcategory item = getItem(position);

            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.cat_title.setText(item.getSubcategoryName());
            // DiskCacheStrategy.RESOURCE stores only the decoded, transformed image on disk, not
            // the downloaded original that the blog and event adapters also keep.
            Glide
                    .with(mContext)
                    .load(item.getSubcategoryImage())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(viewHolder.cat_img);
        }
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    private ModelCategory.Subcategory getItem(int position) {
        return modelList.get(position);
    }

    public void updateList(ArrayList<ModelCategory.Subcategory> list) {
        // Swaps in the new list without copying, then rebinds every tile.
        modelList = list;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ModelCategory.Subcategory model);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView cat_title;
        public ImageView cat_img;
        public FloatingActionButton fab_category;

        public ViewHolder(View itemView) {
            super(itemView);
            // The ids come from item_recycler_category_list; findViewById returns null for a
            // missing id, and the setOnClickListener calls below would then fail.
            cat_title = itemView.findViewById(R.id.id_title_category);
            cat_img = itemView.findViewById(R.id.id_img_category);
            fab_category = itemView.findViewById(R.id.fab);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION means the tile is leaving or has not been placed yet; returning
                    // early keeps modelList.get from receiving it.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    mItemClickListener.onItemClick(itemView, getAdapterPosition(), modelList.get(getAdapterPosition()));
                }
            });

            fab_category.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // itemView is passed rather than the button, so the listener gets the same
                    // arguments whichever of the two was tapped.
                    mItemClickListener.onItemClick(itemView, getAdapterPosition(), modelList.get(getAdapterPosition()));
                }
            });
        }
    }
}
