/*
 * Supplies ViewPager pages, one per path in the array, each a newly inflated full_item layout
 * whose ImageView Glide fills, scaled with centerInside so the whole image fits without cropping.
 * instantiateItem adds each page to the pager and destroyItem removes it again. The page View
 * itself is the key object ViewPager tracks for that position, which is why isViewFromObject
 * compares by identity.
 */
package com.norrevel.pestwareapp.ui.service.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norrevel.pestwareapp.R;

public class FullSizeAdapter extends PagerAdapter {

    Context context;
    LayoutInflater layoutInflater;
    String[] images;

    public FullSizeAdapter(Context context, String[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The inflater is fetched again for every page, and the field only holds it until the next
        // call.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.full_item, null);
        ImageView imageView = view.findViewById(R.id.img);

        String imagePath = images[position];
        Glide.with(context)
                .load(imagePath)
                .apply(new RequestOptions().centerInside())
                .into(imageView);

        ViewPager viewPager = (ViewPager) container;
        viewPager.addView(view ,0);
        // Returning the added view as the key is what lets isViewFromObject and destroyItem match
        // it later.
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ViewPager viewPager = (ViewPager) container;
        View view = (View) object;
        viewPager.removeView(view);
    }
}
