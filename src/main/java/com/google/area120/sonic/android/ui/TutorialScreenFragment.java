/*
 * Shows one of three tutorial pages. The screen number from the fragment arguments picks the
 * image, title and text from three parallel resource arrays, which are then put into the inflated
 * layout.
 */
package com.google.area120.sonic.android.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Fragment show on the Tutorial screen.
 */
public class TutorialScreenFragment extends Fragment {
  /**
   * Argument key for the zero-based page index; valid values are 0 to 2.
   */
  public static final String SCREEN_NUM = "screen_num";

  /**
   * The three arrays share one index, so a page added to one array must be added to all three at
   * the same position.
   */
  private static final int[] IMAGE_RES_IDS = new int[]{R.drawable.tutorial_image_1,
      R.drawable.tutorial_image_2, R.drawable.tutorial_image_3};

  private static final int[] TITLE_RES_IDS = new int[]{R.string.tutorial_title_1,
      R.string.tutorial_title_2, R.string.tutorial_title_3};

  private static final int[] TEXT_RES_IDS = new int[]{R.string.tutorial_text_1,
      R.string.tutorial_text_2, R.string.tutorial_text_3};

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_tutorial_screen, container, false);

    ImageView imageView = (ImageView) view.findViewById(R.id.image);
    TextView titleView = (TextView) view.findViewById(R.id.title);
    TextView textView = (TextView) view.findViewById(R.id.text);

    // A missing key reads as 0, the first page. A value of 3 or more throws
    // ArrayIndexOutOfBoundsException below, and a fragment created without arguments fails here
    // with a NullPointerException.
    int screenNum = getArguments().getInt(SCREEN_NUM);

    Drawable image = getContext().getDrawable(IMAGE_RES_IDS[screenNum]);

    // The image is set only when the drawable loads; otherwise the ImageView keeps whatever the
    // layout gives it.
    if (image != null) {
      image.setBounds(0, 0, imageView.getWidth(), imageView.getHeight());
      imageView.setImageDrawable(image);
    }

    // getText keeps any styling in the title string, while getString below returns plain text.
    titleView.setText(getText(TITLE_RES_IDS[screenNum]));

    textView.setText(getString(TEXT_RES_IDS[screenNum]));

    return view;
  }
}
