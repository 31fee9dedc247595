/*
 * Shows the details of one insurance record passed in the fragment arguments under the key
 * retailUniqaSOG, and reformats its start and end timestamps to day.month.year. The inflated view
 * is cached in rootLayout and reused when the view is recreated. onViewCreated then fills that
 * view and wires the back, link, phone and email taps. A back-press callback is added in onResume
 * and removed in onPause, so it is active only while the fragment is resumed.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.uniqa

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.CytaVikBinding
import dialogs.DialogHelper
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import utils.DimensionUtils
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response.RetailUniqaSOG
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.reformatDate
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import cytavik.CytaVikBackCallback
import java.text.SimpleDateFormat
import java.util.Locale

class CytaVikFragment : BaseFragment<Any>() {

    var rootLayout: ConstraintLayout? = null
    lateinit var ui: CytaVikBinding
    var insuranceSog: RetailUniqaSOG? = null
    private var backCallback: CytaVikBackCallback? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is inflated only on the first call. After that, ui and rootLayout stay set,
        // so later views reuse the same widgets and whatever state they hold.
        if (rootLayout == null) {
            ui = CytaVikBinding.inflate(inflater, container, false)
            rootLayout = ui.root
            return rootLayout!!
        } else {
            // Reuse the already inflated layout, detached from its previous parent
            (rootLayout?.parent as? ViewGroup)?.removeView(rootLayout)
            return rootLayout!!
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume adds a new callback, so the remove in onPause is what stops callbacks from
        // piling up across pause and resume cycles.
        activity?.onBackPressedDispatcher?.addCallback(
            this.viewLifecycleOwner,
            CytaVikBackCallback(this).also { backCallback = it }
        )
    }

    override fun onPause() {
        backCallback?.remove()
        backCallback = null
        super.onPause()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ui.apply {

            insuranceUniqaTitle.text = getTranslation("Insurances", "titleUniqa")
            back.setOnClickListener {
                DimensionUtils.navigateTo(this@CytaVikFragment, R.id.insurancesListFragment, null, null, R.id.insurancesListFragment, true)
            }
            insuranceSog = arguments?.get("retailUniqaSOG") as RetailUniqaSOG?

            orderNumberValue.text = insuranceSog?.orderNumber
            // If daySequence or endDate is null, the Kotlin string template inserts the word null.
            // endDate is parsed as yyyy-MM-dd'T'HH:mm:ss and printed as dd.MM.yyyy.
            timeValue.text = "${insuranceSog?.daySequence?.toString()} dana u toku 12 meseci do ${
                insuranceSog?.endDate?.reformatDate(
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US),
                    SimpleDateFormat("dd.MM.yyyy", Locale.US)
                )
            }"
            dateStartValue.text = insuranceSog?.startDate?.reformatDate(
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US),
                SimpleDateFormat("dd.MM.yyyy", Locale.US)
            )
            noteText.setOnClickListener {
                DialogHelper.openUrl(this@CytaVikFragment, "https://www.triglav.rs/osiguranja/fizicka-lica/putovanja/vise-o-osiguranju-putovanja")
            }
            phoneImage.setOnClickListener {
                // The displayed number is made dialable by dropping any "(0)" and all spaces, so
                // "+381 (0)11 123" becomes "+38111123".
                DialogHelper.callPhone(this@CytaVikFragment, phoneText.text.toString().replace("(0)", "").replace(" ", ""))
            }
            emailImage.setOnClickListener {
                DialogHelper.sendEmail(this@CytaVikFragment, emailText.text.toString())
            }
        }
    }
}
