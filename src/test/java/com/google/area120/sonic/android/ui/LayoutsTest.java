/*
 * Inflates the message view layout under an AppCompat theme and checks the type of each view
 * behind its ids. It then checks that the card's background color switches from the incoming to
 * the outgoing color when the card is marked outgoing.
 */
package com.google.area120.sonic.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * With the plain Application in the config, Robolectric builds that class for these tests instead
 * of the one the manifest names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsTest {
  @Test
  public void messageView_holdsItsViewsAndStylesOutgoingCards() {
    Context context = RuntimeEnvironment.getApplication();
    // The layout's AppCompat widgets need an AppCompat theme on the context before inflation.
    context.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
    View root = View.inflate(context, R.layout.message_view, null);
    assertTrue(root instanceof MessageView);
    MessageCard card = root.findViewById(R.id.message_card);
    assertTrue(root.findViewById(R.id.play_button) instanceof ImageButton);
    assertTrue(root.findViewById(R.id.delete_button) instanceof ImageButton);
    assertTrue(root.findViewById(R.id.sender_image) instanceof CircularImageView);
    assertTrue(root.findViewById(R.id.valid_status) instanceof ImageSwitcher);
    for (int id : new int[] {R.id.transcription, R.id.sender_name, R.id.timestamp, R.id.heard_by}) {
      assertTrue(root.findViewById(id) instanceof TextView);
    }

    // Read before setOutgoing, this is the card's default color, which must be the incoming one.
    int incoming = cardColor(card);
    card.setOutgoing(true);
    // Without refreshing the drawable state, the background's current drawable would still be the
    // one chosen for the old state.
    card.refreshDrawableState();
    assertEquals(context.getColor(R.color.message_outgoing), cardColor(card));
    assertEquals(context.getColor(R.color.message_incoming), incoming);
  }

  /**
   * Reads the color of whichever drawable the card's background currently shows for its state; the
   * cast fails if that drawable is not a GradientDrawable.
   */
  private static int cardColor(MessageCard card) {
    return ((GradientDrawable) card.getBackground().getCurrent()).getColor().getDefaultColor();
  }
}
