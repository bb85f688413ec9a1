/*
 * Stand-in for the Banner Slider library (ss.com.bannerslider), written for this project from
 * the app's calls; it is not the library's code. Holds one slide's ImageView and loads an image
 * into it through the ImageLoadingService given to Slider.init.
 */
package ss.com.bannerslider.viewholder;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ss.com.bannerslider.ImageLoadingService;

public class ImageSlideViewHolder extends RecyclerView.ViewHolder {

    private final ImageView imageView;
    private final ImageLoadingService imageLoadingService;

    public ImageSlideViewHolder(ImageView imageView, ImageLoadingService imageLoadingService) {
        super(imageView);
        this.imageView = imageView;
        this.imageLoadingService = imageLoadingService;
    }

    public void bindImageSlide(String imageUrl) {
        imageLoadingService.loadImage(imageUrl, imageView);
    }
}
