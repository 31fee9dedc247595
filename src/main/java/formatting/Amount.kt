package formatting

import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAmount
import java.math.BigDecimal

/** The amount as the app shows amounts ("1.234,56"); null is 0. */
val BigDecimal?.amount: String
    get() = formatAmount()
