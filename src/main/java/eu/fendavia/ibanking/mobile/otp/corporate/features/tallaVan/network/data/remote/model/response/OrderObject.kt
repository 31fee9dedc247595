/*
 * Holds one payment order decoded from a JSON response by a Moshi-generated adapter and lets it
 * travel between Android components as a Parcelable. writeToParcel flattens the properties into a
 * Parcel in declaration order. The CREATOR's createFromParcel reads them back in the same order
 * and rebuilds the object through the constructor. Nullable numbers and lists carry a presence
 * flag, strings rely on Parcel's own null handling, untyped fields go through
 * writeValue/readValue, and nested PaymentOrderFRNItem entries write and read themselves. The two
 * methods share only the byte layout, so adding, removing or reordering a field means changing
 * both in step.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderObject(
    @Json(name = "aoPaymentOrderFRNSignature")
    val aoPaymentOrderFRNSignature: List<Any?>?,
    @Json(name = "CreditorBankName")
    val creditorBankName: String?,
    @Json(name = "IndividualID")
    val individualId: Int?,
    @Json(name = "CreditAccount")
    val creditAccount: String?,
    @Json(name = "DebitCurrencyCode")
    val debitCurrencyCode: String?,
    @Json(name = "DebitAccount")
    val debitAccount: String?,
    @Json(name = "Amount")
    val amount: Double?,
    @Json(name = "TransactionID")
    val transactionId: Any?,
    @Json(name = "ErrorMessage")
    val errorMessage: Any?,
    @Json(name = "RequestYear")
    val requestYear: Any?,
    @Json(name = "IntermediateBankBIC")
    val intermediateBankBIC: Any?,
    @Json(name = "InstrumentPayment")
    val instrumentPayment: String?,
    @Json(name = "PaymentStatus")
    val paymentStatus: String?,
    @Json(name = "DebtorIdentityNumber")
    val debtorIdentityNumber: String?,
    @Json(name = "SpecificErrorCode")
    val specificErrorCode: Any?,
    @Json(name = "IntermediateBankName")
    val intermediateBankName: Any?,
    @Json(name = "fwStatus")
    val fwStatus: Int?,
    @Json(name = "Locality")
    val locality: String?,
    @Json(name = "fwType")
    val fwType: String?,
    @Json(name = "RequestNumber")
    val requestNumber: Any?,
    @Json(name = "ProcessedDateCore")
    val processedDateCore: Any?,
    @Json(name = "fwInChannelID")
    val fwInChannelID: Int?,
    @Json(name = "ErrorCode")
    val errorCode: Any?,
    @Json(name = "OrderType")
    val orderType: String?,
    @Json(name = "CommissionAccount")
    val commissionAccount: String?,
    @Json(name = "OrderNumber")
    val orderNumber: Any?,
    @Json(name = "fwNamespace")
    val fwNamespace: String?,
    @Json(name = "CreditorBankCountryCode")
    val creditorBankCountryCode: String?,
    @Json(name = "IntermediateBankAccount")
    val intermediateBankAccount: Any?,
    @Json(name = "Status")
    val status: Any?,
    @Json(name = "SignatureCount")
    val signatureCount: Any?,
    @Json(name = "OrderPackageID")
    val orderPackageId: Any?,
    @Json(name = "SignatureContent")
    val signatureContent: Any?,
    @Json(name = "PaymentDetails")
    val paymentDetails: Any?,
    @Json(name = "OrderContent")
    val orderContent: String?,
    @Json(name = "State")
    val state: Any?,
    @Json(name = "PaymentOrderFRNItem")
    val paymentOrderFRNItem: List<PaymentOrderFRNItem>?,
    @Json(name = "CreditorBankBIC")
    val creditorBankBIC: String?,
    @Json(name = "DebtorAddress")
    val debtorAddress: Any?,
    @Json(name = "CreditorCity")
    val creditorCity: String?,
    @Json(name = "CreditorCountryCode")
    val creditorCountryCode: String?,
    @Json(name = "DebtorCity")
    val debtorCity: Any?,
    @Json(name = "CreditorAddress")
    val creditorAddress: String?,
    @Json(name = "ID")
    val id: Int?,
    @Json(name = "ItemCount")
    val itemCount: Int?,
    @Json(name = "OrderNumberCore")
    val orderNumberCore: Any?,
    @Json(name = "PaymentInstrumentCode")
    val paymentInstrumentCode: Int?,
    @Json(name = "CreditorName")
    val creditorName: String?,
    @Json(name = "ValueDate")
    val valueDate: String?,
    @Json(name = "ChargeBearer")
    val chargeBearer: String?,
    @Json(name = "aoPaymentOrderFRNSignatureType")
    val aoPaymentOrderFRNSignatureType: List<Any?>?,
    @Json(name = "ReferenceNumber")
    val referenceNumber: Any?,
    @Json(name = "OriginalOrderID")
    val originalOrderId: Any?,
    @Json(name = "BasicAmount")
    val basicAmount: Double?,
    @Json(name = "CreditCurrencyCode")
    val creditCurrencyCode: String?,
    @Json(name = "BasicCurrencyCode")
    val basicCurrencyCode: String?,
    @Json(name = "Indicator")
    val indicator: String?,
    @Json(name = "SpecialMark")
    val specialMark: Int?,
    @Json(name = "ReceiveDate")
    val receiveDate: String?,
    @Json(name = "AccountSignatureCode")
    val accountSignatureCode: Any?,
    @Json(name = "OrderName")
    val orderName: Any?,
    @Json(name = "SubsystemID")
    val subsystemId: Int?
): Parcelable {
        // Writes every property in declaration order with no names or tags, so createFromParcel
        // must read exactly the same sequence. A non-null Int or Double is preceded by a 1 flag,
        // and a null one is written as a lone 0: individualId = 42 writes 1 then 42, while a null
        // individualId writes only 0.
        override fun writeToParcel(out: Parcel, flags: Int) {out.run{ if (aoPaymentOrderFRNSignature == null) {writeInt(0)} else { writeInt(1)
            // Lists use the same flag followed by a length prefix. A three-element list writes 1,
            // 3 and then three values, and an empty list writes 1, 0, so null and empty stay
            // distinct after reading.
            writeInt(aoPaymentOrderFRNSignature.size)
            (aoPaymentOrderFRNSignature).forEach { writeValue(it) }}
            // Strings need no flag, because writeString records null itself and readString returns
            // it as null.
            writeString(creditorBankName)
            if (individualId == null) {writeInt(0)} else { writeInt(1)
            writeInt(individualId)}
            writeString(creditAccount)
            writeString(debitCurrencyCode)
            writeString(debitAccount)
            if (amount == null) {writeInt(0)} else { writeInt(1)
            writeDouble(amount)}
            // writeValue stores a type tag before the value, so the reader recovers the runtime
            // type. It throws at runtime if the object is of a type Parcel cannot marshal.
            writeValue(transactionId)
            writeValue(errorMessage)
            writeValue(requestYear)
            writeValue(intermediateBankBIC)
            writeString(instrumentPayment)
            writeString(paymentStatus)
            writeString(debtorIdentityNumber)
            writeValue(specificErrorCode)
            writeValue(intermediateBankName)
            if (fwStatus == null) {writeInt(0)} else { writeInt(1)
            writeInt(fwStatus)}
            writeString(locality)
            writeString(fwType)
            writeValue(requestNumber)
            writeValue(processedDateCore)
            if (fwInChannelID == null) {writeInt(0)} else { writeInt(1)
            writeInt(fwInChannelID)}
            writeValue(errorCode)
            writeString(orderType)
            writeString(commissionAccount)
            writeValue(orderNumber)
            writeString(fwNamespace)
            writeString(creditorBankCountryCode)
            writeValue(intermediateBankAccount)
            writeValue(status)
            writeValue(signatureCount)
            writeValue(orderPackageId)
            writeValue(signatureContent)
            writeValue(paymentDetails)
            writeString(orderContent)
            writeValue(state)
            if (paymentOrderFRNItem == null) {writeInt(0)} else { writeInt(1)
            writeInt(paymentOrderFRNItem.size)
            (paymentOrderFRNItem).forEach { it.writeToParcel(out, flags) }}
            writeString(creditorBankBIC)
            writeValue(debtorAddress)
            writeString(creditorCity)
            writeString(creditorCountryCode)
            writeValue(debtorCity)
            writeString(creditorAddress)
            if (id == null) {writeInt(0)} else { writeInt(1)
            writeInt(id)}
            if (itemCount == null) {writeInt(0)} else { writeInt(1)
            writeInt(itemCount)}
            writeValue(orderNumberCore)
            if (paymentInstrumentCode == null) {writeInt(0)} else { writeInt(1)
            writeInt(paymentInstrumentCode)}
            writeString(creditorName)
            writeString(valueDate)
            writeString(chargeBearer)
            if (aoPaymentOrderFRNSignatureType == null) {writeInt(0)} else { writeInt(1)
            writeInt(aoPaymentOrderFRNSignatureType.size)
            (aoPaymentOrderFRNSignatureType).forEach { writeValue(it) }}
            writeValue(referenceNumber)
            writeValue(originalOrderId)
            if (basicAmount == null) {writeInt(0)} else { writeInt(1)
            writeDouble(basicAmount)}
            writeString(creditCurrencyCode)
            writeString(basicCurrencyCode)
            writeString(indicator)
            if (specialMark == null) {writeInt(0)} else { writeInt(1)
            writeInt(specialMark)}
            writeString(receiveDate)
            writeValue(accountSignatureCode)
            writeValue(orderName)
            // subsystemId is the last value written, and createFromParcel reads it last. Anything
            // appended after it needs a matching read at the end of createFromParcel.
            if (subsystemId == null) {writeInt(0)} else { writeInt(1)
            writeInt(subsystemId)}
        }
    }

        // Returns 0, declaring no special objects such as file descriptors among the written
        // values.
        override fun describeContents(): Int {
            return 0
        }

        companion object{
            @JvmField val CREATOR: Parcelable.Creator<OrderObject> = object:Parcelable.Creator<OrderObject>{
        override fun createFromParcel(parcel: Parcel): OrderObject {
            // Reads each property into a local in the order writeToParcel wrote it and builds the
            // object only at the end. A single misordered read therefore shifts every later read
            // onto the wrong bytes.
            parcel.run{ var aoPaymentOrderFRNSignatureValue: MutableList<Any?>? = null
            // A 0 flag means the list was null. Otherwise the next int is the element count, used
            // both as the list's capacity and as the loop count.
            if (readInt()==0){aoPaymentOrderFRNSignatureValue = null} else{
            val aoPaymentOrderFRNSignatureSize: Int = readInt()
            val aoPaymentOrderFRNSignatureItems = ArrayList<Any?>(aoPaymentOrderFRNSignatureSize)
            // readValue uses OrderObject's class loader to resolve any class named by a stored
            // type tag.
            repeat(aoPaymentOrderFRNSignatureSize) { aoPaymentOrderFRNSignatureItems.add(readValue(OrderObject::class.java.classLoader)) }
            aoPaymentOrderFRNSignatureValue = aoPaymentOrderFRNSignatureItems}
            var creditorBankNameValue: String? = null
            creditorBankNameValue = readString()
            var individualIdValue: Int? = null
            // The flag int is consumed before the value, matching the 0/1 marker written for
            // individualId. Without this read, the flag itself would be taken as the id.
            if (readInt()==0){individualIdValue = null} else{
            individualIdValue = readInt()}
            var creditAccountValue: String? = null
            creditAccountValue = readString()
            var debitCurrencyCodeValue: String? = null
            debitCurrencyCodeValue = readString()
            var debitAccountValue: String? = null
            debitAccountValue = readString()
            var amountValue: Double? = null
            if (readInt()==0){amountValue = null} else{
            amountValue = readDouble()}
            var transactionIdValue: Any? = null
            transactionIdValue = readValue(OrderObject::class.java.classLoader)
            var errorMessageValue: Any? = null
            errorMessageValue = readValue(OrderObject::class.java.classLoader)
            var requestYearValue: Any? = null
            requestYearValue = readValue(OrderObject::class.java.classLoader)
            var intermediateBankBICValue: Any? = null
            intermediateBankBICValue = readValue(OrderObject::class.java.classLoader)
            var instrumentPaymentValue: String? = null
            instrumentPaymentValue = readString()
            var paymentStatusValue: String? = null
            paymentStatusValue = readString()
            var debtorIdentityNumberValue: String? = null
            debtorIdentityNumberValue = readString()
            var specificErrorCodeValue: Any? = null
            specificErrorCodeValue = readValue(OrderObject::class.java.classLoader)
            var intermediateBankNameValue: Any? = null
            intermediateBankNameValue = readValue(OrderObject::class.java.classLoader)
            var fwStatusValue: Int? = null
            if (readInt()==0){fwStatusValue = null} else{
            fwStatusValue = readInt()}
            var localityValue: String? = null
            localityValue = readString()
            var fwTypeValue: String? = null
            fwTypeValue = readString()
            var requestNumberValue: Any? = null
            requestNumberValue = readValue(OrderObject::class.java.classLoader)
            var processedDateCoreValue: Any? = null
            processedDateCoreValue = readValue(OrderObject::class.java.classLoader)
            var fwInChannelIDValue: Int? = null
            if (readInt()==0){fwInChannelIDValue = null} else{
            fwInChannelIDValue = readInt()}
            var errorCodeValue: Any? = null
            errorCodeValue = readValue(OrderObject::class.java.classLoader)
            var orderTypeValue: String? = null
            orderTypeValue = readString()
            var commissionAccountValue: String? = null
            commissionAccountValue = readString()
            var orderNumberValue: Any? = null
            orderNumberValue = readValue(OrderObject::class.java.classLoader)
            var fwNamespaceValue: String? = null
            fwNamespaceValue = readString()
            var creditorBankCountryCodeValue: String? = null
            creditorBankCountryCodeValue = readString()
            var intermediateBankAccountValue: Any? = null
            intermediateBankAccountValue = readValue(OrderObject::class.java.classLoader)
            var statusValue: Any? = null
            statusValue = readValue(OrderObject::class.java.classLoader)
            var signatureCountValue: Any? = null
            signatureCountValue = readValue(OrderObject::class.java.classLoader)
            var orderPackageIdValue: Any? = null
            orderPackageIdValue = readValue(OrderObject::class.java.classLoader)
            var signatureContentValue: Any? = null
            signatureContentValue = readValue(OrderObject::class.java.classLoader)
            var paymentDetailsValue: Any? = null
            paymentDetailsValue = readValue(OrderObject::class.java.classLoader)
            var orderContentValue: String? = null
            orderContentValue = readString()
            var stateValue: Any? = null
            stateValue = readValue(OrderObject::class.java.classLoader)
            var paymentOrderFRNItemValue: MutableList<PaymentOrderFRNItem>? = null
            if (readInt()==0){paymentOrderFRNItemValue = null} else{
            val paymentOrderFRNItemSize: Int = readInt()
            val paymentOrderFRNItemItems = ArrayList<PaymentOrderFRNItem>(paymentOrderFRNItemSize)
            // parcelableCreator looks up the Creator for PaymentOrderFRNItem. Each
            // createFromParcel call advances the same parcel past exactly one item.
            repeat(paymentOrderFRNItemSize){ paymentOrderFRNItemItems.add(parcelableCreator<PaymentOrderFRNItem>().createFromParcel(parcel)) }
            paymentOrderFRNItemValue = paymentOrderFRNItemItems}
            var creditorBankBICValue: String? = null
            creditorBankBICValue = readString()
            var debtorAddressValue: Any? = null
            debtorAddressValue = readValue(OrderObject::class.java.classLoader)
            var creditorCityValue: String? = null
            creditorCityValue = readString()
            var creditorCountryCodeValue: String? = null
            creditorCountryCodeValue = readString()
            var debtorCityValue: Any? = null
            debtorCityValue = readValue(OrderObject::class.java.classLoader)
            var creditorAddressValue: String? = null
            creditorAddressValue = readString()
            var idValue: Int? = null
            if (readInt()==0){idValue = null} else{
            idValue = readInt()}
            var itemCountValue: Int? = null
            if (readInt()==0){itemCountValue = null} else{
            itemCountValue = readInt()}
            var orderNumberCoreValue: Any? = null
            orderNumberCoreValue = readValue(OrderObject::class.java.classLoader)
            var paymentInstrumentCodeValue: Int? = null
            if (readInt()==0){paymentInstrumentCodeValue = null} else{
            paymentInstrumentCodeValue = readInt()}
            var creditorNameValue: String? = null
            creditorNameValue = readString()
            var valueDateValue: String? = null
            valueDateValue = readString()
            var chargeBearerValue: String? = null
            chargeBearerValue = readString()
            var aoPaymentOrderFRNSignatureTypeValue: MutableList<Any?>? = null
            if (readInt()==0){aoPaymentOrderFRNSignatureTypeValue = null} else{
            val aoPaymentOrderFRNSignatureTypeSize: Int = readInt()
            val aoPaymentOrderFRNSignatureTypeItems = ArrayList<Any?>(aoPaymentOrderFRNSignatureTypeSize)
            repeat(aoPaymentOrderFRNSignatureTypeSize) { aoPaymentOrderFRNSignatureTypeItems.add(readValue(OrderObject::class.java.classLoader)) }
            aoPaymentOrderFRNSignatureTypeValue = aoPaymentOrderFRNSignatureTypeItems}
            var referenceNumberValue: Any? = null
            referenceNumberValue = readValue(OrderObject::class.java.classLoader)
            var originalOrderIdValue: Any? = null
            originalOrderIdValue = readValue(OrderObject::class.java.classLoader)
            var basicAmountValue: Double? = null
            if (readInt()==0){basicAmountValue = null} else{
            basicAmountValue = readDouble()}
            var creditCurrencyCodeValue: String? = null
            creditCurrencyCodeValue = readString()
            var basicCurrencyCodeValue: String? = null
            basicCurrencyCodeValue = readString()
            var indicatorValue: String? = null
            indicatorValue = readString()
            var specialMarkValue: Int? = null
            if (readInt()==0){specialMarkValue = null} else{
            specialMarkValue = readInt()}
            var receiveDateValue: String? = null
            receiveDateValue = readString()
            var accountSignatureCodeValue: Any? = null
            accountSignatureCodeValue = readValue(OrderObject::class.java.classLoader)
            var orderNameValue: Any? = null
            orderNameValue = readValue(OrderObject::class.java.classLoader)
            var subsystemIdValue: Int? = null
            if (readInt()==0){subsystemIdValue = null} else{
            subsystemIdValue = readInt()}
            // Every value is passed by name, so the constructor's parameter order need not match
            // the read order. Only the read order has to match the write order.
            return OrderObject(aoPaymentOrderFRNSignature = aoPaymentOrderFRNSignatureValue, creditorBankName = creditorBankNameValue, individualId = individualIdValue, creditAccount = creditAccountValue, debitCurrencyCode = debitCurrencyCodeValue, debitAccount = debitAccountValue, amount = amountValue, transactionId = transactionIdValue, errorMessage = errorMessageValue, requestYear = requestYearValue, intermediateBankBIC = intermediateBankBICValue, instrumentPayment = instrumentPaymentValue, paymentStatus = paymentStatusValue, debtorIdentityNumber = debtorIdentityNumberValue, specificErrorCode = specificErrorCodeValue, intermediateBankName = intermediateBankNameValue, fwStatus = fwStatusValue, locality = localityValue, fwType = fwTypeValue, requestNumber = requestNumberValue, processedDateCore = processedDateCoreValue, fwInChannelID = fwInChannelIDValue, errorCode = errorCodeValue, orderType = orderTypeValue, commissionAccount = commissionAccountValue, orderNumber = orderNumberValue, fwNamespace = fwNamespaceValue, creditorBankCountryCode = creditorBankCountryCodeValue, intermediateBankAccount = intermediateBankAccountValue, status = statusValue, signatureCount = signatureCountValue, orderPackageId = orderPackageIdValue, signatureContent = signatureContentValue, paymentDetails = paymentDetailsValue, orderContent = orderContentValue, state = stateValue, paymentOrderFRNItem = paymentOrderFRNItemValue, creditorBankBIC = creditorBankBICValue, debtorAddress = debtorAddressValue, creditorCity = creditorCityValue, creditorCountryCode = creditorCountryCodeValue, debtorCity = debtorCityValue, creditorAddress = creditorAddressValue, id = idValue, itemCount = itemCountValue, orderNumberCore = orderNumberCoreValue, paymentInstrumentCode = paymentInstrumentCodeValue, creditorName = creditorNameValue, valueDate = valueDateValue, chargeBearer = chargeBearerValue, aoPaymentOrderFRNSignatureType = aoPaymentOrderFRNSignatureTypeValue, referenceNumber = referenceNumberValue, originalOrderId = originalOrderIdValue, basicAmount = basicAmountValue, creditCurrencyCode = creditCurrencyCodeValue, basicCurrencyCode = basicCurrencyCodeValue, indicator = indicatorValue, specialMark = specialMarkValue, receiveDate = receiveDateValue, accountSignatureCode = accountSignatureCodeValue, orderName = orderNameValue, subsystemId = subsystemIdValue)
        } }
        // Used when the platform unparcels an array of OrderObject. The array comes back with
        // every slot null, and the caller fills it.
        override fun newArray(size: Int): Array<OrderObject?>{
            val tmpArray = arrayOfNulls<OrderObject>(size)
            return tmpArray
        }
    }

}
}
