/*
 * Supplies ViewPager pages, one for each Image, and loads each image with Picasso. A tap on a page
 * sends action code 0, the page position and its Image to the registered listener. instantiateItem
 * adds each page to the container and destroyItem removes it, and the page view serves as its own
 * key object.
 */
package com.eldarel.mypet.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.eldarel.mypet.Models.Image;
import com.eldarel.mypet.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HomeSliderViewPager extends PagerAdapter {

    /**
     * Must be set before a page can be tapped.
     */
    private OnItemClickListener onItemClickListener;

    private Context mContext;
    private ArrayList<Image> mResources;

    public HomeSliderViewPager(Context context, ArrayList<Image> mResources) {
        mContext = context;
        this.mResources = mResources;

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        // The list must be non-null; its size is read directly.
        return mResources.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        View layout = inflater.inflate(R.layout.home_pager_item, container, false);

        ImageView img = layout.findViewById(R.id.img);

        // A null image leaves the inflated ImageView unchanged.
        if (mResources.get(position).getImage() != null) {
            Picasso.get().load(mResources.get(position).getImage()).fit().into(img);
        }

        // The position is fixed when the page is created, but the Image is read from the list
        // again at tap time.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v, 0, position, mResources.get(position));
            }
        });

        container.addView(layout);

        return layout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of home_pager_item to be a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int action_type, int position, Image obj);
    }
}
