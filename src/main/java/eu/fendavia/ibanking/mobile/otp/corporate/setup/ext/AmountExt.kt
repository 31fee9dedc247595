package eu.fendavia.ibanking.mobile.otp.corporate.setup.ext

import app.format.numbers.NumberFormats
import java.math.BigDecimal

// Amounts written with two decimals, dot grouping and decimal comma ("1.234,50"); null is 0.

fun Double?.formatAmount(): String = NumberFormats.getDecimalFormat().format(this ?: 0.0)

fun BigDecimal?.formatAmount(): String = NumberFormats.getDecimalFormat().format(this ?: BigDecimal.ZERO)

@JvmName("formatAmountOf")
fun formatAmount(amount: Double?): String = amount.formatAmount()

@JvmName("formatAmountOf")
fun formatAmount(amount: BigDecimal?): String = amount.formatAmount()

/** A text that is no number is written as 0. */
@JvmName("formatAmountOf")
fun formatAmount(amount: String?): String = amount?.toDoubleOrNull().formatAmount()
