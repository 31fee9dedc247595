/*
 * Handles two kinds of results for an order-details fragment: a file the user picked for upload,
 * and data emitted by observed operations. As an activity-result callback, it checks the running
 * attachment size and starts the upload in the fragment's lifecycle scope. As an observer, `kind`
 * picks one of three branches. Branch 0 saves SWIFT confirmation content and opens a save-document
 * picker. Branch 1 parses an XML response into a QuariTiaOrder and then asks the view model for
 * the order. Branch 2 shows uploaded documents and fills every detail field from `fragment.order`,
 * which in this class only branch 1 assigns.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrders.details

import tallavan.uploadeddocuments.UploadedDocumentsAdapter
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.core2.AmountFormatter
import app.core2.OperationResult
import dialogs.DialogHelper
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.model.QuariTiaOrder
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetSwiftConfirmationResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response.GetOrderFromCOREByTransactionIDV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.mapStatusCode
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.enable
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import files.FileInfo
import kotlinx.coroutines.launch
import session.SessionHolder
import bundles.BundleUtils

/**
 * One instance serves one result stream, and `kind` fixes which branch of onChanged runs. Any
 * `kind` other than 0, 1 or 2 makes onChanged do nothing. All state lives on the fragment, so
 * instances with different kinds see each other's writes.
 */
class QuariTiaOrdersDetailsCallback(
    private val fragment: QuariTiaOrdersDetailsFragment,
    private val kind: Int
) : ActivityResultCallback<ActivityResult>, Observer<OperationResult<*>> {

    /**
     * Only RESULT_OK is handled. A cancelled or failed pick returns without any dialog.
     */
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            // A missing intent or a missing URI counts as a browse failure and shows the
            // fileBrowseError dialog instead of uploading.
            if (intent != null && intent.data != null) {
                val uri: Uri = intent.data!!

                // FileInfo is built from the activity context and the picked URI. `size()` is then
                // read twice, once for the limit check and once for the running total.
                val fileInfo = FileInfo(fragment.requireActivity(), uri)
                // Total size of all attachments is limited to 20 MB
                if (fileInfo.size() + fragment.pageNumber <= 20971520L) {
                    // The sum was just checked to be at most 20971520, so the Int conversion
                    // cannot overflow. The total grows before the upload runs, and nothing in this
                    // class lowers it again.
                    fragment.pageNumber = fragment.pageNumber + (fileInfo.size()).toInt()
                    // Launching in the fragment's lifecycleScope ties the upload to the fragment's
                    // lifecycle, so the coroutine is cancelled when that lifecycle is destroyed.
                    fragment.lifecycleScope.launch {
                        fragment.uploadSelectedFile(uri, fragment, fileInfo)
                    }
                } else {
                    DialogHelper.showInfoDialog(
                        fragment,
                        fragment.translate("General", "info"),
                        fragment.translate("FenriVio", "maxAttachmentsSizeReached"),
                        fragment.translate("General", "ok")
                    )
                }
            } else {
                DialogHelper.showInfoDialog(
                    fragment,
                    fragment.translate("General", "info"),
                    fragment.translate("FenriVio", "fileBrowseError"),
                    fragment.translate("General", "ok")
                )
            }
        }
    }

    /**
     * Each emission is an OperationResult in one of three states: Success, Error or Loading. The
     * meaning of the Success payload depends on `kind`, so each branch casts it to its own
     * expected type.
     */
    override fun onChanged(value: OperationResult<*>) {
        when (kind) {
            0 -> {
                when (value) {
                    is OperationResult.Success<*> -> {
                        // This is an unchecked cast to a list of confirmations. A null or empty
                        // list only hides the loading indicator and opens no picker.
                        val response = value.value as List<GetSwiftConfirmationResponse>?

                        fragment.hideLoading()

                        if (!response.isNullOrEmpty()) {
                            // Only the first confirmation is used, and its content is turned into
                            // a string with toString.
                            val result = response[0].documentContent.toString()
                            // The content is stored on the fragment before the picker opens. This
                            // callback itself never writes the file.
                            fragment.pdfDocument = result

                            try {
                                val fileName = "SWIFT_POTVRDA: ${fragment.navArgs.orderArgs.orderXml}"
                                // ACTION_CREATE_DOCUMENT with CATEGORY_OPENABLE and a PDF MIME
                                // type lets the user choose where to save. EXTRA_TITLE only
                                // suggests the file name.
                                val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                                    addCategory(Intent.CATEGORY_OPENABLE)
                                    type = "application/pdf"
                                    putExtra(Intent.EXTRA_TITLE, fileName)
                                }
                                // Launching can throw, for example when no app handles the intent.
                                // The catch turns any such exception into a translated message
                                // instead of a crash.
                                fragment.documentLauncher.launch(intent)
                            } catch (e: Exception) {
                                fragment.showMessage(fragment.translateMessage("pdfSaveError"))
                            }
                        }
                    }

                    is OperationResult.Error -> {
                        // The error dialog appears only when the error has a message. Otherwise
                        // the loading indicator is hidden and nothing else is shown.
                        val error = value.error

                        fragment.hideLoading()

                        error.message?.let {
                            DialogHelper.showErrorDialog(
                                fragment,
                                fragment.languageApi.getText("General", "error"),
                                it,
                                fragment.languageApi.getText("General", "ok")
                            )
                        }
                    }

                    is OperationResult.Loading -> {
                        // Loading only shows the indicator; each Success or Error branch hides it
                        // again.
                        fragment.showLoading()
                    }
                }
            }

            1 -> {
                when (value) {
                    is OperationResult.Success<*> -> {
                        // This is an unchecked cast to the core-order response. A null response,
                        // or a null responseString, leaves `result` null.
                        val response = value.value as GetOrderFromCOREByTransactionIDV4Response?

                        fragment.hideLoading()

                        // `result` stays null unless both the response and its XML string are
                        // present. The null check further down relies on this.
                        var result: QuariTiaOrder? = null
                        if (response != null) {
                            val responseString = response.responseString
                            if (responseString != null) {
                                QuariTiaOrder()
                                // Each field is read from the same XML string by tag name, one
                                // BundleUtils.getXmlValue call per field.
                                val indicator = BundleUtils.getXmlValue(responseString, "IndikatorPokrica")
                                val party = BundleUtils.getXmlValue(responseString, "Partija")
                                val partyName = BundleUtils.getXmlValue(responseString, "ImePartije")
                                val commissionAccount = BundleUtils.getXmlValue(responseString, "RacunProvizije")
                                val beneficiaryName = BundleUtils.getXmlValue(responseString, "Korisnik")
                                val beneficiaryAddress = BundleUtils.getXmlValue(responseString, "AdresaKorisnika")
                                val beneficiaryCity = BundleUtils.getXmlValue(responseString, "GradKorisnika")
                                val beneficiaryCountry = BundleUtils.getXmlValue(responseString, "ZemljaKorisnika")
                                val beneficiaryAccount = BundleUtils.getXmlValue(responseString, "RacunKorisnika")
                                val beneficiaryBankSwift = BundleUtils.getXmlValue(responseString, "SWIFTAdresaBankeKorisnika")
                                val beneficiaryBank = BundleUtils.getXmlValue(responseString, "BankaKorisnika")
                                val beneficiaryBankCountry = BundleUtils.getXmlValue(responseString, "ZemljaBankeKorisnika")
                                val beneficiaryBankAccount = BundleUtils.getXmlValue(responseString, "RacunBankeKorisnikaKodPosrednickeBanke")
                                val intermediaryBankSwift = BundleUtils.getXmlValue(responseString, "SWIFTAdresaPosrednickeBanke")
                                val intermediaryBank = BundleUtils.getXmlValue(responseString, "PosrednickaBanka")
                                val currencyCodeNumber = BundleUtils.getXmlValue(responseString, "SifraValute")
                                val amount = BundleUtils.getXmlValue(responseString, "Iznos")
                                val valueDate = BundleUtils.getXmlValue(responseString, "TrazeniDatumValute")
                                val orderNumber = BundleUtils.getXmlValue(responseString, "BrojNaloga")
                                val foreignExpenses = BundleUtils.getXmlValue(responseString, "TudjiTroskovi")
                                val paymentInstrument = BundleUtils.getXmlValue(responseString, "InstrumentPlacanja")

                                QuariTiaOrder()
                                // Statistics data is not a single tag, so it comes from
                                // QuariTiaOrder.parseStatistics over the whole response string.
                                val statisticsData = QuariTiaOrder.parseStatistics(responseString)
                                val specialDesignation = BundleUtils.getXmlValue(responseString, "PosebnaOznaka")
                                val creditRequestNumber = BundleUtils.getXmlValue(responseString, "BrojKreditnePrijave")
                                val creditRequestYear = BundleUtils.getXmlValue(responseString, "GodinaKreditnePrijave")
                                val paymentDetails = BundleUtils.getXmlValue(responseString, "DetaljiPlacanja")

                                // The constructor is positional, so the argument order must match
                                // QuariTiaOrder exactly. The two nulls fill slots that this
                                // response does not provide.
                                result = QuariTiaOrder(
                                    indicator,
                                    party,
                                    partyName,
                                    commissionAccount,
                                    beneficiaryName,
                                    null,
                                    beneficiaryAddress,
                                    beneficiaryCity,
                                    beneficiaryCountry,
                                    beneficiaryAccount,
                                    beneficiaryBankSwift,
                                    beneficiaryBank,
                                    beneficiaryBankCountry,
                                    beneficiaryBankAccount,
                                    intermediaryBankSwift,
                                    intermediaryBank,
                                    currencyCodeNumber,
                                    null,
                                    amount,
                                    valueDate,
                                    orderNumber,
                                    foreignExpenses,
                                    paymentInstrument,
                                    statisticsData,
                                    specialDesignation,
                                    creditRequestNumber,
                                    creditRequestYear,
                                    paymentDetails
                                )
                            }
                        }

                        // Without a parsed order, a generic error dialog is shown. The return then
                        // leaves `fragment.order` unchanged and skips the follow-up fetch.
                        if (result == null) {
                            DialogHelper.showErrorDialog(
                                fragment,
                                fragment.languageApi.getText("General", "error"),
                                fragment.languageApi.getText("General", "error"),
                                fragment.languageApi.getText("General", "ok")
                            )
                            return
                        }
                        // The order is stored before the fetch, because branch 2 reads
                        // `fragment.order` when it fills the detail fields.
                        fragment.order = result

                        val navArgs = fragment.navArgs
                        val orderXml = navArgs.orderArgs.orderXml
                        // The follow-up fetch runs only when the navigation arguments carry an
                        // orderXml. Without one, this branch ends after storing the order.
                        if (orderXml != null) {
                            fragment.ordersViewModel.fetchOrder(orderXml)
                        }
                    }

                    is OperationResult.Error -> {
                        val error = value.error

                        // Branch 1 reports errors through showErrorAndExit rather than a plain
                        // dialog like branch 0.
                        fragment.showErrorAndExit(error)
                    }

                    is OperationResult.Loading -> {
                        // Loading shows the indicator; Success hides it and Error goes through
                        // showErrorAndExit.
                        fragment.showLoading()
                    }
                }
            }

            2 -> {
                when (value) {
                    is OperationResult.Success<*> -> {
                        // This is an unchecked cast to a document list. A null list skips the
                        // whole documents-section update, but the order details below are still
                        // filled in.
                        val response = value.value as List<UploadedDocument>?

                        fragment.hideLoading()

                        val binding = fragment.binding
                        if (response != null) {
                            val documents = response
                            // The list is kept on the fragment even when it is empty.
                            fragment.uploadedDocuments = documents

                            val params: ViewGroup.MarginLayoutParams
                            // The documents section sits under the empty-state view when there are
                            // no documents, and under the recycler otherwise. Both paths re-anchor
                            // it the same way.
                            if (documents.isEmpty()) {
                                hide(binding.documentsRecycler)
                                show(binding.emptyDocumentsView)

                                // A ConstraintSet is cloned from the root layout and its TOP
                                // constraint for the section is cleared and applied. Only then is
                                // topToBottom set on the layout params, so the section is not held
                                // by two top anchors.
                                val set = ConstraintSet()
                                set.clone(binding.rootLayout)

                                set.clear(binding.documentsSection.id, ConstraintSet.TOP)
                                set.applyTo(binding.rootLayout)

                                (binding.documentsSection.layoutParams as ConstraintLayout.LayoutParams).topToBottom =
                                    binding.emptyDocumentsView.id
                                binding.documentsSection.requestLayout()

                                params =
                                    binding.documentsSection.layoutParams as ViewGroup.MarginLayoutParams
                                // setMargins takes pixels, so the top margin is 40 px whatever the
                                // screen density.
                                params.setMargins(0, 40, 0, 0)
                            } else {
                                show(binding.documentsRecycler)
                                hide(binding.emptyDocumentsView)

                                (binding.documentsRecycler.adapter as UploadedDocumentsAdapter).apply {
                                    this.documents = documents
                                    // notifyDataSetChanged rebinds every row because the whole
                                    // list is replaced.
                                    notifyDataSetChanged()
                                }

                                val set = ConstraintSet()
                                set.clone(binding.rootLayout)

                                set.clear(binding.documentsSection.id, ConstraintSet.TOP)
                                set.applyTo(binding.rootLayout)

                                (binding.documentsSection.layoutParams as ConstraintLayout.LayoutParams).topToBottom =
                                    binding.documentsRecycler.id
                                binding.documentsSection.requestLayout()

                                params =
                                    binding.documentsSection.layoutParams as ViewGroup.MarginLayoutParams
                                // The non-empty case uses a 20 px top margin against 40 px for the
                                // empty view.
                                params.setMargins(0, 20, 0, 0)
                            }

                            // Assigning the params back makes the view pick up the new margins in
                            // its next layout pass.
                            binding.documentsSection.layoutParams = params
                        }

                        binding.apply {
                            // All information SHOW -----------------------------------------------------------

                            enable(headerContainer)
                            hide(footerContainer)

                            // Amount and Currency

                            val quariTiaOrder = fragment.order

                            // The same numeric amount feeds two formatters, one plain and one with
                            // currency formatting.
                            amountText.text = AmountFormatter.formatAmount(quariTiaOrder.amount.toDouble())
                            convertedAmountText.text = AmountFormatter.formatCurrencyAmount(
                                quariTiaOrder.amount.toDouble()
                            )

                            // The currency is matched on its numeric code. With no match,
                            // `currency` is null and the currency text is set to null.
                            val currency =
                                fragment.currencyCodes.find { it.currencyCodeNumeric == quariTiaOrder.currency }
                            currencyText.text = currency?.currencyCode

                            // Payer Information

                            payersNameText.text = SessionHolder.legalEntityResult?.legalEntity?.name ?: ""
                            fromAccountNameText.text = quariTiaOrder.fromAccountName
                            fromAccountText.text = quariTiaOrder.fromAccount
                            commissionAccountText.text = quariTiaOrder.commissionAccount

                            // Beneficiary Information

                            beneficiaryNameText.text = quariTiaOrder.beneficiaryName
                            beneficiaryAddressText.text = quariTiaOrder.beneficiaryAddress
                            beneficiaryAccountText.text = quariTiaOrder.beneficiaryAccount
                            // Country codes for the beneficiary and the beneficiary's bank are
                            // turned into names through fragment.getCountryName.
                            beneficiaryCountryText.text =
                                fragment.getCountryName(quariTiaOrder.beneficiaryCountryCode)
                            ibanText.text = quariTiaOrder.iban

                            // Bank Information

                            userBankSwiftText.text = quariTiaOrder.userBankSwift
                            userBankInfoText.text = quariTiaOrder.userBankInfo
                            userBankCountryText.text =
                                fragment.getCountryName(quariTiaOrder.userBankCountryCode)
                            userBankAccountText.text = quariTiaOrder.userBankAccount

                            // Middleman Information

                            middlemanSwiftText.text = quariTiaOrder.middlemanSwift
                            middlemanInfoText.text = quariTiaOrder.middlemanInfo

                            // Payment Information

                            paymentDateText.text = quariTiaOrder.paymentDate
                            referenceNumberText.text = quariTiaOrder.referenceNumber
                            // Only the exact value "SHA" selects the bearer1 text. Every other
                            // value, null included, selects bearer2.
                            expenseBearerText.text =
                                fragment.languageApi.getText("QuariTia.Landing", if (quariTiaOrder.expenseBearer == "SHA") "bearer1" else "bearer2")
                            paymentInstrumentText.text = quariTiaOrder.paymentInstrument

                            // STATUS

                            statusText.apply {
                                val status = fragment.orderStatus
                                // The translation key is built from the lowercase status, so "R"
                                // becomes "status_r". A null status yields "status_null".
                                val statusTranslation = fragment.languageApi.getText("QuariTiaOrders", "status_${status?.lowercase()}")
                                text = statusTranslation
                                // The style name is built from the mapped status code, so each
                                // status can have its own text style.
                                setStyle("StyleableTextView.PaymentOrdersStatus${status?.mapStatusCode()}Style")
                            }

                            // The download-confirmation entry is shown and given a click listener
                            // only when the status is exactly "R". For every other status it is
                            // hidden.
                            if (fragment.orderStatus == "R") {
                                downloadConfirmationLayout.apply {
                                    show(this)

                                    // setSafeOnClickListener wraps the fragment's document
                                    // listener for the confirmation download.
                                    setSafeOnClickListener (fragment.documentListener())
                                }
                            } else {
                                hide(downloadConfirmationLayout)
                            }
                        }
                    }

                    is OperationResult.Error -> {
                        val error = value.error

                        // Branch 2 reports errors through showErrorAndExit, the same way branch 1
                        // does.
                        fragment.showErrorAndExit(error)
                    }

                    is OperationResult.Loading -> {
                        // Loading shows the indicator until Success hides it or Error exits.
                        fragment.showLoading()
                    }
                }
            }
        }
    }
}
