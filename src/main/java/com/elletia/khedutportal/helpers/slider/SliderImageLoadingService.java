package com.elletia.khedutportal.helpers.slider;

import android.content.Context;
import android.widget.ImageView;

import d.c.a.c_2;
import d.c.a.j_2;
import d.c.a.o.m.k_2;
import d.c.a.s.f_2;

import m.a.a.b_2;

/**
 * Only context is held. Each loadImage call builds a new request from it, so calls share no other
 * state.
 */
public class SliderImageLoadingService implements b_2 {

    public SliderImageLoadingService(Context context) {
        this.context = context;
    }

    public Context context;

    /**
     * Same steps as the two-argument overload, with error added to the options chain.
     */
    public void loadImage(String url, int resId, int error, ImageView imageView) {
        j_2 requestBuilder = c_2.d(context)
                .b();
        // set the model to load and mark it as set
        requestBuilder.G = url;
        requestBuilder.M = true;
        requestBuilder
                .a(new f_2()
                        .a(k_2.d_5)
                        .a(error))
                .a(imageView);
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        j_2 requestBuilder = c_2.d(context)
                .b();
        // set the model to load and mark it as set
        requestBuilder.G = url;
        requestBuilder.M = true;
        requestBuilder
                .a(new f_2()
                        .a(k_2.d_5))
                .a(imageView);
    }

    /**
     * The int resource is boxed with Integer.valueOf before being passed, unlike the String
     * overloads, which assign url to G.
     */
    public void loadImage(int resource, ImageView imageView) {
        c_2.d(context)
                .a(Integer.valueOf(resource))
                .a(new f_2()
                        .a(k_2.d_5))
                .a(imageView);

    }
}
