/*
 * Loads slide images into ImageViews through Glide for the banner slider library. Every overload
 * starts a request from the stored context, applies options that cache the decoded and transformed
 * resource on disk, and targets the given view. The overloads differ only in the image source and
 * in whether placeholder and error drawables are set.
 */
package com.elletia.khedutportal.helpers.slider;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import ss.com.bannerslider.ImageLoadingService;

public class SliderImageLoadingService implements ImageLoadingService {

    /**
     * Every later Glide request is started with this context through Glide.with, so the lifetime
     * of the context governs when those loads are cleared.
     */
    public SliderImageLoadingService(Context context) {
        this.context = context;
    }

    public Context context;

    /**
     * Same steps as the two-argument overload, with the placeholder and error added to the options
     * chain.
     */
    public void loadImage(String url, int resId, int error, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(resId)
                        .error(error))
                .into(imageView);
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(imageView);
    }

    /**
     * Loads a drawable resource id instead of a URL, with the same disk caching.
     */
    public void loadImage(int resource, ImageView imageView) {
        Glide.with(context)
                .load(resource)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(imageView);

    }
}
