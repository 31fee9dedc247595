/*
 * Click handler that forwards the clicked view and the button's item to its listener, and does
 * nothing if either is null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.radioGroup.radioButton

import android.view.View
import kotlin.jvm.internal.Lambda

internal class CustomRadioButtonClick(
    private val button: CustomRadioButtonImpl
) : Lambda<Unit>(1), Function1<View, Unit> {

    override fun invoke(view: View) {
        button.item?.let { item ->
            button.itemClickListener?.onItemClick(view, item)
        }
    }
}
