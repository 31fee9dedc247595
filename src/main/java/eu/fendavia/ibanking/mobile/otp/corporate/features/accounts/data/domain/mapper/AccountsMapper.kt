/*
 * Builds the product-details list for an account by having GridMapper.mapWithColumn turn the id
 * and response body into a column-to-value map, then wrapping each entry.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.domain.mapper

import com.seldedex.holos.data.common.GridMapper
import com.seldedex.holos.data.local.dao.SystemParamsDao
import com.seldedex.holos.data.local.entity.DbColumn
import com.squareup.moshi.Moshi

import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductDetails

class AccountsMapper(
    private val gridMapper: GridMapper,
    moshi: Moshi,
    systemParamsDao: SystemParamsDao
) {


    suspend fun mapAccountDetailsToProductDetails(
        accountId: String?, body: String
    ): List<ProductDetails> {
        // A null accountId throws NullPointerException here; body is handed to mapWithColumn as
        // it is.
        val mappedMap: Map<DbColumn, String?> = gridMapper.mapWithColumn(accountId!!, body)
        // Each map entry becomes one ProductDetails, in the map's iteration order. The column's
        // name is the label, so a column whose columnName is null throws NullPointerException, and
        // null values stay null.
        return mappedMap.map {
            ProductDetails(
                label = it.key.columnName!!, value = it.value, column = it.key
            )
        }

    }
}
