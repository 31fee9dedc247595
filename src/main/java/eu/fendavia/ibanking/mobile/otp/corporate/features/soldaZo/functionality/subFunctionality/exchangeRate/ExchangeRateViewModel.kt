/*
 * Loads exchange lists for a date and submits currency exchange orders for the legal entity held
 * in the session. fetchExchangeList hands the repository's list result to the inherited resource
 * mechanism. sendCurrencyExchangeOrder reports through the separate one-shot result LiveData,
 * moving from Loading to Success or Error. The order travels as an XML string built from tagged
 * elements, together with the session ticket and a header map keyed by the order type.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.exchangeRate

import androidx.lifecycle.viewModelScope
import app.core2.OperationResult
import app.livedata.SingleEventLiveData
import exchange.ExchangeRepository
import utils.formatDate
import app.network.NetworkError
import session.SessionHolder
import dates.DateUtils
import app.viewmodel.ResourceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.local.model.Exchange
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.request.GetExchangeList
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.request.SendCurrencyExchangeOrderV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.response.SendCurrencyExchangeOrderV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.toXmlElement
import kotlinx.coroutines.launch
import java.util.Date

class ExchangeRateViewModel(private val repository: ExchangeRepository) :
    ResourceViewModel<List<Exchange>>() {

    fun fetchExchangeList(date: Date, pref: String) {
        // The launched coroutine is stored in the inherited job property, and the date is
        // formatted as year.month.day with dots before the request is built.
        job = viewModelScope.launch {
            val getExchangeList = GetExchangeList(
                listKind = pref,
                date = date.formatDate("yyyy.MM.dd")
            )
            val result =
                repository.getExchangeList(getExchangeList)
            postResource(result)
        }
    }

    /**
     * Order outcomes are posted here rather than through postResource, which keeps them apart from
     * the exchange list resource.
     */
    private val mutableResult = SingleEventLiveData<OperationResult<SendCurrencyExchangeOrderV4Response>>()
    val result: SingleEventLiveData<OperationResult<SendCurrencyExchangeOrderV4Response>> = mutableResult
    fun sendCurrencyExchangeOrder(
        orderId: String,
        orderType: String,
        currencyCode: String,
        currencyCodeTo: String,
        amount: String,
        fromAccount: String,
        toAccount: String,
        reference: String
    ) {
        viewModelScope.launch {
            // Loading is posted first, and a later Success or Error replaces it.
            mutableResult.postValue(OperationResult.Loading)
            // The company identity number comes from the session, not from a parameter.
            val mbr = SessionHolder.legalEntityResult?.legalEntity?.companyIdentityNumber?.toXmlElement(tag = "MaticniBrojNalogodavca")
            // From here on, local vals shadow the parameters currencyCode, currencyCodeTo and
            // amount, so those names refer to the tagged elements, not the raw values.
            val currencyCode = currencyCode.toXmlElement(
                tag = "SifraValute",
            )
            val currencyCodeTo = currencyCodeTo.toXmlElement(
                tag = "SifraValuteNa",
            )
            val amount = amount.toXmlElement(
                tag = "Iznos",
            )
            val amountTo = "".toXmlElement(
                tag = "IznosNa",
            )
            val transactionId = "".toXmlElement(
                tag = "TransakcijaID",
            )
            val coreProductCode = "".toXmlElement(
                tag = "SifraProizvodaCORE",
            )
            val accountNumber = fromAccount.toXmlElement(
                tag = "RacunNalogodavca",
            )
            val payeeAccount = toAccount.toXmlElement(
                tag = "RacunKorisnika",
            )
            // The value date and the request date below each take the current time, formatted
            // day.month.year with dots.
            val valueDate =
                DateUtils.now().formatDate("dd.MM.yyyy")
                    .toXmlElement(tag = "DatumValute")
            val priority = "".toXmlElement(
                tag = "Prioritet",
            )
            val status = "".toXmlElement(
                tag = "Status",
            )
            val date = DateUtils.now().formatDate("dd.MM.yyyy")
                .toXmlElement(tag = "DatumZahteva")
            val corsRate = "".toXmlElement(
                tag = "KursCORE"
            )
            // The contract type and request type elements always carry the fixed value 1.
            val contractTypeKey = "1"
                .toXmlElement(
                    tag = "VrstaUgovora"
                )
            val requestTypeKey = "1"
                .toXmlElement(
                    tag = "VrstaZahteva"
                )
            val exchangeTypeKey = "".toXmlElement(
                tag = "VrstaKonverzije"
            )
            // The caller's reference becomes the last element. The elements are concatenated into
            // the Data block in exactly the order they are declared here, with orderId and
            // orderType as attributes of Order.
            val orderNumber = reference.toXmlElement(
                tag = "RedniBrojNaloga"
            )

            // Build the order envelope XML
            val xml = "<OrderEnvelope><Order Id=\"$orderId\" Type=\"$orderType\"><Nalog ImeFajla=\"\"><Data>" +
                "$mbr$currencyCode$currencyCodeTo$amount" +
                "$amountTo$transactionId$coreProductCode$accountNumber" +
                "$payeeAccount$valueDate$priority$status" +
                "$date$corsRate$contractTypeKey$requestTypeKey" +
                "$exchangeTypeKey$orderNumber</Data></Nalog></Order></OrderEnvelope>"

            // The header map has a single entry, keyed by the order type with the value NOAUTH,
            // and it is passed as the request's orderType.
            val headers = mapOf(orderType to "NOAUTH")
            // The ticket is null when the session holds no legal entity result.
            val ticket = SessionHolder.legalEntityResult?.ticket
            val request = SendCurrencyExchangeOrderV4(
                orderXmlString = xml, ticket = ticket, orderType = headers, languageCode = 0
            )
            val response = repository.sendCurrencyExchangeOrder(request)
            // Transport success is not enough on its own. Data reporting success false becomes an
            // Error with a fixed code, and its message is the error list's values joined with
            // commas, or null when errorList is absent. Null data, or a success that is true or
            // null, posts Success.
            if (response.isSuccess()) {
                if (response.data?.success == false)
                    mutableResult.postValue(OperationResult.Error(NetworkError(
                            5,
                            response.data?.errorList?.values?.joinToString(),
                            null
                    )))
                else mutableResult
                        .postValue(OperationResult.Success(response.data))
            } else {
                // On transport failure, the repository's error is posted unchanged.
                response.error?.let { mutableResult.postValue(OperationResult.Error(it)) }
            }
        }

    }

}
