/*
 * Feeds a list of image URL strings to the banner slider library: the count sets how many slides
 * exist, and each slide binds the string at its position.
 */
package com.elletia.khedutportal.helpers.slider;

import java.util.ArrayList;
import java.util.List;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public class MainSliderAdapter extends SliderAdapter {

    public List<String> image_list = new ArrayList<>();

    /**
     * Keeps the caller's list itself, not a copy, replacing the empty default list.
     */
    public MainSliderAdapter(List<String> image_list) {
        this.image_list = image_list;
    }

    @Override
    public int getItemCount() {
        return image_list.size();
    }

    @Override
    public void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder) {
        imageSlideViewHolder.bindImageSlide(image_list.get(position));
    }
}
