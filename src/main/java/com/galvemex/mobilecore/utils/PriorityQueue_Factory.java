/*
 * Supplies a new PriorityQueue of comparable elements on each get.
 */
package com.galvemex.mobilecore.utils;

import dagger.internal.Factory;

public final class PriorityQueue_Factory<T extends Comparable<T>>
    implements Factory<PriorityQueue<T>> {
  @Override
  public PriorityQueue<T> get() {
    return newInstance();
  }

  public static <T extends Comparable<T>> PriorityQueue_Factory<T> create() {
    // One raw instance serves every element type. The cast has no effect at runtime because of
    // erasure, and the factory stores nothing of type T.
    return (PriorityQueue_Factory<T>) InstanceHolder.INSTANCE;
  }

  public static <T extends Comparable<T>> PriorityQueue<T> newInstance() {
    return new PriorityQueue<T>();
  }

  private static final class InstanceHolder {
    static final PriorityQueue_Factory<?> INSTANCE = new PriorityQueue_Factory();
  }
}
