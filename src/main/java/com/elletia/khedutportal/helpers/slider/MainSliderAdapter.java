package com.elletia.khedutportal.helpers.slider;

import java.util.ArrayList;
import java.util.List;

import m.a.a.k.b_2;
import m.a.a.n.a_2;

public class MainSliderAdapter extends b_2 {

    /**
     * The constructor always replaces this empty list with the caller's list.
     */
    public List<String> image_list = new ArrayList<>();

    /**
     * Keeps the caller's list by reference. A null list makes getItemCount() throw.
     */
    public MainSliderAdapter(List<String> image_list) {
        this.image_list = image_list;
    }

    @Override
    public int getItemCount() {
        return image_list.size();
    }

    /**
     * position must lie in 0 .. size-1, or get() throws.
     */
    @Override
    public void onBindImageSlide(int position, a_2 imageSlideViewHolder) {
        imageSlideViewHolder.a(image_list.get(position));
    }
}
