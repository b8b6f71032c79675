/*
 * Wraps a listening scheduled executor so that tasks given to execute, submit or the schedule
 * methods have their failures written to the log through Logger.e, while each task's own result
 * and exception still pass through unchanged. decorate builds the wrapper. Calls not overridden
 * here go through ForwardingListeningExecutorService to delegate(), which returns the wrapped
 * executor, so they are not logged. execute wraps the Runnable itself because it has no future,
 * while each submit and schedule overload hands the delegate's future to logFailure.
 */
package com.google.area120.sonic.android.util;

import com.google.common.util.concurrent.ForwardingListeningExecutorService;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableScheduledFuture;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * Executor that logs the failure of every task it runs, which would otherwise stay unseen in an
 * unread future.
 */
public final class ErrorLoggingExecutorService extends ForwardingListeningExecutorService
    implements ListeningScheduledExecutorService {
  private static final String TAG = "ErrorLoggingExecutor";
  private final ListeningScheduledExecutorService mDelegate;

  private ErrorLoggingExecutorService(ListeningScheduledExecutorService delegate) {
    mDelegate = delegate;
  }

  public static ListeningScheduledExecutorService decorate(
      ListeningScheduledExecutorService executor) {
    return new ErrorLoggingExecutorService(executor);
  }

  @Override
  protected ListeningScheduledExecutorService delegate() {
    return mDelegate;
  }

  @Override
  public void execute(Runnable command) {
    // The exception is logged and then rethrown, so the delegate's own handling of a failed
    // Runnable still sees it.
    mDelegate.execute(() -> {
      try {
        command.run();
      } catch (RuntimeException | Error e) {
        Logger.e(TAG, "Background task failed", e);
        throw e;
      }
    });
  }

  @Override
  public <T> ListenableFuture<T> submit(Callable<T> task) {
    // Logging happens after the task finishes, through a listener on the returned future, so a
    // caller that never reads the future still gets the failure logged.
    return logFailure(mDelegate.submit(task));
  }

  @Override
  public ListenableFuture<?> submit(Runnable task) {
    return logFailure(mDelegate.submit(task));
  }

  @Override
  public <T> ListenableFuture<T> submit(Runnable task, T result) {
    return logFailure(mDelegate.submit(task, result));
  }

  @Override
  public ListenableScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
    return logFailure(mDelegate.schedule(command, delay, unit));
  }

  @Override
  public <V> ListenableScheduledFuture<V> schedule(Callable<V> callable, long delay,
      TimeUnit unit) {
    return logFailure(mDelegate.schedule(callable, delay, unit));
  }

  @Override
  public ListenableScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay,
      long period, TimeUnit unit) {
    // A periodic task's future completes only when a run throws or the task is cancelled, so this
    // logs at most one failure per scheduled task.
    return logFailure(mDelegate.scheduleAtFixedRate(command, initialDelay, period, unit));
  }

  @Override
  public ListenableScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay,
      long delay, TimeUnit unit) {
    return logFailure(mDelegate.scheduleWithFixedDelay(command, initialDelay, delay, unit));
  }

  /**
   * Returns the same future it was given, so callers keep its concrete type, such as
   * ListenableScheduledFuture. The listener runs on the completing thread through directExecutor.
   * By then the future is done, so Futures.getDone never blocks. An ExecutionException carries the
   * task's own throwable as its cause, and that cause is what gets logged. Cancellation is not
   * counted as a failure.
   */
  private static <F extends ListenableFuture<?>> F logFailure(F future) {
    future.addListener(() -> {
      try {
        Futures.getDone((ListenableFuture<?>) future);
      } catch (ExecutionException e) {
        Logger.e(TAG, "Background task failed", e.getCause());
      } catch (CancellationException e) {
        // A cancelled task did not fail.
      }
    }, MoreExecutors.directExecutor());
    return future;
  }
}
