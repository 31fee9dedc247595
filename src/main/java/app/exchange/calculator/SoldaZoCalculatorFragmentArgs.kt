/*
 * Holds the navigation arguments for the calculator screen and rebuilds them from a Bundle.
 * fromBundle needs an "exchangeList" parcelable array and throws IllegalArgumentException when the
 * key is absent or maps to null.
 */
package app.exchange.calculator

import android.os.Bundle
import androidx.navigation.NavArgs
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.local.model.Exchange

data class SoldaZoCalculatorFragmentArgs(
    val exchangeList: Array<Exchange>
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SoldaZoCalculatorFragmentArgs {
            bundle.setClassLoader(SoldaZoCalculatorFragmentArgs::class.java.classLoader)
            val __exchangeList : Array<Exchange>?
            if (bundle.containsKey("exchangeList")) {
                val exchangeListArray = bundle.getParcelableArray("exchangeList")
                // Each element is cast to Exchange, so a stored element of another type throws
                // ClassCastException instead of being dropped.
                __exchangeList = exchangeListArray?.map { it as Exchange }?.toTypedArray()
            } else {
                throw IllegalArgumentException("Required argument \"exchangeList\" is missing and does not have an android:defaultValue")
            }
            if (__exchangeList == null) {
                throw IllegalArgumentException("Argument \"exchangeList\" is marked as non-null but was passed a null value.")
            }
            return SoldaZoCalculatorFragmentArgs(__exchangeList)
        }
    }
}
