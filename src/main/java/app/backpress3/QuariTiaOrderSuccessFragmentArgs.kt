/*
 * Rebuilds the typed arguments of the QuariTia order success screen from a navigation Bundle.
 * fromBundle reads sendClientOrderResponse, options and quariTiaOrder in that order and throws on
 * the first key that is absent. A caller must therefore put all three keys into the Bundle, even
 * when a nullable value is null. The two object arguments may hold null, while options must be a
 * non-null array of OptionItem.
 */
package app.backpress3

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.model.QuariTiaOrder
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.SendClientOrderV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import java.io.Serializable

public data class QuariTiaOrderSuccessFragmentArgs(
  public val sendClientOrderResponse: SendClientOrderV4Response?,
  public val options: Array<OptionItem>,
  public val quariTiaOrder: QuariTiaOrder?,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): QuariTiaOrderSuccessFragmentArgs {
      // Sets this class's loader on the Bundle before any read, so app-defined Parcelable values
      // can be unmarshalled when the Bundle is restored.
      bundle.setClassLoader(QuariTiaOrderSuccessFragmentArgs::class.java.classLoader)
      val __sendClientOrderResponse : SendClientOrderV4Response?
      if (bundle.containsKey("sendClientOrderResponse")) {
        // The check is on the declared class, not on the stored value, so a key present with null
        // passes and yields a null response.
        if (Parcelable::class.java.isAssignableFrom(SendClientOrderV4Response::class.java) ||
            Serializable::class.java.isAssignableFrom(SendClientOrderV4Response::class.java)) {
          __sendClientOrderResponse = bundle.get("sendClientOrderResponse") as SendClientOrderV4Response?
        } else {
          throw UnsupportedOperationException(SendClientOrderV4Response::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sendClientOrderResponse\" is missing and does not have an android:defaultValue")
      }
      val __options : Array<OptionItem>?
      if (bundle.containsKey("options")) {
        val __optionsRaw = bundle.getParcelableArray("options")
        __options = if (__optionsRaw != null) {
          // Each element is cast, so an element that is not an OptionItem throws
          // ClassCastException, while an empty array gives empty options.
          __optionsRaw.map { it as OptionItem }.toTypedArray()
        } else {
          null
        }
        // A present key holding null is rejected here, unlike the two nullable object arguments.
        if (__options == null) {
          throw IllegalArgumentException("Argument \"options\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"options\" is missing and does not have an android:defaultValue")
      }
      val __quariTiaOrder : QuariTiaOrder?
      if (bundle.containsKey("quariTiaOrder")) {
        if (Parcelable::class.java.isAssignableFrom(QuariTiaOrder::class.java) ||
            Serializable::class.java.isAssignableFrom(QuariTiaOrder::class.java)) {
          __quariTiaOrder = bundle.get("quariTiaOrder") as QuariTiaOrder?
        } else {
          throw UnsupportedOperationException(QuariTiaOrder::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"quariTiaOrder\" is missing and does not have an android:defaultValue")
      }
      return QuariTiaOrderSuccessFragmentArgs(__sendClientOrderResponse, __options,
          __quariTiaOrder)
    }
  }
}
