package com.google.android.gms.phenotype;

/**
 * One flag of a configuration, keyed by its name.
 */
public class Flag {
  public final String name;

  public Flag(String name) {
    this.name = name;
  }
}
