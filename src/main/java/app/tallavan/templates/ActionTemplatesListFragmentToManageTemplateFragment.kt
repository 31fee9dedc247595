/*
 * Describes the navigation action from the templates list to the manage-template screen, carrying
 * a widget state that defaults to ADD_NEW_BENEFICIARY.
 */
package app.tallavan.templates

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.templates.manageTemplate.ManageTemplateFragment.WidgetState
import java.io.Serializable

data class ActionTemplatesListFragmentToManageTemplateFragment(
    val widgetState: WidgetState = WidgetState.ADD_NEW_BENEFICIARY
) : NavDirections {
    override val actionId = R.id.action_templatesListFragment_to_manageTemplateFragment

    override val arguments: Bundle
        get() {
            val __result = Bundle()
            // If WidgetState implements neither interface, the Bundle is returned without a
            // "widgetState" key and no exception is thrown.
            if (Parcelable::class.java.isAssignableFrom(WidgetState::class.java)) {
                __result.putParcelable("widgetState", widgetState as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(WidgetState::class.java)) {
                __result.putSerializable("widgetState", widgetState as Serializable)
            }
            return __result
        }
}
