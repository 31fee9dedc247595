/*
 * Holds the array of offers passed to the CRM offers screen and rebuilds it from a navigation
 * Bundle. Kotlin arrays compare by identity, so toString, equals and hashCode go through the
 * content functions. As a result, two args whose arrays are equal element by element match.
 */
package app.nav.offers

import android.os.Bundle
import androidx.navigation.NavArgs
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.network.data.remote.model.response.CrmIxveTia

class CrmOffersFragmentArgs(
    val offers: Array<CrmIxveTia>
) : NavArgs {
  override fun toString(): kotlin.String = "CrmOffersFragmentArgs(offers=${
      offers.contentToString()})"

  public override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false

    other as CrmOffersFragmentArgs

    if (!offers.contentEquals(other.offers)) return false

    return true
  }

  public override fun hashCode(): kotlin.Int {
    var result = offers.contentHashCode()
    return result
  }

  companion object {
    @kotlin.jvm.JvmStatic
    fun fromBundle(bundle: Bundle): CrmOffersFragmentArgs {
      // Setting the class loader lets the Bundle unparcel the app's own offer classes.
      bundle.setClassLoader(CrmOffersFragmentArgs::class.java.getClassLoader())
      val __offers : Array<CrmIxveTia>?
      if (bundle.containsKey("offers")) {
        val __array = bundle.getParcelableArray("offers")
        if (__array != null) {
          // getParcelableArray gives back an array of Parcelable, so each element is cast into a
          // new typed array, and an element of any other type throws ClassCastException.
          __offers = Array<CrmIxveTia>(__array.size, { _idx -> __array[_idx] as CrmIxveTia
              })
        } else   {
          __offers = null
        }
        // A key that is present but holds null is rejected, just as a missing key is.
        if (__offers == null) {
          throw IllegalArgumentException("Argument \"offers\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"offers\" is missing and does not have an android:defaultValue")
      }
      return CrmOffersFragmentArgs(__offers)
    }
  }
}
