/*
 * Shows a swipeable full-screen pager over an array of image paths, opening at a given index.
 * onCreate reads the array and index from the launching intent, or from saved state under the same
 * keys, then finds the views, wires the back arrow and hands the array to FullSizeAdapter.
 * onSaveInstanceState stores the page being shown, so after recreation the pager reopens on that
 * page and not on the index it was launched with.
 */
package com.norrevel.pestwareapp.ui.service.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.norrevel.pestwareapp.R;

public class FullScreenActivity extends AppCompatActivity {

    ViewPager viewPager;
    ImageView imageViewBack;
    String[] images;
    int position;


    @Override
    protected void onCreate(Bundle iSave) {
        super.onCreate(iSave);
        setContentView(R.layout.activity_full_screen);

        // Extras are read only when no saved state is passed in; otherwise the saved state is.
        if (iSave == null) {
            Intent intent = getIntent();
            images = intent.getStringArrayExtra("IMAGES");
            position = intent.getIntExtra("POSITION", 0);
        } else {
            images = iSave.getStringArray("IMAGES");
            position = iSave.getInt("POSITION");
        }

        findViews();
        events();

        FullSizeAdapter adapter = new FullSizeAdapter(this, images);
        viewPager.setAdapter(adapter);
        // The index should fall within 0 to images.length - 1; ViewPager clamps a value outside
        // that range to the first or last page.
        viewPager.setCurrentItem(position, true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArray("IMAGES", images);
        outState.putInt("POSITION", viewPager.getCurrentItem());
    }

    private void findViews(){
        viewPager = findViewById(R.id.viewpager);
        imageViewBack = findViewById(R.id.imageViewBack);
    }

    private void events(){
        imageViewBack.setOnClickListener(v -> {
            onBackPressed();
            finish();
        });
    }
}
