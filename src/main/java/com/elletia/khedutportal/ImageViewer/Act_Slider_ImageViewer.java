/*
 * Shows a list of image URLs as full-screen pages you can swipe. onCreate hands the intent's JSON
 * list and start position to ImagePagerAdapter.setImages, which drops empty entries and maps the
 * position into the kept list. The pager then gets the adapter and jumps to that index. The same
 * static adapter also backs the one-by-one viewer, which appends later pages to mList and calls
 * notifyDataSetChanged.
 */
package com.elletia.khedutportal.ImageViewer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.elletia.khedutportal.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over the images of "mylist" (JSON list of URLs), opened at "clickedPosition" (0
 * when not sent).
 */
public class Act_Slider_ImageViewer extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_slider_image_viewer);

        ImagePagerAdapter adapter = new ImagePagerAdapter();
        // setImages fills the adapter before setAdapter, so the pager sees the full count from the
        // start. Its return value is used as the start index instead of the raw clickedPosition,
        // because removing empty entries shifts the indexes.
        int start = adapter.setImages(getIntent().getStringExtra("mylist"),
                getIntent().getIntExtra("clickedPosition", 0));
        ViewPager viewPager = findViewById(R.id.view_pager_slider_image_viewer);
        viewPager.setAdapter(adapter);
        // false moves straight to the start page with no scroll animation.
        viewPager.setCurrentItem(start, false);
    }

    /**
     * One ImageView per image URL, loaded with Glide.
     */
    public static class ImagePagerAdapter extends PagerAdapter {
        /**
         * Holds only non-empty URLs. Callers may append to it and then call notifyDataSetChanged
         * to add pages.
         */
        public List<String> mList = new ArrayList<>();

        /**
         * Keeps the non-empty URLs of the JSON list and returns the index the given position of
         * the full list has among them.
         */
        public int setImages(String json, int position) {
            List<String> all = new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
            // Counts the kept entries that lie before position. Example: ["a","","b","c"] with
            // position 2 keeps a, b and c and returns 1, the index of b. If position points at an
            // empty entry, the result lands on the next kept one.
            int start = 0;
            for (int i = 0; i < all.size(); i++) {
                if (TextUtils.isEmpty(all.get(i))) {
                    continue;
                }
                if (i < position) {
                    start++;
                }
                // Adds to whatever mList already holds; nothing clears it first.
                mList.add(all.get(i));
            }
            // A position past the end returns the number of kept entries, one more than the last
            // index; ViewPager clamps such an item to the last page.
            return start;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the page key, so a page matches its
            // key by identity.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A new ImageView is built for each page the pager creates. Pages the pager drops are
            // removed in destroyItem and rebuilt, with a fresh Glide load, when they come back.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(container.getContext()).load(mList.get(position)).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // object is the ImageView that instantiateItem returned for this page.
            container.removeView((View) object);
        }
    }
}
