/*
 * Of the three TextWatcher callbacks only afterTextChanged acts. It looks up the dialog's
 * recyclerView on each edit and hands the whole text to its adapter's Filter, which narrows the
 * list.
 */
package app.login.entity

import android.text.Editable
import android.text.TextWatcher
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities.ChooseLegalEntityDialog

/** Filters the dialog's legal entities by the search text as it is typed. */
class LegalEntitySearchWatcher(private val dialog: ChooseLegalEntityDialog) : TextWatcher {

    override fun afterTextChanged(text: Editable?) {
        // The view is null before the dialog builds its layout or after it is destroyed, and then
        // the edit is dropped, not queued. An adapter that is not Filterable also leaves the list
        // unchanged.
        val list = dialog.view?.findViewById<RecyclerView>(R.id.recyclerView) ?: return
        (list.adapter as? Filterable)?.filter?.filter(text)
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
