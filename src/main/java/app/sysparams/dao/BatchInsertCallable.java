/*
 * Inserts a batch of grid definitions in one transaction and returns their new row ids. If the
 * insert throws, setTransactionSuccessful is skipped and endTransaction rolls the whole batch
 * back.
 */
package app.sysparams.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class BatchInsertCallable implements Callable {

    public final List items;

    public final SystemParamsDaoImpl dao;

    @Override
    public final Object call() {
        dao.database.beginTransaction();

        try {
            Object result = dao.gridDefinitionInserter.insertAndReturnIdsList(items);
            dao.database.setTransactionSuccessful();
            return result;
        } finally {
            dao.database.endTransaction();
        }
    }

    public BatchInsertCallable(SystemParamsDaoImpl dao, ArrayList items) {
        this.dao = dao;
        this.items = items;
    }
}
