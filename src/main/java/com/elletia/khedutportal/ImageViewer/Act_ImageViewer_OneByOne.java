package com.elletia.khedutportal.ImageViewer;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.elletia.khedutportal.R;

/**
 * Pages one by one through the photos of a group: "ModelList" (JSON list of URLs, empty entries
 * skipped) opened at "CLICK_POSITION", with "title" in the toolbar. Written anew for this project;
 * the original file was missing.
 */
public class Act_ImageViewer_OneByOne extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_image_viewer_one_by_one);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_image_viewer_one_by_one));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));

        Act_Slider_ImageViewer.ImagePagerAdapter adapter = new Act_Slider_ImageViewer.ImagePagerAdapter();
        int start = adapter.setImages(getIntent().getStringExtra("ModelList"),
                getIntent().getIntExtra("CLICK_POSITION", 0));
        ViewPager viewPager = findViewById(R.id.view_pager_image_viewer_one_by_one);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(start, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
