// Stand-in for com.teleclinic.bulent.smartimageview.SmartImageViewLayout (not served by the registry):
// a row that shows every image put into it, side by side, loaded with Picasso.
package com.teleclinic.bulent.smartimageview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

public class SmartImageViewLayout extends LinearLayout {

    public SmartImageViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void putImages(String url) {
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        if (!TextUtils.isEmpty(url)) {
            Picasso.get().load(url).into(image);
        }
    }
}
