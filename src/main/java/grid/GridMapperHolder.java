/*
 * Requires a non-null GridMapper at construction, then keeps no state from it.
 */
package grid;

import com.seldedex.holos.data.common.GridMapper;

import kotlin.jvm.internal.Intrinsics;

public final class GridMapperHolder {
   public GridMapperHolder(GridMapper gridMapper) {
      super();
      Intrinsics.checkNotNullParameter(gridMapper, "gridMapper");
   }
}
