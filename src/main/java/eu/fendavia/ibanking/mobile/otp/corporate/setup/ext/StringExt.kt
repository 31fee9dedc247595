/*
 * Holds standalone text and value helpers: account and card number layout, amount parsing and
 * formatting, small XML fragments, and date conversion between text, UTC and the device's zone.
 * The functions share no state. Amount rules come from NumberFormats and app.core2.format. The
 * date parsers build a new SimpleDateFormat on each call, while formatValue and reformatDate use
 * the formats the caller passes in.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.setup.ext

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import language.LanguageApi
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.format.numbers.NumberFormats
import app.core2.format

/**
 * Changes only the first character, using the default locale, and leaves the rest as it is; an
 * empty string is returned unchanged.
 */
internal fun capitalize(str: String): String {
    var result = str
    if (result.isNotEmpty()) {
        val firstChar = result[0]
        result = buildString {
            // Uppercase the first character
            if (firstChar.isLowerCase()) {
                val uppercase = firstChar.toString().uppercase(Locale.getDefault())
                // When uppercasing yields several characters, the first stays uppercase and the
                // rest are lowercased, except for the single excluded character, which keeps its
                // full uppercase form.
                if (uppercase.length > 1) {
                    if (firstChar != '\u0149') {
                        append(uppercase[0])
                        // Lowercase remaining chars.
                        append(uppercase.substring(1).lowercase())
                    } else append(uppercase)
                } else {
                    // A single-character result that matches the root-locale uppercase is replaced
                    // by the title-case form, which differs for some letters.
                    if (uppercase == firstChar.toString().uppercase()) {
                        append(Character.toTitleCase(firstChar))
                    } else {
                        append(uppercase)
                    }
                }
            } else {
                append(firstChar)
            }
            // Append the rest of the string as-is.
            append(result.substring(1))
        }
    }
    return result
}

/**
 * Decoding runs on the IO dispatcher. The result is null when the bytes are not a decodable image,
 * and Base64.decode throws IllegalArgumentException on malformed input.
 */
suspend fun base64ToBitmap(base64: String): Bitmap? = withContext(Dispatchers.IO) {
    val decodedBytes = Base64.decode(base64, Base64.DEFAULT)
    BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
}

/**
 * Puts the value's toString inside a CDATA section within the tag, so 5.toCdataElement("a") gives
 * <a><![CDATA[5]]></a>.
 */
fun Any.toCdataElement(tag: String) =
    "<$tag><![CDATA[$this]]></$tag>" ?: "<![CDATA[$this}]]>"

fun Any.toXmlElement(tag: String) =
    "<$tag>$this</$tag>" ?: ""

fun formatAccountNumber(accountNumber: String?): String {
    if (accountNumber == null) return "null"
    // Spaces are removed first. Text of five characters or fewer is returned as is. Longer text
    // becomes three characters, a middle part left-padded with zeros to 13, and the last two:
    // "12345678" gives "123-0000000000456-78". A null input gives the text "null".
    val truncateNumber = accountNumber.replace(" ", "")
    if (truncateNumber.length <= 5) {
        return truncateNumber
    }
    val left = truncateNumber.substring(0, 3)
    val middle = truncateNumber.substring(3, truncateNumber.length - 2)
    val right = truncateNumber.substring(truncateNumber.length - 2)

    // A middle part of 13 or more characters is kept whole, so "325930050010370593" gives
    // "325-9300500103705-93" with no padding.
    val formattedMiddle = if (middle.length < 13) {
        val zeroPad = "0".repeat(13 - middle.length)
        "$zeroPad$middle"
    } else middle
    return "$left-$formattedMiddle-$right"
}

/** The same, called on the account number: "325930050010370593".formatAccountNumber(). */
@JvmName("formatAccountNumberOf")
fun String?.formatAccountNumber(): String = formatAccountNumber(this)

fun formatCardNumber(cardNumber: String?): String {
    if (cardNumber == null)
        return "null"
    var formattedCardNumber = cardNumber
    // Only a 16-character number is grouped in fours, as in "1234 5678 1234 5678"; any other
    // length is returned unchanged.
    if (cardNumber.length == 16) {
        formattedCardNumber =
            buildString {
                val chunks = cardNumber.chunked(4)
                for (i in chunks.indices) {
                    append(chunks[i])
                    if (i != chunks.size - 1) append(" ")
                }
            }
    }
    return formattedCardNumber
}

fun String.toLowerCaseLocale() = lowercase(Locale.getDefault())

internal fun String.parseAmount(): BigDecimal {

    var result = BigDecimal.ZERO
    // The grouping separator from NumberFormats is removed before parsing with
    // fractionPrefixFormat. An exception in either step leaves the result at zero instead of
    // propagating.
    try {
        val sym = NumberFormats.decimalFormatSymbols
        val groupSep = sym.groupingSeparator.toString()

        val amountWithoutThousandsSep = replace(groupSep, "")

        try {
            val num = NumberFormats.fractionPrefixFormat.parse(amountWithoutThousandsSep)
            result = num?.toString()?.toBigDecimal() ?: BigDecimal.ZERO
        } catch (e: Exception) {
        }
    } catch (e: Exception) {
    }
    return result
}

internal fun CharSequence?.isValidText(): Boolean {
    // The literal text "null" also counts as invalid, which is what formatAccountNumber and
    // formatCardNumber return for null.
    return this != null && this.isNotEmpty() && this != "null"
}

fun String.toBigDecimalOrZero(): BigDecimal {
    return toBigDecimalOrNull() ?: BigDecimal.ZERO
}

fun String?.formatTwoDecimals(): String {
    // Null or non-numeric input is formatted as zero. The decimal separator follows the default
    // locale.
    val decimalFormat = DecimalFormat("0.00")
    return decimalFormat.format(this?.toBigDecimalOrNull() ?: BigDecimal.ZERO)
}

internal fun String.formatAmount(): String {
    val amount = (this).toDoubleOrNull()
    // Text that is not a number gives the fixed "0,00".
    return amount?.let { app.core2.format(it) } ?: "0,00"
}

fun LanguageApi.formatLoanPeriod(periodDisplay: String): String {
    // The first run of digits is the count, and the last character picks the label key. "12M"
    // gives "12" followed by the LoanDetails months string; 'D' picks days and any other character
    // picks years. An empty string throws NoSuchElementException from last().
    val args = Regex("\\d+").find(periodDisplay)?.value ?: ""
    val label = getString("LoanDetails", when (periodDisplay.last()) {
        'M' -> {
            "months"
        }
        'D' -> {
            "days"
        }
        else -> {
            "years"
        }
    })
    return "$args$label"
}

fun String.minifyXml(): String {
    // Escaped brackets are restored before collapsing, so whitespace between the restored tags is
    // removed too: "&lt;a&gt;" followed by a newline, spaces and "&lt;b/&gt;" becomes "<a><b/>".
    val decodedXml = replace("&lt;", "<").replace("&gt;", ">")
    return decodedXml.replace(Regex(">(\\s+)<"), "><")
}

internal fun String.parseUtcDate(
    format: String,
): Date? {
    return try {
        // Parses in UTC with the default locale; text the pattern cannot read gives null instead
        // of a thrown ParseException.
        SimpleDateFormat(format, Locale.getDefault())
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .parse(this)
    } catch (e: ParseException) {
        null
    }
}

/**
 * This date written with [format] in UTC, as [parseUtcDate] reads it back. A date picker's selection
 * is UTC midnight of the picked day, so it shows that day whatever the device's zone.
 */
internal fun Date.formatUtcDate(format: String): String =
    SimpleDateFormat(format, Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(this)

/** The day that a date picker's selection (UTC midnight, [utcMillis]) names, at local midnight. */
internal fun utcDayAsLocalDate(utcMillis: Long): Date {
    val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = utcMillis }
    // clear() zeroes every field before the UTC year, month and day are set, so the result is that
    // day at midnight in the device's zone.
    return Calendar.getInstance().apply { clear(); set(utc[Calendar.YEAR], utc[Calendar.MONTH], utc[Calendar.DAY_OF_MONTH]) }.time
}

/** This text as a date in the given pattern, read in the device's zone (as the date fields show it); null when it doesn't parse. */
fun String.toDate(format: String): Date? {
    return try {
        SimpleDateFormat(format, Locale.getDefault()).parse(this)
    } catch (e: ParseException) {
        null
    }
}

fun String.monthAbbreviation(): String {
    // Expects a zero-padded two-digit month, so "5" or "13" give an empty string.
    return when (this) {
        "01" -> "JAN"
        "02" -> "FEB"
        "03" -> "MAR"
        "04" -> "APR"
        "05" -> "MAJ"
        "06" -> "JUN"
        "07" -> "JUL"
        "08" -> "AVG"
        "09" -> "SEP"
        "10" -> "OKT"
        "11" -> "NOV"
        "12" -> "DEC"
        else -> ""
    }
}

fun mapStatusCode(statusCode: String): String {
    // Localized and English labels in several casings collapse to PEN, COM, REJ or STO. Any other
    // text, including one of those codes, is returned unchanged.
    return when (statusCode) {
        "Na čekanju", "Pending", "pending", "scheduled", "Scheduled" -> "PEN"
        "Izvršen", "Izvrsen", "executed", "Executed", "izvršen" -> "COM"
        "Odbijen", "Rejected", "rejected" -> "REJ"
        "Canceled", "canceled" -> "STO"
        else -> statusCode
    }
}

fun formatValue(
    value: String?,
    type: String?,
    inputFormat: SimpleDateFormat,
    outputFormat: SimpleDateFormat,
): String {
    return if (value == null) ""
    else {
        // Types 205, 206 and 225 are formatted as numbers, with unparsable text giving "0,00".
        // Types 216 and 232 are dates reformatted from inputFormat to outputFormat. Every other
        // type, including null, is returned as is.
        when (type) {
            "205",
            "206",
            "225",
            ->
                try {
                    format(value.toDouble())
                } catch (e: NumberFormatException) {
                    "0,00"
                }
            "216",
            "232",
            ->
                value.reformatDate(
                    inputFormat,
                    outputFormat,
                )
            else -> value
        } ?: ""
    }
}
fun String.reformatDate(inputFormat: SimpleDateFormat, outputFormat: SimpleDateFormat): String {
    return try {
        val date = inputFormat.parse(this)
        // When parsing fails or yields no date, the original text is returned unchanged instead of
        // an error.
        date?.let { outputFormat.format(it) } ?: this
    } catch (e: ParseException) {
        this
    }
}
