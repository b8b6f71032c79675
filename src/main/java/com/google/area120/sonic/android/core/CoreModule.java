/*
 * Dagger bindings for the gRPC channel builder and the analytics instance. The channel builder is
 * a singleton, so the backend settings in shared preferences are read once, on its first
 * injection, and later changes are not seen by the cached builder. A supplied certificate is
 * turned by trusting into a socket factory whose trust store holds only that certificate.
 */
package com.google.area120.sonic.android.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.apps.common.inject.annotation.ApplicationContext;
import com.google.area120.sonic.android.util.BackgroundExecutor;
import com.google.area120.sonic.android.util.SharedPrefsConstants;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.Module;
import dagger.Provides;

import io.grpc.okhttp.OkHttpChannelBuilder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.inject.Singleton;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Provides the backend channel and analytics.
 */
@Module
public final class CoreModule {
  /**
   * Only static provider methods, so instances are never needed.
   */
  private CoreModule() {}

  /**
   * A channel to the backend named by the sonic_backend_host (String) and sonic_backend_port (int)
   * settings, the production backend by default. If a certificate setting is given
   * (sonic_backend_cert as PEM text, or sonic_backend_cert_res_id as a raw resource), it is
   * then the only one trusted. Otherwise the production host uses TLS with the platform's trusted
   * certificates, and any other host uses plaintext.
   */
  @Provides
  @Singleton
  static OkHttpChannelBuilder provideChannelBuilder(@ApplicationContext Context context,
      @BackgroundExecutor ListeningExecutorService executor, SharedPreferences sharedPreferences) {
    // Host and port fall back to the production constants when unset; calls on the channel run
    // their callbacks on the injected background executor.
    OkHttpChannelBuilder builder = OkHttpChannelBuilder.forAddress(
        sharedPreferences.getString(SharedPrefsConstants.PREF_SONIC_BACKEND_HOST,
            SharedPrefsConstants.PROD_SONIC_BACKEND_HOST),
        sharedPreferences.getInt(SharedPrefsConstants.PREF_SONIC_BACKEND_PORT,
            SharedPrefsConstants.PROD_SONIC_BACKEND_PORT))
        .executor(executor);
    String cert = sharedPreferences.getString(SharedPrefsConstants.PREF_SONIC_BACKEND_CERT, null);
    int certResId = sharedPreferences.getInt(SharedPrefsConstants.PREF_SONIC_BACKEND_CERT_RES_ID, 0);
    // Unset settings read as null and 0, which count as not given; a PEM string takes precedence
    // when both certificate settings are present.
    if (cert != null) {
      builder.sslSocketFactory(trusting(
          new ByteArrayInputStream(cert.getBytes(StandardCharsets.UTF_8))));
    } else if (certResId != 0) {
      // The opened resource stream is closed by trusting's try-with-resources.
      builder.sslSocketFactory(trusting(context.getResources().openRawResource(certResId)));
    } else if (SharedPrefsConstants.PROD_SONIC_BACKEND_HOST.equals(sharedPreferences.getString(
        SharedPrefsConstants.PREF_SONIC_BACKEND_HOST,
        SharedPrefsConstants.PROD_SONIC_BACKEND_HOST))) {
      // Reached only with no certificate setting; the host is read again with the same default, so
      // an unset host counts as production.
      builder.useTransportSecurity();
    } else {
      // Any non-production host without a certificate setting gets an unencrypted connection.
      builder.usePlaintext();
    }
    return builder;
  }

  @Provides
  static FirebaseAnalytics provideFirebaseAnalytics(@ApplicationContext Context context) {
    // Unscoped, so getInstance is called again on each injection.
    return FirebaseAnalytics.getInstance(context);
  }

  /**
   * The stream is closed whether or not parsing succeeds, and the trust store built from it holds
   * that one certificate alone, so servers whose chain does not lead to it are rejected.
   */
  private static SSLSocketFactory trusting(InputStream certificate) {
    try (InputStream in = certificate) {
      KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
      // A keystore must be loaded before entries can be set; null arguments create an empty one.
      keyStore.load(null, null);
      // generateCertificate reads only the first certificate from the stream.
      keyStore.setCertificateEntry("backend",
          CertificateFactory.getInstance("X.509").generateCertificate(in));
      TrustManagerFactory trustManagerFactory =
          TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      trustManagerFactory.init(keyStore);
      SSLContext sslContext = SSLContext.getInstance("TLS");
      // Null key managers mean no client certificate is offered; a null SecureRandom selects the
      // default source.
      sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
      return sslContext.getSocketFactory();
    } catch (GeneralSecurityException | IOException e) {
      // Parse and crypto failures become unchecked so the provider needs no throws clause; they
      // surface when the channel builder is first provided.
      throw new IllegalStateException("Unusable backend certificate", e);
    }
  }
}
