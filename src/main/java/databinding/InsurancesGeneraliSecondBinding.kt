/*
 * Inflates the travel insurance form's second step and gathers its views into one holder whose
 * fields are fixed at construction. The companion's inflate creates the layout detached and adds
 * it to the parent only on request. It then looks up each view by id and passes them to the
 * constructor in declaration order. After that the fragment reads the public fields directly.
 * Nothing is looked up again, so the holder matches the tree it was built from for as long as that
 * tree is kept.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.ScrollView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.controls.StepTracker
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

/**
 * The views of insurances_generali_second_layout (InsurancesGeneraliSecondFragment): the travel
 * insurance's package, persons, start date and length, the insured persons' names and calculate.
 */
class InsurancesGeneraliSecondBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val scrollView: ScrollView,
    @JvmField val btnBack: StyleableImageButton,
    @JvmField val titleGenerali: StyleableTextView,
    @JvmField val stepTracker: StepTracker,
    @JvmField val packageOption1: RadioButton,
    @JvmField val packageOption2: RadioButton,
    @JvmField val packageNote: StyleableTextView,
    @JvmField val spinnerParents: OutlineDropDownSpinner,
    @JvmField val spinnerChildren: OutlineDropDownSpinner,
    @JvmField val insuranceDate: OutlineRoundedStyleableEditText,
    @JvmField val spinnerInsuranceTime: OutlineDropDownSpinner,
    @JvmField val timeNote: StyleableTextView,
    @JvmField val additionalSwitch: SwitchCompat,
    @JvmField val insuredPerson1: OutlineRoundedStyleableEditText,
    @JvmField val insuredPerson2: OutlineRoundedStyleableEditText,
    @JvmField val insuredPerson3: OutlineRoundedStyleableEditText,
    @JvmField val insuredPerson4: OutlineRoundedStyleableEditText,
    @JvmField val insuredPerson5: OutlineRoundedStyleableEditText,
    @JvmField val insuredPerson6: OutlineRoundedStyleableEditText,
    @JvmField val btnCalculate: StyleableMaterialButton,
    @JvmField val progressBar: ProgressBar,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): InsurancesGeneraliSecondBinding {
            // Passing the parent with attach false still lets the inflater build layout params
            // from that parent, while leaving the attach decision to the next line. If the
            // layout's root is not a ConstraintLayout, the cast fails with a ClassCastException.
            val view = inflater.inflate(R.layout.insurances_generali_second_layout, parent, false) as ConstraintLayout
            // The safe call means a null parent with attachToParent true returns a detached view
            // instead of failing.
            if (attachToParent) parent?.addView(view)
            // Arguments are positional, and findViewById infers its type from each parameter. The
            // constructor's parameters are non-null Kotlin types, so a view missing from the
            // layout fails here with a NullPointerException. The six insuredPerson fields share
            // one type, so two swapped ids compile and put names in the wrong fields.
            return InsurancesGeneraliSecondBinding(
                view,
                view.findViewById(R.id.scrollView),
                view.findViewById(R.id.btnBack),
                view.findViewById(R.id.titleGenerali),
                view.findViewById(R.id.stepTracker),
                view.findViewById(R.id.packageOption1),
                view.findViewById(R.id.packageOption2),
                view.findViewById(R.id.packageNote),
                view.findViewById(R.id.spinnerParents),
                view.findViewById(R.id.spinnerChildren),
                view.findViewById(R.id.insuranceDate),
                view.findViewById(R.id.spinnerInsuranceTime),
                view.findViewById(R.id.timeNote),
                view.findViewById(R.id.additionalSwitch),
                view.findViewById(R.id.insuredPerson1),
                view.findViewById(R.id.insuredPerson2),
                view.findViewById(R.id.insuredPerson3),
                view.findViewById(R.id.insuredPerson4),
                view.findViewById(R.id.insuredPerson5),
                view.findViewById(R.id.insuredPerson6),
                view.findViewById(R.id.btnCalculate),
                view.findViewById(R.id.progressBar),
            )
        }
    }
}
