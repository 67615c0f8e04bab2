// Stand-in for hyogeun.github.com.colorratingbarlib.ColorRatingBar (not served by the registry): a plain RatingBar.
package hyogeun.github.com.colorratingbarlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class ColorRatingBar extends RatingBar {

    public ColorRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
