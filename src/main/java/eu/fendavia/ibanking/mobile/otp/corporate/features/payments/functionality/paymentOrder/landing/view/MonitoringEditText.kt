/*
 * Intercepts the context-menu paste of an edit text: the first clipboard item's text goes to
 * pasteCallback, while other menu actions keep default handling.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.view

import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class MonitoringEditText(context: Context, attr: AttributeSet?) : AppCompatEditText(context, attr) {

  /**
   * If unset, pastes are still consumed and dropped.
   */
  var pasteCallback: ((CharSequence) -> Unit)? = null

  // Paste is handed to the callback instead of being inserted into the field
  override fun onTextContextMenuItem(id: Int): Boolean =
    if (id == android.R.id.paste) {
      val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
      // Returning true with no clip or no items still swallows the paste.
      val data = clipboard.primaryClip ?: return true
      if (data.itemCount == 0) return true
      
      // A null text is passed on as an empty string.
      val pasteData = data.getItemAt(0).text ?: ""
      pasteCallback?.invoke(pasteData)
      true
    } else {
      super.onTextContextMenuItem(id)
    }
}
