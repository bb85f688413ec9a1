/*
 * Shows a list of strings as images, one per row. Each string is handed to Glide as the load
 * source for the row's image view. The list can only be replaced as a whole through updateList,
 * which redraws all rows. A tap anywhere on a row reports its position and string to the listener
 * set with SetOnItemClickListener.
 */
package com.elletia.khedutportal.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elletia.khedutportal.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AdapterOffersList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context mContext;
    public ArrayList<String> modelList;
    /**
     * The row click handler calls this without a null check, so it must be registered before rows
     * are tapped.
     */
    public OnItemClickListener mItemClickListener;

    public AdapterOffersList(Context context, ArrayList<String> modelList){
        mContext = context;
        this.modelList = modelList;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String menuItem);
    }
    public void SetOnItemClickListener(final AdapterOffersList.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recycler_offers_list, parent, false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            final String menuList = getItem(position);
            final ViewHolder mViewHolder = (ViewHolder) holder;

            // Only the image is filled in; the string is used as the image source and is not shown
            // as text.
            Glide.with(mContext).load(menuList).into(mViewHolder.cat_img);
        }
    }



    private String getItem(int position) {
        return modelList.get(position);
    }

    public void updateList(ArrayList<String> modelList) {
        // The given list is stored as is, not copied, so later edits by the caller change the
        // rows.
        this.modelList = modelList;
        notifyDataSetChanged();
    }

    public class ViewHolder extends  RecyclerView.ViewHolder{
        public TextView cat_title;
        public ImageView cat_img;

        public ViewHolder(final View itemView) {
            super(itemView);
            // Looked up directly with findViewById, not through a ButterKnife binding.
            this.cat_img = itemView.findViewById(R.id.item_card_img_5);
            // The listener sits on the whole row view, so a tap anywhere in the row counts.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are ignored while the row has no adapter position, for example during a
                    // pending data change.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    mItemClickListener.onItemClick(itemView, getAdapterPosition(), modelList.get(getAdapterPosition()));
                }
            });
        }
    }
}
