/*
 * Lists products in a RecyclerView, each row showing a Glide-loaded image, a name and a
 * rupee-prefixed selling price, with a progress footer shown during paged loading. The adapter and
 * its two holders read one ArrayList shared with the caller: add, addAll, remove and clear change
 * it with matching notifications, and updateList swaps it for another list and redraws. addLoading
 * appends an empty product and sets isLoaderVisible so that getItemViewType turns the last
 * position into a footer, and removeLoading drops that last entry and resets the flag. Row clicks
 * go to the listener set with SetOnItemClickListener.
 */
package com.elletia.khedutportal.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.elletia.khedutportal.R;
import com.elletia.khedutportal.helpers.BaseViewHolder;
import com.elletia.khedutportal.pojo.PojoProduct;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class AdapterProduct extends RecyclerView.Adapter<BaseViewHolder> {

    public Context mContext;
    public ArrayList<PojoProduct.ItemProducts> modelList;

    public static final int VIEW_TYPE_NORMAL = 1;
    public static final int VIEW_TYPE_LOADING = 0;
    /**
     * While this is true, the last entry in modelList is a placeholder product, not real data, and
     * getItemViewType gives it the footer type.
     */
    public boolean isLoaderVisible = false;


    public OnItemClickListener mItemClickListener;
    public OnAddToCartClickListener mAddToCartClick;

    public AdapterProduct(Context context, ArrayList<PojoProduct.ItemProducts> list) {
        mContext = context;
        modelList = list;
    }


    @Override
    public int getItemViewType(int position) {
        if (isLoaderVisible) {
            // For 6 entries with the loader shown, only position 5 is the footer; once
            // removeLoading clears the flag, every position is a product row again.
            return position == modelList.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    public void add(PojoProduct.ItemProducts responseModel) {
        modelList.add(responseModel);
        // Notifies the insert at the new last index rather than redrawing the whole list; adding
        // to 3 items signals position 3.
        notifyItemInserted(modelList.size() - 1);
    }

    private void remove(PojoProduct.ItemProducts responseModel) {
        int position = modelList.indexOf(responseModel);
        if (position > -1) {
            modelList.remove(position);
            notifyItemRemoved(position);
        }
    }


    public void SetOnItemClickListener(final AdapterProduct.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;

    }

    public void SetOnAddToCartListener(final AdapterProduct.OnAddToCartClickListener mAddToCartClick) {
        this.mAddToCartClick = mAddToCartClick;

    }

    public void updateList(ArrayList<PojoProduct.ItemProducts> list) {
        // The list is kept by reference; no copy is made.
        modelList = list;
        notifyDataSetChanged();
    }

    public void addAll(List<PojoProduct.ItemProducts> responseModelList) {
        for (PojoProduct.ItemProducts responseModel : responseModelList) {
            add(responseModel);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, PojoProduct.ItemProducts model);
    }

    public interface OnAddToCartClickListener {
        void onAddToCartClick(View view, int position, PojoProduct.ItemProducts model);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_product_list, parent, false);
                // Product rows get a minimum height of a quarter of the parent's measured height,
                // so 1600 px gives 400 px; an unmeasured parent yields 0 and no minimum.
                int minHeight = parent.getMeasuredHeight() / 4;
                view.setMinimumHeight(minHeight);
                return new ResultViewHolder(view);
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
        add(new PojoProduct.ItemProducts());
    }

    public void removeLoading() {
        isLoaderVisible = false;
        // Precondition: addLoading has run and its placeholder is still the last entry, so the
        // list is non-empty.
        int position = modelList.size() - 1;
        PojoProduct.ItemProducts item = getItem(position);
        if (item != null) {
            modelList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // indexOf on the head returns 0 because the head equals itself, so each pass removes and
        // notifies position 0 until getItemCount reaches 0.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public PojoProduct.ItemProducts getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    public class ResultViewHolder extends BaseViewHolder {
        public CardView mainCard;
        public ImageView img_product;

        public TextView txt_title_product;
        public TextView txt_price_product;
        public TextView txt_size_product;

        public ResultViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        @Override
        public void clear() {

        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            PojoProduct.ItemProducts model = modelList.get(position);
            txt_title_product.setText(model.getItemName());
            // Shows the selling price after a rupee sign, so 250 becomes the rupee sign followed
            // by 250.
            txt_price_product.setText("\u20b9" + model.getItemSelingprice());
            // DiskCacheStrategy.DATA caches only the fetched, unmodified image data on disk.
            Glide.with(mContext).load(model.getItemImage()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)).into(img_product);

            // The listener is set again on each bind, replacing the earlier one, and reads
            // getAdapterPosition at click time so it follows later moves. Clicks without a
            // position are ignored, and the item click listener must already be set.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    mItemClickListener.onItemClick(itemView, getAdapterPosition(), modelList.get(getAdapterPosition()));
                }
            });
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
