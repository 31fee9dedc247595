/*
 * Builds rows of ProductDetails from a grid: the first element of the JSON array is passed with
 * the grid id to the grid mapper, and each entry of each returned map becomes one ProductDetails.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data

import com.seldedex.holos.data.common.GridMapper
import com.seldedex.holos.data.local.entity.DbColumn
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductDetails
import org.json.JSONArray

class LoansDataMapper(private val gridMapper: GridMapper) {

    suspend fun mapLoanDetailsToProductDetails(gridId: String?, json: String?): List<List<ProductDetails>> {
        // Only the first column name of the JSON array is used
        val column = JSONArray(json)[0].toString()
        // A null gridId throws NullPointerException here, before the mapper is called.
        val result = gridMapper.listOfMapWithColumn(gridId!!,column)
        return result.map { map ->
            map.map {
                ProductDetails(it.key.columnName!!,it.value,it.key)
            }
        }
    }

}
