package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.success.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import eu.fendavia.iBanking.mobile.SOG.Corporate.R

import kotlinx.coroutines.launch

import androidx.appcompat.widget.AppCompatRadioButton

import org.koin.android.ext.android.inject

import app.binding.ChooseLoginTypeBottomSheetBinding

import auth.AuthMethodProvider

class ChooseLoginTypeBottomSheet : BottomSheetDialogFragment() {

    companion object {
        const val INITIAL_STATE = 0
    }

    //region UI binding setup
    lateinit var binding: ChooseLoginTypeBottomSheetBinding


    /**
     * Koin-injected provider that loads the preferred login type and saves the user's choice.
     */
    private val loginTypeManager: AuthMethodProvider by inject()

    /**
     * Holds references to all supported login type buttons so that the correct one
     * can be selected programmatically based on user preference.
     */
    private lateinit var radioButtons: List<AppCompatRadioButton>

    /**
     * Holds the currently selected login type identifier.
     */
    var selectedLoginType: String = "PIN"

    //endregion

    //region Lifecycle calls

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The fragment manager attaches the root itself, so it is not attached to container here.
        return ChooseLoginTypeBottomSheetBinding.inflate(inflater, container, false)
            .also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Load current user preference from storage
        lifecycleScope.launch {
            // Replaces the "PIN" default with the stored preference.
            selectedLoginType = loginTypeManager.getLoginType()
            // Keeps the checked button in step with the loaded preference.
            binding.pinCodeRadioButton.setChecked(selectedLoginType == "PIN")
            binding.fingerprintRadioButton.setChecked(selectedLoginType == "FINGERPRINT")
        }

        // Store RadioButton instances for easier one-time setup
        radioButtons = listOfNotNull(
            binding.pinCodeRadioButton.apply { tag = "PIN" },
            binding.fingerprintRadioButton.apply { tag = "FINGERPRINT" },
        )

        // Closes without saving, so the stored login type stays unchanged.
        binding.btnNo.setOnClickListener {
            dismiss()
        }

        binding.btnYes.setOnClickListener {
            lifecycleScope.launch {
                confirmLoginType()
            }
        }

        // Matches by the tag strings set above; if no tag equals selectedLoginType, no button is
        // checked.
        radioButtons.find { selectedLoginType == it.tag }?.setChecked(true)

        // Tapping the whole row checks its radio button alone and makes its type the one confirmed.
        binding.fingerprintLoginType.setOnClickListener {
            clearSelection()
            selectedLoginType = "FINGERPRINT"
            binding.fingerprintRadioButton.setChecked(true)
        }

        binding.pinLoginType.setOnClickListener {
            clearSelection()
            selectedLoginType = "PIN"
            binding.pinCodeRadioButton.setChecked(true)
        }
    }

    private suspend fun confirmLoginType() {
        loginTypeManager.saveLoginType(selectedLoginType)
        // This runs after a suspending save, when the fragment's state may already be saved; plain
        // dismiss() would then throw IllegalStateException.
        dismissAllowingStateLoss()
    }

    /**
     * Clears the current selection of all radio buttons.
     */
    fun clearSelection() {
        // radioButtons is lateinit and set in onViewCreated, so calling this earlier throws
        // UninitializedPropertyAccessException.
        radioButtons.forEach { radioButton ->
            radioButton.setChecked(false)
        }
    }

    //endregion
}
