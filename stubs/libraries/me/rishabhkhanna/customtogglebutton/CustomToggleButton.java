// Stand-in for me.rishabhkhanna.customtogglebutton.CustomToggleButton (not served by the registry): a plain ToggleButton.
package me.rishabhkhanna.customtogglebutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

public class CustomToggleButton extends ToggleButton {

    public CustomToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
