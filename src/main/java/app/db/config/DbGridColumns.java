/*
 * Holds a mutable column list, starting as Kotlin's shared empty list.
 */
package app.db.config;

import com.seldedex.holos.data.local.entity.DbColumn;

import java.util.List;

import kotlin.collections.EmptyList;

public final class DbGridColumns {
    public List<DbColumn> columns = EmptyList.INSTANCE;
}
