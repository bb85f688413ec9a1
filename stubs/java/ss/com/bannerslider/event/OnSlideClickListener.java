/*
 * Stand-in for the Banner Slider library (ss.com.bannerslider), written for this project from
 * the app's calls; it is not the library's code. Told the position of a tapped slide.
 */
package ss.com.bannerslider.event;

public interface OnSlideClickListener {
    void onSlideClick(int position);
}
