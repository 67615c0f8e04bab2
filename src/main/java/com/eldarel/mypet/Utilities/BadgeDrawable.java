/*
 * setCount stores the text and asks for a redraw, then draw sizes a circle from the current bounds
 * and centres the text in it. setAlpha passes to both paints, setColorFilter only to the circle's.
 */
package com.eldarel.mypet.Utilities;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * A red circle with the count in white, drawn in the top-right corner of its bounds. A count of
 * "0" or an empty one draws nothing.
 */
public class BadgeDrawable extends Drawable {
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textRect = new Rect();
    /**
     * Never null: setCount maps null to the empty string, so draw can call isEmpty without a
     * check.
     */
    private String count = "";

    public BadgeDrawable() {
        badgePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCount(String count) {
        this.count = count == null ? "" : count;
        // Without this call the drawable would keep showing the old count until something else
        // redrew it.
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (count.isEmpty() || count.equals("0")) {
            return;
        }
        Rect bounds = getBounds();
        // The radius is a quarter of the shorter side, so the circle spans half of it. For
        // example, bounds of 48 by 32 give a radius of 8, with the centre 8 in from the right edge
        // and 8 down from the top.
        float radius = Math.min(bounds.width(), bounds.height()) / 4f;
        float centerX = bounds.right - radius;
        float centerY = bounds.top + radius;
        canvas.drawCircle(centerX, centerY, radius, badgePaint);
        // Text size is 1.4 times the radius, so a radius of 8 gives 11.2. textRect is reused on
        // each draw to measure the glyphs.
        textPaint.setTextSize(radius * 1.4f);
        textPaint.getTextBounds(count, 0, count.length(), textRect);
        // drawText positions by baseline. With centre alignment, moving the baseline down by half
        // the measured text height puts the glyphs' middle near centerY.
        canvas.drawText(count, centerX, centerY + textRect.height() / 2f, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        badgePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the circle's paint takes the filter, so the text stays white.
        badgePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent, because everything outside the circle is left undrawn and the alpha can be
        // lowered.
        return PixelFormat.TRANSLUCENT;
    }
}
