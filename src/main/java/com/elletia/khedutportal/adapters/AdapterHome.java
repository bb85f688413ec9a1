/*
 * Turns a list of PojoHome items into a grid or list of tappable menu cards. onCreateViewHolder
 * inflates one card layout per row, and onBindViewHolder loads the item's icon through Glide and
 * sets its title. The adapter keeps the caller's list reference. add, addAll and clear edit that
 * list in place and send matching change notifications, while updateList swaps in a new list. Taps
 * on a card are passed to the listener registered with SetOnItemClickListener, together with the
 * position and the item under it.
 */
package com.elletia.khedutportal.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.elletia.khedutportal.R;
import com.elletia.khedutportal.pojo.PojoHome;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class AdapterHome extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context mContext;
    public List<PojoHome> modelList;
    /**
     * The card click handler calls this without a null check, so a listener must be registered
     * before any card can be tapped.
     */
    public OnItemClickListener mItemClickListener;

    public AdapterHome(Context context, List<PojoHome> modelList){
        mContext = context;
        this.modelList = modelList;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, PojoHome menuItem);
    }
    public void SetOnItemClickListener(final AdapterHome.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


    public void add(PojoHome pojoHome) {
        modelList.add(pojoHome);
        // Notifies at the new last index, so appending to a list of 3 reports an insertion at
        // index 3.
        notifyItemInserted(modelList.size() - 1);
    }

    /**
     * The parameter shadows the field: this loop reads the argument and appends each item to the
     * field list, sending one insert notification per item.
     */
    public void addAll(List<PojoHome> modelList){
        for (PojoHome pojoHome : modelList){
            add(pojoHome);
        }
    }

    public void clear() {
        int count = modelList.size();
        if (count > 0) {
            // Removing index 0 once per original item empties the list. A single range
            // notification then covers positions 0 to count-1.
            for (int i = 0; i < count; i++) {
                modelList.remove(0);
            }
            notifyItemRangeRemoved(0, count);
        }
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recycler_home_menu, parent, false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only this adapter's own ViewHolder type is filled in; any other holder is left as it is.
        if (holder instanceof ViewHolder) {
            final PojoHome pojoHome = getItem(position);
            final ViewHolder mViewHolder = (ViewHolder) holder;

            // Load the icon cropped, in ARGB_8888, at its original size
            Glide.with(mContext).load(pojoHome.getIcon())
                    .apply(((RequestOptions) new RequestOptions().centerCrop().format(DecodeFormat.PREFER_ARGB_8888)).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
                    .into(mViewHolder.img_iconn);
            mViewHolder.menuTitle.setText(pojoHome.getTitle());
        }
    }

    private PojoHome getItem(int position) {
        return modelList.get(position);
    }

    public void updateList(List<PojoHome> modelList) {
        // The list itself is kept, not copied, so later edits by the caller change what the
        // adapter shows.
        this.modelList = modelList;
        notifyDataSetChanged();
    }

    /**
     * A non-static inner class, so the click handler can read the adapter's current modelList and
     * listener.
     */
    public class ViewHolder extends  RecyclerView.ViewHolder{
        public CardView mainCard;
        public ImageView img_iconn;
        public TextView menuTitle;


        public ViewHolder(View itemView) {
            super(itemView);

            // Binding must come first, because mainCard is null until ButterKnife fills it.
            ButterKnife.bind(this, itemView);
            mainCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores taps while the row has no adapter position, for example just after
                    // its item was removed.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    mItemClickListener.onItemClick(itemView, getAdapterPosition(), modelList.get(getAdapterPosition()));
                }
            });
        }
    }
}
