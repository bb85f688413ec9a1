/*
 * Feeds a paged blog list to a RecyclerView, with an optional loading footer as the last row. The
 * adapter changes the caller's list in place through add, remove, addLoading and removeLoading,
 * and each change sends a matching item notification. While isLoaderVisible is set,
 * getItemViewType marks the last position as the footer, and onCreateViewHolder inflates the
 * progress layout for it. onBindViewHolder passes every position to the holder's onBind, where
 * MyViewHolder fills in the image, title and date.
 */
package com.elletia.khedutportal.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.elletia.khedutportal.R;
import com.elletia.khedutportal.helpers.BaseViewHolder;
import com.elletia.khedutportal.pojo.PojoBlogg;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class AdapterBlogg extends RecyclerView.Adapter<BaseViewHolder> {

    public OnItemClickListener mItemClickListener;
    public List<PojoBlogg.Blogdatum> modelList;
    public Context mContext;

    // VIEW TYPES
    public static final int VIEW_TYPE_NORMAL = 1;
    /**
     * These values are the switch keys in onCreateViewHolder. Any other value makes it return
     * null, but getItemViewType only ever yields these two.
     */
    public static final int VIEW_TYPE_LOADING = 0;

    /**
     * Set only by addLoading and cleared by removeLoading; while it is true, the last list element
     * is a placeholder rather than a post.
     */
    public boolean isLoaderVisible = false;

    public AdapterBlogg(Context mContext, List<PojoBlogg.Blogdatum> modelList) {
        this.mContext = mContext;
        this.modelList = modelList;
    }

    public void SetOnItemClickListener(final AdapterBlogg.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_blog_list, parent, false));
            case VIEW_TYPE_LOADING:
                return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_loading_more, parent, false));
            default:
                return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 10 posts plus the placeholder, the size is 11, so position 10 gets
        // VIEW_TYPE_LOADING and positions 0 to 9 get VIEW_TYPE_NORMAL.
        if (isLoaderVisible) {
            return position == modelList.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return modelList == null ? 0 : modelList.size();
    }

    /**
     * Each item goes through add, so N items produce N single insert notifications. Call
     * removeLoading first: while the flag is set, whatever element is last is drawn as the footer,
     * so a post appended behind the placeholder would take its place.
     */
    public void addAll(List<PojoBlogg.Blogdatum> modelItems) {
        for (PojoBlogg.Blogdatum model : modelItems) {
            add(model);
        }
    }

    // Helpers -------------------------------------------------------------------------------------

    public void add(PojoBlogg.Blogdatum response) {
        modelList.add(response);
        notifyItemInserted(modelList.size() - 1);
    }

    public PojoBlogg.Blogdatum getItem(int position) {
        return modelList.get(position);
    }

    private void remove(PojoBlogg.Blogdatum model) {
        // indexOf returns the first element equal to model, or -1, in which case nothing is
        // removed or notified.
        int position = modelList.indexOf(model);
        if (position > -1) {
            modelList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // Removes the front element one at a time, each with its own notification, until
        // getItemCount reports zero; a null list counts as zero.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public void addLoading() {
        isLoaderVisible = true;
        // The placeholder is an empty Blogdatum; only its last position marks it as the footer.
        add(new PojoBlogg.Blogdatum());
    }

    public void removeLoading() {
        // Precondition: the placeholder from addLoading is still last, because whatever sits at
        // size minus one is removed.
        isLoaderVisible = false;

        int position = modelList.size() - 1;
        PojoBlogg.Blogdatum item = getItem(position);
        if (item != null) {
            modelList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void updateList(ArrayList<PojoBlogg.Blogdatum> list) {
        // Swaps in the new list without copying and redraws every row.
        modelList = list;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, PojoBlogg.Blogdatum model);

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

    public class MyViewHolder extends BaseViewHolder {

        public CardView mainCard;

        public AppCompatImageView imgUser;

        public TextView itemTxtTitle;

        public TextView itemTxtDate;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            mainCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A row that is being removed or not yet laid out reports NO_POSITION, and
                    // modelList.get would fail with it.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The listener is called without a null check, so SetOnItemClickListener must
                    // run before any card can be clicked.
                    mItemClickListener.onItemClick(itemView, getAdapterPosition(), modelList.get(getAdapterPosition()));
                }
            });
        }

        @Override
        public void clear() {
        }

        public void onBind(int position) {
            super.onBind(position);

            final PojoBlogg.Blogdatum item = modelList.get(position);

            // DiskCacheStrategy.ALL keeps both the downloaded image and the decoded result on
            // disk.
            Glide
                    .with(mContext)
                    .load(item.getBlogImage())
                    .apply(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(imgUser);

            itemTxtTitle.setText(item.getBlogTitle());
            itemTxtDate.setText(item.getDate());

        }
    }

}
