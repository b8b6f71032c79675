/*
 * Supplies four Android system services to a Dagger graph. Each is looked up by name through the
 * Context bound under @ApplicationContext and cast to its type. No method carries a scope
 * annotation, so each injection repeats the getSystemService lookup.
 */
package com.google.android.apps.common.inject;

import android.app.WallpaperManager;
import android.content.Context;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import com.google.android.apps.common.inject.annotation.ApplicationContext;

import dagger.Module;
import dagger.Provides;

/**
 * Provides Android system services looked up from the application Context.
 */
@Module
public class SystemServiceModule {
  /**
   * Each cast must match its service name, since getSystemService returns Object; a mismatched
   * pair fails at the cast with ClassCastException.
   */
  @Provides
  public SensorManager provideSensorManager(@ApplicationContext Context context) {
    return (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
  }

  @Provides
  public TelephonyManager provideTelephonyManager(@ApplicationContext Context context) {
    return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
  }

  @Provides
  public Vibrator provideVibrator(@ApplicationContext Context context) {
    return (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
  }

  @Provides
  public WallpaperManager provideWallpaperService(@ApplicationContext Context context) {
    return (WallpaperManager) context.getSystemService(Context.WALLPAPER_SERVICE);
  }
}
