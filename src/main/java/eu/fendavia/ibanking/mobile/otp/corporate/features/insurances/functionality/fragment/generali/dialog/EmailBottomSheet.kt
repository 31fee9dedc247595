/*
 * Asks the user to retype an email address passed in as the "email" argument, and publishes it on
 * EventBus only when the two match. onCreateView stores the binding in ui, and onViewCreated reads
 * the argument and wires the close and confirm buttons.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.generali.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.binding.EmailBottomSheetBinding
import app.email.events.EmailEvent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.IPSDataMapper
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class EmailBottomSheet : BottomSheetDialogFragment() {

    lateinit var ui: EmailBottomSheetBinding
    lateinit var email: String

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        ui = EmailBottomSheetBinding.inflate(inflater, container)
        return ui.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Needs a non-null String under "email"; otherwise this cast throws.
        email = arguments?.get("email") as String

        lifecycleScope.launch {
            ui.closeButton.setOnClickListener { dismiss() }
            // The left-out ClickDispatcher's case 10, written here: only an address equal to the
            // sheet's own closes it and publishes the EmailEvent; otherwise the "emailMatch" error.
            ui.confirmButton.setOnClickListener {
                if (ui.emailInput.getText() == email) {
                    // Clears any error left from an earlier failed attempt before closing.
                    ui.emailInput.clearError()
                    dismiss()
                    // The event carries the typed text, which at this point equals email.
                    EventBus.getDefault().post(EmailEvent(ui.emailInput.getText()))
                } else ui.emailInput.setError(IPSDataMapper.getTranslations().getTranslation("Insurances", "emailMatch"))
            }
        }
    }
}
