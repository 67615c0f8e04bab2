/*
 * Feeds a ViewPager with walkthrough pages, one per Walkthorugh entry. Each page is inflated with
 * its image, title and description and added to the container by instantiateItem, then removed
 * again in destroyItem when the pager drops it. The inflated page view is also the key object the
 * pager tracks.
 */
package com.eldarel.mypet.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.eldarel.mypet.Models.Walkthorugh;
import com.eldarel.mypet.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class StepperViewPagerAdapter extends PagerAdapter {
    private Context mContext;
    private ArrayList<Walkthorugh> mResources;

    public StepperViewPagerAdapter(Context mContext, ArrayList<Walkthorugh> imageIdlist) {
        this.mContext = mContext;
        this.mResources = imageIdlist;
    }

    @Override
    public int getCount() {
        return mResources.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false because instantiateItem must add the view to the container itself,
        // which happens just before it returns.
        View view = LayoutInflater.from(mContext).inflate(R.layout.welcome_pager_item, container, false);
        TextView txt_content = view.findViewById(R.id.txt_content);
        TextView txt_sub_content = view.findViewById(R.id.txt_sub_content);
        ImageView img_pager_item = view.findViewById(R.id.img_pager_item);
        Picasso.get().load(mResources.get(position).getImage()).fit().into(img_pager_item);
        txt_content.setText(mResources.get(position).getTitle());
        txt_sub_content.setText(mResources.get(position).getDescription());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Casts the key object to LinearLayout, so the root of welcome_pager_item has to be a
        // LinearLayout.
        container.removeView((LinearLayout) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough
        // to match a page with its view.
        return view == object;
    }

}
