/*
 * Holds one IPS payment as mutable fields, checks it against a set of field rules, and builds an
 * order XML string from it. Callers fill the fields, then call isValidPaymentContent with the raw
 * payer text, hasRequiredFields, and toOrderXml. isValidPaymentContent and isReferenceValid read
 * most values from the ipsData argument but some from this instance, so both objects affect the
 * result unless they are the same. getAmount is the amount parser used by both the XML builder and
 * hasRequiredFields. Parceling writes one marker int and reads it back into a new instance that
 * has default field values.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.model

import android.os.Parcel
import android.os.Parcelable
import dates.DateUtils
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.isValidText
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.toBigDecimalOrZero
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.toCdataElement
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.toXmlElement
import bundles.BundleUtils
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.text.Regex
import payment.confirmation.PaymentKeyCodes

/**
 * Nullable fields are the ones toOrderXml can leave out. When one is null, its element is missing
 * from the XML instead of written empty.
 */
class IPSData: Parcelable {
    /**
     * isValidPaymentContent accepts only the value "01".
     */
    var versionId = "";
    /**
     * isValidPaymentContent accepts only the value "1".
     */
    var characterCode: String = "";
    var debtorName: String = "";
    var debtorAddress: String = "";
    var debtorLocality: String = "";
    var debtorIdentityNumber: String = "";
    /**
     * Written to the DebitAccount element. The validation checks debtorAccount instead.
     */
    var debitAccount: String = "";
    /**
     * hasRequiredFields requires "RSD". toOrderXml writes "RSD" whatever this holds.
     */
    var currencyCode: String? = null;
    var paymentCode: String? = null;
    var paymentPurpose: String? = null;
    var creditorName: String? = null;
    var creditorAddress: String = "";
    var creditorLocality: String = "";
    /**
     * Must have 18 characters whose last two are the mod 97 check digits verified in
     * isValidPaymentContent.
     */
    var creditAccount: String? = null;
    /**
     * The value "97" switches isReferenceValid to the check-digit path and forbids '-' in
     * paymentReference.
     */
    var creditorModel: String = "";
    var creditReferenceNumber: String = "";
    /**
     * Kept as text. getAmount turns it into a number, giving zero when it is null.
     */
    var amount: String? = null;
    var creditorReferenceNumber: String = "";
    var endToEndID: String = "";
    /**
     * Must be one of PaymentKeyCodes.codes. The validation branches on PK, EK, PT and PR, and any
     * other code fails those branches.
     */
    var identificationCode: String? = null
    /**
     * For PT it must parse as an Int and have at most 4 characters.
     */
    var merchantCodeCategory: String = "";
    /**
     * At most 70 characters and at most 3 lines.
     */
    var debtorAddressDetail: String = ""
    var debtorCountry: String = ""
    var creditorAddressDetail: String = "";
    var reservationAllowed: Boolean = true
    /**
     * Needs more than 3 characters, a non-space fourth character, at most 18 characters and no
     * line break.
     */
    var debtorAccount: String = "";
    var paymentReference: String = "";
    var strictValidation: Boolean = true
    var remark: String = ""

    // The scanned payload's raw sections and flags, as IPSDataMapper.parseIpsData records them.
    var payerInfo: String = ""
    var referenceLabel: String = ""
    var iTagRaw: String = ""
    var isValid: Boolean = true
    var purposeAutoFilled: Boolean = true

    /**
     * Builds the whole order by string concatenation, in a fixed element order. Field values go
     * through the toXmlElement and toCdataElement helpers, and several elements use constants
     * instead of fields.
     */
    fun toOrderXml(): String {
        // Each call produces exactly one order, so the order number is always "1".
        val orderNumberXml = "1".toXmlElement("OrderNumber")
        // DebtorName
        val debtorNameXml = this.debtorName.toXmlElement("DebtorName")
        val debtorAddressXml = this.debtorAddress.toXmlElement("DebtorAddress")
        val debtorLocalityXml = this.debtorLocality.toXmlElement("DebtorLocality")
        val debtorIdentityNumberXml =
            this.debtorIdentityNumber.toXmlElement("DebtorIdentityNumber")

        val debitAccountXml = this.debitAccount.toXmlElement("DebitAccount")
        // Always emits an empty DebitAccountID element, whatever the account fields hold.
        val debitAccountIdXml = "".toXmlElement("DebitAccountID")
        val currencyCodeXml = "RSD".toXmlElement("CurrencyCode")
        // The null-safe call with ?: "" drops the whole element when the value is null. An empty
        // string still produces an element.
        val paymentCodeXml = this.paymentCode?.toXmlElement("PaymentCode") ?: ""
        // The purpose and creditor name are free text, so they go through the CDATA builder
        // instead of toXmlElement.
        val paymentPurposeXml = this.paymentPurpose?.toCdataElement("PaymentPurpose") ?: ""
        val creditorNameXml = this.creditorName?.toCdataElement("CreditorName") ?: ""
        val creditorAddressXml = this.creditorAddress.toXmlElement("CreditorAddress")
        val creditorLocalityXml = this.creditorLocality.toXmlElement("CreditorLocality")
        val creditAccountXml = this.creditAccount?.toXmlElement("CreditAccount") ?: ""
        val creditorModelXml = this.creditorModel.toXmlElement("CreditorModel")
        val creditReferenceNumberXml =
            this.creditReferenceNumber.toXmlElement("CreditReferenceNumber")
        // The amount comes from getAmount, so a null amount is written as BigDecimal.ZERO.
        val amountXml = this.getAmount().toXmlElement("Amount")
        val priorityXml = "99".toXmlElement("Priority")
        // Uses Locale.US so the day, month and year digits always come out in the same form.
        val pattern = "dd.MM.yyyy"
        // ValueDate and DueDate are both set to the current date from DateUtils.
        val valueDateXml =
            SimpleDateFormat(pattern, Locale.US).format(DateUtils.getCurrentDate())
                .toXmlElement("ValueDate")
        val dueDate =
            SimpleDateFormat(pattern, Locale.US).format(DateUtils.getCurrentDate())
                .toXmlElement("DueDate")
        val characterCode = this.characterCode.toXmlElement("CharacterCode")
        val creditorReferenceNumber =
            this.creditorReferenceNumber.toXmlElement("CreditorReferenceNumber")
        val endToEndId = this.endToEndID.toXmlElement("EndToEndId")
        val versionId = this.versionId.toXmlElement("VersionID")
        val orderStatus = "0".toXmlElement("OrderStatus")
        val calculationMethod = "0".toXmlElement("CalculationMethod")
        val noReservation = "0".toXmlElement("NoReservation")
        val identificationCodeXml = this.identificationCode?.toXmlElement("IdentificationCode") ?: ""
        val merchantCodeCategoryXml =
            this.merchantCodeCategory.toXmlElement("MerchantCodeCategory")

        // The root carries the fixed attributes Id="0" and Type="QRPR". Reordering these parts
        // changes the element order in the XML.
        return "<Order Id=\"0\" Type=\"QRPR\"><Data>" +
            orderNumberXml +
            debtorNameXml +
            debtorAddressXml +
            debtorLocalityXml +
            debtorIdentityNumberXml +
            debitAccountXml +
            debitAccountIdXml +
            currencyCodeXml +
            paymentCodeXml +
            paymentPurposeXml +
            creditorNameXml +
            creditorAddressXml +
            creditorLocalityXml +
            creditAccountXml +
            creditorModelXml +
            creditReferenceNumberXml +
            amountXml +
            priorityXml +
            valueDateXml +
            dueDate +
            characterCode +
            creditorReferenceNumber +
            endToEndId +
            versionId +
            orderStatus +
            calculationMethod +
            noReservation +
            identificationCodeXml +
            merchantCodeCategoryXml +
            "</Data></Order>"
    }

    /**
     * The reference comes from ipsData, but the model compared with "97" is this instance's
     * creditorModel. With model 97, a reference passes only after the hyphen, length and
     * numeric-check steps below. With any other model, it passes only when it is longer than
     * valueAmount.
     */
    fun isReferenceValid(ipsData: IPSData, valueAmount: Int): Boolean {
        val creditReferenceNumberXml = ipsData.creditReferenceNumber
        var valid = true

        if (creditorModel == "97") {
            IPSData()
            if (creditReferenceNumberXml.isValidText()) {
                // Lowercases first, then removes everything outside ASCII letters and digits. The
                // later letter mapping therefore only ever sees the range 'a' to 'z'.
                val cleaned: String =
                    creditReferenceNumberXml.lowercase(Locale.getDefault())
                        .replace("[^a-zA-Z0-9]".toRegex(RegexOption.DOT_MATCHES_ALL), "")
                // The hyphen test uses the uncleaned input, so any '-' rejects the reference even
                // though cleaning would have removed it.
                valid = if (!creditReferenceNumberXml.contains("-")) {
                    // 2 to 23 cleaned characters are accepted. The lower bound keeps substring(0,
                    // 2) below in range.
                    if (cleaned.length <= 23 && cleaned.length >= 2) {
                        val number = StringBuilder("")
                        for (i in 0 until cleaned.length) {
                            val nxtChar = cleaned[i]
                            val c = cleaned.codePointAt(i)
                            // Maps letters to two-digit numbers, 'a' to 10 through 'z' to 35, and
                            // copies digits as they are. For example, "ab12" becomes "101112".
                            if (c >= 97) {
                                number.append((c - 97) + 10)
                            } else {
                                number.append(nxtChar)
                            }
                        }

                        //The first 2 numbers are check digits
                        val verifyIt = number.substring(2, number.length)
                        // The first two digits of the mapped number are the check digits. For
                        // "101112" they are "10", and "1112" is the remainder.
                        val checkDigit = number.substring(0, 2)
                        // Appends "00" in the check-digit position, as in the mod 97 account check
                        // further down.
                        val checkForVerifyIt = verifyIt + "00"
                        try {
                            //Make sure the supplied check digits are numbers
                            Integer.parseInt(checkDigit, 10)
                            val verifyString: String = checkForVerifyIt
                            var remainder = 0
                            val verLen = verifyString.length
                            // Folds in one digit at a time and reduces modulo 97 at each step, so
                            // the 20+ digit value never has to fit into an Int.
                            for (k in 0 until verLen) {
                                val digit: Int = (verifyString.codePointAt(k)) - ('0'.code)
                                remainder = (remainder * 10 + digit) % 97
                            }
                            valid = true
                        } catch (e: NumberFormatException) {
                            //Some non numeric digits were present
                            valid = false
                        }
                    } else {
                        valid = false
                    }
                    valid
                } else {
                    false
                }
                if (valid) {
                    return true
                }
            }
        } else if (ipsData.creditReferenceNumber.length > valueAmount) {
            // A model other than "97" only requires the reference to be longer than valueAmount.
            // For example, a 30-character reference passes with 25 and fails with 35.
            return true
        }
        return false

    }

    /**
     * Runs as a chain of gates, and each failed gate returns false. It checks the raw payer text,
     * then the key:value segments, then the debtor account and payment reference, then the fixed
     * header values. After that come the stages keyed on identificationCode, the PT merchant code,
     * the credit account check digits, and the address and purpose limits.
     */
    fun isValidPaymentContent(ipsData: IPSData, payerData: String): Boolean {

        // The first gate checks five things: a known identification code, a credit account
        // present, no '|' at either end of payerData, and every character from the allowed set of
        // Latin, Serbian and punctuation characters.
        return if (ipsData.identificationCode.isValidText() && ipsData.identificationCode in PaymentKeyCodes.codes &&
            ipsData.creditAccount.isValidText() && !payerData.startsWith("|") && !payerData.endsWith(
                "|"
            ) && Regex("^[0-9a-zA-Z\\s.,ĆćČčŽžĐđŠš!|(/@}“):\\[~#*;\\]„\$+<^”%,=_\\\"&\\-\\>`’‘.?{]*\$").matches(
                payerData
            )
        ) {
            // Splits the text into key:value segments on '|' and drops trailing empty pieces.
            val removeString = Regex("\\|").split(payerData).dropLastWhile { it.isEmpty() }.toTypedArray()
            val keysChecker = arrayOf(
                "K",
                "V",
                "C",
                "R",
                "N",
                "I",
                "O",
                "P",
                "SF",
                "S",
                "M",
                "JS",
                "RO",
                "RL",
                "RP",
                "RK"
            )
            // substringBefore with "" as default gives an empty key to any segment without ':'. An
            // empty key is not in keysChecker, so such a segment fails, and so does an empty
            // segment between two '|'.
            if (removeString.map {
                    it.substringBefore(":", "")
                }.none { it !in listOf(*keysChecker) }) {
                // Every segment has a ':' by this point. The value is everything after the first
                // one, and it must not be empty or a single space.
                if (removeString.map { it.substring(it.indexOf(":") + 1) }.none {
                        it.isEmpty() || it == " "
                    }
                ) {
                    // takeIf turns a false pre-check into null, and ?: false then makes the result
                    // false. The let block runs only when the pre-check passed.
                    val isDebtorAccountValid =
                        ipsData.debtorAccount.isValidText() && ipsData.amount.isValidText() &&
                                ipsData.currencyCode.isValidText() && ipsData.debtorAccount.run {
                            this.length > 3 && substring(
                                3,
                                4
                            ) != " "
                        }
                            .takeIf { it }
                            ?.let {
                                // This tests this instance's debtorAccount while the length and
                                // line checks use ipsData's. The split size is 0 without a newline
                                // and at least 2 with one, so "<= 1" means no line break.
                                if (debtorAccount.isValidText()) {
                                    val mergeSizeDebtorAccount =
                                        if (ipsData.debtorAccount.contains(
                                                "\n"
                                            )
                                        ) ipsData.debtorAccount.split(
                                            "\n"
                                        ).size else 0
                                    ipsData.debtorAccount.length <= 18 && mergeSizeDebtorAccount <= 1
                                } else true // Valid if empty
                            } ?: false


                    // A blank payment reference counts as valid. A present one fails if it
                    // contains a space, '/' or a line break, or has more than 25 characters. It
                    // also fails if it contains '-' while creditorModel is "97".
                    val isPaymentReferenceValid = if (ipsData.paymentReference.isValidText()) {
                        (if (ipsData.paymentReference.contains("\n")) ipsData.paymentReference.split(
                            "\n"
                        ).size else 0).let { size ->
                            val referencePrefix =
                                if (ipsData.creditorModel.isNotEmpty()) ipsData.creditorModel else ""
                            // && binds tighter than ||, so the hyphen rule applies only together
                            // with the "97" prefix and the other tests stand alone.
                            !(ipsData.paymentReference.contains(" ") || ipsData.paymentReference.contains(
                                "/"
                            ) ||
                                    ipsData.paymentReference.contains("-")
                                    && referencePrefix == "97" || size >= 1
                                    || ipsData.paymentReference.length > 25)
                        }
                    } else true

                    // Fixed header values: version "01", character code "1", and creditor name,
                    // payment code and currency all present.
                    if (isDebtorAccountValid &&
                        isPaymentReferenceValid &&
                        ipsData.versionId.isValidText() &&
                        ipsData.versionId == "01" &&
                        ipsData.characterCode.isValidText() &&
                        ipsData.characterCode == "1" &&
                        ipsData.creditorName.isValidText() &&
                        ipsData.paymentCode.isValidText() &&
                        ipsData.currencyCode.isValidText()
                    ) {
                        // Conditional checks based on the identification code
                        val managesCondition = when (ipsData.identificationCode) {
                            "PK" -> {
                                // For PK this reads this instance's paymentReference, not
                                // ipsData's.
                                paymentReference.isValidText()
                            }

                            "EK", "PT" -> {
                                // For EK and PT the condition holds when both references are set
                                // or both are empty. Otherwise it needs a reference that passes
                                // isReferenceValid with limit 35.
                                val paymentReferenceValid = ipsData.paymentReference.isValidText()
                                val additionalConditionValid = ipsData.endToEndID.isValidText()

                                if (paymentReferenceValid && additionalConditionValid) {
                                    true // Superior condition for EK and PT
                                } else if (
                                    ipsData.paymentReference.isNullOrEmpty() &&
                                    ipsData.endToEndID.isNullOrEmpty()
                                ) {
                                    true
                                } else {
                                    ipsData.paymentReference.isValidText() &&
                                            isReferenceValid(ipsData, 35)
                                }

                            }

                            "PR" -> {
                                // For PR, holding both references is enough. A payment reference
                                // alone must pass isReferenceValid with limit 25, and no payment
                                // reference gives false.
                                val prPaymentReferenceValid = ipsData.paymentReference.isValidText()
                                val prCreditorReferenceValid = ipsData.creditorReferenceNumber.isValidText()

                                if (prPaymentReferenceValid && prCreditorReferenceValid) {
                                    true // Superior condition for "PR" with two references
                                } else if (prPaymentReferenceValid) {
                                    isReferenceValid(ipsData, 25)
                                } else {
                                    false
                                }

                            }

                            else -> {
                                // Default case for other identification codes
                                false
                            }

                        }

                        // Evaluation goes on to the creditor-reference stage only when
                        // managesCondition is false.
                        if (!managesCondition) {
                            val secondCondition = when (ipsData.identificationCode) {
                                "PK", "EK", "PT" -> {
                                    // PK, EK and PT test only whether a creditor reference number
                                    // is present.
                                    ipsData.creditorReferenceNumber.isValidText()
                                }

                                "PR" -> {
                                    // PR needs both references, or a creditor reference longer
                                    // than 140 characters.
                                    val prPaymentReferenceValid = ipsData.paymentReference.isValidText()
                                    val prCreditorReferenceValid =
                                        ipsData.creditorReferenceNumber.isValidText()

                                    (prPaymentReferenceValid && prCreditorReferenceValid) ||
                                            (prCreditorReferenceValid && ipsData.creditorReferenceNumber.length > 140)
                                }

                                else -> {
                                    false
                                }
                            }

                            if (!secondCondition) {
                                // This stage is reached only when secondCondition is false. PK and
                                // PR test only whether endToEndID is present.
                                val thirdCondition = when (ipsData.identificationCode) {
                                    "PK", "PR" -> {
                                        ipsData.endToEndID.isValidText()
                                    }

                                    "EK", "PT" -> {
                                        // EK and PT hold when both fields are set, both are empty,
                                        // or the end-to-end id is longer than 19 characters.
                                        val prPaymentReferenceValid = ipsData.paymentReference.isValidText()
                                        val prEndToEndIdValid =
                                            ipsData.endToEndID.isValidText()

                                        when {
                                            // Check if both data fields are valid
                                            prPaymentReferenceValid && prEndToEndIdValid -> true
                                            // Check if both fields are null or empty
                                            ipsData.paymentReference.isNullOrEmpty() && ipsData.endToEndID.isNullOrEmpty() -> true
                                            // Check if the end-to-end id is valid and exceeds character limit
                                            ipsData.endToEndID.isValidText() && ipsData.endToEndID.length > 19 -> true
                                            else -> false
                                        }
                                    }

                                    else -> {
                                        false
                                    }
                                }
                                if (!thirdCondition) {

                                    // For "PT" the merchant code must be a number of at most 4 digits
                                    val isPaymentCodeValid =
                                        if (ipsData.identificationCode.equals("PT", ignoreCase = false)) {
                                            // For PT an empty merchant code fails. Any other code
                                            // skips this check.
                                            if (ipsData.merchantCodeCategory.isNullOrEmpty()) {
                                                false
                                            } else {
                                                // Integer.parseInt either parses or throws
                                                // NumberFormatException, which serves here as the
                                                // numeric test.
                                                val isMerchantCodeNumeric = try {
                                                    Integer.parseInt(ipsData.merchantCodeCategory)
                                                    true
                                                } catch (e: NumberFormatException) {
                                                    false
                                                }
                                                isMerchantCodeNumeric && ipsData.merchantCodeCategory.length <= 4
                                            }
                                        } else true

                                    if (isPaymentCodeValid) {
                                        // The credit account must have 18 characters and valid mod 97 check digits
                                        val isCreditAccountText = ipsData.creditAccount.isValidText()
                                        // ?.length == 18 is false when creditAccount is null, so
                                        // the !! calls below run only after both the text and
                                        // length checks pass.
                                        val isValidLength = ipsData.creditAccount?.length == 18
                                        val isValidNumber = if (isCreditAccountText && isValidLength) {
                                            // Splits the 18 characters into the 16-digit base and
                                            // the 2 check digits.
                                            val numberWithoutLastTwo = ipsData.creditAccount!!.substring(
                                                0,
                                                ipsData.creditAccount!!.length - 2
                                            )
                                            val lastTwoDigits = ipsData.creditAccount!!.substring(
                                                ipsData.creditAccount!!.length - 2
                                            )
                                            // Puts "00" in the check position and reduces digit by
                                            // digit modulo 97, the same way isReferenceValid does.
                                            val mergeIt = numberWithoutLastTwo + "00"
                                            try {
                                                val second = Integer.parseInt(lastTwoDigits, 10)
                                                var computation = 0
                                                for (k in 0 until mergeIt.length) {
                                                    computation = (computation * 10 + mergeIt.codePointAt(k) - '0'.code) % 97
                                                }
                                                // Worked example: for base "1600000000000001", the
                                                // digits "160000000000000100" leave a remainder of
                                                // 25. That gives 98 - 25 = 73, so
                                                // "160000000000000173" passes.
                                                val computed = 98 - computation

                                                computed == second // Compare computed vs. the last two digits
                                            } catch (e: Throwable) {
                                                false
                                            }

                                        } else false

                                        val isValidCreditAccount =
                                            if (isCreditAccountText && isValidLength && isValidNumber) true else false

                                        if (isValidCreditAccount) {

                                            // The line count is 0 without a newline, otherwise the
                                            // number of split parts.
                                            val countLinesForDebtorAddressDetail = if
                                                    (ipsData.debtorAddressDetail.contains("\n"))
                                                ipsData.debtorAddressDetail.split("\n").size else 0

                                            // The debtor address detail is always checked, even
                                            // when empty: at most 70 characters and 3 lines.
                                            val isDebtorAddressConfirmed =
                                                if (ipsData.debtorAddressDetail.length <= 70 && countLinesForDebtorAddressDetail <= 3) true
                                                else false

                                            if (isDebtorAddressConfirmed) {

                                                // The creditor address detail has the same
                                                // 70-character, 3-line limit but is checked only
                                                // when present.
                                                val countLinesForCreditorAddressDetailMore =
                                                    if (ipsData.creditorAddressDetail.isValidText()) {
                                                        val countLinesForCreditorAddressDetail =
                                                            if (ipsData.creditorAddressDetail.contains(
                                                                    "\n"
                                                                )
                                                            ) ipsData.creditorAddressDetail.split("\n").size else 0
                                                        ipsData.creditorAddressDetail.length <= 70 && countLinesForCreditorAddressDetail <= 3
                                                    } else true

                                                if (countLinesForCreditorAddressDetailMore) {

                                                    // A present payment purpose must be at most 35
                                                    // characters and contain no line break, since any
                                                    // newline makes the split size at least 2. This is
                                                    // the last gate, and its result is the method's
                                                    // result.
                                                    val stipulatedCondition =
                                                        if (ipsData.paymentPurpose.isValidText()) {
                                                            val purposesSeparate =
                                                                if (ipsData.paymentPurpose?.contains(
                                                                        "\n"
                                                                    ) == true
                                                                ) ipsData.paymentPurpose?.split("\n")?.size!! else 0
                                                            ipsData.paymentPurpose?.length!! <= 35 && purposesSeparate <= 1

                                                        } else true
                                                    stipulatedCondition
                                                } else false
                                            } else false
                                        } else false
                                    } else false
                                } else false
                            } else false
                        } else false
                    } else false
                } else false
            } else false


        } else false
    }

    fun hasRequiredFields(): Boolean {
        // A leading decimal separator fails after commas are turned into dots, so ",5" and ".5"
        // are both rejected. PR allows a zero amount, while other codes need getAmount to be
        // non-zero. The currency must be exactly "RSD".
        return identificationCode.isValidText() &&
                creditAccount.isValidText() &&
                amount.isValidText() &&
                !(amount
                    ?.replace(",", ".")
                    ?.run { indexOf(".") == 0 } ?: false) &&
                (identificationCode == "PR" || getAmount().compareTo(BigDecimal.ZERO) != 0) &&
                currencyCode == "RSD"
    }

    /**
     * Null gives BigDecimal.ZERO. Non-null text is converted by toBigDecimalOrZero.
     */
    fun getAmount(): BigDecimal {
        return amount?.toBigDecimalOrZero() ?: BigDecimal.ZERO
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes a single int. createFromParcel must read exactly one int back to keep the parcel in
     * step.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class IPSDataCreator : Parcelable.Creator<IPSData> {
        override fun createFromParcel(parcel: Parcel): IPSData {
            // Reads the marker int and returns a new IPSData whose fields all have their declared
            // defaults.
            parcel.readInt()
            return IPSData()
        }

        override fun newArray(size: Int): Array<IPSData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IPSData> = IPSDataCreator()
    }
}
