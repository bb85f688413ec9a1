/*
 * Feeds a RecyclerView with video cards from a shared list and supports paged loading by appending
 * an empty item as a progress footer. addLoading sets isLoaderVisible and appends that item;
 * getItemViewType then reports the last position as the loading type, so onCreateViewHolder
 * inflates the footer for it. removeLoading clears the flag and drops the last item, so it belongs
 * between addLoading and the next addAll. Each list change is paired with the matching notify call
 * so the RecyclerView stays in step.
 */
package com.elletia.khedutportal.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.elletia.khedutportal.R;
import com.elletia.khedutportal.helpers.BaseViewHolder;
import com.elletia.khedutportal.pojo.PojoVideoList;

import java.util.ArrayList;
import java.util.List;

public class AdapterVideoList extends RecyclerView.Adapter<BaseViewHolder> {

    public static final int VIEW_TYPE_NORMAL = 1;
    public static final int VIEW_TYPE_LOADING = 0;
    public Context mContext;
    public OnItemClickListener mItemClickListener;
    /**
     * Holds the caller's list by reference, so changes made here show in that list too.
     */
    public List<PojoVideoList.Maindatum> modelList;
    /**
     * True only while the footer item sits at the end of modelList.
     */
    public boolean isLoaderVisible = false;
    public interface OnItemClickListener {
        void onItemClick(View v, int position, PojoVideoList.Maindatum model);
    }

    public AdapterVideoList(Context context, List<PojoVideoList.Maindatum> list) {
        this.mContext = context;
        this.modelList = list;
    }
     public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
    public void addLoading() {
        isLoaderVisible = true;
        // The empty Maindatum only reserves the last position for the footer row; the flag is set
        // first so getItemViewType already sees it when the insert is notified.
        add(new PojoVideoList.Maindatum());
    }
    public void removeLoading() {
        isLoaderVisible = false;

        // Assumes the footer item is still last, as addLoading left it.
        int position = modelList.size() - 1;
        PojoVideoList.Maindatum item = getItem(position);

        if (item != null) {
            modelList.remove(position);
            notifyItemRemoved(position);
        }
    }
    public void add(PojoVideoList.Maindatum mCItems) {
        modelList.add(mCItems);
        // Notifies only the new last position, so appending avoids a full rebind.
        notifyItemInserted(modelList.size() - 1);
    }
    public void addAll(List<PojoVideoList.Maindatum> list) {
        // Inserts one at a time, giving one notifyItemInserted per item; an empty list changes
        // nothing.
        for (PojoVideoList.Maindatum item : list) {
            add(item);
        }
    }
    private void remove(PojoVideoList.Maindatum item) {
        int position = modelList.indexOf(item);
        if (position > -1) {
            modelList.remove(position);
            notifyItemRemoved(position);
        }
    }
    public void clear() {
        // Removes from the front until empty, notifying each removal: three items give three
        // notifyItemRemoved(0) calls.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }
    public PojoVideoList.Maindatum getItem(int position) {
        return modelList.get(position);
    }
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int mViewType) {
        switch (mViewType) {
            case VIEW_TYPE_NORMAL:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_card, parent, false);
                return new MyViewHolder(view);
            case VIEW_TYPE_LOADING:
                return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_loading_more, parent, false));
            default:
                return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With the loader showing, only the last position is the footer: 10 videos plus the footer
        // item give size 11, so position 10 is VIEW_TYPE_LOADING and 0 to 9 are normal.
        if (isLoaderVisible) {
            if (position == modelList.size() - 1) {
                return VIEW_TYPE_LOADING;
            } else {
                return VIEW_TYPE_NORMAL;
            }
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(position);
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return modelList == null ? 0 : modelList.size();
    }
    public void updateList(ArrayList<PojoVideoList.Maindatum> newList) {
        // Swaps in the new list by reference and rebinds everything, since no per-item changes are
        // known.
        modelList = newList;
        notifyDataSetChanged();
    }
    public class MyViewHolder extends BaseViewHolder {
        @BindView(R.id.card_main_video)
        public CardView mainCard;
        @BindView(R.id.imageview_video_thumbnail)
        public ImageView imgThumbnail;
        @BindView(R.id.title_video)
        public TextView itemTxtTitle;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            mainCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps while the row has no adapter position, such as during removal;
                    // SetOnItemClickListener must have run before any card is tapped.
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
            PojoVideoList.Maindatum mCitem = modelList.get(position);

            // Glide loads the item's video image into the thumbnail view asynchronously.
            Glide.with(mContext).load(mCitem.getVideoImage()).into(imgThumbnail);
            itemTxtTitle.setText(mCitem.getVideoName());
        }

    }

    public class FooterHolder extends BaseViewHolder {
        @BindView(R.id.progressBar)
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
