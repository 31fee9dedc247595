/*
 * Shows a full-height bottom sheet that lists legal entities so the user can pick an account for a
 * scanned instant payment. The caller fills legalEntities, normally through filterLegalEntities,
 * before the view is built. onViewCreated passes that list to a LegalEntityAdapter together with
 * the night-mode flag and the corporate-authorized flag, and sets the title and message from the
 * IPS translations. onStart forces the sheet open, and every dismissal, whether from the close
 * button or otherwise, is reported through onDismissCallback.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.accountSelection

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.IPSDataMapper
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.model.IPSAccountSelectionData
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

import app.core2.LayoutState
import app.ips3.IpsAccountSelectionListener
import caldenor.LegalEntityAdapter
import app.binding.IpsScanAccountSelectionBottomSheetBinding
import session.SessionHolder
import resourcesprovider.ResourcesProvider

import org.koin.android.ext.android.inject

class EvneTorAccountSelectionBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView, so reading it earlier throws.
     */
    private lateinit var binding: IpsScanAccountSelectionBottomSheetBinding

    @JvmField
    var onDismissCallback: (() -> Unit)? = null
    @JvmField
    var onAccountSelected: ((IPSAccountSelectionData) -> Unit)? = null

    /**
     * Must be assigned before onViewCreated, because the adapter reads it there; otherwise the
     * lateinit access throws.
     */
    lateinit var legalEntities: ArrayList<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse>

    /**
     * With corporate authorization, only entities whose company identity number matches the
     * session's legal entity are kept. Without it, only entities with at least one authorized
     * account are kept. Either way, the result replaces legalEntities with a new list, which is
     * empty for empty input.
     */
    fun filterLegalEntities(entities: List<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse>) {
        val filteredList = arrayListOf<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse>()
        if (authorizationProvider.isCorporateAuthorized()) {
            entities.forEach { item ->
                if (item.legalEntity?.CompanyIdentityNumber == SessionHolder.legalEntityResult?.legalEntity?.companyIdentityNumber) {
                    filteredList.add(item)
                }
            }
        } else {
            entities.forEach { item ->
                if ((item.authorizedAccounts?.size ?: 0) > 0) filteredList.add(item)
            }
        }
        legalEntities = filteredList
    }

    /**
     * Both are lazy Koin injections resolved on first use, so filterLegalEntities can call
     * authorizationProvider before any view exists, as long as Koin is started.
     */
    private val featureConfig by inject<ResourcesProvider>()
    private val authorizationProvider by inject<LayoutState>()
    override fun getTheme() = R.style.BottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog attaches the returned root itself.
        binding =
            IpsScanAccountSelectionBottomSheetBinding.bind(inflater.inflate(R.layout.ips_scan_account_selection_bottom_sheet, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.text = IPSDataMapper.translations.getText("IPS.Scan.LegalEntity", "title")
        // The message key follows the same authorization flag that filterLegalEntities uses to
        // choose its rule.
        binding.message.text =
            IPSDataMapper.translations.getText("IPS.Scan.LegalEntity",
                if (authorizationProvider.isCorporateAuthorized())
                    "messageAuthorized"
                else
                    "messageUnauthorized")
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = LegalEntityAdapter(legalEntities,
                featureConfig.getConfig().isNightMode(),
                authorizationProvider.isCorporateAuthorized(),
                IpsAccountSelectionListener(this@EvneTorAccountSelectionBottomSheet))
            // Declares that item changes do not alter the RecyclerView's own size, which lets it
            // skip relayout of itself.
            setHasFixedSize(true)
        }

        binding.closeButton.setSafeOnClickListener {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal, for the close button as well as for any other way the
        // dialog closes.
        onDismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // Looks up Material's bottom-sheet container inside the dialog and stretches it to
            // full height.
            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.layoutParams?.height = FrameLayout.LayoutParams.MATCH_PARENT
            BottomSheetBehavior.from(bottomSheet).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                // With skipCollapsed, dragging down hides the sheet instead of stopping at the
                // collapsed state.
                skipCollapsed = true
            }
        }
    }

}
