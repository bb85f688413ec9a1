/*
 * Stand-in for the CarouselView library (com.jama.carouselview), written for this project from
 * the app's calls; it is not the library's code. Where the first and last pages sit.
 */
package com.jama.carouselview.enums;

public enum OffsetType {
    START,
    CENTER
}
