/*
 * Feeds a RecyclerView with gallery categories, each drawn as a card with a title, a Glide-loaded
 * image and a cycling gradient. Paged loading works by appending a placeholder entry that renders
 * as a progress footer. The adapter, its two holder types and the caller share one list: add,
 * addAll, remove and clear change it and send matching item notifications, while updateList swaps
 * in another list and redraws everything. isLoaderVisible decides whether the last position is the
 * footer, so addLoading must come before removeLoading, and real items should be added after the
 * footer is gone.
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
import com.elletia.khedutportal.pojo.gallerypojo.ModelCatList;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class AdapterPhotoGallery1 extends RecyclerView.Adapter<BaseViewHolder> {
    public Context mContext;
    public List<ModelCatList> modelList;
    public static final int VIEW_TYPE_NORMAL = 1;
    public static final int VIEW_TYPE_LOADING = 0;
    /**
     * True only between addLoading and removeLoading; while it is true, the last list entry is a
     * placeholder, not a real category.
     */
    public boolean isLoaderVisible = false;
    public OnItemClickListener mItemClickListener;

    public AdapterPhotoGallery1(Context context, List<ModelCatList> list) {
        mContext = context;
        modelList = list;
    }

    @Override
    public int getItemViewType(int position) {
        if (isLoaderVisible) {
            // With the loader shown and 5 entries (4 categories plus the placeholder), position 4
            // equals size - 1 and gets the footer type; positions 0 to 3 are normal rows.
            return position == modelList.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    public void add(ModelCatList responseModel) {
        modelList.add(responseModel);
        notifyItemInserted(modelList.size() - 1);
    }

    private void remove(ModelCatList responseModel) {
        int position = modelList.indexOf(responseModel);
        if (position > -1) {
            modelList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void SetOnItemClickListener(final AdapterPhotoGallery1.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void updateList(ArrayList<ModelCatList> list) {
        // The list is kept by reference, not copied, so later add or remove calls change the
        // caller's list.
        modelList = list;
        notifyDataSetChanged();
    }

    public void addAll(List<ModelCatList> responseModelList) {
        for (ModelCatList responseModel : responseModelList) {
            add(responseModel);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ModelCatList model);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_gallery_list, parent, false);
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
        add(new ModelCatList());
    }

    public void removeLoading() {
        isLoaderVisible = false;
        // Expects the placeholder from addLoading to be the last entry; the list must not be empty
        // here.
        int position = modelList.size() - 1;
        ModelCatList item = getItem(position);
        if (item != null) {
            modelList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // remove looks the head up with indexOf, which finds index 0 because nothing comes before
        // it, so each pass deletes position 0 and notifies it until the list is empty.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public ModelCatList getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    public class MyViewHolder extends BaseViewHolder {
        public CardView mainCard;
        public ImageView imgUser;
        public ImageView imgGradient;
        public TextView itemTxtTitle;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mainCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A holder that is being removed or is not yet laid out has no adapter
                    // position, so such clicks are ignored rather than indexing the list with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The listener given to SetOnItemClickListener must be in place before the
                    // first click.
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
            ModelCatList model_cat = modelList.get(position);

            itemTxtTitle.setText(model_cat.getCatName());
            Glide.with(mContext).load(model_cat.getCatImage()).into(imgUser);

            // Positions cycle through four gradients: position 6 gives 6 % 4 = 2 and loads
            // gradient_8, and position 9 gives 1 and loads gradient_7.
            if (position % 4 == 0) {
                Glide.with(mContext).load(R.drawable.gradient_6).into(imgGradient);
            } else if (position % 4 == 1) {
                Glide.with(mContext).load(R.drawable.gradient_7).into(imgGradient);
            } else if (position % 4 == 2) {
                Glide.with(mContext).load(R.drawable.gradient_8).into(imgGradient);
            } else if (position % 4 == 3) {
                Glide.with(mContext).load(R.drawable.gradient_9).into(imgGradient);
            }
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
