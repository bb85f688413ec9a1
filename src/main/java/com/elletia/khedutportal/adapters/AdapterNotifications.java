/*
 * Shows notifications as rows with a title, an HTML-formatted description and a rotating gradient
 * background. The adapter keeps the caller's list. add, addAll and clear edit it in place with
 * matching notifications, and updateList replaces it. In onBindViewHolder, the description is
 * parsed as HTML in the way the running API level supports. The background drawable is loaded
 * through Glide and set on the row container when it is ready. Taps on the container go to the
 * registered listener with the position and the item under it.
 */
package com.elletia.khedutportal.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.elletia.khedutportal.R;
import com.elletia.khedutportal.pojo.PojoNotifications;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

public class AdapterNotifications extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context mContext;
    public List<PojoNotifications.NotifList> modelList;
    /**
     * Called without a null check from the row click handler, so it must be set before rows are
     * tapped.
     */
    public OnItemClickListener mItemClickListener;

    public AdapterNotifications(Context mContext, List<PojoNotifications.NotifList> modelList) {
        this.mContext = mContext;
        this.modelList = modelList;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position, PojoNotifications.NotifList list);
    }

    public void SetOnItemClickListener(final AdapterNotifications.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


    public void add(PojoNotifications.NotifList notifList) {
        modelList.add(notifList);
        notifyItemInserted(modelList.size() - 1);
    }

    /**
     * The parameter shadows the field: the argument is iterated and each item is appended to the
     * field list with its own insert notification.
     */
    public void addAll(List<PojoNotifications.NotifList> modelList){
        for (PojoNotifications.NotifList notifList : modelList){
            add(notifList);
        }
    }


    public void clear() {
        int count = modelList.size();
        if (count > 0) {
            // Removes the front element count times, then one range notification covers positions
            // 0 to count-1.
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
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View mView;
        mView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recycler_notifications, parent, false);
        return new ViewHolder(mView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only holders of this adapter's ViewHolder type are bound.
        if (holder instanceof ViewHolder) {
            final PojoNotifications.NotifList notifList = getItem(position);
            final ViewHolder vh = (ViewHolder) holder;

            vh.itemTxtTitle.setText(notifList.getTitle());

            // The two-argument Html.fromHtml with FROM_HTML_MODE_COMPACT exists from API 24; older
            // devices use the one-argument form. Prefixing "" turns a null description into the
            // text "null" instead of passing null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                vh.itemTxtDescription.setText(Html.fromHtml("" + notifList.getDescription(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                vh.itemTxtDescription.setText(Html.fromHtml("" + notifList.getDescription()));
            }

            // Background gradient cycles through five drawables by position
            if (position % 5 == 0){
                // Glide decodes the drawable and passes it to onResourceReady, so the background
                // is set asynchronously, after this bind call has returned.
                Glide.with(mContext).load(R.drawable.gradient_offer_1).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        vh.mainCard.setBackground(drawable);
                    }
                });
            }else  if (position % 5 == 1){
                Glide.with(mContext).load(R.drawable.gradient_offer_2).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        vh.mainCard.setBackground(drawable);
                    }
                });
            }else  if (position % 5 == 2){
                // For position 7, 7 % 5 is 2, so this branch loads gradient_offer_4. Remainders 2
                // and 3 therefore use drawables 4 and 3, in that order.
                Glide.with(mContext).load(R.drawable.gradient_offer_4).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        vh.mainCard.setBackground(drawable);
                    }
                });
            }else  if (position % 5 == 3){
                Glide.with(mContext).load(R.drawable.gradient_offer_3).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        vh.mainCard.setBackground(drawable);
                    }
                });
            }else  if (position % 5 == 4){
                // Positions are never negative, so remainders 0 to 4 cover every row and each row
                // gets one background.
                Glide.with(mContext).load(R.drawable.gradient_offer_5).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        vh.mainCard.setBackground(drawable);
                    }
                });
            }
        }
    }

    private PojoNotifications.NotifList getItem(int position) {
        return modelList.get(position);
    }

    public void updateList(List<PojoNotifications.NotifList> modelList) {
        // Keeps the given list itself, not a copy, and redraws every row.
        this.modelList = modelList;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mainCard;
        public TextView itemTxtTitle;
        public TextView itemTxtDescription;

        /**
         * itemView is final so the click listener below can pass it to the callback.
         */
        public ViewHolder(final View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            mainCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are ignored while the row has no adapter position, such as just after a
                    // removal.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    mItemClickListener.onItemClick(itemView, getAdapterPosition(), modelList.get(getAdapterPosition()));
                }
            });
        }


    }
}
