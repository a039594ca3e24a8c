package com.galvemex.platformabstraction.threading;

import java.util.ArrayList;

/**
 * Operations that may run in parallel, followed by {@link #onComplete()} once all have ended.
 */
public interface CompositeOperation {
  ArrayList<Operation> getOperations();

  void onComplete();
}
