package com.galvemex.platformabstraction.threading;

/**
 * A piece of work to run on a queue or dispatcher.
 */
public interface Operation {
  void execute();
}
