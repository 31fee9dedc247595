/*
 * Inflates the review step of the travel insurance flow and wraps its views in a holder with fixed
 * fields. The companion's inflate creates the layout detached, optionally adds it to the parent,
 * and passes each looked-up view to the constructor by position. Most fields are StyleableTextView
 * values, so the order of arguments is the only thing tying each id to its field.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.controls.StepTracker
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

/**
 * The views of insurances_generali_third_layout (InsurancesGeneraliThirdFragment): the review of
 * the travel insurance's terms and premium, and its continue button.
 */
class InsurancesGeneraliThirdLayoutBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val back: StyleableImageButton,
    @JvmField val insuranceGeneraliTitle: StyleableTextView,
    @JvmField val stepTracker: StepTracker,
    @JvmField val insuredAmountValue: StyleableTextView,
    @JvmField val coverageValue: StyleableTextView,
    @JvmField val packageValue: StyleableTextView,
    @JvmField val insuranceCarrierValue: StyleableTextView,
    @JvmField val startDateValue: StyleableTextView,
    @JvmField val timeValue: StyleableTextView,
    @JvmField val endDateValue: StyleableTextView,
    @JvmField val premiumBasicValue: StyleableTextView,
    @JvmField val taxValue: StyleableTextView,
    @JvmField val premiumValue: StyleableTextView,
    @JvmField val participationValue: StyleableTextView,
    @JvmField val btnContinue: StyleableMaterialButton,
    @JvmField val progressBar: ProgressBar,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): InsurancesGeneraliThirdLayoutBinding {
            // Inflating against the parent without attaching gives the root layout params from
            // that parent. The cast requires the layout's root to be a ConstraintLayout.
            val view = inflater.inflate(R.layout.insurances_generali_third_layout, parent, false) as ConstraintLayout
            // With a null parent nothing is added, even when attachToParent is true.
            if (attachToParent) parent?.addView(view)
            // Twelve of the arguments are StyleableTextView values, so swapping two ids, for
            // example taxValue and premiumValue, compiles and shows each amount in the other's
            // place. A missing id fails here, because the constructor's non-null parameters are
            // checked.
            return InsurancesGeneraliThirdLayoutBinding(
                view,
                view.findViewById(R.id.back),
                view.findViewById(R.id.insuranceGeneraliTitle),
                view.findViewById(R.id.stepTracker),
                view.findViewById(R.id.insuredAmountValue),
                view.findViewById(R.id.coverageValue),
                view.findViewById(R.id.packageValue),
                view.findViewById(R.id.insuranceCarrierValue),
                view.findViewById(R.id.startDateValue),
                view.findViewById(R.id.timeValue),
                view.findViewById(R.id.endDateValue),
                view.findViewById(R.id.premiumBasicValue),
                view.findViewById(R.id.taxValue),
                view.findViewById(R.id.premiumValue),
                view.findViewById(R.id.participationValue),
                view.findViewById(R.id.btnContinue),
                view.findViewById(R.id.progressBar),
            )
        }
    }
}
