/*
 * Keeps one process-wide cache of Phenotype flag values and server tokens per package. The cache
 * is filled in three ways: a blocking lookup of one flag or token, a bulk prefetch of committed
 * configurations, or an explicit updateCache call. On a read, if a prefetch is still running for
 * the package the caller waits up to one second for it. If the package has already been
 * prefetched, a missing entry is treated as final and the read returns null without any further
 * call. All maps and the set share one read-write lock; network waits happen outside it, and
 * writers re-check the cache so an entry already present beats a late result.
 */
package com.google.android.gms.phenotype;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.common.api.Batch;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.zzac;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class PhenotypeCache {
    /**
     * Created eagerly; the constructor is private, so getInstance is the only way to reach it.
     */
    private static final PhenotypeCache instance = new PhenotypeCache();
    private final ReadWriteLock lock;
    /**
     * A key mapped to null records a flag known to be absent (see updateCache), and containsKey
     * tells that apart from a key never seen.
     */
    private final Map<CacheKey, Flag> flagCache;
    private final Map<String, String> serverTokenCache;
    /**
     * Packages whose prefetch callback has run, whether it succeeded or failed; for these a cache
     * miss is final.
     */
    private final Set<String> fetchedPackages;
    /**
     * Prefetches still in flight, so that readers can wait on them and later prefetches can join
     * them instead of starting duplicates.
     */
    private final Map<String, PendingResult<Status>> pendingFetches;
    private final PhenotypeApi phenotypeApi;

    private PhenotypeCache() {
        lock = new ReentrantReadWriteLock();
        flagCache = new HashMap<CacheKey, Flag>();
        serverTokenCache = new HashMap<String, String>();
        fetchedPackages = new HashSet<String>();
        pendingFetches = new HashMap<String, PendingResult<Status>>();
        phenotypeApi = Phenotype.PhenotypeApi;
    }

    public static PhenotypeCache getInstance() {
        return instance;
    }

    /**
     * Blocks for up to 1000 ms without holding the lock. If another thread cached the key
     * meanwhile, that entry (even null) is returned instead of the new result. A non-success
     * result returns null without caching, so a later call tries again.
     */
    private Flag fetchFlag(final GoogleApiClient googleApiClient, final CacheKey cacheKey) {
        final PhenotypeApi.FlagResult flagResult = this.phenotypeApi.getFlag(googleApiClient, cacheKey.packageName, cacheKey.flagName, cacheKey.flagType).await(1000L, TimeUnit.MILLISECONDS);
        this.lock.writeLock().lock();
        try {
            if (this.flagCache.containsKey(cacheKey)) {
                return this.flagCache.get(cacheKey);
            }
            if (!flagResult.getStatus().isSuccess()) {
                return null;
            }
            final Flag flag = flagResult.getFlag();
            this.flagCache.put(cacheKey, flag);
            return flag;
        }
        finally {
            this.lock.writeLock().unlock();
        }
    }

    /**
     * Returns null when the flag still has to be fetched, otherwise the cached (possibly null) flag.
     */
    private CachedValue<Flag> getCachedFlag(final CacheKey cacheKey) {
        // If a prefetch of the package was pending and failed or timed out, a wrapped null is
        // returned, so the caller gets null instead of making its own fetch.
        if (!this.isFetchReady(cacheKey.packageName)) {
            return new CachedValue<Flag>(null);
        }
        this.lock.readLock().lock();
        try {
            if (!this.flagCache.containsKey(cacheKey)) {
                // Example: after a prefetch of package p whose result lacked flag f, a lookup of
                // (p, f) returns a wrapped null and makes no call.
                if (this.fetchedPackages.contains(cacheKey.packageName)) {
                    return new CachedValue<Flag>(null);
                }
                return null;
            }
            else {
                return new CachedValue<Flag>(this.flagCache.get(cacheKey));
            }
        }
        finally {
            this.lock.readLock().unlock();
        }
    }

    /**
     * Waits for a running prefetch of the package, if any, and tells whether it succeeded.
     */
    private boolean isFetchReady(final String packageName) {
        // Stays true when nothing is pending, so callers then go straight to the cache.
        boolean isSuccess = true;
        this.lock.readLock().lock();
        PendingResult<Status> pendingResult;
        try {
            // The pending result is read under the lock, but the wait below happens after the lock
            // is released. The prefetch callback needs the write lock to finish, so waiting while
            // holding the read lock would block it.
            pendingResult = this.pendingFetches.get(packageName);
        }
        finally {
            this.lock.readLock().unlock();
        }
        if (pendingResult != null) {
            // This check is only reached when a wait is needed; the condition passed is that the
            // current thread is not the main looper's thread.
            zzac.zza(Looper.myLooper() != Looper.getMainLooper(),
                    "getFlag must not be called on the UI thread when flag values are not cached.");
            // A timeout yields a non-success status, so this returns false.
            isSuccess = pendingResult.await(1000L, TimeUnit.MILLISECONDS).isSuccess();
        }
        return isSuccess;
    }

    /**
     * In-flight prefetches are only forgotten, not cancelled. When their callbacks run they still
     * add flags, tokens and the package to fetchedPackages.
     */
    public void clearCaches() {
        this.lock.writeLock().lock();
        try {
            this.flagCache.clear();
            this.serverTokenCache.clear();
            this.fetchedPackages.clear();
            this.pendingFetches.clear();
        }
        finally {
            this.lock.writeLock().unlock();
        }
    }

    public void clearCaches(final String packageName) {
        this.lock.writeLock().lock();
        try {
            // Entries are removed through the iterator so the key set can be changed while it is
            // walked; Objects.equal also matches a null package name.
            final Iterator<CacheKey> keyIterator = this.flagCache.keySet().iterator();
            while (keyIterator.hasNext()) {
                if (Objects.equal(keyIterator.next().packageName, packageName)) {
                    keyIterator.remove();
                }
            }
            this.serverTokenCache.remove(packageName);
            this.fetchedPackages.remove(packageName);
            this.pendingFetches.remove(packageName);
        }
        finally {
            this.lock.writeLock().unlock();
        }
    }

    /**
     * A temporary client is built only on a cache miss, and the finally block disconnects it
     * whether the fetch returns or throws.
     */
    public Flag getFlag(final Context context, final String packageName, final String flagName, final int flagType) {
        final CacheKey cacheKey = new CacheKey(packageName, flagName, flagType);
        final CachedValue<Flag> cachedFlag = this.getCachedFlag(cacheKey);
        if (cachedFlag != null) {
            return cachedFlag.value;
        }
        final GoogleApiClient client = new GoogleApiClient.Builder(context).addApi(Phenotype.API).build();
        client.connect();
        try {
            return this.fetchFlag(client, cacheKey);
        }
        finally {
            client.disconnect();
        }
    }

    /**
     * Same lookup as the Context overload, but the caller owns the client; it is neither connected
     * nor disconnected here.
     */
    public Flag getFlag(final GoogleApiClient googleApiClient, final String packageName, final String flagName, final int flagType) {
        final CacheKey cacheKey = new CacheKey(packageName, flagName, flagType);
        final CachedValue<Flag> cachedFlag = this.getCachedFlag(cacheKey);
        if (cachedFlag != null) {
            return cachedFlag.value;
        }
        return this.fetchFlag(googleApiClient, cacheKey);
    }

    public String getServerToken(final GoogleApiClient googleApiClient, final String packageName) {
        if (!this.isFetchReady(packageName)) {
            return null;
        }
        this.lock.readLock().lock();
        try {
            if (this.serverTokenCache.containsKey(packageName)) {
                return this.serverTokenCache.get(packageName);
            }
            // A successful prefetch always stores a token entry, so a fetched package with no
            // entry got no token; null is returned without a call.
            if (this.fetchedPackages.contains(packageName)) {
                return null;
            }
        }
        finally {
            this.lock.readLock().unlock();
        }
        // The wait happens outside the lock, so other readers and writers are not held for up to a
        // second.
        final PhenotypeApi.ConfigurationsResult configurationsResult = this.phenotypeApi.getCommittedConfiguration(googleApiClient, packageName).await(1000L, TimeUnit.MILLISECONDS);
        this.lock.writeLock().lock();
        try {
            // Re-checked under the write lock, because a prefetch callback or updateCache may have
            // stored a token during the wait; that stored token wins.
            if (this.serverTokenCache.containsKey(packageName)) {
                return this.serverTokenCache.get(packageName);
            }
            if (!configurationsResult.getStatus().isSuccess()) {
                return null;
            }
            final String serverToken = configurationsResult.getConfigurations().serverToken;
            this.serverTokenCache.put(packageName, serverToken);
            return serverToken;
        }
        finally {
            this.lock.writeLock().unlock();
        }
    }

    /**
     * The write lock is held across the whole call, so checking fetchedPackages and pendingFetches
     * and registering new fetches happen as one step.
     */
    public PendingResult<Result> prefetch(final Context context, final String... packageNames) {
        final ClientProvider clientProvider = new ClientProvider() {
            @Override
            public GoogleApiClient createClient() {
                final GoogleApiClient client = new GoogleApiClient.Builder(context).addApi(Phenotype.API).build();
                client.connect();
                return client;
            }
        };
        this.lock.writeLock().lock();
        try {
            return this.fetchConfigurations(clientProvider, true, packageNames);
        }
        finally {
            this.lock.writeLock().unlock();
        }
    }

    /**
     * Entries are overwritten without condition, unlike the prefetch callback, which keeps entries
     * already present. The package is not added to fetchedPackages, so flags not named here can
     * still be fetched one by one.
     */
    public void updateCache(final String packageName, final String serverToken, final Configuration... configurations) {
        this.lock.writeLock().lock();
        try {
            this.serverTokenCache.put(packageName, serverToken);
            for (int length = configurations.length, i = 0; i < length; ++i) {
                final Configuration configuration = configurations[i];
                // Null entries in the array are skipped.
                if (configuration != null) {
                    for (final String deletedFlagName : configuration.deleteFlags) {
                        // Deleted names are cached as null, so a lookup returns null at once
                        // instead of fetching.
                        this.flagCache.put(new CacheKey(packageName, deletedFlagName, configuration.flagType), null);
                    }
                    final Flag[] flags = configuration.flags;
                    for (int length2 = flags.length, j = 0; j < length2; ++j) {
                        final Flag flag = flags[j];
                        this.flagCache.put(new CacheKey(packageName, flag.name, configuration.flagType), flag);
                    }
                }
            }
        }
        finally {
            this.lock.writeLock().unlock();
        }
    }

    /**
     * Fetches the committed configurations of all packages not fetched yet; the client is
     * disconnected once all fetches are done when {@code disconnectWhenDone} is packagesToFetch.
     */
    PendingResult<Result> fetchConfigurations(final ClientProvider clientProvider, final boolean disconnectWhenDone, final String... packageNames) {
        // This runs with the write lock held by prefetch. Duplicate names collapse in the set.
        final HashSet<String> packagesToFetch = new HashSet<String>(Arrays.asList(packageNames));
        // Example: asking for {a, b} when a was already fetched leaves only {b} to fetch.
        packagesToFetch.removeAll(this.fetchedPackages);
        if (packagesToFetch.size() == 0) {
            // With nothing to fetch, a client is still obtained from the provider and returned
            // inside an already-finished success result; no fetch is started.
            final GoogleApiClient doneClient = clientProvider.createClient();
            if (disconnectWhenDone) {
                doneClient.disconnect();
            }
            return (PendingResult)PendingResults.zzb(Status.RESULT_SUCCESS, doneClient);
        }
        final GoogleApiClient client = clientProvider.createClient();
        final Batch.Builder builder = new Batch.Builder(client);
        // Number of fetches still running, shared with the callbacks
        final int[] pendingCount = { packagesToFetch.size() };
        final Iterator<String> iterator = packagesToFetch.iterator();
        while (iterator.hasNext()) {
            final String packageName = iterator.next();
            // A package already being fetched joins the batch through its existing result but is
            // not counted, since its callback belongs to an earlier call's client and will not
            // decrement this counter.
            if (this.pendingFetches.containsKey(packageName)) {
                builder.add(this.pendingFetches.get(packageName));
                --pendingCount[0];
            }
            else {
                // The wrapper runs the callback, which fills the cache, before anyone waiting on
                // the result is released, so a reader in isFetchReady finds the data once its wait
                // ends.
                final ConfigFetchResult<PhenotypeApi.ConfigurationsResult> value = new ConfigFetchResult<PhenotypeApi.ConfigurationsResult>(this.phenotypeApi.getCommittedConfiguration(client, packageName), new ConfigFetchResult.ConfigCallback<PhenotypeApi.ConfigurationsResult>() {
                    @Override
                    public void accept(final PhenotypeApi.ConfigurationsResult configurationsResult) {
                        PhenotypeCache.this.lock.writeLock().lock();
                        try {
                            --pendingCount[0];
                            // Disconnects once the last fetch started by this call finishes. The
                            // callback takes the write lock, so a callback on another thread
                            // cannot decrement the count until prefetch has counted every package
                            // and released the lock.
                            if (pendingCount[0] <= 0 && disconnectWhenDone) {
                                client.disconnect();
                            }
                            if (configurationsResult.getStatus().isSuccess()) {
                                // Entries already present, for example from updateCache or a
                                // direct fetch, are kept rather than overwritten.
                                if (!PhenotypeCache.this.serverTokenCache.containsKey(packageName)) {
                                    PhenotypeCache.this.serverTokenCache.put(packageName, configurationsResult.getConfigurations().serverToken);
                                }
                                final Configuration[] configurations = configurationsResult.getConfigurations().configurations;
                                for (int length = configurations.length, i = 0; i < length; ++i) {
                                    final Configuration configuration = configurations[i];
                                    final Flag[] flags = configuration.flags;
                                    for (int length2 = flags.length, j = 0; j < length2; ++j) {
                                        final Flag flag = flags[j];
                                        final CacheKey cacheKey = new CacheKey(packageName, flag.name, configuration.flagType);
                                        if (!PhenotypeCache.this.flagCache.containsKey(cacheKey)) {
                                            PhenotypeCache.this.flagCache.put(cacheKey, flag);
                                        }
                                    }
                                }
                            }
                            // This also runs on failure, so the package still counts as fetched;
                            // after a failed prefetch, later misses for it return null without a
                            // call.
                            PhenotypeCache.this.pendingFetches.remove(packageName);
                            PhenotypeCache.this.fetchedPackages.add(packageName);
                        }
                        finally {
                            PhenotypeCache.this.lock.writeLock().unlock();
                        }
                    }
                });
                this.pendingFetches.put(packageName, (PendingResult)value);
                builder.add(value);
            }
        }
        // If every package was already pending, no callback from this call will ever decrement the
        // count, so the disconnect happens here. Example: {a} with a pending gives a count of 1 -
        // 1 = 0.
        if (pendingCount[0] == 0 && disconnectWhenDone) {
            client.disconnect();
        }
        return (PendingResult)builder.build();
    }

    /**
     * A value key whose equality and hash cover package, flag name and type, all null-tolerant.
     */
    private static class CacheKey
    {
        final String packageName;
        final String flagName;
        final int flagType;

        CacheKey(final String packageName, final String flagName, final int flagType) {
            this.packageName = packageName;
            this.flagName = flagName;
            this.flagType = flagType;
        }

        @Override
        public boolean equals(final Object o) {
            return this == o || (o instanceof CacheKey && Objects.equal(this.packageName, ((CacheKey)o).packageName) && Objects.equal(this.flagName, ((CacheKey)o).flagName) && Objects.equal(this.flagType, ((CacheKey)o).flagType));
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(this.packageName, this.flagName, this.flagType);
        }

        @Override
        public String toString() {
            final String packageName = this.packageName;
            final String flagName = this.flagName;
            final int flagType = this.flagType;
            // The capacity of 23 covers the 12 fixed characters ("CacheKey[", two "/" and "]")
            // plus up to 11 characters for an int such as -2147483648.
            return new StringBuilder(String.valueOf(packageName).length() + 23 + String.valueOf(flagName).length()).append("CacheKey[").append(packageName).append("/").append(flagName).append("/").append(flagType).append("]").toString();
        }
    }

    /**
     * Lets getCachedFlag tell apart a null reference (not cached, fetch needed) from a wrapper
     * holding null (known to be absent).
     */
    private static class CachedValue<T>
    {
        final T value;

        public CachedValue(final T value) {
            this.value = value;
        }
    }

    /**
     * Wraps a pending result, runs a callback on its result first and then reports its status.
     */
    private static class ConfigFetchResult<R extends Result> extends PendingResult<R>
    {
        private final PendingResult<R> delegate;
        /**
         * Counted down exactly once, after the callback has run and the status is stored. Waiters
         * and the done checks all rely on it.
         */
        private final CountDownLatch latch;
        private final List<PendingResult.StatusListener> pendingListeners;
        private Status status;
        /**
         * The single registered callback. It is cleared when consumed, so it is called at most
         * once, by either the result or the timeout.
         */
        private ResultCallback<R> callback;
        private final Object lock;

        public ConfigFetchResult(final PendingResult<R> delegate, final ConfigCallback<R> callback) {
            this.latch = new CountDownLatch(1);
            this.pendingListeners = new ArrayList<PendingResult.StatusListener>();
            this.status = null;
            this.callback = null;
            this.lock = new Object();
            (this.delegate = delegate).setResultCallback(new ResultCallback<R>() {
                @Override
                public void onResult(@NonNull final R r) {
                    try {
                        // Exceptions from the cache-filling callback are logged and swallowed, so
                        // the latch still counts down and waiters do not hang until their timeout.
                        callback.accept(r);
                    }
                    catch (RuntimeException ex) {
                        Log.e("PhenotypeCache", ex.getMessage(), ex);
                    }
                    ResultCallback<R> callback;
                    // The callback is taken and the result marked done in one locked step,
                    // matching the check in setResultCallback. A callback is therefore either
                    // taken here or called directly there, never both and never neither.
                    synchronized (lock) {
                        callback = ConfigFetchResult.this.callback;
                        ConfigFetchResult.this.callback = null;
                        ConfigFetchResult.this.status = r.getStatus();
                        ConfigFetchResult.this.latch.countDown();
                    }
                    if (callback != null) {
                        callback.onResult(r);
                    }
                    // Listeners registered after completion are not added to this list;
                    // addStatusListener calls them directly.
                    final Iterator<PendingResult.StatusListener> iterator = ConfigFetchResult.this.pendingListeners.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().onComplete(ConfigFetchResult.this.status);
                    }
                }
            });
        }

        @Override
        @NonNull
        public R await() {
            // Returns the stored Status cast to R, not the delegate's own result object.
            return (R)this.awaitStatus();
        }

        @Override
        @NonNull
        public R await(final long time, @NonNull final TimeUnit timeUnit) {
            return (R)this.awaitStatusTimed(time, timeUnit);
        }

        @Override
        public void cancel() {
            this.delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return this.delegate.isCanceled();
        }

        @Override
        public void setResultCallback(@NonNull final ResultCallback<R> resultCallback) {
            boolean done;
            synchronized (this.lock) {
                done = (this.latch.getCount() == 0L);
                if (!done) {
                    this.callback = resultCallback;
                }
            }
            if (done) {
                // The result is already in, so the callback runs at once on the calling thread,
                // with the stored Status as its argument.
                resultCallback.onResult((R)this.status);
            }
        }

        @Override
        public void setResultCallback(@NonNull final ResultCallback<R> resultCallback, final long time, @NonNull final TimeUnit timeUnit) {
            boolean done;
            synchronized (this.lock) {
                done = (this.latch.getCount() == 0L);
                if (!done) {
                    this.callback = resultCallback;
                    // The Handler is bound to the calling thread's Looper. Whichever of the
                    // timeout and the result takes the callback first decides what it receives.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            final ResultCallback<R> callback;
                            synchronized (lock) {
                                callback = ConfigFetchResult.this.callback;
                                ConfigFetchResult.this.callback = null;
                            }
                            if (callback != null) {
                                callback.onResult((R)Status.RESULT_TIMEOUT);
                            }
                        }
                    }, timeUnit.toMillis(time));
                }
            }
            if (done) {
                resultCallback.onResult((R)this.status);
            }
        }

        @Override
        public void addStatusListener(@NonNull final PendingResult.StatusListener statusListener) {
            boolean done;
            synchronized (this.lock) {
                done = (this.latch.getCount() == 0L);
                if (!done) {
                    this.pendingListeners.add(statusListener);
                }
            }
            if (done) {
                statusListener.onComplete(this.status);
            }
        }

        @NonNull
        public Status awaitStatusTimed(final long time, @NonNull final TimeUnit timeUnit) {
            try {
                // The latch returns false when the time runs out, and that is reported as
                // RESULT_TIMEOUT.
                return this.latch.await(time, timeUnit) ? this.status : Status.RESULT_TIMEOUT;
            }
            catch (InterruptedException ex) {
                // An interrupt is reported as a status instead of being thrown.
                return Status.RESULT_INTERRUPTED;
            }
        }

        @NonNull
        public Status awaitStatus() {
            try {
                this.latch.await();
                return this.status;
            }
            catch (InterruptedException ex) {
                return Status.RESULT_INTERRUPTED;
            }
        }

        /**
         * A hook that receives the raw result before the wrapper publishes its status.
         */
        public interface ConfigCallback<R>
        {
            void accept(final R result);
        }
    }

    /**
     * Supplies the client; fetchConfigurations calls it exactly once per call, on both the empty
     * and the non-empty path.
     */
    interface ClientProvider
    {
        GoogleApiClient createClient();
    }
}
