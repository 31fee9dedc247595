/*
 * Turns JSON whose rows are positional string arrays into typed lists. Each array position is
 * paired with a column name from the object returned by systemParams.deleteByName, each row is
 * rebuilt as a JSON object, and the result is decoded with a Moshi list adapter. Four methods
 * repeat this path for different target types. The template method also runs values through
 * formatValue, coerces IsFavorite to a boolean and parses each template's XML content. Any
 * exception inside a method yields an empty list, never a partial one.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data

import com.seldedex.holos.data.local.dao.SystemParamsDao
import com.seldedex.holos.data.local.entity.DbColumn
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetSpecialMarkCodebookResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetUploadedOrderDocumentsPreviewResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.PaymentCode
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UserOrderTemplate
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatValue
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.minifyXml
import app.payments.network.DateFormats
import org.json.JSONArray
import org.json.JSONObject
import parser.toUserTemplateEnvelope

/**
 * Holds no mutable state: each call reads column metadata through systemParams and decodes with
 * the shared moshi instance.
 */
class PaymentsMapper(
    val moshi: Moshi,
    private val systemParams: SystemParamsDao) {

    /**
     * Column order in the returned params must match value order in every row of json, because
     * values are paired with columns by index.
     */
    suspend fun mapPaymentCodes(name: String, json: String): List<PaymentCode> {
        try {
            val params = systemParams.deleteByName(name)
            // The unchecked cast fails with an exception when columns is not a list, and the catch
            // below then makes the method return an empty list.
            val colmap = params.columns as List<DbColumn>
            val dataJson = JSONArray(json)
            val newJson = JSONArray()
            val json_rows: Int = dataJson.length()
            for (i in 0 until json_rows) {
                val newObj = JSONObject()
                // mapIndexed is used only for its side effect of filling newObj, and columns with
                // a null name are skipped. For example, columns [Code, Name] and row ["01","Cash"]
                // give {"Code":"01","Name":"Cash"}. A row shorter than the column list throws,
                // which empties the whole result.
                colmap.mapIndexed { index, colObject -> colObject.columnName?.let { newObj.put(it, dataJson.getJSONArray(i).getString(index)) } }
                newJson.put(newObj)
            }
            val listType = Types.newParameterizedType(
                List::class.java,
                PaymentCode::class.java
            )
            val adapter: JsonAdapter<List<PaymentCode>> = moshi.adapter(listType)
            // A null decode result, as for the JSON literal null, becomes an empty list.
            return adapter.fromJson(newJson.toString()) ?: emptyList()
        } catch (e: Exception) {
            e.toString()
        }
        // This line is reached only after an exception was caught above.
        return emptyList()

    }
    suspend fun mapSpecialMarks(name: String, json: String): List<GetSpecialMarkCodebookResponse> {
        try {
            val params = systemParams.deleteByName(name)
            val colmap = params.columns as List<DbColumn>
            val dataJson = JSONArray(json)
            val newJson = JSONArray()
            val json_rows: Int = dataJson.length()
            for (i in 0 until json_rows) {
                val newObj = JSONObject()
                // Same positional pairing as in mapPaymentCodes, so every value reaches Moshi as a
                // string.
                colmap.mapIndexed { index, colObject -> colObject.columnName?.let { newObj.put(it, dataJson.getJSONArray(i).getString(index)) } }
                newJson.put(newObj)
            }
            val listType = Types.newParameterizedType(
                List::class.java,
                GetSpecialMarkCodebookResponse::class.java
            )
            val adapter: JsonAdapter<List<GetSpecialMarkCodebookResponse>> = moshi.adapter(listType)
            return adapter.fromJson(newJson.toString()) ?: emptyList()
        } catch (e: Exception) {
            e.toString()
        }
        return emptyList()

    }
    suspend fun mapUploadedDocuments(name: String, json: String): List<GetUploadedOrderDocumentsPreviewResponse> {
        try {
            val params = systemParams.deleteByName(name)
            val colmap = params.columns as List<DbColumn>
            val dataJson = JSONArray(json)
            val newJson = JSONArray()
            val jsonRows: Int = dataJson.length()
            for (i in 0 until jsonRows) {
                val newObj = JSONObject()
                // Same positional pairing, so the column order from params decides which field
                // each array element fills.
                colmap.mapIndexed { index, colObject -> colObject.columnName?.let { newObj.put(it, dataJson.getJSONArray(i).getString(index)) } }
                newJson.put(newObj)
            }
            val listType = Types.newParameterizedType(
                List::class.java,
                GetUploadedOrderDocumentsPreviewResponse::class.java
            )
            val adapter: JsonAdapter<List<GetUploadedOrderDocumentsPreviewResponse>> = moshi.adapter(listType)
            return adapter.fromJson(newJson.toString()) ?: emptyList()
        } catch (e: Exception) {
            e.toString()
        }
        return emptyList()

    }

    @Suppress("SpellCheckingInspection")
    suspend fun mapUserOrderTemplateListToUserTemplateWithGrid(name: String, json: String): List<UserOrderTemplate> {
        try {
            val params = systemParams.deleteByName(name)
            val colmap = params.columns as List<DbColumn>
            val dataJson = JSONArray(json)
            val newJson = JSONArray()
            val jsonRows: Int = dataJson.length()
            for (i in 0 until jsonRows) {
                val newObj = JSONObject()
                colmap.mapIndexed { index, colObject -> colObject.columnName?.let {
                    // Unlike the other mappers, each raw string is passed with its column's
                    // dataType and the shared date formats to formatValue before being stored.
                    newObj.put(it, formatValue(dataJson.getJSONArray(i).getString(index),
                        colObject.dataType, DateFormats.dateTimeFormat, DateFormats.dateFormat))
                } }
                // get throws if no IsFavorite column was mapped, which empties the result.
                // toBoolean yields true only for "true" in any letter case, so "True" gives true
                // and "1" gives false.
                newObj.put("IsFavorite", newObj.get("IsFavorite").toString().toBoolean())
                newJson.put(newObj)
            }
            val listType = Types.newParameterizedType(
                List::class.java,
                UserOrderTemplate::class.java
            )
            val adapter: JsonAdapter<List<UserOrderTemplate>> = moshi.adapter(listType)
            // Parse the minified XML content of each template into its grid data
            return adapter.fromJson(newJson.toString())?.map {
                // copy keeps every decoded field and only fills userTemplateEnvelope. A parse
                // failure on any single template's content discards the whole list.
                it.copy(userTemplateEnvelope = it.content.minifyXml().byteInputStream().toUserTemplateEnvelope())
            } ?: emptyList()
        } catch (e: Exception) {
            e.toString()
        }
        return emptyList()

    }
}
