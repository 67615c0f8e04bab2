/*
 * Supplies ViewPager pages, one for each HomeSlider, each inflating an image layout and loading
 * that slider's image with Picasso. instantiateItem adds each page to the container and
 * destroyItem removes it, and the page view serves as its own key object.
 */
package com.eldarel.mypet.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.eldarel.mypet.Models.HomeSlider;
import com.eldarel.mypet.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Home2SliderViewPager extends PagerAdapter {
    private Activity mContext;
    private ArrayList<HomeSlider> mResources;
    /**
     * Holds only the ImageView of the page instantiated last, because each instantiateItem call
     * overwrites it.
     */
    private ImageView img;

    public Home2SliderViewPager(Activity context, ArrayList<HomeSlider> mResources) {
        mContext = context;
        this.mResources = mResources;

    }

    @Override
    public int getCount() {
        // The list must be non-null; its size is read directly.
        return mResources.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        View layout = inflater.inflate(R.layout.home2_pager_item, container, false);

        img = layout.findViewById(R.id.img);
        HomeSlider imageViewPager = mResources.get(position);

        // A null image leaves the ImageView as it was inflated.
        if (imageViewPager.getImage() != null) {
            Picasso.get().load(imageViewPager.getImage()).fit().into(img);
        }

        container.addView(layout);

        return layout;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of home2_pager_item to be a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }
}
