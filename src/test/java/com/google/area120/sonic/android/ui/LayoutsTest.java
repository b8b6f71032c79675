package com.google.area120.sonic.android.ui;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsTest {
  @Test
  public void pickNamesLayout_holdsTheViewsPickNamesActivityLooksUp() {
    Context context = RuntimeEnvironment.getApplication();
    context.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
    View root = View.inflate(context, R.layout.activity_pick_names, null);
    assertTrue(root.findViewById(R.id.profile_photo) instanceof CircularImageView);
    assertTrue(root.findViewById(R.id.display_name) instanceof EditText);
    assertTrue(root.findViewById(R.id.username) instanceof EditText);
    assertTrue(root.findViewById(R.id.terms_checkbox) instanceof CheckBox);
    assertTrue(root.findViewById(R.id.terms_text) instanceof TextView);
    assertTrue(root.findViewById(R.id.create_account) instanceof Button);
  }
}
