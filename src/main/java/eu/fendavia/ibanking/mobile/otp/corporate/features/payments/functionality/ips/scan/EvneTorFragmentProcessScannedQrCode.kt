/*
 * Checks a scanned IPS payment QR payload in stages and stops at the first failure, showing an
 * error message. The order is: required fields and payment content, the deeplink rule, structural
 * and field format checks, and then the amount cap. Only after all of these pass does it read the
 * token serial number. It hashes that number and requests accounts through
 * viewModel.loadAccountsUnauthorized.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan

import android.util.Base64

import com.seldedex.vasco.VascoSDK

import validation.ReferenceValidator

import results.ValidationResult

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.model.IPSData
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.isValidText

import java.io.UnsupportedEncodingException
import java.math.BigDecimal
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

internal suspend fun EvneTorFragment.processScannedQrCode(
  ipsData: IPSData,
  scannedImageData: String,
  deeplinkCallback: String?
) {
  val isValidIpsPayment =
      ipsData.hasRequiredFields() &&
          IPSData().isValidPaymentContent(
              ipsData,
              scannedImageData)

  // When the scan came with a deeplink callback, only identification code "EK" is accepted.
  if (!isValidIpsPayment ||
      (deeplinkCallback != null && ipsData.identificationCode != "EK") ||
      !ipsData.hasRequiredFields()
  ) {
    showIpsError(getMessage("invalidData"))
    return
  }

  if (!isStructurallyValid(
      scannedImageData,
      ipsData)) {
    showIpsError(getMessage("invalidData"))
    return
  }

  // The check is true only when the amount is greater than 300000. For example, 300000.01 is
  // rejected and exactly 300000 passes.
  if (BigDecimal.valueOf(300000).compareTo(ipsData.getAmount()) < 0) {
    showIpsError(getMessage("invalidAmountMessage"))
    return
  }

  when (val token = VascoSDK.getTokenSerialNumber(requireContext())) {
    // Without a token serial number the flow ends silently: no error is shown and no accounts are
    // requested.
    null -> {}
    else -> {
      var hashedToken: String = token
      try {
        val digest = MessageDigest.getInstance("SHA-256")
        digest.update(token.toByteArray(Charsets.UTF_8))
        hashedToken = Base64.encodeToString(digest.digest(), Base64.DEFAULT)
      } catch (e: NoSuchAlgorithmException) {
        // the raw token is sent when hashing is unavailable
      } catch (e: UnsupportedEncodingException) {
        // the raw token is sent when hashing is unavailable
      }
      // Base64.DEFAULT ends its output with a line break, so trim keeps that newline out of the
      // value passed to the view model.
      viewModel.loadAccountsUnauthorized(null, hashedToken.trim())
    }
  }
}

/**
 * Returns false as soon as any rule fails. The separator and completeness checks run on the raw
 * string, and the remaining checks run on the parsed fields.
 */
private fun isStructurallyValid(qrCodeData: String, ipsData: IPSData): Boolean {
  //check separators
  var valid = !qrCodeData.startsWith(" ")
  valid = valid && !qrCodeData.startsWith("_")
  valid = valid && !qrCodeData.startsWith("-")
  valid = valid && !qrCodeData.startsWith("|")
  // Every "|"-separated field needs a key before its first ":" that is non-empty and free of
  // space, "_", "-" and "|". For example, "K:PR|V:01" passes, while "K:PR||V:01" fails on the
  // empty field.
  valid = valid && qrCodeData.split("|").all { field ->
    val key = field.split(":")[0]
    key.isNotEmpty() &&
        !(key.contains(" ") || key.contains("_") || key.contains("-") || key.contains("|"))
  }
  if (!valid) {
    return false
  }
  //check all data available
  valid = qrCodeData.split("|").all { it.split(":").getOrNull(1).let { value -> !value.isNullOrEmpty() && value != " " } }
  valid = valid && !qrCodeData.startsWith("|")
  valid = valid && !qrCodeData.endsWith("|")
  valid = valid && !qrCodeData.endsWith(" ")
  valid = valid && !qrCodeData.endsWith("\n")
  // data without strict validation is rejected
  if (!valid || !ipsData.strictValidation) {
    return false
  }

  val identificationCode = ipsData.identificationCode
  if (!(identificationCode?.length == 2 &&
          (identificationCode == "EK" ||
              identificationCode == "PR" ||
              identificationCode == "PT"))) {
    return false
  }
  if (!(!ipsData.versionId.isNullOrEmpty() && ipsData.versionId == "01")) {
    return false
  }
  if (!(!ipsData.characterCode.isNullOrEmpty() && ipsData.characterCode == "1")) {
    return false
  }

  // The credit account must be exactly 18 characters with no separators, and it must parse as a
  // Long.
  var creditAccountValid =
      ipsData.creditAccount?.length == 18 &&
          ipsData.creditAccount?.contains("-") == false &&
          ipsData.creditAccount?.contains("_") == false &&
          ipsData.creditAccount?.contains(" ") == false &&
          ipsData.creditAccount?.contains("\n") == false
  try {
    ipsData.creditAccount!!.toLong()
  } catch (e: NumberFormatException) {
    creditAccountValid = false
  }
  if (!creditAccountValid) {
    return false
  }

  var debtorCountryValid: Boolean
  try {
    val debtorCountry = ipsData.debtorCountry
    // The debtor country must be 1 to 70 characters long and span at most three lines. Any
    // Cyrillic character also rejects it.
    debtorCountryValid =
        if (!debtorCountry.isNullOrEmpty() && debtorCountry.length <= 70) {
          if (debtorCountry.contains("\n")) {
            debtorCountry.split("\n").size <= 3
          } else {
            true
          }
        } else {
          false
        }
    if (debtorCountry.any { c ->
          Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CYRILLIC
        }) {
      debtorCountryValid = false
    }
  } catch (e: IndexOutOfBoundsException) {
    debtorCountryValid = false
  }
  if (!debtorCountryValid) {
    return false
  }

  if (ipsData.currencyCode == null || ipsData.amount == null) {
    return false
  }
  val debtorAccount = ipsData.debtorAccount
  // A value with no newline counts as 0 lines, while "a\nb" counts as 2 lines. So only a
  // single-line debtor account passes.
  val debtorAccountLines = if (debtorAccount.contains("\n")) {
    debtorAccount.split("\n").size
  } else {
    0
  }
  if (debtorAccountLines > 1) {
    return false
  }

  // The payment code must be exactly three characters and parse as an Int: "221" passes, while
  // "22" or "2a1" fails.
  if (!(ipsData.paymentCode?.toIntOrNull() != null &&
          ipsData.paymentCode?.length == 3)) {
    return false
  }

  // The payer info limit applies only when reservation is allowed. A null or empty payer info
  // passes, and otherwise it must be single-line and at most 35 characters.
  if (ipsData.reservationAllowed) {
    val ultimateDebtorName = ipsData.payerInfo
    if (!ultimateDebtorName.isNullOrEmpty() &&
        !(ultimateDebtorName.length <= 35 && !ultimateDebtorName.contains("\n"))) {
      return false
    }
  }

  if (ipsData.endToEndID.let { it.length <= 19 } != true) {
    return false
  }

  val creditorAddressDetail = ipsData.creditorAddressDetail
  val addressLines = if (creditorAddressDetail.contains("\n")) {
    creditorAddressDetail.split("\n").size
  } else {
    0
  }
  // The creditor address detail is limited to 70 characters and three lines: "a\nb\nc" passes,
  // while "a\nb\nc\nd" fails.
  if (!(creditorAddressDetail.length <= 70 && addressLines <= 3)) {
    return false
  }

  // a creditor reference is not allowed in these combinations
  val creditorReferenceNotAllowed =
      when (identificationCode) {
        "PK", "EK", "PT" ->
            ipsData.creditorReferenceNumber
                .isValidText()
        "PR" ->
            ipsData.paymentReference.isValidText() &&
                ipsData.creditorReferenceNumber.isValidText() ||
                ipsData.creditorReferenceNumber.isValidText() &&
                    ipsData.creditorReferenceNumber.length > 140
        else -> false
      }
  if (creditorReferenceNotAllowed) {
    return false
  }

  val paymentReference = ipsData.paymentReference
  // A present payment reference must be at most 25 characters, contain no space, newline or "/",
  // and contain at least one letter, digit or hyphen.
  if (paymentReference.isValidText()) {
    val lengthValid = paymentReference.length <= 25
    val noSpace = !paymentReference.contains(" ")
    val noNewLine = !paymentReference.contains("\n")
    val noSlash = !paymentReference.contains("/")
    try {
      if (ipsData.creditorModel == "97") {
        paymentReference.toDouble()
      } else {
        paymentReference.replace("-", "").toDouble()
      }
    } catch (e: NumberFormatException) {
      // a non-numeric reference is not rejected here
    }
    if (!(lengthValid && noSpace && noNewLine && noSlash &&
            Regex("[a-zA-Z0-9-]").containsMatchIn(paymentReference))) {
      return false
    }
  }

  // Data format validator
  val invalidLength = ipsData.hasInvalidReferenceLength()
  return !invalidLength
}

/**
 * Returns true when the reference data breaks the rules for the identification code. For "EK" and
 * "PT", having both a payment reference and an end-to-end ID fails, no payment reference passes,
 * and otherwise the limit is 35. For "PR", a payment reference together with a creditor reference
 * number fails, and otherwise the limit is 25.
 */
private fun IPSData.hasInvalidReferenceLength(): Boolean {
  val maxReferenceLength: Int
  when (identificationCode) {
    "EK", "PT" -> {
      if (this.paymentReference.isValidText() && endToEndID.isValidText()) {
        return true
      }
      if (!this.paymentReference.isValidText()) {
        return false
      }
      maxReferenceLength = 35
    }
    "PR" -> {
      if (this.paymentReference.isValidText() &&
        creditorReferenceNumber.isValidText()
      ) {
        return true
      }
      if (!this.paymentReference.isValidText()) {
        return false
      }
      maxReferenceLength = 25
    }
    "PK" -> {
      return paymentReference.isValidText()
    }
    else -> return false
  }
  // Under model "97", creditReferenceNumber fails when ReferenceValidator leaves a
  // ValidationError, when it does not pass isValidText, or when it contains "-". Under any other
  // model, only its length is compared with the limit.
  return if (this.creditorModel == "97") {
    val bundle = ReferenceValidator(creditReferenceNumber)
    bundle.validate()
    bundle.validationMode is ValidationResult.ValidationError ||
        this.creditReferenceNumber.isValidText()
            .not() || this.creditReferenceNumber.contains("-")
  } else {
    this.creditReferenceNumber.length > maxReferenceLength
  }
}
