/*
 * Converts CrmIxveTia to and from JSON for Moshi, using the key names in options. toJson writes
 * the thirteen keys in a fixed order through two shared String adapters. fromJson gathers values
 * into locals while walking the object in any key order, skips unknown keys, and only then builds
 * the instance, checking the required start date at two points. It is selected through
 * @JsonClass(generateAdapter = true) on CrmIxveTia.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for CrmIxveTia. Only OfferStartDate is required, and every other key may be
 * absent or null.
 */
public class CrmIxveTiaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CrmIxveTia>() {
  /**
   * selectName returns a position in this list, or -1, so the order here must match the numbered
   * branches in fromJson. For example, "CtaTarget" is 10.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ClientId", "OfferType",
      "OfferTitle", "Description", "CreditRequestId", "OpportunityIde", "OfferStartDate",
      "OfferEndDate", "PopUp", "PopUpMedia", "CtaTarget", "CtaMsg", "Priority")

  /**
   * A single adapter serves all twelve nullable fields; the last argument only names a property
   * for Moshi's error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "clientId")

  /**
   * A JSON null can still come back as null from this adapter, which is why fromJson adds its own
   * null check.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "offerStartDate")

  /**
   * A null instance is rejected; callers must wrap the adapter with nullSafe() to write one.
   */
  public override fun toJson(writer: JsonWriter, value_: CrmIxveTia?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ClientId")
    nullableStringAdapter.toJson(writer, value_.clientId)
    writer.name("OfferType")
    nullableStringAdapter.toJson(writer, value_.offerType)
    writer.name("OfferTitle")
    nullableStringAdapter.toJson(writer, value_.offerTitle)
    writer.name("Description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("CreditRequestId")
    nullableStringAdapter.toJson(writer, value_.creditRequestId)
    writer.name("OpportunityIde")
    nullableStringAdapter.toJson(writer, value_.opportunityId)
    writer.name("OfferStartDate")
    stringAdapter.toJson(writer, value_.offerStartDate)
    writer.name("OfferEndDate")
    nullableStringAdapter.toJson(writer, value_.offerEndDate)
    writer.name("PopUp")
    nullableStringAdapter.toJson(writer, value_.popUp)
    writer.name("PopUpMedia")
    nullableStringAdapter.toJson(writer, value_.popUpMedia)
    writer.name("CtaTarget")
    nullableStringAdapter.toJson(writer, value_.ctaTarget)
    writer.name("CtaMsg")
    nullableStringAdapter.toJson(writer, value_.ctaMsg)
    writer.name("Priority")
    nullableStringAdapter.toJson(writer, value_.priority)
    writer.endObject()
  }

  /**
   * Every local starts as null, so absent keys stay null. A key that appears twice keeps its last
   * value.
   */
  public override fun fromJson(reader: JsonReader): CrmIxveTia? {
    var clientId: String? = null
    var offerType: String? = null
    var offerTitle: String? = null
    var description: String? = null
    var creditRequestId: String? = null
    var opportunityId: String? = null
    var offerStartDate: String? = null
    var offerEndDate: String? = null
    var popUp: String? = null
    var popUpMedia: String? = null
    var ctaTarget: String? = null
    var ctaMsg: String? = null
    var priority: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            clientId = nullableStringAdapter.fromJson(reader)
        1 ->
            offerType = nullableStringAdapter.fromJson(reader)
        2 ->
            offerTitle = nullableStringAdapter.fromJson(reader)
        3 ->
            description = nullableStringAdapter.fromJson(reader)
        4 ->
            creditRequestId = nullableStringAdapter.fromJson(reader)
        5 ->
            opportunityId = nullableStringAdapter.fromJson(reader)
        6 ->
            offerStartDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offerStartDate",
                "OfferStartDate", reader)
        7 ->
            offerEndDate = nullableStringAdapter.fromJson(reader)
        8 ->
            popUp = nullableStringAdapter.fromJson(reader)
        9 ->
            popUpMedia = nullableStringAdapter.fromJson(reader)
        10 ->
            ctaTarget = nullableStringAdapter.fromJson(reader)
        11 ->
            ctaMsg = nullableStringAdapter.fromJson(reader)
        12 ->
            priority = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed to move past the unknown name and its value, whatever its
          // nesting.
          reader.skipValue()
        }
      }
    }
    // Closes the object before the check below, so a missing start date is reported only after the
    // whole object has been read.
    reader.endObject()
    return CrmIxveTia(
        clientId = clientId,
        offerType = offerType,
        offerTitle = offerTitle,
        description = description,
        creditRequestId = creditRequestId,
        opportunityId = opportunityId,
        offerStartDate = offerStartDate ?: throw Util.missingProperty("offerStartDate",
            "OfferStartDate", reader),
        offerEndDate = offerEndDate,
        popUp = popUp,
        popUpMedia = popUpMedia,
        ctaTarget = ctaTarget,
        ctaMsg = ctaMsg,
        priority = priority
    )
  }

  /**
   * Produces "GeneratedJsonAdapter(CrmIxveTia)", which shows up when the adapter is logged.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CrmIxveTia").append(')')
    }
}
