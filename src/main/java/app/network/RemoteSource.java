package app.network;

import net.jalvovia.a0_2;

public interface RemoteSource {
  /**
   * The result type is the one bound in the completion parameter.
   */
  Object fetchData(rw.c<? super a0_2> $completion);
}
