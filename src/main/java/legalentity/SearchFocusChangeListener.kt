package legalentity

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities.ChooseLegalEntityDialog

/**
 * The legal-entity search field: once it gains focus its hint takes the accent colour, as in the
 * drop-down search (OutlineDropDownBottomSheetDialog); losing focus leaves it.
 */
class SearchFocusChangeListener(
    private val variant: Int,
    private val dialog: ChooseLegalEntityDialog
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) dialog.view?.findViewById<TextInputLayout>(R.id.searchLayout)
            ?.setDefaultHintTextColor(ColorStateList.valueOf(Color.parseColor("#52AE30")))
    }
}
