/*
 * Full-screen dialog that shows a web-based wizard. onViewCreated reads two string arguments and
 * picks the page URL from them. It then loads that URL in a web view with JavaScript, DOM storage
 * and database storage enabled, and hands this dialog to WizardWebViewClient. The WizardMediaType
 * values are the query strings that WizardMediaArgsWriter stores in the arguments. The chosen
 * wizardType and wizardMediaType stay readable in public fields once the view exists.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.wizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import androidx.fragment.app.DialogFragment
import binding.WizardBinding
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SystemParams
import org.koin.android.ext.android.inject
import app.wizard.WizardWebViewClient
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary.ManageBeneficiaryViewModel

class WizardDialog : DialogFragment() {

    /**
     * Each value is a complete query string appended as is to the WizardURLPath parameter. For
     * example, OTP_CARDS gives path + "?media=otp_corp_cards".
     */
    enum class WizardMediaType(val value: String) {
        OTP_INTRO("?media=otp_corp_intro"),
        OTP_ACTIVATION_SELF("?media=otp_corp_activation"),
        OTP_CARDS("?media=otp_corp_cards"),
        OTP_IPS("?media=otp_corp_ipsQR"),
        OTP_INFLOWS("?media=otp_corp_inflows"),
        OTP_DOMESTIC_PAYMENT("?media=otp_corp_domestic_payment"),
        OTP_FOREIGN_PAYMENT("?media=otp_corp_foreign_payments"),
        OTP_BENEFICIARIES("?media=otp_corp_templates")
    }
    lateinit var binding: WizardBinding
    private var url: String? = null
    /**
     * Empty until onViewCreated reads the arguments. Empty means no named wizard was requested.
     */
    @JvmField var wizardType: String = ""
    @JvmField var wizardMediaType: String = ""

    private val systemParams by inject<SystemParams>()
    private val beneficiariesViewModel by inject<ManageBeneficiaryViewModel>()
    /**
     * Holds Koin's lazy delegate rather than the helper itself, so callers must read its value.
     */
    @JvmField val wizardHelper = inject<WizardDialogHelper>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = WizardBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument becomes an empty string, which steers the URL choice below.
        wizardType = arguments?.getString("wizardType").orEmpty()
        wizardMediaType = arguments?.getString(WizardMediaArgsWriter.ARG_WIZARD_TYPE).orEmpty()

        // A named wizard takes priority over the media type. With wizardType "x" the URL is the
        // prefix + "x.html". Otherwise the media query is appended, and if both are empty the URL
        // is just the WizardURLPath value.
        url = if (wizardType != "") {
            (systemParams.getParameterValue("WizardPathPrefix") + wizardType + ".html")
        } else {
            (systemParams.getParameterValue("WizardURLPath") + wizardMediaType)
        }

        binding.webView.apply {
            webChromeClient = WebChromeClient()
            webViewClient = WizardWebViewClient(this@WizardDialog)
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.databaseEnabled = true
            this@WizardDialog.url?.let { loadUrl(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog)
    }
}
