/*
 * Maps the commission JSON object to CommissionData and back. It uses one nullable string adapter
 * for most members and two list adapters for the nested element types. Every member is nullable
 * and none is required, so reading fills locals while scanning keys and passes them all to the
 * constructor at the end. A missing key and a JSON null both produce null, and unrecognised keys
 * are skipped. Writing emits all fourteen keys in one fixed order, the same order in which they
 * are listed for reading.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CommissionDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommissionData>() {
  /**
   * The index of each name here is what selectName returns, and the branches in fromJson are
   * numbered to match; inserting or reordering a key requires renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("AuthenticationTypes",
      "CommissionAmount", "CommissionCurrencyCode", "FakeJsonParam", "EncryptedOrderContent",
      "ExchangeRate", "OutputAmount", "OrderObject", "DomesticAmount", "DomesticCurrencyCode",
      "Name", "NickName", "CreditAccount", "IsPaymentOrderInsufficientFunds")

  /**
   * Built from a parameterized List type, so each element is decoded by the adapter this Moshi
   * instance provides for AuthenticationType.
   */
  private val nullableListOfNullableAuthenticationTypeAdapter:
      JsonAdapter<List<CommissionData.AuthenticationType>?> =
          moshi.adapter(Types.newParameterizedType(List::class.java,
          CommissionData.AuthenticationType::class.java), emptySet(), "authenticationTypes")

  /**
   * One instance serves all twelve string members, reading and writing each as a String or null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "commissionAmount")

  /**
   * Read from and written to the JSON key OrderObject, although the property is named
   * orderObjects.
   */
  private val nullableListOfNullableOrderObjectAdapter:
      JsonAdapter<List<CommissionData.OrderObject>?> =
          moshi.adapter(Types.newParameterizedType(List::class.java,
          CommissionData.OrderObject::class.java), emptySet(), "orderObjects")

  /**
   * The body itself never returns null; any key absent from the JSON leaves its member null, and
   * if a key appears twice the later value wins.
   */
  override fun fromJson(reader: JsonReader): CommissionData? {
    var authenticationTypes: List<CommissionData.AuthenticationType>? = null
    var commissionAmount: String? = null
    var commissionCurrencyCode: String? = null
    var fakeJsonParam: String? = null
    var encryptedOrderContent: String? = null
    var exchangeRate: String? = null
    var outputAmount: String? = null
    var orderObjects: List<CommissionData.OrderObject>? = null
    var domesticAmount: String? = null
    var domesticCurrencyCode: String? = null
    var name: String? = null
    var nickName: String? = null
    var creditAccount: String? = null
    var isPaymentOrderInsufficientFunds: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> authenticationTypes =
            nullableListOfNullableAuthenticationTypeAdapter.fromJson(reader)
        1 -> commissionAmount = nullableStringAdapter.fromJson(reader)
        2 -> commissionCurrencyCode = nullableStringAdapter.fromJson(reader)
        3 -> fakeJsonParam = nullableStringAdapter.fromJson(reader)
        4 -> encryptedOrderContent = nullableStringAdapter.fromJson(reader)
        5 -> exchangeRate = nullableStringAdapter.fromJson(reader)
        6 -> outputAmount = nullableStringAdapter.fromJson(reader)
        // Index 7 is the singular OrderObject key in options.
        7 -> orderObjects = nullableListOfNullableOrderObjectAdapter.fromJson(reader)
        8 -> domesticAmount = nullableStringAdapter.fromJson(reader)
        9 -> domesticCurrencyCode = nullableStringAdapter.fromJson(reader)
        10 -> name = nullableStringAdapter.fromJson(reader)
        11 -> nickName = nullableStringAdapter.fromJson(reader)
        12 -> creditAccount = nullableStringAdapter.fromJson(reader)
        13 -> isPaymentOrderInsufficientFunds = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value keeps the reader positioned at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No mask or defaults constructor is needed because every parameter accepts null and is always
    // passed explicitly.
    return CommissionData(
        authenticationTypes = authenticationTypes,
        commissionAmount = commissionAmount,
        commissionCurrencyCode = commissionCurrencyCode,
        fakeJsonParam = fakeJsonParam,
        encryptedOrderContent = encryptedOrderContent,
        exchangeRate = exchangeRate,
        outputAmount = outputAmount,
        orderObjects = orderObjects,
        domesticAmount = domesticAmount,
        domesticCurrencyCode = domesticCurrencyCode,
        name = name,
        nickName = nickName,
        creditAccount = creditAccount,
        isPaymentOrderInsufficientFunds = isPaymentOrderInsufficientFunds
    )
  }

  override fun toJson(writer: JsonWriter, value_: CommissionData?) {
    // Null input is rejected; callers wrap the adapter with nullSafe() to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("AuthenticationTypes")
    nullableListOfNullableAuthenticationTypeAdapter.toJson(writer, value_.authenticationTypes)
    writer.name("CommissionAmount")
    nullableStringAdapter.toJson(writer, value_.commissionAmount)
    writer.name("CommissionCurrencyCode")
    nullableStringAdapter.toJson(writer, value_.commissionCurrencyCode)
    writer.name("FakeJsonParam")
    nullableStringAdapter.toJson(writer, value_.fakeJsonParam)
    writer.name("EncryptedOrderContent")
    nullableStringAdapter.toJson(writer, value_.encryptedOrderContent)
    writer.name("ExchangeRate")
    nullableStringAdapter.toJson(writer, value_.exchangeRate)
    writer.name("OutputAmount")
    nullableStringAdapter.toJson(writer, value_.outputAmount)
    writer.name("OrderObject")
    // Written under the singular key, so the output reads back through index 7 of options.
    nullableListOfNullableOrderObjectAdapter.toJson(writer, value_.orderObjects)
    writer.name("DomesticAmount")
    nullableStringAdapter.toJson(writer, value_.domesticAmount)
    writer.name("DomesticCurrencyCode")
    nullableStringAdapter.toJson(writer, value_.domesticCurrencyCode)
    writer.name("Name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("NickName")
    nullableStringAdapter.toJson(writer, value_.nickName)
    writer.name("CreditAccount")
    nullableStringAdapter.toJson(writer, value_.creditAccount)
    writer.name("IsPaymentOrderInsufficientFunds")
    nullableStringAdapter.toJson(writer, value_.isPaymentOrderInsufficientFunds)
    writer.endObject()
  }

  /**
   * 51 is only the builder's initial capacity; the resulting text is fixed.
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("CommissionData").append(')') }
}
