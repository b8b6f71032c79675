package com.google.area120.sonic.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its image cut to the largest circle that fits the view.
 */
public class CircularImageView extends ImageView {
  private final Path mClip = new Path();

  public CircularImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    mClip.rewind();
    mClip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f,
        Path.Direction.CW);
    canvas.save();
    canvas.clipPath(mClip);
    super.onDraw(canvas);
    canvas.restore();
  }
}
