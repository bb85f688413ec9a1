/*
 * Stand-in for the Banner Slider library (ss.com.bannerslider), written for this project from
 * the app's calls; it is not the library's code. Loads a slide's image into its ImageView; the
 * app hands its own implementation to Slider.init.
 */
package ss.com.bannerslider;

import android.widget.ImageView;

public interface ImageLoadingService {
    void loadImage(String url, ImageView imageView);
}
