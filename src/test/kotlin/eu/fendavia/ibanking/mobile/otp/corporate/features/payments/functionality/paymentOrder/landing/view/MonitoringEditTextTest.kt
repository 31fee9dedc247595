/*
 * Checks that a paste into MonitoringEditText reaches its pasteCallback and leaves the field's own
 * text empty, using a clipboard string and the paste context-menu item.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.view

import android.content.ClipData
import org.junit.After
import org.koin.core.context.stopKoin
import android.content.ClipboardManager
import android.content.Context
import android.view.ContextThemeWrapper
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MonitoringEditTextTest {

    @After
    fun tearDown() {
        stopKoin()
    }
    @Test
    fun pasteGoesToTheCallbackInsteadOfTheField() {
        // The view is given a themed context because its styled attributes resolve from the theme.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val field = MonitoringEditText(context, null)
        var pasted: CharSequence? = null
        field.pasteCallback = { pasted = it }
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("iban", "RS35160005080000001234"))

        // This takes the same path as choosing paste from the text's context menu.
        field.onTextContextMenuItem(android.R.id.paste)

        assertEquals("RS35160005080000001234", pasted.toString())
        // An empty field shows that the pasted text went only to the callback.
        assertEquals("", field.text.toString())
    }
}
