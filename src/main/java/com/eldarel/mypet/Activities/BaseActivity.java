/*
 * Abstract screen base that sets up a see-through status bar, inflates the subclass layout, binds
 * the shared toolbar views and fills the title. Subclasses supply the layout, back-icon choice,
 * title text and title position through four hooks that onCreate reads through myIni. A press on
 * the toolbar home button is forwarded to the listener that the subclass registers with
 * OnImgBackItemClickListener. The search label opens SearchActivity. Subclasses must call
 * super.onCreate before touching views, because setContentView and binding happen here.
 */
package com.eldarel.mypet.Activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldarel.mypet.General.ImageBackClickListener;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.PreferenceClass;

import java.util.Objects;

public abstract class BaseActivity extends LangBaseActivity {
    @BindView(R.id.txt_side_title)
    TextView txt_side_title;
    @BindView(R.id.txt_center_title)
    TextView txt_center_title;
    @BindView(R.id.img_top_logo)
    ImageView img_top_logo;
    @BindView(R.id.txt_search)
    TextView txt_search;

    @BindView(R.id.edit_search)
    TextView edit_search;

    @BindView(R.id.toolbar)
    Toolbar toolBar;
    private PreferenceClass preferenceClass;

    protected ImageBackClickListener OnImgBackClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only API 19 and 20 get the translucent status flag, as the transparent status bar color
        // needs API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Lets the layout draw behind the status bar from API 19 on.
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up the translucent flag is cleared so that the transparent status bar
            // color takes effect.
            setWindowFlag(BaseActivity.this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(getLayoutResource());
        // Must follow setContentView, since binding looks up views in the inflated layout.
        myIni();
        txt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getApplicationContext(),SearchActivity.class);
             startActivity(intent);
            }
        });
    }

    private void myIni() {
        ButterKnife.bind(this);
        preferenceClass = new PreferenceClass(getApplicationContext());
        setSupportActionBar(toolBar);
        // The action bar comes from the toolbar just installed. The built-in title is hidden
        // because the custom side or center label shows the title.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        if (isShowBack()) {
            // The "ar" language setting picks a separate back icon.
            if (preferenceClass.getLang().equals("ar")) {
                toolBar.setNavigationIcon(R.drawable.ic_ar_toolbar_back);
            } else {
                toolBar.setNavigationIcon(R.drawable.ic_toolbar_back);
            }
        }
        // Exactly one of the two title labels is visible, and it shows getToolBarTitle.
        if (isShowCenterTitle()) {
            txt_center_title.setVisibility(View.VISIBLE);
            txt_side_title.setVisibility(View.GONE);
            txt_center_title.setText(getToolBarTitle());
        } else {
            txt_side_title.setVisibility(View.VISIBLE);
            txt_center_title.setVisibility(View.GONE);
            txt_side_title.setText(getToolBarTitle());
        }
    }

    public void OnImgBackItemClickListener(ImageBackClickListener onImgBackClickListener) {
        this.OnImgBackClickListener = onImgBackClickListener;
    }

    protected abstract int getLayoutResource();

    protected abstract boolean isShowBack();

    protected abstract String getToolBarTitle();

    protected abstract boolean isShowCenterTitle();

    /**
     * Sets or clears the given bits in the window flags and writes them back. For example, flags
     * 0b0110 with bits 0b0100 and on false gives 0b0010.
     */
    public static void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        window.setAttributes(winParams);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The listener is called without a null check, so a subclass that shows the back icon must
        // register one before the home button can be pressed.
        if (item.getItemId() == android.R.id.home) {
            OnImgBackClickListener.onItemClick();
        }
        return super.onOptionsItemSelected(item);
    }
}
