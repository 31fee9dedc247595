/*
 * Shows the detail page of a partner offer, built as a column of controls from the detail entries
 * and branches passed in the fragment arguments. onCreateView inflates the layout once, checks
 * each required view and keeps both the binding and the root, handing back the same root on later
 * calls. onViewCreated sorts the entries by subDetailOrder, clears the container and adds one
 * control for each BODY entry with text, choosing the control by its type code. The back button
 * and, after each resume, a back-press callback registered on the view's lifecycle handle leaving
 * the page.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.sales.functionality.fragment.details

import androidx.viewbinding.ViewBindings

import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

import backpress.BackPressedCallback

import app.binding.DetailsFragmentBinding

import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.functionality.fragment.details.controls.SalesPromoContactControl
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.functionality.fragment.details.controls.SalesTextControl
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.functionality.fragment.details.custom.MapScrollView
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.response.PartnerOfferBranch
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.response.PartnerOfferDetail
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import utils.DimensionUtils

import java.util.Collections

import app.sales.promo.SalesImageControl
import app.sales.promo.SalesPromoGenericControl
import app.sales.promo.SalesPromoMapControl
import app.sales.promo.SalesPromoPercentageControl

class DetailsFragment: BaseFragment<Any>() {
    /**
     * Kept so onResume can remove the previous callback before adding a new one, leaving at most
     * one of this fragment's callbacks registered after repeated resumes.
     */
    private var backCallback: BackPressedCallback? = null

    private lateinit var ui: DetailsFragmentBinding
    /**
     * Non-null after the first inflation; later onCreateView calls return this same view instead
     * of inflating again.
     */
    private var root: ConstraintLayout? = null
    private var details: List<PartnerOfferDetail>? = null
    private var branches: List<PartnerOfferBranch>? = null

    override fun onResume() {
        super.onResume()
        backCallback?.remove()
        // Registered against viewLifecycleOwner, so the dispatcher also drops it when the view
        // lifecycle is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, BackPressedCallback(this).also { backCallback = it })
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        // On reuse the root may still sit in the old container, and a view that has a parent
        // cannot be added to another one, so the else branch detaches it first.
        if (root == null) {
            val layout = inflater.inflate(R.layout.details_fragment, parent, false)
            val back = ViewBindings.findChildViewById(layout, R.id.back) as StyleableImageButton?
            val guidelineEnd = ViewBindings.findChildViewById(layout, R.id.guideline_end) as Guideline?
            val guidelineHorizontal = ViewBindings.findChildViewById(layout, R.id.guideline_horizontal) as Guideline?
            val guidelineStart = ViewBindings.findChildViewById(layout, R.id.guideline_start) as Guideline?
            val container = ViewBindings.findChildViewById(layout, R.id.layout) as LinearLayout?
            val title = ViewBindings.findChildViewById(layout, R.id.sales_list_title) as StyleableTextView?
            val scrollView = ViewBindings.findChildViewById(layout, R.id.scrollView) as MapScrollView?
            if (back == null || guidelineEnd == null || guidelineHorizontal == null || guidelineStart == null
                || container == null || title == null || scrollView == null) {
                // Report the first view that could not be found
                val missingId = when {
                    back == null -> R.id.back
                    guidelineEnd == null -> R.id.guideline_end
                    guidelineHorizontal == null -> R.id.guideline_horizontal
                    guidelineStart == null -> R.id.guideline_start
                    container == null -> R.id.layout
                    title == null -> R.id.sales_list_title
                    else -> R.id.scrollView
                }
                val missingIdName: String = layout.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $missingIdName")
            }
            // ui is assigned only here, so on reuse it still points to the views inside the cached
            // root.
            ui = DetailsFragmentBinding(layout as ConstraintLayout, back, guidelineEnd, guidelineHorizontal, guidelineStart, container, title, scrollView)
            root = ui.root
        } else {
            (root!!.parent as? ViewGroup)?.removeView(root)
        }
        return root as View
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both keys must hold lists: with no arguments or a missing key, the cast of null to a
        // non-null List throws.
        details = arguments?.get("details") as List<PartnerOfferDetail>
        branches = arguments?.get("branches") as List<PartnerOfferBranch>
        // Collections.sort reorders this list object itself, so it must be mutable; entries are
        // then laid out in ascending subDetailOrder.
        Collections.sort(details, compareBy<PartnerOfferDetail> { it.subDetailOrder })
        val ctx = requireContext()
        // A reused root still holds the views of the last pass.
        ui.container.removeAllViews()
        for(detail in details?: emptyList()) {
            // Case-sensitive match: an entry whose part code is "body", or anything other than
            // exactly "BODY", is skipped.
            if(!detail.notificationDetailPartTypeCode.equals("BODY", false))
                continue

            // Applies to every type, so even a PROMO_MAP entry, which does not use its text, is
            // shown only when its textTranslation is non-empty.
            if(detail.textTranslation.isNullOrEmpty())
                continue
            val textTranslation = detail.textTranslation
            var view: View? = null
            // A type code not listed below leaves view null, so nothing is added for that entry.
            when (detail.notificationDetailTypeCode) {
                "PROMO_LBL" -> view = SalesTextControl(ctx, SalesTextControl.TextType.SUBTITLE).apply {
                    setText(textTranslation)
                }

                "PROMO_DISC" -> view = SalesPromoGenericControl(ctx, null).apply {
                    setText(textTranslation)
                }

                "PROMO_PERC" -> view = SalesPromoPercentageControl(ctx, null).apply {
                    setText(textTranslation)
                }

                "PROMO_LOCA" -> view = SalesPromoContactControl(ctx, SalesPromoContactControl.ContactType.ADDRESS, textTranslation).apply {
                    setText(textTranslation)
                }

                "PROMO_PHON" -> view = SalesPromoContactControl(ctx, SalesPromoContactControl.ContactType.PHONE, textTranslation).apply {
                    setText(textTranslation)
                }

                "PROMO_MAIL" -> view = SalesPromoContactControl(ctx, SalesPromoContactControl.ContactType.EMAIL, textTranslation).apply {
                    setText(textTranslation)
                }

                "PROMO_MAP" -> view = SalesPromoMapControl(ctx, childFragmentManager, ui.scrollView,  (branches?: emptyList()) )

                "PROMO_TITL" -> view = SalesTextControl(ctx, SalesTextControl.TextType.TITLE).apply {
                    setText(textTranslation)
                }

                "JPG" -> view = SalesImageControl(ctx, null).apply {
                    // Base64.decode throws IllegalArgumentException on malformed input, and
                    // decodeByteArray returns null when the bytes are not a decodable image.
                    val data = Base64.decode(textTranslation, Base64.DEFAULT)
                    setImage(BitmapFactory.decodeByteArray(data, 0, data.size))
                }

                "TXT" -> view = SalesTextControl(ctx, SalesTextControl.TextType.TEXT).apply {
                    setText(textTranslation)
                }
            }
            if (view != null) {
                ui.container.addView(view)
            }
        }
        // Set again on every onViewCreated; setOnClickListener replaces the earlier listener, so a
        // reused root keeps only one.
        ui.back.setOnClickListener {
            DimensionUtils.navigate(this, R.id.salesFragment, null, null, R.id.salesFragment, true)
        }
    }

    companion object{
        const val DEFAULT_INDEX = 0
    }
}
