package com.google.android.gms.phenotype;

/**
 * A package's committed configurations and the server token they came with.
 */
public class Configurations {
  public final String serverToken;
  public final Configuration[] configurations;

  public Configurations(String serverToken, Configuration[] configurations) {
    this.serverToken = serverToken;
    this.configurations = configurations;
  }
}
