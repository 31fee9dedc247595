/*
 * Converts OrderPreview values to and from JSON objects with Moshi, across 39 String, Int and
 * Double properties. While reading, fromJson tracks which keys were present in two bitmasks, using
 * one bit per options index. If every key was seen, it calls the OrderPreview constructor
 * directly. Otherwise it looks up, by reflection and only once, the constructor that fills in
 * OrderPreview's default arguments, and passes it the masks so that absent properties take their
 * declared defaults instead of null. toJson always writes all 39 keys in one fixed order, and the
 * cached constructor is the only state that calls share.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Holds three value adapters fetched once at construction plus the lazily cached constructor, and
 * reads and writes nothing else between calls.
 */
public class OrderPreviewJsonAdapter(moshi: Moshi) : JsonAdapter<OrderPreview>() {
  /**
   * The 39 names take indexes 0 to 38 in this order. Indexes 0 to 31 own bits 0 to 31 of mask0,
   * and indexes 32 to 38 own bits 0 to 6 of mask1. This order, the when branches, the bit values
   * and the reflective parameter list must all stay aligned.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("DebtorBankName", "CurrencyCode",
      "PaymentPurpose", "fwNamespace", "fwStatus", "OrderType", "ReceiveDate", "CreditBankName",
      "ID", "PBO", "DebtorName", "CommissionCurrencyCode", "CodeAndProgram", "Status",
      "PaymentCode", "CreditAccount", "CommissionAmount", "PaymentAccount", "BudgetAccount",
      "OrderMode", "Rate", "Reference", "Amount", "Channel", "fwType", "PBZ", "CreditorName",
      "ProductID", "DebitAccount", "WithdrawalAllowed", "OrderDate", "CurrencyCodeNumeric",
      "ChannelName", "CreditorModel", "StatusNum", "DebtorAddress", "CreditorCity", "DebtorCity",
      "CreditorAddress")

  /**
   * Serves every String property. A JSON null gives null, and numbers are read as their text.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "debtorBankName")

  /**
   * The boxed Integer class lets JSON null come back as null. This adapter is used for fwStatus,
   * ID, Channel, ProductID and CurrencyCodeNumeric, and a fractional value such as 1.5 makes it
   * throw.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "fwStatus")

  /**
   * Used only for CommissionAmount, as a nullable Double.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "commissionAmount")

  @Volatile
  private var constructorRef: Constructor<OrderPreview>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(OrderPreview)"

  /**
   * The reader must sit at the start of an object. A key that appears twice keeps its last value
   * and clears its bit only once.
   */
  public override fun fromJson(reader: JsonReader): OrderPreview {
    // -1 sets all 32 bits, meaning no key has been seen yet. Each recognised key clears its own
    // bit.
    var mask0 = -1
    // Only bits 0 to 6 of this mask are ever cleared, so its upper 25 bits stay set whatever the
    // input.
    var mask1 = -1
    var debtorBankName: String? = null
    var currencyCode: String? = null
    var paymentPurpose: String? = null
    var fwNamespace: String? = null
    var fwStatus: Int? = null
    var orderType: String? = null
    var receiveDate: String? = null
    var creditBankName: String? = null
    var iD: Int? = null
    var pBO: String? = null
    var debtorName: String? = null
    var commissionCurrencyCode: String? = null
    var codeAndProgram: String? = null
    var status: String? = null
    var paymentCode: String? = null
    var creditAccount: String? = null
    var commissionAmount: Double? = null
    var paymentAccount: String? = null
    var budgetAccount: String? = null
    var orderMode: String? = null
    var rate: String? = null
    var reference: String? = null
    var amount: String? = null
    var channel: Int? = null
    var fwType: String? = null
    var pBZ: String? = null
    var creditorName: String? = null
    var productID: Int? = null
    var debitAccount: String? = null
    var withdrawalAllowed: String? = null
    var orderDate: String? = null
    var currencyCodeNumeric: Int? = null
    var channelName: String? = null
    var creditorModel: String? = null
    var statusNum: String? = null
    var debtorAddress: String? = null
    var creditorCity: String? = null
    var debtorCity: String? = null
    var creditorAddress: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          debtorBankName = nullableStringAdapter.fromJson(reader)
          // For example, reading "DebtorBankName" turns -1 into 0xFFFFFFFE. An explicit JSON null
          // also clears the bit, so that property ends up null rather than taking its default.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          currencyCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          paymentPurpose = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          fwNamespace = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          fwStatus = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          orderType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          receiveDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          creditBankName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 128.inv()
        }
        8 -> {
          iD = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 256.inv()
        }
        9 -> {
          pBO = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 512.inv()
        }
        10 -> {
          debtorName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1024.inv()
        }
        11 -> {
          commissionCurrencyCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2048.inv()
        }
        12 -> {
          codeAndProgram = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4096.inv()
        }
        13 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8192.inv()
        }
        14 -> {
          paymentCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 16384.inv()
        }
        15 -> {
          creditAccount = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 32768.inv()
        }
        16 -> {
          commissionAmount = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 65536.inv()
        }
        17 -> {
          paymentAccount = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 131072.inv()
        }
        18 -> {
          budgetAccount = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 262144.inv()
        }
        19 -> {
          orderMode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 524288.inv()
        }
        20 -> {
          rate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1048576.inv()
        }
        21 -> {
          reference = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2097152.inv()
        }
        22 -> {
          amount = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4194304.inv()
        }
        23 -> {
          channel = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 8388608.inv()
        }
        24 -> {
          fwType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 16777216.inv()
        }
        25 -> {
          pBZ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 33554432.inv()
        }
        26 -> {
          creditorName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 67108864.inv()
        }
        27 -> {
          productID = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 134217728.inv()
        }
        28 -> {
          debitAccount = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 268435456.inv()
        }
        29 -> {
          withdrawalAllowed = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 536870912.inv()
        }
        30 -> {
          orderDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1073741824.inv()
        }
        31 -> {
          currencyCodeNumeric = nullableIntAdapter.fromJson(reader)
          // Index 31 owns the sign bit. Int.MAX_VALUE (0x7FFFFFFF) is the inverse of that bit, so
          // this clears it just as the other branches clear theirs.
          mask0 = mask0 and Int.MAX_VALUE
        }
        32 -> {
          channelName = nullableStringAdapter.fromJson(reader)
          // Index 32 is the first key past 32 bits, so counting restarts at bit 0 of mask1.
          mask1 = mask1 and 1.inv()
        }
        33 -> {
          creditorModel = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 2.inv()
        }
        34 -> {
          statusNum = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 4.inv()
        }
        35 -> {
          debtorAddress = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 8.inv()
        }
        36 -> {
          creditorCity = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 16.inv()
        }
        37 -> {
          debtorCity = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 32.inv()
        }
        38 -> {
          creditorAddress = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 64.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value too, nested contents included, leaves the reader on the next name
          // or on the closing brace.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the caller's reader moves past this object.
    reader.endObject()
    // mask0 == 0 means keys 0 to 31 were all seen. 0xffffff80 is mask1 with only bits 0 to 6
    // cleared, meaning keys 32 to 38 were all seen too. If "Rate" (index 20) is missing, mask0
    // stays 0x00100000, which is non-zero, and the else branch runs.
    if (mask0 == 0 && mask1 == 0xffffff80.toInt()) {
      // Every key was present, so each property takes the value that was read, null included, and
      // no defaults are needed.
      return OrderPreview(
        debtorBankName = debtorBankName,
        currencyCode = currencyCode,
        paymentPurpose = paymentPurpose,
        fwNamespace = fwNamespace,
        fwStatus = fwStatus,
        orderType = orderType,
        receiveDate = receiveDate,
        creditBankName = creditBankName,
        iD = iD,
        pBO = pBO,
        debtorName = debtorName,
        commissionCurrencyCode = commissionCurrencyCode,
        codeAndProgram = codeAndProgram,
        status = status,
        paymentCode = paymentCode,
        creditAccount = creditAccount,
        commissionAmount = commissionAmount,
        paymentAccount = paymentAccount,
        budgetAccount = budgetAccount,
        orderMode = orderMode,
        rate = rate,
        reference = reference,
        amount = amount,
        channel = channel,
        fwType = fwType,
        pBZ = pBZ,
        creditorName = creditorName,
        productID = productID,
        debitAccount = debitAccount,
        withdrawalAllowed = withdrawalAllowed,
        orderDate = orderDate,
        currencyCodeNumeric = currencyCodeNumeric,
        channelName = channelName,
        creditorModel = creditorModel,
        statusNum = statusNum,
        debtorAddress = debtorAddress,
        creditorCity = creditorCity,
        debtorCity = debtorCity,
        creditorAddress = creditorAddress
      )
    } else {
      // Some properties were absent: use the synthetic defaults constructor with the presence masks.
      val localConstructorRef = this.constructorRef
      // The local copy reads the volatile field once, so the check and the use below see the same
      // value.
      val constructorToUse: Constructor<OrderPreview>
      if (localConstructorRef == null) {
        // The parameter types must match OrderPreview's parameters exactly and in order. Those are
        // the 39 property types, with boxed Int and Double where the property is nullable, then
        // two primitive ints for the masks, then the marker type. Any mismatch makes
        // getDeclaredConstructor throw NoSuchMethodException.
        constructorToUse =
            OrderPreview::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
            String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, Double::class.javaObjectType,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
            String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
            String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        // Stores the constructor so that later calls skip the reflective lookup.
        this.constructorRef = constructorToUse
      } else {
        constructorToUse = localConstructorRef
      }
      // Arguments follow the same order as the types above. A bit still set in mask0 or mask1
      // makes OrderPreview use its default for that parameter, whatever value is passed here. The
      // final null fills the marker parameter.
      return constructorToUse.newInstance(debtorBankName, currencyCode, paymentPurpose, fwNamespace,
          fwStatus, orderType, receiveDate, creditBankName, iD, pBO, debtorName,
          commissionCurrencyCode, codeAndProgram, status, paymentCode, creditAccount, commissionAmount,
          paymentAccount, budgetAccount, orderMode, rate, reference, amount, channel, fwType, pBZ,
          creditorName, productID, debitAccount, withdrawalAllowed, orderDate, currencyCodeNumeric,
          channelName, creditorModel, statusNum, debtorAddress, creditorCity, debtorCity, creditorAddress,
          mask0, mask1, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: OrderPreview?) {
    // A null value is refused rather than written. Callers that need to write null must use the
    // nullSafe() wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order and spelling as options. Whether a key with a null value
    // is emitted depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("DebtorBankName")
    nullableStringAdapter.toJson(writer, value_.debtorBankName)
    writer.name("CurrencyCode")
    nullableStringAdapter.toJson(writer, value_.currencyCode)
    writer.name("PaymentPurpose")
    nullableStringAdapter.toJson(writer, value_.paymentPurpose)
    writer.name("fwNamespace")
    nullableStringAdapter.toJson(writer, value_.fwNamespace)
    writer.name("fwStatus")
    // Int properties go through the boxed Int adapter, which writes null for a missing value and a
    // JSON number otherwise.
    nullableIntAdapter.toJson(writer, value_.fwStatus)
    writer.name("OrderType")
    nullableStringAdapter.toJson(writer, value_.orderType)
    writer.name("ReceiveDate")
    nullableStringAdapter.toJson(writer, value_.receiveDate)
    writer.name("CreditBankName")
    nullableStringAdapter.toJson(writer, value_.creditBankName)
    writer.name("ID")
    nullableIntAdapter.toJson(writer, value_.iD)
    writer.name("PBO")
    nullableStringAdapter.toJson(writer, value_.pBO)
    writer.name("DebtorName")
    nullableStringAdapter.toJson(writer, value_.debtorName)
    writer.name("CommissionCurrencyCode")
    nullableStringAdapter.toJson(writer, value_.commissionCurrencyCode)
    writer.name("CodeAndProgram")
    nullableStringAdapter.toJson(writer, value_.codeAndProgram)
    writer.name("Status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("PaymentCode")
    nullableStringAdapter.toJson(writer, value_.paymentCode)
    writer.name("CreditAccount")
    nullableStringAdapter.toJson(writer, value_.creditAccount)
    writer.name("CommissionAmount")
    // CommissionAmount is the only Double, so it is the only property written through the Double
    // adapter.
    nullableDoubleAdapter.toJson(writer, value_.commissionAmount)
    writer.name("PaymentAccount")
    nullableStringAdapter.toJson(writer, value_.paymentAccount)
    writer.name("BudgetAccount")
    nullableStringAdapter.toJson(writer, value_.budgetAccount)
    writer.name("OrderMode")
    nullableStringAdapter.toJson(writer, value_.orderMode)
    writer.name("Rate")
    nullableStringAdapter.toJson(writer, value_.rate)
    writer.name("Reference")
    nullableStringAdapter.toJson(writer, value_.reference)
    writer.name("Amount")
    nullableStringAdapter.toJson(writer, value_.amount)
    writer.name("Channel")
    nullableIntAdapter.toJson(writer, value_.channel)
    writer.name("fwType")
    nullableStringAdapter.toJson(writer, value_.fwType)
    writer.name("PBZ")
    nullableStringAdapter.toJson(writer, value_.pBZ)
    writer.name("CreditorName")
    nullableStringAdapter.toJson(writer, value_.creditorName)
    writer.name("ProductID")
    nullableIntAdapter.toJson(writer, value_.productID)
    writer.name("DebitAccount")
    nullableStringAdapter.toJson(writer, value_.debitAccount)
    writer.name("WithdrawalAllowed")
    nullableStringAdapter.toJson(writer, value_.withdrawalAllowed)
    writer.name("OrderDate")
    nullableStringAdapter.toJson(writer, value_.orderDate)
    writer.name("CurrencyCodeNumeric")
    nullableIntAdapter.toJson(writer, value_.currencyCodeNumeric)
    writer.name("ChannelName")
    nullableStringAdapter.toJson(writer, value_.channelName)
    writer.name("CreditorModel")
    nullableStringAdapter.toJson(writer, value_.creditorModel)
    writer.name("StatusNum")
    nullableStringAdapter.toJson(writer, value_.statusNum)
    writer.name("DebtorAddress")
    nullableStringAdapter.toJson(writer, value_.debtorAddress)
    writer.name("CreditorCity")
    nullableStringAdapter.toJson(writer, value_.creditorCity)
    writer.name("DebtorCity")
    nullableStringAdapter.toJson(writer, value_.debtorCity)
    writer.name("CreditorAddress")
    nullableStringAdapter.toJson(writer, value_.creditorAddress)
    // Closes the object so that the writer can continue with whatever encloses this value.
    writer.endObject()
  }
}
