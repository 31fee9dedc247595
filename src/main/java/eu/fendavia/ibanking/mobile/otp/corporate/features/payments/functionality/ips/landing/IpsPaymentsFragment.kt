/*
 * Builds a screen with two tabs and a back button, and shows one of two child fragments inside a
 * frame according to the selected tab. onCreateView inflates the layout, looks up its views and
 * wraps them in the binding. onViewCreated then fills in the tab titles, the tab callback and the
 * starting tab. onResume registers the back-press callback again each time the fragment resumes.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.binding.DorneVelBinding
import app.core2.LayoutState
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan.EvneTorFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.show.IpsShowFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.view.TwoTabLayout
import eu.fendavia.ibanking.mobile.otp.corporate.features.wizard.WizardDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.wizard.WizardDialogHelper
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import payments.ips.navigation.IpsPaymentsBackCallback
import org.koin.android.ext.android.inject
import payment.confirmation.TextValue

class IpsPaymentsFragment : BaseFragment<Any>() {

    /**
     * Keeps the last registered callback so onResume can remove it before adding a new one,
     * leaving at most one active from this fragment.
     */
    private var backCallback: IpsPaymentsBackCallback? = null

    companion object {
        const val SCAN_TAB_INDEX = 0
    }

    /**
     * Assigned only in onCreateView, so any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DorneVelBinding

    /**
     * Injected lazily through Koin and used only to decide whether the back button is shown.
     */
    val layoutState: LayoutState by inject()

    private val wizardLauncher: WizardDialogHelper by inject()

    /**
     * Defaults to 0, the first tab, unless onViewCreated finds a promo argument.
     */
    private var tabIndex = 0

    // androidx.fragment.app.Fragment
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val rootView = inflater.inflate(R.layout.ips_payments_fragment, container, false)
        // id always holds the ID of the view being looked up, so if a lookup returns null the
        // exception below names the first missing view.
        var id = R.id.back_button
        // Each lookup runs only after the previous one succeeds, so the binding is built only when
        // all seven views exist.
        val styleableImageButton =
            ViewBindings.findChildViewById<StyleableImageButton>(rootView, R.id.back_button)
        if (styleableImageButton != null) {
            id = R.id.guideline_horizontal_begin_70
            val guideline = ViewBindings.findChildViewById<Guideline>(
                rootView,
                R.id.guideline_horizontal_begin_70
            )
            if (guideline != null) {
                id = R.id.guideline_vertical_begin_24
                val guideline2 = ViewBindings.findChildViewById<Guideline>(
                    rootView,
                    R.id.guideline_vertical_begin_24
                )
                if (guideline2 != null) {
                    id = R.id.guideline_vertical_end_24
                    val guideline3 = ViewBindings.findChildViewById<Guideline>(
                        rootView,
                        R.id.guideline_vertical_end_24
                    )
                    if (guideline3 != null) {
                        id = R.id.tab_frame_layout
                        val frameLayout = ViewBindings.findChildViewById<FrameLayout>(
                            rootView,
                            R.id.tab_frame_layout
                        )
                        if (frameLayout != null) {
                            id = R.id.tab_layout
                            val twoTabLayout = ViewBindings.findChildViewById<TwoTabLayout>(
                                rootView,
                                R.id.tab_layout
                            )
                            if (twoTabLayout != null) {
                                id = com.karumi.dexter.R.id.title
                                val styleableTextView =
                                    ViewBindings.findChildViewById<StyleableTextView>(
                                        rootView,
                                        com.karumi.dexter.R.id.title
                                    )
                                if (styleableTextView != null) {
                                    // The cast throws ClassCastException if the layout root is not
                                    // a StyleableConstraintLayout.
                                    binding = DorneVelBinding(
                                        rootView as StyleableConstraintLayout,
                                        styleableImageButton,
                                        guideline, guideline2, guideline3, frameLayout, twoTabLayout, styleableTextView
                                    )
                                    return binding.styledRoot
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null, and id then still holds that view's
        // ID.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    // androidx.fragment.app.Fragment
    override fun onResume() {
        super.onResume()
        // Without this remove, each resume would add one more callback to the dispatcher.
        backCallback?.remove()
        // Registering with viewLifecycleOwner makes the dispatcher drop the callback when the view
        // is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, IpsPaymentsBackCallback(this).also { backCallback = it })
    }

    // androidx.fragment.app.Fragment
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the child fragment manager, so the dialog belongs to this fragment's lifecycle.
        wizardLauncher.showWizardMediaIfNotSeen(
            childFragmentManager,
            WizardDialog.WizardMediaType.OTP_IPS
        )
        // Other users get GONE, so the back button takes no space for them.
        binding.backButton.visibility = if (layoutState.isCorporateAuthorized()) View.VISIBLE else View.GONE
        // The click goes through the activity's back handling, which reaches the same dispatcher
        // that holds the callback registered in onResume.
        binding.backButton.setOnClickListener { requireActivity().onBackPressed() }
        // A promo other than the scan one opens the second tab
        val promo = arguments?.getString("CrmPromo")
        if (promo != null) {
            // For example, "IPS_SCAN" gives 0 and any other string gives 1. With no "CrmPromo"
            // argument, tabIndex keeps its current value.
            tabIndex = if (promo != "IPS_SCAN") 1 else 0
        }
        val twoTabLayout = binding.contentView as TwoTabLayout
        twoTabLayout.tab1 = TextValue(languageApi.getTranslation("IPS.Payments", "scanTitle"))
        twoTabLayout.tab2 = TextValue(languageApi.getTranslation("IPS.Payments", "showTitle"))
        // The callback swaps the fragment shown in tab_frame_layout on each tab change. A newly
        // created fragment has a null tag, so it is added without a tag.
        twoTabLayout.callback = { position: Int ->
            val fragment: Fragment = if (position == 0) {
                // Passes this fragment's own arguments Bundle on, so the position 0 child also
                // sees "CrmPromo".
                EvneTorFragment().apply { arguments = this@IpsPaymentsFragment.arguments }
            } else {
                IpsShowFragment()
            }
            childFragmentManager.beginTransaction()
                .replace(R.id.tab_frame_layout, fragment, fragment.tag)
                .commit()
        }
        // Applies tabIndex only after both titles and the callback are assigned.
        twoTabLayout.setSelected(tabIndex)
    }
}
