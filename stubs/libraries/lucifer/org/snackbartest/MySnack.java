// Stand-in for MySnack (not served by the registry): the builder shows a material Snackbar with
// the text, colours, size, icon and duration set.
package lucifer.org.snackbartest;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public class MySnack {

    public static class SnackBuilder {
        private final Activity activity;
        private String text = "";
        private String textColor = "#FFFFFF";
        private int textSize = 14;
        private String bgColor;
        private int durationInSeconds = 2;
        private String actionBtnColor;
        private Icon icon;

        public SnackBuilder(Activity activity) {
            this.activity = activity;
        }

        public SnackBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public SnackBuilder setTextColor(String color) {
            textColor = color;
            return this;
        }

        public SnackBuilder setTextSize(int size) {
            textSize = size;
            return this;
        }

        public SnackBuilder setBgColor(String color) {
            bgColor = color;
            return this;
        }

        public SnackBuilder setDurationInSeconds(int seconds) {
            durationInSeconds = seconds;
            return this;
        }

        public SnackBuilder setActionBtnColor(String color) {
            actionBtnColor = color;
            return this;
        }

        public SnackBuilder setIcon(Icon icon) {
            this.icon = icon;
            return this;
        }

        public Snackbar build() {
            Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), text,
                    durationInSeconds * 1000);
            snackbar.setTextColor(Color.parseColor(textColor));
            if (bgColor != null) snackbar.setBackgroundTint(Color.parseColor(bgColor));
            if (actionBtnColor != null) snackbar.setActionTextColor(Color.parseColor(actionBtnColor));
            TextView message = ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getMessageView();
            message.setTextSize(textSize);
            if (icon != null) {
                message.setCompoundDrawablesWithIntrinsicBounds(icon.drawableRes, 0, 0, 0);
                message.setCompoundDrawablePadding(16);
            }
            snackbar.show();
            return snackbar;
        }
    }
}
