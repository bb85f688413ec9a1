/*
 * Shows saved blog posts from a list of PojoBookmarked in a RecyclerView, using one row type and
 * the blog list row layout. onBindViewHolder takes the image and title from each entry's
 * getModel() object. A card click passes the row's position and entry to the registered listener.
 * The list is held by reference and changed in place by add, addAll and clear.
 */
package com.elletia.khedutportal.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.elletia.khedutportal.R;
import com.elletia.khedutportal.pojo.PojoBookmarked;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class AdapterBookmarked extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public OnItemClickListener mItemClickListener;
    public List<PojoBookmarked> modelList;
    public Context mContext;

    /**
     * Keeps the caller's list, not a copy; getItemCount reads its size directly, so the list must
     * not be null.
     */
    public AdapterBookmarked(Context mContext, List<PojoBookmarked> modelList) {
        this.mContext = mContext;
        this.modelList = modelList;
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_blog_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates this adapter's ViewHolder, so the check passes for every
        // holder it produced.
        if (holder instanceof ViewHolder) {

            final PojoBookmarked item = getItem(position);

            ViewHolder viewHolder = (ViewHolder) holder;
            // The image and title come from the object returned by getModel, not from the bookmark
            // record itself.
            Glide
                    .with(mContext)
                    .load(item.getModel().getBlogImage())
                    .apply(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(viewHolder.imgUser);

            viewHolder.itemTxtTitle.setText(item.getModel().getBlogTitle());

        }
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    private PojoBookmarked getItem(int position) {
        return modelList.get(position);
    }

    public void addAll(List<PojoBookmarked> modelItems) {
        // Each item is appended and notified on its own through add.
        for (PojoBookmarked model : modelItems) {
            add(model);
        }
    }

    public void add(PojoBookmarked response) {
        modelList.add(response);
        notifyItemInserted(modelList.size() - 1);
    }

    public void clear() {
        // Example: with 3 entries, the loop removes index 0 three times and then sends one range
        // notification for positions 0 to 2. The size is read before the loop because the list
        // shrinks during it.
        int size = modelList.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                modelList.remove(0);
            }

            notifyItemRangeRemoved(0, size);
        }
    }

    public void updateList(List<PojoBookmarked> list) {
        // Replaces the list reference and redraws every row.
        modelList = list;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, PojoBookmarked model);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView imgUser;

        public CardView mainCard;

        public TextView itemTxtTitle;

        public TextView itemTxtDate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            mainCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Skips clicks while the holder has no adapter position, because modelList.get
                    // would fail with it; the listener must already be set.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    mItemClickListener.onItemClick(itemView, getAdapterPosition(), modelList.get(getAdapterPosition()));
                }
            });
        }
    }
}
