package com.galvemex.platformabstraction.threading;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs operations in parallel on a shared pool of background threads. The AndWait variants block
 * the caller until the work, and for a composite its onComplete, has run.
 */
public final class Dispatcher {
  private final ExecutorService executor = Executors.newCachedThreadPool();

  public void dispatch(final Operation operation) {
    executor.execute(new Runnable() {
      @Override
      public void run() {
        operation.execute();
      }
    });
  }

  public void dispatchComposite(final CompositeOperation operation) {
    executor.execute(new Runnable() {
      @Override
      public void run() {
        runComposite(operation);
      }
    });
  }

  public void dispatchAndWait(final Operation operation) {
    waitFor(executor.submit(new Runnable() {
      @Override
      public void run() {
        operation.execute();
      }
    }));
  }

  public void dispatchCompositeAndWait(CompositeOperation operation) {
    runComposite(operation);
  }

  /**
   * Every part is submitted before any is awaited; a failed part is printed and the rest are
   * still awaited before onComplete.
   */
  private void runComposite(CompositeOperation operation) {
    List<Future<?>> futures = new ArrayList<>();
    for (final Operation part : operation.getOperations()) {
      futures.add(executor.submit(new Runnable() {
        @Override
        public void run() {
          part.execute();
        }
      }));
    }
    for (Future<?> future : futures) {
      waitFor(future);
    }
    operation.onComplete();
  }

  private void waitFor(Future<?> future) {
    try {
      future.get();
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    } catch (ExecutionException e) {
      e.printStackTrace();
    }
  }
}
