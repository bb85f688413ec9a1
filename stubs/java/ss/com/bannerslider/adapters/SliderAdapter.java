/*
 * Stand-in for the Banner Slider library (ss.com.bannerslider), written for this project from
 * the app's calls; it is not the library's code. Says how many slides there are and fills each.
 */
package ss.com.bannerslider.adapters;

import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public abstract class SliderAdapter {
    public abstract int getItemCount();

    public abstract void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder);
}
