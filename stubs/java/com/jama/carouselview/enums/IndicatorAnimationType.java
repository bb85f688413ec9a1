/*
 * Stand-in for the CarouselView library (com.jama.carouselview), written for this project from
 * the app's calls; it is not the library's code. How the page indicator marks the current page.
 */
package com.jama.carouselview.enums;

public enum IndicatorAnimationType {
    NONE,
    THIN_WORM
}
