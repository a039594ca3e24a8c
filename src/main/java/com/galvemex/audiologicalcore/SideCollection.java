package com.galvemex.audiologicalcore;

/**
 * One item per {@link Side}. An item that was never set is null. Written in Java so that Kotlin
 * callers see the items with platform types, whether they hold them as nullable or not.
 */
public final class SideCollection<T> {
  private T left;
  private T right;

  public SideCollection() {
  }

  public SideCollection(T left, T right) {
    this.left = left;
    this.right = right;
  }

  public T getSideItem(Side side) {
    return side == Side.LEFT ? left : right;
  }

  public void setSideItem(Side side, T item) {
    if (side == Side.LEFT) {
      left = item;
    } else {
      right = item;
    }
  }

  public T get(Side side) {
    return getSideItem(side);
  }

  public void set(Side side, T item) {
    setSideItem(side, item);
  }
}
