package com.galvemex.platformabstraction.threading;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Runs queued work strictly one item at a time on a single named handler thread. Composite
 * operations fan their parts out to a cached pool and block that thread until every part ends, so
 * later items wait for the whole composite.
 */
public final class SequentialDispatchQueue {
  private static final String TAG = "SequentialDispatchQueue";

  private final Worker worker;
  private ExecutorService executor = Executors.newCachedThreadPool();

  /** Construct an independent serial queue. The name helps in debugging. */
  public SequentialDispatchQueue(String name) {
    worker = new Worker(name);
  }

  /**
   * quitSafely lets messages already due finish, then stops the worker. Pool tasks get up to 60
   * seconds, are then interrupted, and get up to 60 more.
   */
  public synchronized void shutdown() {
    worker.quitSafely();

    // Disable new tasks from being submitted
    executor.shutdown();
    try {
      // Wait a while for existing tasks to terminate
      if (!executor.awaitTermination(60, TimeUnit.SECONDS)) {
        executor.shutdownNow(); // Cancel currently executing tasks
        // Wait a while for tasks to respond to being cancelled
        if (!executor.awaitTermination(60, TimeUnit.SECONDS));
      }
    } catch (InterruptedException ie) {
      // (Re-)Cancel if current thread also interrupted
      executor.shutdownNow();
      // Preserve interrupt status
      Thread.currentThread().interrupt();
    }
  }

  public void enqueue(final Operation operation) {
    ensureInitialized();
    worker.handler.post(new Runnable() {
      @Override
      public void run() {
        operation.execute();
      }
    });
  }

  public void enqueueComposite(final CompositeOperation operation) {
    ensureInitialized();
    worker.handler.post(new Runnable() {
      @Override
      public void run() {
        // Every part is submitted before any is awaited, so parts run in parallel. An empty list
        // goes straight to onComplete.
        Iterable<Future<Object>> futures = operationsToFutures(operation.getOperations());

        // Wait until concurrent operations are complete.
        waitForOperations(futures);

        // Complete this composite operation.
        operation.onComplete();
      }
    });
  }

  /**
   * Blocks the caller until the operation has run on the worker thread. This must not be called
   * from the worker thread itself, since the task would sit behind the one that is waiting.
   */
  public void enqueueAndWait(Operation operation) {
    ensureInitialized();
    final FutureTask futureOperation = new FutureTask(new Runnable() {
      @Override
      public void run() {
        operation.execute();
      }
    }, null);
    worker.handler.post(new Runnable() {
      @Override
      public void run() {
        futureOperation.run();
      }
    });
    // An exception thrown by the operation is printed and the caller returns normally. An
    // interrupt does not end the wait; the interrupt status is restored once the operation ends.
    awaitUninterruptibly(futureOperation);
  }

  public void enqueueCompositeAndWait(CompositeOperation operation) {
    ensureInitialized();
    final FutureTask futureCompositeOperation = new FutureTask(new Runnable() {
      @Override
      public void run() {
        Iterable<Future<Object>> futures = operationsToFutures(operation
            .getOperations());

        // Wait until concurrent operations are complete.
        waitForOperations(futures);

        // Complete this composite operation.
        operation.onComplete();

      }
    }, null);
    worker.handler.post(new Runnable() {
      @Override
      public void run() {
        futureCompositeOperation.run();
      }
    });
    awaitUninterruptibly(futureCompositeOperation);
  }

  /**
   * Waits until the task ends even if interrupted, then restores the interrupt status. An
   * exception thrown by the task is printed.
   */
  private static void awaitUninterruptibly(Future<?> future) {
    boolean interrupted = false;
    try {
      while (true) {
        try {
          future.get();
          return;
        } catch (InterruptedException e) {
          interrupted = true;
        } catch (ExecutionException e) {
          e.printStackTrace();
          return;
        }
      }
    } finally {
      if (interrupted) {
        Thread.currentThread().interrupt();
      }
    }
  }

  /**
   * Starts the worker lazily on first use and binds its handler before returning, so
   * worker.handler is set before any post. Synchronized so two first callers cannot both start the
   * thread.
   */
  private synchronized void ensureInitialized() {
    if (worker.getState() == Thread.State.NEW) {
      worker.start();
      worker.waitUntilReady();
    }
  }

  /**
   * The returned list keeps submission order, and waitForOperations walks it in that order.
   */
  private Iterable<Future<Object>> operationsToFutures(Iterable<Operation> operations) {
    final ArrayList<Future<Object>> futures = new ArrayList<Future<Object>>();
    for (final Operation operation : operations) {
      futures.add(executor.submit(new Runnable() {
        @Override
        public void run() {
          operation.execute();
        }
      }, (Object) null));
    }
    return futures;
  }

  /**
   * A failed or interrupted part is printed and the loop moves on, so onComplete still runs after
   * the rest finish.
   */
  private void waitForOperations(Iterable<Future<Object>> futures) {
    for (Future<Object> future : futures) {
      try {
        future.get();
      } catch (InterruptedException e) {
        e.printStackTrace();
      } catch (ExecutionException e) {
        e.printStackTrace();
      }
    }
  }

  private class Worker extends HandlerThread {
    private Handler handler;

    public Worker(String name) {
      super(name);
    }

    /**
     * getLooper blocks until the started thread has prepared its looper, so the handler always
     * posts to the worker thread.
     */
    public synchronized void waitUntilReady() {
      handler = new Handler(getLooper());
    }
  }
}
