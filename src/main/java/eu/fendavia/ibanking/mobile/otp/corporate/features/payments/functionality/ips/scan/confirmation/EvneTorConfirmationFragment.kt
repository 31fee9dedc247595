/*
 * Shows an IPS payment's details as a list of labelled rows, lets the user edit the amount or the
 * purpose, and signs and submits the payment as an order. On start it loads the token serial
 * number and user id, then for some identification codes asks the view model for the commission.
 * The commission observer updates the total, the funds flag and the confirm button, and every
 * later amount edit repeats that request. Confirming checks the funds flag and a positive amount,
 * then unlocks the token by fingerprint or PIN. It derives an OTP and a signature over the credit
 * account, amount and token number, and sends the order; the send observer then navigates to the
 * success or failure screen. The funds flag, the last commission and navArgs.ipsData are shared by
 * the observers, the edit dialogs and the confirm handler.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan.confirmation

import app.barcode.ViewFinder
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.payments.ips.IpsPaymentParams
import c7.orderedValues
import com.seldedex.vasco.VascoDigipass
import com.seldedex.vasco.VascoSDK
import com.seldedex.vasco.VascoSecureStorage
import payment.confirmation.IpsPaymentConfirmationKeyValue
import app.biometry.BiometryListener
import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.BiometryManager
import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.VascoFingerprintManager
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.IPSDataMapper
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan.EvneTorViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CommissionData
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.Operator
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAmount
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.isValidText
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.toBigDecimalOrZero
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.toCdataElement
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment.ViewState
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.createErrorAlertBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.gone
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.invisible
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.visible
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.util.VascoSdkUtil
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView
import app.dialog.AlertBottomSheet
import app.evnetor.EvneTorBackCallback
import app.evnetor.EvneTorConfirmationAction
import app.evnetor.EvneTorConfirmationFragmentArgs
import g7.handleSessionExpired
import ips.confirmation.PaymentConfirmationAdapter
import evnetor.EvneTorEditDialog
import dialogs.DialogHelper
import dates.DateUtils
import kotlinx.coroutines.launch
import app.binding.EvneTorConfirmationFragmentBinding
import data.result.ApiResult
import auth.AuthMethodProvider
import app.core2.LayoutState
import common.toFormattedString
import app.core2.OperationResult
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import dateformat.format
import java.io.UnsupportedEncodingException
import java.math.BigDecimal
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.HashMap
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class EvneTorConfirmationFragment  : BaseFragment<Any>() {

    /**
     * Kept so onResume can remove the callback it added before, which leaves only one registered
     * at a time.
     */
    private var backCallback: EvneTorBackCallback? = null
    private val viewModel: EvneTorViewModel by viewModel()
    private val authTypeProvider: AuthMethodProvider by inject()
    /**
     * Only used to ask whether the user is corporate-authorized; that decides whether the success
     * screen gets the receipt and overview options.
     */
    private val storage: LayoutState by inject()

    /**
     * The last commission response, kept so an amount edit can recompute the total before the next
     * response arrives. While it is null, the commission counts as 0.
     */
    private var commissionData: CommissionData? = null

    private lateinit var binding: EvneTorConfirmationFragmentBinding
    private lateinit var ipsPaymentConfirmationFactory: IpsPaymentParams
    /**
     * userId and tokenNumber are both filled by the startup coroutine. tokenNumber is hashed for
     * the commission request and signed with the order, so those steps read whatever had been
     * loaded by then.
     */
    private var userId = ""
    private var tokenNumber = ""
    /**
     * Cleared when the commission reports a shortage or the amount is not positive. The confirm
     * button refuses to go on while it is false.
     */
    private var hasSufficientFunds = true

    /**
     * ipsData from these arguments is changed in place by the edit dialogs. The commission
     * request, the signature and the order XML all read from it.
     */
    private val navArgs by navArgs<EvneTorConfirmationFragmentArgs>()

    /**
     * Maps the base fragment's view states onto the button, progress bar, list and status view.
     * Any other state, including the Success set by the commission observer, falls to the else
     * branch and changes nothing here.
     */
    override fun onBasedFragmentStateChanged(oldState: ViewState, newState: ViewState) {
        when (newState) {
            is ViewState.Content -> {
                with(binding) {
                    recyclerView.show()
                    confirmButton.show()
                    lnceView.setState(LnceView.State.SHOW_CONTENT)
                }
            }
            is ViewState.Error -> {
                with(binding) {
                    confirmButton.hide()
                    progressBar.gone()
                    recyclerView.invisible()
                    // The retry action of the error view repeats the commission request, which is
                    // the request whose failure leads to this state.
                    lnceView.setState(LnceView.State.NETWORK_ERROR, newState.error.message) {
                        sendTokenHash()
                    }
                }
            }
            is ViewState.Loading -> {
                with(binding) {
                    confirmButton.hide()
                    progressBar.visible()
                    recyclerView.invisible()
                    lnceView.setState(LnceView.State.LOADING)
                }
            }
            else -> Unit
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EvneTorConfirmationFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Removing the earlier callback first stops repeated resumes from stacking handlers. The
        // new callback is scoped to the view lifecycle, so it goes away with the view.
        backCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, EvneTorBackCallback(this).also { backCallback = it })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DialogHelper.attach(this@EvneTorConfirmationFragment)
        binding.backButton.setOnClickListener {
            confirmOnBackPressed()
        }
        binding.confirmButton.setSafeOnClickListener {
            // Checked before the amount, so a known shortage is reported even when the amount
            // itself is valid.
            if (!hasSufficientFunds) {
                showAmountError(IPSDataMapper.translations.text("IPS.Scan.Confirmation", "insufficientFunds"))
                return@setSafeOnClickListener
            }

            val amount = navArgs.ipsData.amount?.toBigDecimal()
            // A missing or non-positive amount, such as "0" or "-5", stops here before any
            // authentication is asked for.
            if (amount == null || !ViewFinder.compare(amount, Operator.GREATER_THAN, BigDecimal.valueOf(0L))) {
                DialogHelper.showErrorDialog(
                    this@EvneTorConfirmationFragment,
                    translate("IPS.Payments", "title"),
                    translate("IPS.Scan.Confirmation", "amountMustBeGreaterThanZero"),
                    languageApi.text("General", "ok")
                )
                return@setSafeOnClickListener
            }

            lifecycleScope.launch {
                // Only FINGERPRINT and PIN start a flow; with any other method the tap has no
                // effect.
                if (authTypeProvider.getAuthMethod() == "FINGERPRINT") {
                    BiometryManager.authenticate(
                        requireActivity(),
                        languageApi.text("Payments", "fingerprintPaymentConfirmationTitle"),
                        languageApi.text("Payments", "fingerprintPaymentConfirmationDescription"),
                        object : BiometryListener {
                            override fun onStart() = Unit

                            override fun onDismiss() = Unit

                            override fun onAuthenticated() {
                                lifecycleScope.launch {
                                    // Without a stored fingerprint key the flow ends silently.
                                    // Otherwise the key takes the place of the PIN, both for the
                                    // OTP and as the pin argument of the signature.
                                    val fingerprintKey = VascoFingerprintManager.decryptAndGet(requireContext())
                                        ?: return@launch

                                    when (val fingerprintGenerateOTPResult = VascoDigipass.generateOTP(1, requireContext(), fingerprintKey)) {
                                        is ApiResult.Success -> generateSignature(fingerprintKey, fingerprintGenerateOTPResult.data)

                                        is ApiResult.Error -> {
                                            DialogHelper.showErrorDialog(
                                                this@EvneTorConfirmationFragment,
                                                translate("StandardPayment.Confirmation.Pin", "pinErrorTitle"),
                                                VascoSdkUtil.getErrorMessage(fingerprintGenerateOTPResult),
                                                languageApi.text("General", "ok")
                                            )
                                        }
                                    }
                                }
                            }

                            // A failed biometric check offers PIN entry instead of ending the
                            // flow.
                            override fun onFailure() {
                                val alertFragment = AlertBottomSheet.create(
                                    languageApi.text("Payments", "fingerprintAlternativeAuthDialogTitle"),
                                    languageApi.text("Payments", "fingerprintAlternativeAuthDialogMessage"),
                                    true
                                )
                                alertFragment.setSecondButton(languageApi.text("Payments", "fingerprintAlternativeAuthDialogConfirm")) {
                                    showPinInputBottomSheetDialog()

                                    alertFragment.dismissAllowingStateLoss()
                                }
                                alertFragment.setFirstButton(languageApi.text("General", "cancel")) {
                                    alertFragment.dismissAllowingStateLoss()
                                }
                                alertFragment.style = "StyleableMaterialButton.WhiteButtonStyle"
                                alertFragment.show(childFragmentManager, "")
                            }
                        })
                } else if (authTypeProvider.getAuthMethod() == "PIN") {
                    showPinInputBottomSheetDialog()
                }
            }
        }

        // The rows are built from this wrapper's ipsData. Edits later write to navArgs.ipsData and
        // refresh the rows through the adapter by key.
        ipsPaymentConfirmationFactory = IpsPaymentParams(navArgs.ipsData)
        val ipsData = ipsPaymentConfirmationFactory.ipsData

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)

            val list = arrayListOf<IpsPaymentConfirmationKeyValue>()

            // The rows depend on the identification code. PR gets creditor, debtor, debit account,
            // payment code and purpose. Every code except PT and EK gets the credit account and
            // the model-reference. EK and PT get only the creditor, PT with the address added.
            // Every code ends with the amount.
            if (ipsData.identificationCode == "PR") {

                if (ipsData.creditorName.isValidText())
                    list.add(
                        IpsPaymentConfirmationKeyValue(
                            "creditorName",
                            "${ipsData.creditorName} ${ipsData.creditorLocality}".trim(),
                            false,
                            false,
                            0
                        )
                    )
                if (ipsData.debtorName.isValidText())
                    list.add(
                        IpsPaymentConfirmationKeyValue(
                            "debtorName",
                            ipsData.debtorName,
                            false,
                            false,
                            0
                        )
                    )
                // This is the only row built with true as its fourth value. Tapping it opens the
                // default-account info dialog in the click handler below.
                if (ipsData.debitAccount.isValidText())
                    list.add(
                        IpsPaymentConfirmationKeyValue(
                            "debitAccount",
                            ipsData.debitAccount ?: "",
                            false,
                            true,
                            0
                        )
                    )
                if (ipsData.paymentCode.isValidText())
                    list.add(
                        IpsPaymentConfirmationKeyValue(
                            "paymentCode",
                            ipsData.paymentCode ?: "",
                            false,
                            false,
                            0
                        )
                    )
                if (ipsData.paymentPurpose.isValidText()) {
                    list.add(
                        IpsPaymentConfirmationKeyValue(
                            "paymentPurpose",
                            ipsData.paymentPurpose ?: "",
                            false,
                            false,
                            0
                        )
                    )
                }
            }
            if (ipsData.identificationCode != "PT" && ipsData.identificationCode != "EK") {
                if (ipsData.creditAccount.isValidText())
                    list.add(
                        IpsPaymentConfirmationKeyValue(
                            "creditAccountNumber",
                            ipsData.creditAccount ?: "",
                            false,
                            false,
                            0
                        )
                    )
                if (ipsData.creditReferenceNumber.isValidText())
                    // With model "97" and reference "12345" the value is "97-12345"; with an empty
                    // model it is just "12345".
                    list.add(
                        IpsPaymentConfirmationKeyValue(
                            "modelAndReference",
                            if (ipsData.creditorModel.isEmpty())
                                ipsData.creditReferenceNumber ?: ""
                            else
                                "${ipsData.creditorModel}-${ipsData.creditReferenceNumber}",
                            false,
                            false,
                            0
                        )
                    )
            }
            if (ipsData.identificationCode == "EK") {

                if (ipsData.creditorName.isValidText())
                    list.add(
                        IpsPaymentConfirmationKeyValue(
                            "creditorName",
                            "${ipsData.creditorName} ${ipsData.creditorLocality}".trim(),
                            false,
                            false,
                            0
                        )
                    )
            }
            if (ipsData.identificationCode == "PT")

                if (ipsData.creditorName.isValidText())
                    list.add(
                        IpsPaymentConfirmationKeyValue(
                            "creditorName",
                            "${ipsData.creditorName} ${ipsData.creditorLocality}, ${ipsData.creditorAddress}".trim(),
                            false,
                            false,
                            0
                        )
                    )

            // The amount row is always added, so the edit dialog can always update it by the
            // "amount" key.
            list.add(
                IpsPaymentConfirmationKeyValue(
                    "amount",
                    "${ipsData.amount?.formatAmount()} ${ipsData.currencyCode}",
                    false,
                    false,
                    0
                )
            )

            // Row taps are routed by key: amount and purpose open edit dialogs, debit account
            // shows an info dialog, and any other key does nothing.
            adapter = PaymentConfirmationAdapter(list, languageApi, hasSufficientFunds) {
                if (it.key == "amount") {
                    val fragment = EvneTorEditDialog(0) { amount ->
                        navArgs.ipsData.amount = amount
                        this@EvneTorConfirmationFragment.getAdapter().setItemValue("amount", "${navArgs.ipsData.amount?.formatAmount()} ${navArgs.ipsData.currencyCode}")
                        // The total adds the last known commission to the new amount. Amount
                        // "1000" with commission "20.5" gives 1020.5; before any commission
                        // response the total equals the amount.
                        this@EvneTorConfirmationFragment.getAdapter().setItemValue("totalAmount", "${navArgs.ipsData.amount?.toBigDecimalOrZero()?.plus(BigDecimal("${commissionData?.commissionAmount?.toDoubleOrNull() ?: 0.0}")).toFormattedString()} ${navArgs.ipsData.currencyCode}")
                        // Amounts up to and including 300000 request the commission again, so the
                        // funds flag and the total follow the edit. A larger amount gets the
                        // invalid-amount dialog, and dismissing it calls handleSessionExpired.
                        if (BigDecimal.valueOf(300000) >= navArgs.ipsData.getAmount())
                            sendTokenHash()
                        else {
                            DialogHelper.showErrorDialogWithCallback(
                                this@EvneTorConfirmationFragment,
                                translate("IPS.Payments", "title"),
                                translate("IPS.Scan", "invalidAmountMessage"),
                                languageApi.text("General", "ok")
                            ) {
                                handleSessionExpired()
                            }
                        }
                    }
                    fragment.show(childFragmentManager, "")
                } else if (it.key == "paymentPurpose") {
                    val fragment = EvneTorEditDialog(1) { description ->
                        navArgs.ipsData.paymentPurpose = description
                        // Only the row text and navArgs.ipsData change; editing the purpose sends
                        // no new commission request.
                        this@EvneTorConfirmationFragment.getAdapter().setItemValue("paymentPurpose", navArgs.ipsData.paymentPurpose ?: "")
                    }
                    fragment.show(childFragmentManager, "")
                } else if (it.key == "debitAccount") {
                    DialogHelper.showInfoDialog(
                        this@EvneTorConfirmationFragment,
                        languageApi.text("IPS.Scan.Confirmation", "defaultAccountTitle"),
                        languageApi.text("IPS.Scan.Confirmation", "defaultAccountMessage"),
                        translate("General","ok")
                    )
                }
            }
        }

        // The commission refreshes the total, the funds flag and the limit check; its request shows
        // the loading state, and a refused one the error state.
        viewModel.liveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is OperationResult.Success -> {

                    // The amount is checked again on every commission result. A missing or
                    // non-positive amount marks funds as insufficient and returns before the
                    // commission is stored or the total updated.
                    val amount = navArgs.ipsData.amount?.toBigDecimal()
                    if (amount == null || amount <= BigDecimal.valueOf(0)) {
                        hasSufficientFunds = false
                        showAmountError(IPSDataMapper.translations.text("IPS.Scan.Confirmation", "insufficientFunds"))
                        return@observe
                    } else {
                        hasSufficientFunds = true
                        getAdapter().setInsufficientFundsState(false)
                        getAdapter().notifyDataSetChanged()
                    }

                    val amountText = navArgs.ipsData.amount
                    // Stored even when null, so a later amount edit then computes its total with a
                    // zero commission.
                    commissionData = result.value

                    result.value?.let { commissionData ->
                        val totalAmountText = "${amountText?.toBigDecimalOrZero()?.plus(BigDecimal(commissionData.commissionAmount ?: "0.0")).toFormattedString()} ${navArgs.ipsData.currencyCode}"
                        getAdapter().setItemValue("totalAmount", totalAmountText)
                        // Only the exact string "YES" counts as a shortage. Any other value, or
                        // null, clears an earlier shortage and refreshes the list.
                        if (commissionData.isPaymentOrderInsufficientFunds == "YES") {
                            hasSufficientFunds = false
                            showAmountError(IPSDataMapper.translations.text("IPS.Scan.Confirmation", "insufficientFunds"))
                        } else {
                            if (!hasSufficientFunds) {
                                hasSufficientFunds = true
                                getAdapter().setInsufficientFundsState(false)
                                getAdapter().notifyDataSetChanged()
                            }
                        }
                        binding.progressBar.hide()
                        // compareTo >= 0 means the amount is at most 300000. Above that, the
                        // dialog appears first, and the button and the Success state follow only
                        // once it is dismissed.
                        if (BigDecimal.valueOf(300000).compareTo(navArgs.ipsData.getAmount()) >= 0) {
                            binding.confirmButton.show()
                            setViewState(ViewState.Success(Unit))
                        } else {
                            DialogHelper.showErrorDialogWithCallback(
                                this@EvneTorConfirmationFragment,
                                translate("IPS.Payments", "title"),
                                translate("IPS.Scan", "invalidAmountMessage"),
                                languageApi.text("General", "ok")
                            ) {
                                binding.confirmButton.show()
                                setViewState(ViewState.Success(Unit))
                            }
                        }
                    }
                }
                is OperationResult.Loading -> setViewState(ViewState.Loading)
                is OperationResult.Error -> setViewState(ViewState.Error(result.error))
            }
        }

        // The sent order: the success screen with its options, or the failure screen with the bank's
        // message.
        viewModel.sendClientOrderResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is OperationResult.Success -> result.value?.let { response ->
                    val newPayment = OptionItem("NewTransfer", "ic_ips_placanje.png", languageApi.getText("IPS.Scan.Success", "newPayment"), null)
                    val options = mutableListOf(newPayment)
                    // Corporate-authorized users also get the receipt download and the orders overview.
                    if (storage.isCorporateAuthorized()) {
                        // Download goes in at index 0 and PaymentOverview at the end. A
                        // corporate-authorized user therefore sees Download, NewTransfer,
                        // PaymentOverview in that order.
                        options.add(0, OptionItem("Download", "ic_preuzmi_potvrdu.png", languageApi.getText("IPS.Scan.Success", "downloadReceipt"), null))
                        options.add(OptionItem("PaymentOverview", "ic_lista_placanja.png", languageApi.getText("IPS.Scan.Success", "paymentOverview"), null))
                    }
                    // A null response value leaves the screen where it is.
                    findNavController().navigate(EvneTorConfirmationAction(options.toTypedArray(), navArgs.ipsData, response, navArgs.deeplinkCallbackUrl))
                }
                is OperationResult.Error -> {
                    binding.confirmButton.show()
                    binding.progressBar.hide()
                    // Marks the adapter ready again after a failed send, undoing the Loading
                    // branch, which clears it while the order is in flight.
                    getAdapter().ready = true
                    // An error without a message leaves the user on this screen with the button
                    // restored.
                    result.error.message?.let { showFailure(it) }
                }
                is OperationResult.Loading -> {
                    binding.confirmButton.hide()
                    binding.progressBar.show()
                    getAdapter().ready = false
                }
            }
        }

        // Navigates to the failure screen with an empty message.
        viewModel.eventFlow.observe(viewLifecycleOwner) {
            showFailure("")
        }
        lifecycleScope.launch {
            // Both reads finish before the first commission request below, so the hash is built
            // from the loaded token number whenever one was returned.
            VascoSDK.getTokenSerialNumber(requireContext())?.let { tokenNumber = it }
            VascoSecureStorage.getUserId(requireContext())?.let {  userId = it }
            // Only PR payments with a positive amount request the commission up front. Other
            // payments show the list straight away, with the funds flag still true.
            if (navArgs.ipsData.identificationCode == "PR" && navArgs.ipsData.getAmount() > BigDecimal.ZERO)
                sendTokenHash()
            else {
                with(binding) {
                    recyclerView.show()
                    confirmButton.show()
                    lnceView.setState(LnceView.State.SHOW_CONTENT)
                }
            }
        }
    }

    /**
     * pin is the PIN the user entered or the decrypted fingerprint key, and otp is the one-time
     * password derived from it. Both must be ready before the order can be sent.
     */
    private suspend fun generateSignature(pin: String, otp: String) {
        val signedFields = arrayListOf(
            "AccountNumber1",
            "AccountNumber2",
            "Amount",
            "TokenNumber"
        )
        navArgs.ipsData.let { ipsData ->
            val signedFieldsValues = HashMap<String, String>()

            // The credit account is split after its first 16 characters. For an 18-character
            // account, AccountNumber1 gets characters 1 to 16 and AccountNumber2 the last 2.
            signedFieldsValues["AccountNumber1"] = ipsData.creditAccount!!.substring(0..15)
            signedFieldsValues["AccountNumber2"] = ipsData.creditAccount!!.substring(16)
            signedFieldsValues["Amount"] = ipsData.amount ?: ""
            signedFieldsValues["TokenNumber"] = tokenNumber

            // The same array is spread as varargs into the signature call and later joined into
            // the signed-fields text, so both use identical values.
            val arrayToList = orderedValues(signedFieldsValues, signedFields)

            when (val result = VascoDigipass.generateSignature(5, requireContext(), pin, *arrayToList)) {
                is ApiResult.Success -> {
                    val signature = result.data
                    var signedFieldTags = ""
                    arrayToList.toList().let {
                        // Non-empty values are joined with "|" and empty ones are skipped. When
                        // the last value is empty this leaves a trailing "|": "A", "B", "100", ""
                        // gives "A|B|100|".
                        for (index in it.indices) {
                            if (it[index].isNotEmpty())
                                signedFieldTags = if (index == it.size - 1) {
                                    signedFieldTags.plus(it[index])
                                } else {
                                    signedFieldTags.plus(it[index]).plus("|")
                                }
                        }
                    }

                    // Strips that trailing separator, turning "A|B|100|" into "A|B|100".
                    if (signedFieldTags.isNotEmpty() && signedFieldTags.substring(signedFieldTags.length - 1).equals("|")) {
                        signedFieldTags = signedFieldTags.substring(0..signedFieldTags.length - 2)
                    }

                    // The envelope wraps the order XML together with a Signature element. That
                    // element carries the signature, the joined values under SignedFields and the
                    // current time as yyyy-MM-dd HH:mm:ss. The OTP, the remark and the user id are
                    // passed next to the envelope.
                    viewModel.sendClientOrderUnauthorized(
                        "QRPR",
                        "<OrderEnvelope>${ipsData.toOrderXml()}" +
                            "<Signature Id=\"\"><User id=\"\" /><Type>VASCOIK_SIGN</Type><ApplicationType>SIGN_1</ApplicationType><AuthenticationType>MTKSGN</AuthenticationType><SignatureValue>" +
                            "$signature</SignatureValue>" +
                            "${signedFieldTags.toCdataElement("SignedFields")}<TimeStamp>${DateUtils.now().format("yyyy-MM-dd HH:mm:ss")}</TimeStamp></Signature></OrderEnvelope>",
                        otp, ipsData.remark, userId)
                }
                is ApiResult.Error -> {
                    DialogHelper.showErrorDialogWithCallback(
                        this@EvneTorConfirmationFragment,
                        translate("IPS.Scan.Confirmation", "title"),
                        VascoSdkUtil.getErrorMessage(result),
                        languageApi.text("General", "ok")
                    ) {
                        // Only return code -4030 leads to handleSessionExpired; any other error
                        // just closes the dialog.
                        if (result.returnCode == -4030)
                            handleSessionExpired()
                    }
                }
            }
        }
    }

    /**
     * Requests the commission for the current order. It is called at startup, after an amount edit
     * and by the error view's retry.
     */
    private fun sendTokenHash() {
        // Falls back to the plain token number when hashing is not possible
        val tokenHash = try {
            // Takes the SHA-256 of the UTF-8 token number and Base64-encodes it. Base64.DEFAULT
            // wraps lines and ends with a newline, which the trim below removes.
            MessageDigest.getInstance("SHA-256")
                .also { it.update(tokenNumber.toByteArray(Charsets.UTF_8)) }
                .digest().let { bytes -> Base64.encodeToString(bytes, Base64.DEFAULT) }
        } catch (e: NoSuchAlgorithmException) {
            tokenNumber
        } catch (e: UnsupportedEncodingException) {
            tokenNumber
        }
        // Sends the order XML without a Signature element, built from the current navArgs.ipsData,
        // so the commission follows the latest edited amount.
        viewModel.requestCommissionForOrder(
            "<OrderEnvelope>${navArgs.ipsData.toOrderXml()}</OrderEnvelope>",
            tokenHash.trim()
        )
    }

    /**
     * The user must confirm before leaving. navigateUp runs only from the confirm action, so
     * cancelling keeps this screen.
     */
    fun confirmOnBackPressed() {
        DialogHelper.showConfirmDialog(
            this@EvneTorConfirmationFragment,
            languageApi,
            "",
            languageApi.text("IPS.Scan.Confirmation", "backToStep1"),
        ) {
            findNavController().navigateUp()
        }
    }

    /**
     * The failure screen gets a single option, a new payment, plus the message and the deep-link
     * callback URL from the arguments.
     */
    private fun showFailure(message: String) {
        val newPayment = OptionItem("NewTransfer", "ic_ips_placanje.png", languageApi.getText("IPS.Scan.Success", "newPayment"), null)
        findNavController().navigate(R.id.action_evneTorConfirmationFragment_to_ipsPaymentFailureFragment, bundleOf(
            "options" to arrayOf(newPayment),
            "errorMessage" to message,
            "deeplinkCallbackUrl" to navArgs.deeplinkCallbackUrl
        ))
    }

    private fun showPinInputBottomSheetDialog() {
        val title = languageApi.text("StandardPayment.Confirmation.Pin", "title")
        val message = languageApi.text("StandardPayment.Confirmation.Pin", "description")
        // The sheet is cancelable, and cancelling only dismisses it, with no further action.
        val sheet = PinInputBottomSheet().apply {
            arguments = bundleOf(
                "title" to title,
                "message" to message,
            ).apply { putBoolean("cancelable", true) }
        }

        sheet.pinEnteredCallback = { pin ->
            sheet.lifecycleScope.launch {
                when (val fingerprintGenerateOTPResult = VascoDigipass.generateOTP(1, sheet.requireContext(), pin)) {
                    is ApiResult.Success -> {
                        // The sheet is cleared and dismissed only after generateSignature returns,
                        // which means after the signature attempt and any send call it starts.
                        generateSignature(pin, fingerprintGenerateOTPResult.data)
                        sheet.clearPin()
                        sheet.dismiss()
                    }

                    is ApiResult.Error -> {
                        // The PIN is cleared so the user can try again. Only return code -4030
                        // also closes the sheet after the dialog.
                        sheet.clearPin()
                        DialogHelper.showErrorDialogWithCallback(
                            sheet,
                            languageApi.text("StandardPayment.Confirmation.Pin", "pinErrorTitle"),
                            VascoSdkUtil.getErrorMessage(fingerprintGenerateOTPResult),
                            languageApi.text("General", "ok"),
                        ) {
                            if (fingerprintGenerateOTPResult.returnCode == -4030)
                                sheet.dismiss()
                        }
                    }
                }
            }
        }
        sheet.onCancelAction = { sheet.dismissAllowingStateLoss() }
        // Shown on the parent fragment manager, unlike the alerts, which use this fragment's child
        // manager.
        sheet.show(parentFragmentManager, "")
    }


    /**
     * Shows an error sheet with the given message. Dismissing it restores the button, the list and
     * the content state, so the user can edit and try again.
     */
    private fun showAmountError(message : String) {
    createErrorAlertBottomSheetDialog(
        IPSDataMapper.translations.text("General", "error"),
        message,
        IPSDataMapper.translations.text("General", "ok"),
        "img_odbijen.png",
        true,
        {

            binding.confirmButton.visible()
            binding.progressBar.hide()
            binding.recyclerView.show()

            binding.confirmButton.show()
            binding.lnceView.setState(LnceView.State.SHOW_CONTENT)}).show(childFragmentManager, "")

    }

    /**
     * Valid only after onViewCreated has set the adapter; every row update and funds-state change
     * goes through it.
     */
    private fun getAdapter(): PaymentConfirmationAdapter =
        binding.recyclerView.adapter as PaymentConfirmationAdapter
}
