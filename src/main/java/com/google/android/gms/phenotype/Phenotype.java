/*
 * Answers both PhenotypeApi calls locally. Each call ignores its client and arguments and returns
 * a pending result that is already complete with a success status, so callers get the result at
 * once.
 */
package com.google.android.gms.phenotype;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

/**
 * Entry point of the flag API. It is served in this process, where no server ever commits a
 * configuration: every package has an empty committed configuration and no flags.
 */
public final class Phenotype {
  public static final Api<Void> API = new Api<>("Phenotype.API");

  public static final PhenotypeApi PhenotypeApi = new PhenotypeApi() {
    @Override
    public PendingResult<FlagResult> getFlag(GoogleApiClient client, String packageName,
        String flagName, int flagType) {
      return PendingResults.<FlagResult>immediatePendingResult(new FlagResult() {
        @Override
        public Flag getFlag() {
          // The status is success but the flag is null, so callers must check the flag for null
          // rather than rely on the status.
          return null;
        }

        @Override
        public Status getStatus() {
          return Status.RESULT_SUCCESS;
        }
      });
    }

    @Override
    public PendingResult<ConfigurationsResult> getCommittedConfiguration(GoogleApiClient client,
        String packageName) {
      // Built fresh for each call, with a null server token and zero configurations, so code
      // looping over the configurations does nothing.
      final Configurations committed = new Configurations(null, new Configuration[0]);
      return PendingResults.<ConfigurationsResult>immediatePendingResult(new ConfigurationsResult() {
        @Override
        public Configurations getConfigurations() {
          return committed;
        }

        @Override
        public Status getStatus() {
          return Status.RESULT_SUCCESS;
        }
      });
    }
  };

  private Phenotype() {}
}
