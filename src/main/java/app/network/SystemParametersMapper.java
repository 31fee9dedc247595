/*
 * Converts a system parameters response into a tree of database entities rooted at one
 * DbSystemParameters. The root is built first, and its systemParamsId is copied into every
 * codebook row, retail and corporate parameter row and grid definition, so each child points back
 * to it. When the response has no result, the root comes back alone, carrying only the latest flag
 * and the content hash.
 */
package app.network;

import app.db.config.DbCurrencyCodebook;
import app.db.config.DbGridDefinitions;
import app.db.config.DbRetailParameters;
import app.db.config.DbSystemParameters;
import com.seldedex.holos.data.local.entity.DbColumn;
import com.seldedex.holos.data.model.response.systemparams.Column;
import com.seldedex.holos.data.model.response.systemparams.CurrencyCodebook;
import com.seldedex.holos.data.model.response.systemparams.GridDefinition;
import com.seldedex.holos.data.model.response.systemparams.Result;
import com.seldedex.holos.data.model.response.systemparams.SystemParameters;

import java.util.ArrayList;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class SystemParametersMapper
  implements Mapper<SystemParameters, DbSystemParameters>
{
  @Override
  public final DbSystemParameters map(Object o)
  {
    // The input must be a SystemParameters, and anything else fails here with ClassCastException.
    SystemParameters input = (SystemParameters)o;
    DbSystemParameters rootEntity = new DbSystemParameters(1, input.isLatest(), input.getContentHash());

    Result result = input.getResult();
    if (result != null) {
      Iterable currencyCodebook = result.getCurrencyCodebook();
      // collectionSizeOrDefault presizes the list with the iterable's size when it is a
      // Collection, and with 10 otherwise.
      ArrayList<DbCurrencyCodebook> codebooks = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(currencyCodebook, 10));
      for (CurrencyCodebook item : (Iterable<CurrencyCodebook>)currencyCodebook)
      {
        // The row id is passed as 0L, and each row copies the currency code, numeric code and
        // name.
        codebooks.add(new DbCurrencyCodebook(0L, rootEntity.systemParamsId, item.getCurrencyCode(), item.getCurrencyCodeNumeric(), item.getCurrencyName()));
      }
      rootEntity.codebooks = codebooks;

      Map<String, String> retailParameters = result.getRetailParameters();
      ArrayList<DbRetailParameters> retailList = new ArrayList<>(retailParameters.size());
      for (Map.Entry<String, String> entry : retailParameters.entrySet())
      {
        retailList.add(new DbRetailParameters(rootEntity.systemParamsId, entry.getKey(), entry.getValue()));
      }
      rootEntity.retailParameters = retailList;

      Map<String, String> corporateParameters = result.getCorporateParameters();
      // Corporate parameters reuse the retail row type and go into secondaryRetailParameters. Each
      // map entry becomes one row, so two entries give two rows.
      ArrayList<DbRetailParameters> corporateList = new ArrayList<>(corporateParameters.size());
      for (Map.Entry<String, String> entry : corporateParameters.entrySet())
      {
        corporateList.add(new DbRetailParameters(rootEntity.systemParamsId, entry.getKey(), entry.getValue()));
      }
      rootEntity.secondaryRetailParameters = corporateList;

      // The map key is not stored, because the grid's name comes from the definition itself.
      // Columns that are null in the response stay null rather than becoming an empty list.
      for (Map.Entry<String, GridDefinition> entry : result.getGridDefinitions().entrySet())
      {
        DbGridDefinitions gridDefinition = new DbGridDefinitions(rootEntity.systemParamsId, 0L, entry.getValue().getName());
        Iterable columns = entry.getValue().getColumns();
        ArrayList<DbColumn> dbColumns;
        if (columns != null) {
          dbColumns = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(columns, 10));
          for (Column column : (Iterable<Column>)columns)
          {
            dbColumns.add(new DbColumn(0L, 0L, column
              .getName(), column
              .getWidth(), column
              .getAlignment(), column
              .getType(), column
              .getDataType(), column
              .getFormat()));
          }
        } else
          dbColumns = null;
        gridDefinition.columns = dbColumns;

        // Grid definitions are appended to pendingEntries rather than assigned, so any entries
        // already there are kept.
        rootEntity.pendingEntries.add(gridDefinition);
      }
    }
    return rootEntity;
  }
}
