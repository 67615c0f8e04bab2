// Stand-in for com.gainwise.linker.Linker (not served by the registry): makes every occurrence of the
// given strings in a TextView a link that passes the string to the listener.
package com.gainwise.linker;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Linker {

    private final TextView textView;
    private final List<String> strings = new ArrayList<>();
    private int linkColor;
    private boolean underline = true;
    private LinkerListener listener;

    public Linker(TextView textView) {
        this.textView = textView;
        linkColor = textView.getCurrentTextColor();
    }

    public void addStrings(List<String> strings) {
        this.strings.addAll(strings);
    }

    public void setAllLinkColors(int color) {
        linkColor = color;
    }

    public void setAllLinkUnderline(boolean underline) {
        this.underline = underline;
    }

    public void setListener(LinkerListener listener) {
        this.listener = listener;
    }

    public void update() {
        SpannableString text = new SpannableString(textView.getText());
        String plain = text.toString();
        for (String word : strings) {
            if (word.isEmpty()) {
                continue;
            }
            for (int at = plain.indexOf(word); at >= 0; at = plain.indexOf(word, at + word.length())) {
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (listener != null) {
                            listener.onLinkClick(word);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint paint) {
                        paint.setColor(linkColor);
                        paint.setUnderlineText(underline);
                    }
                }, at, at + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
