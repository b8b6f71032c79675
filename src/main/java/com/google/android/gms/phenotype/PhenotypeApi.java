/*
 * Declares an asynchronous lookup API. Each call takes a GoogleApiClient and a package name, and
 * returns a PendingResult. That result is a Result subtype nested here, carrying either one flag
 * or the package's committed configurations.
 */
package com.google.android.gms.phenotype;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

/**
 * Reads flags and committed configurations of a package.
 */
public interface PhenotypeApi {
  PendingResult<FlagResult> getFlag(GoogleApiClient client, String packageName, String flagName, int flagType);

  PendingResult<ConfigurationsResult> getCommittedConfiguration(GoogleApiClient client, String packageName);

  interface FlagResult extends Result {
    Flag getFlag();
  }

  interface ConfigurationsResult extends Result {
    Configurations getConfigurations();
  }
}
