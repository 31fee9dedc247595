/*
 * Full-screen dialog that shows CRM offers in a web view. onCreate sets the frameless style and
 * onCreateView inflates the binding. onViewCreated then reads the offers that CrmOffersArgsWriter
 * put in the arguments and builds the page URL from a system parameter plus each offer's media and
 * action title. It loads that URL with JavaScript, DOM storage and database storage enabled, and
 * hands this dialog to CrmOffersWebViewClient. offerCallback and offers are public fields, so
 * other code can reach them.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.wizard

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import androidx.fragment.app.DialogFragment
import binding.WizardBinding
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.network.data.remote.model.response.CrmIxveTia
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SystemParams
import org.koin.android.ext.android.inject
import app.wizard.CrmOffersWebViewClient

class CrmOffersWizardDialog(
    @JvmField val offerCallback: ((Boolean, CrmIxveTia) -> Unit)? = null,
) : DialogFragment() {
    lateinit var binding: WizardBinding
    private var url: String? = null
    @JvmField var offers: ArrayList<CrmIxveTia> = arrayListOf()
    private val systemParams by inject<SystemParams>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = WizardBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws when the arguments or the list are missing, so the dialog must be
        // created with arguments written under ARG_OFFERS.
        offers = arguments?.getParcelableArrayList<CrmIxveTia>(CrmOffersArgsWriter.ARG_OFFERS) as ArrayList<CrmIxveTia>
        // Each value is URL-encoded, then values are comma-joined in offer order, so the two lists
        // line up by index. For offers
        // (a, X) and (b, Y): path + "?media=a,b&actionTitles=X,Y". An empty list gives
        // "?media=&actionTitles=".
        url = systemParams.getParameterValue("CRMWizardURLPath") + "?media=" + offers.map { Uri.encode(it.popUpMedia) }.joinToString(",") + "&actionTitles=" + offers.map { Uri.encode(it.ctaMsg) }.joinToString(",")

        binding.webView.apply {
            webChromeClient = WebChromeClient()
            webViewClient = CrmOffersWebViewClient(this@CrmOffersWizardDialog)
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.databaseEnabled = true
            this@CrmOffersWizardDialog.url?.let { loadUrl(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog window is built, so the frameless full-screen style
        // takes effect.
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog)
    }
}
