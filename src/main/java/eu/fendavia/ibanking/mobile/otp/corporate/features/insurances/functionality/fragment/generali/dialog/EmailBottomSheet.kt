package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.generali.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.binding.EmailBottomSheetBinding
import app.accounts.history.ClickDispatcher
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import handlers.ButtonClickHandler
import kotlinx.coroutines.launch

/**
 * Bottom sheet that reads an "email" argument and wires its close and confirm buttons.
 */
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

        // A missing or non-String "email" argument makes this cast throw, leaving email
        // uninitialized.
        email = arguments?.get("email") as String

        lifecycleScope.launch {
            ui.closeButton.setOnClickListener(ButtonClickHandler(0, this@EmailBottomSheet))
            // Unlike the close handler, the confirm handler also receives the binding.
            ui.confirmButton.setOnClickListener(ClickDispatcher(10, ui, this@EmailBottomSheet))
        }
    }
}
