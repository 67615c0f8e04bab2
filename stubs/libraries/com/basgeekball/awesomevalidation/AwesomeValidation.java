// Stand-in for AwesomeValidation (not served by the registry), COLORATION style: regex rules on
// given fields or on fields looked up by id when validate() runs; a failing field turns the set
// colour and shows its error (on the TextInputLayout when the id names one).
package com.basgeekball.awesomevalidation;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * validate checks each rule's regex against its field's whole text. Failures show the error and
 * the set colour, passes restore the first-seen colours, and a rule that finds no EditText fails.
 */
public class AwesomeValidation {

    private final List<Rule> rules = new ArrayList<>();
    private int color = Color.RED;

    /**
     * The style argument is ignored here, while the library picks its marking behaviour from it.
     */
    public AwesomeValidation(ValidationStyle style) {
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void addValidation(Activity activity, int viewId, String regex, int errMsgId) {
        rules.add(new Rule(activity, viewId, null, Pattern.compile(regex), activity.getString(errMsgId)));
    }

    public void addValidation(EditText editText, String regex, String errMsg) {
        rules.add(new Rule(null, 0, editText, Pattern.compile(regex), errMsg));
    }

    public boolean validate() {
        boolean valid = true;
        for (Rule rule : rules) {
            View view = rule.view != null ? rule.view : rule.activity.findViewById(rule.viewId);
            TextInputLayout layout = view instanceof TextInputLayout ? (TextInputLayout) view : null;
            EditText editText = layout != null ? layout.getEditText()
                    : view instanceof EditText ? (EditText) view : null;
            if (editText == null) {
                Log.w("AwesomeValidation", "no field for id " + rule.viewId);
                valid = false;
                continue;
            }
            boolean ok = rule.pattern.matcher(editText.getText()).matches();
            valid &= ok;
            String error = ok ? null : rule.error;
            if (layout != null) {
                layout.setError(error);
            } else {
                editText.setError(error);
            }
            if (rule.textColors == null) {
                rule.textColors = editText.getTextColors();
            }
            if (ok) {
                editText.setTextColor(rule.textColors);
            } else {
                editText.setTextColor(color);
            }
        }
        return valid;
    }

    private static class Rule {
        final Activity activity;
        final int viewId;
        final View view;
        final Pattern pattern;
        final String error;
        ColorStateList textColors;

        Rule(Activity activity, int viewId, View view, Pattern pattern, String error) {
            this.activity = activity;
            this.viewId = viewId;
            this.view = view;
            this.pattern = pattern;
            this.error = error;
        }
    }
}
