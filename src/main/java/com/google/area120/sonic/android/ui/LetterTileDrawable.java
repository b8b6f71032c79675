/*
 * Draws a filled circle in a chosen color with a single uppercase white letter centered on it,
 * scaled to the bounds. The letter size is recomputed whenever the bounds change, and the
 * drawable's alpha scales both the circle and the letter at draw time.
 */
package com.google.area120.sonic.android.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;

public class LetterTileDrawable extends Drawable {

    private static final float LETTER_SIZE_RATIO = 0.5f;

    private static final float LETTER_ALPHA = 0.87f;

    /**
     * Stored as a code point; it starts as a space, and setLetter always upper-cases it.
     */
    private int mLetter = ' ';

    private int mAlpha = 255;

    private final Paint mBackgroundPaint;

    private final Paint mLetterPaint;

    public LetterTileDrawable() {
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint.setAntiAlias(true);

        mLetterPaint = new Paint();
        mLetterPaint.setColor(Color.WHITE);
        // 0.87 of full opacity: (int) (255 * 0.87) = 221.
        mLetterPaint.setAlpha((int) (255 * LETTER_ALPHA));
        mLetterPaint.setAntiAlias(true);
        mLetterPaint.setTextAlign(Paint.Align.LEFT);
    }

    public void setLetter(char letter) {
        char upperCase = Character.toUpperCase(letter);
        if (mLetter != upperCase) {
            mLetter = upperCase;
            invalidateSelf();
        }
    }

    public void setColor(@ColorInt int color) {
        int currentColor = mBackgroundPaint.getColor();
        if (currentColor != color) {
            mBackgroundPaint.setColor(color);
            invalidateSelf();
        }
    }


    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = new Rect(getBounds());

        // Return if the drawable area is empty.
        if (bounds.isEmpty()) return;

        // Draw background circle.
        final float radius = bounds.width() / 2f;

        // Scales the color's own alpha by the drawable alpha, e.g. an opaque color with a drawable
        // alpha of 128 draws at 255 * 128 / 255 = 128. The setColor call afterwards restores the
        // original alpha so repeated draws don't compound.
        final int backgroundColor = mBackgroundPaint.getColor();
        mBackgroundPaint.setAlpha(Color.alpha(backgroundColor) * mAlpha / 255);
        // The radius is half the bounds width, centered on the bounds.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius, mBackgroundPaint);
        mBackgroundPaint.setColor(backgroundColor);
        // The letter alpha uses the same scaling: 221 * 128 / 255 = 110 for a drawable alpha of
        // 128.
        mLetterPaint.setAlpha((int) (255 * LETTER_ALPHA) * mAlpha / 255);

        // Draw letter.
        final RectF textBounds = new RectF(bounds);

        String letter = new String(Character.toChars(mLetter));
        // Measure the letter and center it within the bounds.
        textBounds.right = mLetterPaint.measureText(letter, 0, letter.length());
        // right and bottom now hold the letter's width and height. left and top then move in by
        // half the leftover space, e.g. bounds width 100 and letter width 30 give left = 35.
        textBounds.bottom = mLetterPaint.descent() - mLetterPaint.ascent();
        textBounds.left += (bounds.width() - textBounds.right) / 2f;
        textBounds.top += (bounds.height() - textBounds.bottom) / 2f;
        // ascent is negative, so top - ascent is the baseline that puts the top of the glyph at
        // textBounds.top.
        canvas.drawText(letter, textBounds.left, textBounds.top - mLetterPaint.ascent(),
                mLetterPaint);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Text size tracks half the width, e.g. 48 px for bounds 96 px wide.
        mLetterPaint.setTextSize(LETTER_SIZE_RATIO * bounds.width());
    }

    @Override
    public void setAlpha(int alpha) {
        if (mAlpha != alpha) {
            mAlpha = alpha;
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mBackgroundPaint.setColorFilter(colorFilter);
        mLetterPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Pixels outside the circle stay transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
