/*
 * Feeds a RecyclerView with news rows followed by an optional loading footer. The footer is a
 * placeholder news object that addLoading appends to the same list. While isLoaderVisible is true,
 * getItemViewType reports the last element as the footer, and removeLoading takes it out again.
 * Because of that, removeLoading should run before the next page is appended with addAll.
 * Otherwise the last real item would be drawn as the footer. Binding is delegated to each holder's
 * onBind, so each holder type fills in its own row.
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

import butterknife.ButterKnife;

import com.elletia.khedutportal.R;
import com.elletia.khedutportal.helpers.BaseViewHolder;
import com.elletia.khedutportal.pojo.PojoNews;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class AdapterNews extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Row types returned by getItemViewType and used by onCreateViewHolder to pick a layout.
     */
    public static final int VIEW_TYPE_LOADING = 0;
    public static final int VIEW_TYPE_NORMAL = 1;
    public Context mContext;
    public List<PojoNews.Newsdaata> modelList;
    public OnItemClickListener mItemClickListener;

    /**
     * True while the last list element is the loading placeholder.
     */
    public boolean isLoaderVisible = false;
    public AdapterNews(Context context, List<PojoNews.Newsdaata> modelList) {
        mContext = context;
        this.modelList = modelList;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position, PojoNews.Newsdaata pojoNews);
    }

    public interface OnAddToCartClickListener {
        void onAddToCartClick(View view, int position, PojoNews.Newsdaata pojodata);
    }

    public void SetOnItemClickListener(final AdapterNews.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void add(PojoNews.Newsdaata pojoNews) {
        modelList.add(pojoNews);
        notifyItemInserted(modelList.size() - 1);
    }

    public void addAll(List<PojoNews.Newsdaata> modelList){
        for (PojoNews.Newsdaata news : modelList){
            add(news);
        }
    }

    // Appends a placeholder item shown as the loading footer
    public void addLoading() {
        // The flag is set before add, so the inserted row already reports VIEW_TYPE_LOADING when
        // its holder is created.
        isLoaderVisible = true;
        add(new PojoNews.Newsdaata());
    }

    public void clear() {
        while (getItemCount() > 0) {
            // Removes the front item through remove, once per item, so each removal sends its own
            // notification. The isLoaderVisible flag is left as it is.
            remove(getItem(0));
        }
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows instead of failing.
        return modelList == null ? 0 : modelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 elements and the loader visible, position 4 gets VIEW_TYPE_LOADING and positions
        // 0 to 3 get VIEW_TYPE_NORMAL.
        return isLoaderVisible ?
                position == modelList.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL
                : VIEW_TYPE_NORMAL;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View mView;
        switch (viewType) {
            case VIEW_TYPE_LOADING:
                mView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_recycler_loading_more, parent, false);
                return new FooterHolder(mView);
            case VIEW_TYPE_NORMAL:
                mView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_recycler_news_list, parent, false);
                return new AdapterNews.MyViewHolder(mView);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Dispatches to the holder type. MyViewHolder fills its text and image, while FooterHolder
        // only inherits onBind from BaseViewHolder.
        holder.onBind(position);
    }

    private void remove(PojoNews.Newsdaata pojoNews) {
        // The item is located with indexOf, so the first element equal to the argument is removed,
        // and an item that is not in the list is ignored.
        int position = modelList.indexOf(pojoNews);
        if (position > -1) {
            modelList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void removeLoading() {
        isLoaderVisible = false;
        // Assumes the last element is the placeholder added by addLoading, and the list must not
        // be empty here.
        int position = modelList.size() - 1;
        PojoNews.Newsdaata item = getItem(position);
        if (item != null) {
            modelList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public PojoNews.Newsdaata getItem(int position) {
        return modelList.get(position);
    }

    public void updateList(ArrayList<PojoNews.Newsdaata> modelList) {
        // The new list is stored as given, not copied, and every row is redrawn.
        this.modelList = modelList;
        notifyDataSetChanged();
    }

    /**
     * Footer rows only show the progress bar and take no clicks.
     */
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
        public TextView itemTxtTitle;
        public TextView itemTxtDate;
        public ImageView imgUser;
        public CardView mainCard;


        public MyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            mainCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores taps while the row has no adapter position, such as during a pending
                    // removal.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // mItemClickListener is called without a null check, so SetOnItemClickListener
                    // must run before rows are tapped.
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
            // Reads the model directly from the adapter's current list at the bound position.
            final PojoNews.Newsdaata pojoNews = modelList.get(position);


            itemTxtTitle.setText(pojoNews.getNewsName());
            Glide.with(mContext).load(pojoNews.getNewsImage()).into(imgUser);
            itemTxtDate.setText(pojoNews.getDate());

        }
    }
}
