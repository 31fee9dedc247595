/*
 * Runs the last step of a travel-insurance purchase. It shows a contact-email form and builds an
 * insurer order XML from the navigation arguments, the logged-in session and the entered email,
 * then sends it through the travel view model. When that view model reports success, the returned
 * policy number and password go into a second, payment-order XML, which the payments view model
 * submits from the chosen account. A successful payment shows a dialog and finishes the activity.
 * The order can be started by the Continue button or by an EmailEvent posted on the default
 * EventBus, and both build the same order body after onViewCreated has filled the argument fields.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.generali

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import app.binding.FormBinding
import dates.DateProvider
import dialogs.DialogHelper
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.vm.GetDeltaGeneraliTravelMobileSOGViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.request.GetDeltaGeneraliTravelMobileSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response.DeltaGeneraliTravelMobileSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response.DeltaGeneraliTravelPremiumSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.PaymentsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SystemParams
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hideProgress
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.showProgress
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import app.email.events.EmailEvent
import utils.formatDate
import app.network.NetworkError
import network.Status
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import session.SessionHolder
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Holds two kinds of purchase state: values copied from the arguments in onViewCreated, and the
 * policy number and password that arrive later in the travel response. buildOrderXml reads both,
 * so it can only produce a complete payment order after the travel request has succeeded.
 */
class InsurancesGeneraliFourthFragment : BaseFragment<Any>() {
    /**
     * Cached root view, kept across view recreation so onCreateView can reuse it instead of
     * inflating again.
     */
    private var rootLayout: ConstraintLayout? = null
    /**
     * Bound once, on the first inflation; a reused root keeps the same binding and whatever the
     * user typed into its fields.
     */
    private lateinit var ui: FormBinding

    /**
     * Premium quote from the arguments; it supplies premiumBasic, tax, premium, endDate and the
     * other premium fields written into both XML bodies.
     */
    private var travelPremium: DeltaGeneraliTravelPremiumSOG? = null
    private var accountId: Int? = null
    private var accountNumber: String? = null
    private var travelPurpose: String? = null
    private var travelType: String? = null
    private var numberOfParents: String? = null
    private var numberOfChildren: String? = null
    /**
     * Each entry is one additional insured person's full name. It is lateinit, so it must be set
     * in onViewCreated before any XML is built.
     */
    private lateinit var insuredPersons: MutableList<String>
    /**
     * Start date text in dd.MM.yyyy form; buildOrderXml parses it with that pattern, and both XML
     * bodies also copy it verbatim.
     */
    private var insuranceDateText: String? = null
    /**
     * Duration in days as text; it goes through toInt, so it must be numeric when present.
     */
    private var insuranceTime: String? = null
    private var email: String? = null
    /**
     * Set from the policy number in the travel success response and used as the payment reference.
     */
    private var referenceNumber: String? = null
    /**
     * Set together with referenceNumber and copied into the payment order.
     */
    private var password: String? = null

    private var unusedTextOne: String? = null
    private var unusedTextTwo: String? = null
    private var unusedTextThree: String? = null

    private val systemParams: SystemParams by inject()
    /**
     * Both view models are scoped to the activity, so other fragments of the same activity share
     * them, and their LiveData hands its latest value to each new observer.
     */
    private val travelViewModel by sharedViewModel<GetDeltaGeneraliTravelMobileSOGViewModel>()
    private val paymentsViewModel by sharedViewModel<PaymentsViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A cached layout is first detached from its previous parent, because a view can have only
        // one parent and the fragment manager would fail when adding it to the new container.
        return rootLayout?.apply {
            (parent as? ViewGroup)?.removeView(this)
        } ?: (inflater.inflate(
            R.layout.insurances_generali_fourth_layout,
            container,
            false,
        ) as ConstraintLayout).apply {
            ui = FormBinding.bind(this)
            rootLayout = this
        }
    }

    override fun onResume() {
        super.onResume()
        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        // While it is active, system back navigates up in the navigation graph.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().navigateUp()
                }
            },
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Travel responses drive the flow: Loading shows the spinner, Success starts payment
        // creation and Error shows the message.
        travelViewModel.liveData.observe(viewLifecycleOwner) {
            when (it) {
                is Status.Loading -> {
                    showProgress(ui.progressBar)
                }

                is Status.Success -> {
                    hideProgress(ui.progressBar)

                    // The issued policy's number is the payment's reference number, and its password
                    // goes into the payment order with it.
                    val policy = it.value as DeltaGeneraliTravelMobileSOG?
                    referenceNumber = policy?.policyNo
                    password = policy?.password

                    // The payment XML needs referenceNumber and password, so it is built only
                    // after they are assigned above.
                    val formatXml = buildOrderXml("32365719", "upl")

                    // The fragment is passed along with the XML. The result arrives in
                    // paymentStatus or paymentError, observed below.
                    paymentsViewModel.createPayment(formatXml, this)
                }

                is Status.Error -> onErrorReceived(it.error)
            }
        }

        // The spinner is hidden for every status, including any that fall into the empty else
        // branch.
        paymentsViewModel.paymentStatus.observe(viewLifecycleOwner) {
            hideProgress(ui.progressBar)
            when (it) {
                is Status.Success -> {
                    // Confirming the success dialog finishes the hosting activity, which ends the
                    // whole insurance flow.
                    this.formatAlertDialog(
                        languageApi.translate("General", "success"),
                        languageApi.translate("General", "orderSuccess"),
                        getString(R.string.ok),
                        onPositiveButtonClicked = {
                            requireActivity().finish()
                        },
                    )
                }

                is Status.Error -> {
                    onErrorReceived(it.error)
                }

                else -> {}
            }
        }

        // Error strings delivered apart from paymentStatus; showErrorDialog shows nothing when the
        // string is null.
        paymentsViewModel.paymentError.observe(viewLifecycleOwner) {
            hideProgress(ui.progressBar)
            showErrorDialog(it)
        }

        // Arguments are read with untyped get and a cast. A missing key gives null, except for
        // insuredPersons, whose non-null cast throws when the key is absent.
        val availableBalance = arguments?.get("availableBalance") as Double?
        accountId = arguments?.get("accountId") as Int?
        accountNumber = arguments?.get("accountNumber") as String?
        travelPremium = arguments?.get("deltaGeneraliTravelPremiumSOG") as DeltaGeneraliTravelPremiumSOG?
        travelPurpose = arguments?.get("travelPurpose") as String?
        travelType = arguments?.get("travelType") as String?
        numberOfParents = arguments?.get("numberOfParents") as String?
        numberOfChildren = arguments?.get("numberOfChildren") as String?
        insuredPersons = arguments?.get("insuredPersons") as MutableList<String>
        insuranceDateText = arguments?.get("insuranceDateText") as String?
        insuranceTime = arguments?.get("insuranceTime") as String?
        email = arguments?.get("email") as String?

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        ui.insuranceGeneraliTitle.text = languageApi.translate("Insurances", "titleGenerali")

        ui.back.setOnClickListener {
            findNavController().navigateUp()
        }

        // Marks this screen as step 4 of the tracker.
        ui.stepTracker.setCurrentStep(4)

        // Translations go through Html.fromHtml, so any markup in them is rendered rather than
        // shown as text.
        ui.moreInfoTextBody4.text = Html.fromHtml(languageApi.translate("Insurances", "moreInfoTextBody4"))

        ui.moreInfoEmail.text = Html.fromHtml(languageApi.translate("Insurances", "moreInfoEmail"))

        ui.moreInfoEmailEditText.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

        // A passed email only pre-fills the field. The field's current text, not this argument, is
        // what goes into the XML.
        email?.let {
            ui.moreInfoEmailEditText.setText(it)
        }

        ui.btnContinue.setOnClickListener {
            // Only emptiness is checked; any non-empty text is accepted and sent on.
            if (ui.moreInfoEmailEditText.text.isNullOrEmpty()) {
                formatAlertDialog(
                    languageApi.translate("General", "error"),
                    languageApi.translate("Insurances", "messageEmailIsInvalid"),
                    getString(R.string.ok),
                    onPositiveButtonClicked = {},
                )
            } else {
                // The spinner stays until the travel observer sees Success or Error.
                showProgress(ui.progressBar)

                val startDate = insuranceDateText?.let { SimpleDateFormat("dd.MM.yyyy").parse(it) }
                val today = DateProvider.now().formatDate("dd.MM.yyyy")
                val travelTypeNumber = travelType?.toInt()
                // Travel type "1" forces zero children whatever the argument says; otherwise the
                // argument is parsed. The result is either the string "0" or an Int, and both
                // interpolate the same way.
                val numberOfChildren = if (travelType.equals("1", ignoreCase = false)) "0" else numberOfChildren?.toInt()
                val numberOfParents = numberOfParents?.toInt()
                val premiumBasicText = travelPremium?.premiumBasic
                val taxText = travelPremium?.tax
                // Missing parts count as 0.0. For example, premiumBasic "1000.0" and tax "50.0"
                // give 1050.0 for premium_no_discount, while premium is taken from the quote as it
                // is.
                val premiumBasicValue = premiumBasicText?.toDouble() ?: 0.0
                val taxValue = taxText?.toDouble() ?: 0.0
                val premiumNoDiscountValue = premiumBasicValue + taxValue
                val premium = travelPremium?.premium

                // The logged-in user becomes the first insured person, with fields taken from the
                // session's login response.
                val firstPersonName = SessionHolder.loginResponse?.firstName
                val firstPersonSurname = SessionHolder.loginResponse?.lastName
                val firstPersonJmbg = SessionHolder.loginResponse?.socialIdentityNumber
                val firstPersonCity = SessionHolder.loginResponse?.locality
                // htmlEncode escapes characters such as <, & and quotes, so typed text cannot
                // change the XML structure.
                val firstPersonEmail = TextUtils.htmlEncode(ui.moreInfoEmailEditText.text.toString())

                // Map additional persons
                val additionalPersons = insuredPersons.joinToString("") { person ->
                    val trimmedPerson = person.trim()
                    val spaceIndex = trimmedPerson.indexOf(" ")
                    // The entry is split at the first space after trimming: "A B C" gives name "A"
                    // and surname "B C". With no space, the whole entry is the name and the
                    // surname is empty. Each additional person is written with Nosilac 0.
                    val (name, surname) = if (spaceIndex != -1) {
                        trimmedPerson.substring(0, spaceIndex) to trimmedPerson.substring(spaceIndex).trim()
                    } else {
                        person to ""
                    }

                    """<Osiguranik><Nosilac>0</Nosilac><Ime>${TextUtils.htmlEncode(name)}</Ime><Prezime>${TextUtils.htmlEncode(surname)}</Prezime><JMBG></JMBG><Ulica></Ulica><Broj></Broj><Mesto></Mesto><Telefon></Telefon><BrojPasosa></BrojPasosa><email></email><Drzavljanstvo1></Drzavljanstvo1><DrzavljanstvoDrugo1></DrzavljanstvoDrugo1></Osiguranik>"""
                }

                // This plain, unescaped text is the request's email field, while the XML uses the
                // escaped form.
                val email = ui.moreInfoEmailEditText.text.toString()
                // The checkbox picks which of the two promo values is written into the invoice
                // address.
                val promo = if (ui.promoCheckBox.isChecked) {
                    "<promo>1</promo>"
                } else {
                    "<promo>3</promo>"
                }

                // In this insurer order, the logged-in user's Osiguranik entry carries Nosilac 1
                // and is followed by the additional persons. A null value interpolates as the
                // literal text null.
                val formatXml = """<order xmlns="http://webis.generali.rs/Webshop/WebshopService"><agent_id>BSG0001</agent_id><ref_nr/><items><item><Travel><A_Akcija>0</A_Akcija><A_DatumProracuna>$today</A_DatumProracuna><A_Teritorija>1</A_Teritorija ><A_Destinacija>0</A_Destinacija><A_ZemljaPutovanja>0</A_ZemljaPutovanja><A_OsiguranaSuma>1</A_OsiguranaSuma><A_VrstaPutovanja>$travelTypeNumber</A_VrstaPutovanja><A_VrstaLica>2</A_VrstaLica><A_BrDece>$numberOfChildren</A_BrDece><A_BrOdraslih>$numberOfParents</A_BrOdraslih><A_BrojStarijih>0</A_BrojStarijih><A_BrojUlazaka>1</A_BrojUlazaka><A_DatumPocetka>${insuranceDateText}</A_DatumPocetka><A_Trajanje>$insuranceTime</A_Trajanje><A_Pokrice>1</A_Pokrice><A_SvrhaPutovanja>${travelPurpose?.toInt()}</A_SvrhaPutovanja><A_Popust>0</A_Popust><A_OsnovZaPopust/><SaglasnostHousehold>0</SaglasnostHousehold><paketi><paket><saglasnost>1</saglasnost><paketID>1</paketID><paketPremija/></paket></paketi><premiumBasic>$premiumBasicText</premiumBasic><tax>$taxText</tax><premium_no_discount>$premiumNoDiscountValue</premium_no_discount><discount/><premium>$premium</premium><insuredSum>30000</insuredSum><begin>$insuranceDateText</begin><end>${travelPremium?.endDate}</end><policy_no/><participation>0</participation><bolnicko_lecenje/><A_EntryPoint/><A_EntryID/><Osiguranici><Osiguranik><Nosilac>1</Nosilac><Ime>$firstPersonName</Ime><Prezime>$firstPersonSurname</Prezime><JMBG>$firstPersonJmbg</JMBG><Ulica></Ulica><Broj></Broj><Mesto>$firstPersonCity</Mesto><Telefon/><BrojPasosa/><email>$firstPersonEmail</email><Drzavljanstvo1>1</Drzavljanstvo1><DrzavljanstvoDrugo1>0</DrzavljanstvoDrugo1></Osiguranik>$additionalPersons</Osiguranici></Travel></item></items><payment><name/><description/><transaction_id/><approval_code/><rrn/><auth/><payment_id/><datetime/></payment><invoice_address><form_of_addressing>RCG_MALE</form_of_addressing><first_name/><last_name/><street/><city/><land>SRB</land><postal_code/><tel/><fax/><email>${TextUtils.htmlEncode(ui.moreInfoEmailEditText.text.toString())}</email>$promo<comment/><type>FL</type><customer_no/><company/><vat_nr/><mat_br/><jmbg/></invoice_address><shipping_adress><form_of_addressing>RCG_MALE</form_of_addressing><first_name/><last_name/><street/><city/><land/><postal_code/><comment/><company/><vat_nr/><tel/><fax/><email>${TextUtils.htmlEncode(ui.moreInfoEmailEditText.text.toString())}</email></shipping_adress><delivery><name>Slanje na mejl</name></delivery><total/><payment_code/></order>"""

                // The order XML travels in the requestedAmount field. The travel observer above
                // handles the response.
                val request = GetDeltaGeneraliTravelMobileSOG(
                    requestedAmount = formatXml,
                    email = email,
                )
                travelViewModel.loadDeltaGeneraliTravelMobileSOG(request)
            }
        }
    }

    /**
     * Second trigger: an EmailEvent on the default bus builds the same order as the Continue
     * button but skips the empty-email check. It sends the event's email as the request email,
     * while the XML still takes the address from the edit text.
     */
    @Subscribe
    fun onEvent(emailEvent: EmailEvent) {
        showProgress(ui.progressBar)

        val startDate = insuranceDateText?.let { SimpleDateFormat("dd.MM.yyyy").parse(it) }
        val today = DateProvider.now().formatDate("dd.MM.yyyy")
        val travelTypeNumber = travelType?.toInt()
        // Same children rule as the button path: travel type "1" forces "0".
        val numberOfChildren = if (travelType.equals("1", ignoreCase = false)) "0" else numberOfChildren?.toInt()
        val numberOfParents = numberOfParents?.toInt()
        val premium = travelPremium?.premium

        val firstPersonName = SessionHolder.loginResponse?.firstName
        val firstPersonSurname = SessionHolder.loginResponse?.lastName
        val firstPersonJmbg = SessionHolder.loginResponse?.socialIdentityNumber
        val firstPersonCity = SessionHolder.loginResponse?.locality
        val firstPersonEmail = TextUtils.htmlEncode(ui.moreInfoEmailEditText.text.toString())

        // Map additional persons
        val additionalPersons = insuredPersons.joinToString("") { person ->
            val trimmedPerson = person.trim()
            val spaceIndex = trimmedPerson.indexOf(" ")
            val (name, surname) = if (spaceIndex != -1) {
                trimmedPerson.substring(0, spaceIndex) to trimmedPerson.substring(spaceIndex).trim()
            } else {
                person to ""
            }

            """<Osiguranik><Nosilac>0</Nosilac><Ime>${TextUtils.htmlEncode(name)}</Ime><Prezime>${TextUtils.htmlEncode(surname)}</Prezime><JMBG></JMBG><Ulica></Ulica><Broj></Broj><Mesto></Mesto><Telefon></Telefon><BrojPasosa></BrojPasosa><email></email><Drzavljanstvo1></Drzavljanstvo1><DrzavljanstvoDrugo1></DrzavljanstvoDrugo1></Osiguranik>"""
        }

        val promo = if (ui.promoCheckBox.isChecked) {
            "<promo>1</promo>"
        } else {
            "<promo>3</promo>"
        }

        val premiumBasicText = travelPremium?.premiumBasic
        val taxText = travelPremium?.tax
        val premiumBasicValue = premiumBasicText?.toDouble() ?: 0.0
        val taxValue = taxText?.toDouble() ?: 0.0
        val premiumNoDiscountValue = premiumBasicValue + taxValue

        // This body must stay identical to the one built in the Continue handler, since either
        // path can place the order.
        val formatXml = """<order xmlns="http://webis.generali.rs/Webshop/WebshopService"><agent_id>BSG0001</agent_id><ref_nr/><items><item><Travel><A_Akcija>0</A_Akcija><A_DatumProracuna>$today</A_DatumProracuna><A_Teritorija>1</A_Teritorija ><A_Destinacija>0</A_Destinacija><A_ZemljaPutovanja>0</A_ZemljaPutovanja><A_OsiguranaSuma>1</A_OsiguranaSuma><A_VrstaPutovanja>$travelTypeNumber</A_VrstaPutovanja><A_VrstaLica>2</A_VrstaLica><A_BrDece>$numberOfChildren</A_BrDece><A_BrOdraslih>$numberOfParents</A_BrOdraslih><A_BrojStarijih>0</A_BrojStarijih><A_BrojUlazaka>1</A_BrojUlazaka><A_DatumPocetka>${insuranceDateText}</A_DatumPocetka><A_Trajanje>$insuranceTime</A_Trajanje><A_Pokrice>1</A_Pokrice><A_SvrhaPutovanja>${travelPurpose?.toInt()}</A_SvrhaPutovanja><A_Popust>0</A_Popust><A_OsnovZaPopust/><SaglasnostHousehold>0</SaglasnostHousehold><paketi><paket><saglasnost>1</saglasnost><paketID>1</paketID><paketPremija/></paket></paketi><premiumBasic>$premiumBasicText</premiumBasic><tax>$taxText</tax><premium_no_discount>$premiumNoDiscountValue</premium_no_discount><discount/><premium>$premium</premium><insuredSum>30000</insuredSum><begin>$insuranceDateText</begin><end>${travelPremium?.endDate}</end><policy_no/><participation>0</participation><bolnicko_lecenje/><A_EntryPoint/><A_EntryID/><Osiguranici><Osiguranik><Nosilac>1</Nosilac><Ime>$firstPersonName</Ime><Prezime>$firstPersonSurname</Prezime><JMBG>$firstPersonJmbg</JMBG><Ulica></Ulica><Broj></Broj><Mesto>$firstPersonCity</Mesto><Telefon/><BrojPasosa/><email>$firstPersonEmail</email><Drzavljanstvo1>1</Drzavljanstvo1><DrzavljanstvoDrugo1>0</DrzavljanstvoDrugo1></Osiguranik>$additionalPersons</Osiguranici></Travel></item></items><payment><name/><description/><transaction_id/><approval_code/><rrn/><auth/><payment_id/><datetime/></payment><invoice_address><form_of_addressing>RCG_MALE</form_of_addressing><first_name/><last_name/><street/><city/><land>SRB</land><postal_code/><tel/><fax/><email>${TextUtils.htmlEncode(ui.moreInfoEmailEditText.text.toString())}</email>$promo<comment/><type>FL</type><customer_no/><company/><vat_nr/><mat_br/><jmbg/></invoice_address><shipping_adress><form_of_addressing>RCG_MALE</form_of_addressing><first_name/><last_name/><street/><city/><land/><postal_code/><comment/><company/><vat_nr/><tel/><fax/><email>${TextUtils.htmlEncode(ui.moreInfoEmailEditText.text.toString())}</email></shipping_adress><delivery><name>Slanje na mejl</name></delivery><total/><payment_code/></order>"""

        // Here the request email comes from the event rather than from the field.
        val request = GetDeltaGeneraliTravelMobileSOG(
            requestedAmount = formatXml,
            email = emailEvent.email,
        )
        travelViewModel.loadDeltaGeneraliTravelMobileSOG(request)
    }

    /**
     * Builds a payment order that pays the quoted premium from accountId to the recipient read
     * from systemParams. It uses referenceNumber as the payment reference and sets both value
     * dates to today. It must run after the travel success handler has set referenceNumber and
     * password.
     */
    private fun buildOrderXml(orderNumber: String, orderType: String): String {
        val startDate = insuranceDateText?.let { SimpleDateFormat("dd.MM.yyyy").parse(it) }
        // endDate = startDate + (insuranceTime - 1) days
        val endDate = startDate?.let {
            // A 7-day duration adds 6 days, so a start on the 1st of a month ends on the 7th. A
            // missing duration counts as 0 and puts the end one day before the start. A missing
            // start date leaves endDate null.
            val adjustedNumberOfDays = (insuranceTime?.toInt() ?: 0) - 1
            val calendar = Calendar.getInstance().apply {
                time = it
            }
            // Calendar.add rolls over month and year boundaries, so a duration that crosses a
            // month end still gives the right date.
            calendar.add(Calendar.DAY_OF_YEAR, adjustedNumberOfDays)
            calendar.time.formatDate("dd.MM.yyyy")
        }
        // The skiing flag is 1 only when travelPurpose is exactly "2". The family-member count is
        // the size of insuredPersons, which holds only the additional persons, not the logged-in
        // user.
        return """<OrderEnvelope><Order Id="$orderNumber" Type="$orderType"><Nalog><Data><RedniBrojNaloga>1</RedniBrojNaloga><NazivNalogodavca>${SessionHolder.loginResponse?.fullName}</NazivNalogodavca><AdresaNalogodavca>${SessionHolder.loginResponse?.address}</AdresaNalogodavca><MestoNalogodavca>${SessionHolder.loginResponse?.locality}</MestoNalogodavca><ProizvodID>$accountId</ProizvodID><SifraValute>941</SifraValute><SifraPlacanja>${systemParams.getParameterValue("DeltaGeneraliPaymentCode")}</SifraPlacanja><SvrhaDoznake>${systemParams.getParameterValue("DeltaGeneraliPurposeOfPayment")}</SvrhaDoznake><NazivKorisnika>${systemParams.getParameterValue("DeltaGeneraliRecipientName")}</NazivKorisnika><RacunKorisnika>${systemParams.getParameterValue("DeltaGeneraliRecipientAccount")}</RacunKorisnika><AdresaKorisnika>${systemParams.getParameterValue("DeltaGeneraliRecipientAddress")}</AdresaKorisnika><MestoKorisnika>${systemParams.getParameterValue("DeltaGeneraliRecipientCity")}</MestoKorisnika><ModelKorisnika></ModelKorisnika><PozivNaBrojKorisnika>$referenceNumber</PozivNaBrojKorisnika><Iznos>${travelPremium?.premium}</Iznos><Prioritet>100</Prioritet><DatumValute>${DateProvider.now().formatDate("dd.MM.yyyy")}</DatumValute><DatumValuteDo>${DateProvider.now().formatDate("dd.MM.yyyy")}</DatumValuteDo><StatusNaloga>0</StatusNaloga><NacinObracuna>0</NacinObracuna><BezRezervacije>0</BezRezervacije><DeltaGeneraliPassword>$password</DeltaGeneraliPassword><DeltaGeneraliDatumOd>${insuranceDateText}</DeltaGeneraliDatumOd><DeltaGeneraliDatumDo>$endDate</DeltaGeneraliDatumDo><DeltaGeneraliPorodicnoOsiguranje>${travelType?.toInt()}</DeltaGeneraliPorodicnoOsiguranje><DeltaGeneraliClanoviPorodice>${insuredPersons.size}</DeltaGeneraliClanoviPorodice><DeltaGeneraliEmail>${TextUtils.htmlEncode(ui.moreInfoEmailEditText.text.toString())}</DeltaGeneraliEmail><DeltaGeneraliTax>${travelPremium?.tax}</DeltaGeneraliTax><DeltaGeneraliPremiumPaket>${travelPremium?.premiumPaket}</DeltaGeneraliPremiumPaket><DeltaGeneraliPremiumBasic>${travelPremium?.premiumBasic}</DeltaGeneraliPremiumBasic><DeltaGeneraliPremiumBasicBeforeAction>${travelPremium?.premiumBasicBeforeAction}</DeltaGeneraliPremiumBasicBeforeAction><DeltaGeneraliAkcijaID>${travelPremium?.akcijaID}</DeltaGeneraliAkcijaID><DeltaGeneraliSkijanje>${if (travelPurpose.equals("2", ignoreCase = false)) 1 else 0}</DeltaGeneraliSkijanje></Data></Nalog></Order></OrderEnvelope>"""
    }

    /**
     * Shared error path for both view models: it hides the spinner and shows the message, if there
     * is one.
     */
    private fun onErrorReceived(error: NetworkError) {
        hideProgress(ui.progressBar)
        showErrorDialog(error.message)
    }

    /**
     * Unregistering here pairs with the registration in onViewCreated, so the instance stays
     * subscribed while its view is destroyed and recreated.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)

        super.onDestroy()
    }

    /**
     * Nothing is shown when the message is null.
     */
    private fun showErrorDialog(errorMessage: String?) {
        errorMessage?.let {
            DialogHelper.show(
                this,
                languageApi.translate("General", "error"),
                it,
                languageApi.translate("General", "ok"),
            )
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
