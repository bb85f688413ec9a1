/*
 * Stand-in for the CarouselView library (com.jama.carouselview), written for this project from
 * the app's calls; it is not the library's code. Fills the view of one page.
 */
package com.jama.carouselview;

import android.view.View;

public interface CarouselViewListener {
    void onBindView(View view, int position);
}
