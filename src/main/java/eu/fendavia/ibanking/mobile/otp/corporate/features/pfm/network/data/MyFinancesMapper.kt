/*
 * Converts a raw response body into typed lists. GridMapper pulls out a JSONArray for the
 * request's grid name, with a null name passed as an empty string. That array is serialized back
 * to a string and parsed by Moshi into Products or CategoriesTransactions. Both methods follow the
 * same steps.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data

import com.seldedex.holos.data.common.GridMapper
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.GetProducts
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.ListedDataV2
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.CategoriesTransaction
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Product
import org.json.JSONArray

class MyFinancesMapper(private val gridMapper: GridMapper, private val moshi: Moshi) {

    suspend fun mapProducts(products: GetProducts, body: String): List<Product> {
        val array: JSONArray = gridMapper.map(products.gridName ?: "", body)
        // The parameterized type tells Moshi the list's element type.
        val type = Types.newParameterizedType(List::class.java, Product::class.java)
        // A JSON null gives an empty list; malformed JSON makes Moshi throw.
        return moshi.adapter<List<Product>>(type).fromJson(array.toString()) ?: emptyList()
    }

    suspend fun mapTransactions(categoriesTransactionsI: ListedDataV2, body: String): List<CategoriesTransaction> {
        val array: JSONArray = gridMapper.map(categoriesTransactionsI.gridName ?: "", body)
        val type = Types.newParameterizedType(List::class.java, CategoriesTransaction::class.java)
        return moshi.adapter<List<CategoriesTransaction>>(type).fromJson(array.toString()) ?: emptyList()
    }
}
