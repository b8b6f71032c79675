package com.google.android.gms.phenotype;

/**
 * The flags of one flag type that a configuration sets, and the names it deletes.
 */
public class Configuration {
  public final int flagType;
  public final Flag[] flags;
  public final String[] deleteFlags;

  public Configuration(int flagType, Flag[] flags, String[] deleteFlags) {
    this.flagType = flagType;
    this.flags = flags;
    this.deleteFlags = deleteFlags;
  }
}
