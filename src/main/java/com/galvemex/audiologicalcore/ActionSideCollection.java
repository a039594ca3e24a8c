package com.galvemex.audiologicalcore;

/**
 * One item per {@link ActionSide}. An item that was never set is null. Written in Java so that
 * Kotlin callers see the items with platform types, whether they hold them as nullable or not.
 */
public final class ActionSideCollection<T> {
  private T left;
  private T right;
  private T both;

  public ActionSideCollection() {
  }

  public ActionSideCollection(T left, T right, T both) {
    this.left = left;
    this.right = right;
    this.both = both;
  }

  public T getSideItem(ActionSide actionSide) {
    switch (actionSide) {
      case LEFT:
        return left;
      case RIGHT:
        return right;
      default:
        return both;
    }
  }

  public void setSideItem(ActionSide actionSide, T item) {
    switch (actionSide) {
      case LEFT:
        left = item;
        break;
      case RIGHT:
        right = item;
        break;
      default:
        both = item;
    }
  }

  public T get(ActionSide actionSide) {
    return getSideItem(actionSide);
  }

  public void set(ActionSide actionSide, T item) {
    setSideItem(actionSide, item);
  }
}
