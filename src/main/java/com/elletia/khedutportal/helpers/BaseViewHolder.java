/*
 * Records the adapter position on each bind and then calls the subclass's clear(), so a subclass
 * resets its views before binding new data.
 */
package com.elletia.khedutportal.helpers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public int mCurrentPosition;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void onBind(int position) {
        mCurrentPosition = position;
        clear();
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public abstract void clear();

}
