// Stand-in for q.rorbin.verticaltablayout.widget.TabView (not served by the registry): a tab with a title
// and an optional icon, each with a selected and a normal look.
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabView extends LinearLayout {

    private final ImageView icon;
    private final TextView title;
    private TabTitle tabTitle = new TabTitle();
    private TabIcon tabIcon;

    public TabView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = dp(8);
        setPadding(pad, pad, pad, pad);
        icon = new ImageView(context);
        icon.setVisibility(GONE);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        addView(icon);
        addView(title);
        refresh();
    }

    public TabView setTitle(TabTitle tabTitle) {
        this.tabTitle = tabTitle;
        title.setText(tabTitle.content);
        title.setTextSize(tabTitle.textSize);
        refresh();
        return this;
    }

    public TabView setIcon(TabIcon tabIcon) {
        this.tabIcon = tabIcon;
        int gravity = tabIcon.gravity;
        setOrientation(gravity == Gravity.TOP || gravity == Gravity.BOTTOM ? VERTICAL : HORIZONTAL);
        boolean after = gravity == Gravity.BOTTOM || gravity == Gravity.END || gravity == Gravity.RIGHT;
        removeView(icon);
        addView(icon, after ? 1 : 0, new LayoutParams(size(tabIcon.width), size(tabIcon.height)));
        icon.setVisibility(VISIBLE);
        refresh();
        return this;
    }

    public void setChecked(boolean checked) {
        setSelected(checked);
        refresh();
    }

    private void refresh() {
        boolean on = isSelected();
        title.setTextColor(on ? tabTitle.colorSelected : tabTitle.colorNormal);
        if (tabIcon != null) {
            int res = on ? tabIcon.selectedRes : tabIcon.normalRes;
            if (res != 0) {
                icon.setImageResource(res);
            }
        }
    }

    private int size(int dp) {
        return dp > 0 ? dp(dp) : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public static class TabTitle {
        private int colorSelected = Color.BLACK;
        private int colorNormal = Color.GRAY;
        private int textSize = 16;
        private String content = "";

        public static class Builder {
            private final TabTitle title = new TabTitle();

            public Builder(Context context) {
            }

            public Builder setTextColor(int colorSelected, int colorNormal) {
                title.colorSelected = colorSelected;
                title.colorNormal = colorNormal;
                return this;
            }

            public Builder setTextSize(int sizeSp) {
                title.textSize = sizeSp;
                return this;
            }

            public Builder setContent(String content) {
                title.content = content;
                return this;
            }

            public TabTitle build() {
                return title;
            }
        }
    }

    public static class TabIcon {
        private int selectedRes;
        private int normalRes;
        private int width;
        private int height;
        private int gravity = Gravity.START;

        public static class Builder {
            private final TabIcon icon = new TabIcon();

            public Builder setIconGravity(int gravity) {
                icon.gravity = gravity;
                return this;
            }

            public Builder setIcon(int selectedRes, int normalRes) {
                icon.selectedRes = selectedRes;
                icon.normalRes = normalRes;
                return this;
            }

            public Builder setIconSize(int widthDp, int heightDp) {
                icon.width = widthDp;
                icon.height = heightDp;
                return this;
            }

            public TabIcon build() {
                return icon;
            }
        }
    }
}
