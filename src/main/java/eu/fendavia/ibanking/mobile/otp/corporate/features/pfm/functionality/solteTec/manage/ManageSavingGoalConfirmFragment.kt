/*
 * Shows a confirmation screen for a saving goal and then either starts a new-savings form flow or
 * updates an existing goal. onViewCreated fills the texts and icon from the navigation arguments,
 * starts loading the currency list, and registers observers on two view models. Apply asks for a
 * product catalogue when the goal is new; onFormsCatalogue then builds a JSON input and opens the
 * forms screen. Otherwise Apply sends an update, and handleViewState shows the result. setLoading
 * toggles the progress bar and the Apply button for every request state.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.findNavController
import app.db.config.DbCurrencyCodebook
import coil.load
import com.seldedex.holos.data.local.dao.SystemParamsDao
import app.core2.OperationResult
import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.FragmentManageSavingGoalConfirmBinding
import dialogs.DialogHelper
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateSavingGoalV2
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.PfmSolteTecViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.vm.UpdateSavingGoalViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.forms.FormsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.base64ToBitmap
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.toLowerCaseLocale
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.rename.ManageRetailAccountCustomNameViewModel
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import goalconfirm.IconOutlineProvider
import app.pfm.navigation2.ManageSavingGoalConfirmFragmentArgs
import app.pfm.navigation2.SavingGoalConfirmBackCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.dimension.dp
import navigation.navigateTo
import androidx.core.os.bundleOf
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.common.FormType
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.common.FormsInputArgs
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.response.FormCatalogue
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.parseAmount
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.reformatDate
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale

class ManageSavingGoalConfirmFragment : BaseFragment<Any>() {
    private lateinit var binding: FragmentManageSavingGoalConfirmBinding

    private val args by navArgs<ManageSavingGoalConfirmFragmentArgs>()

    /**
     * Starts empty and is filled once by loadCurrencies. Only onFormsCatalogue reads it, to find
     * the numeric currency code.
     */
    private var currencies: List<DbCurrencyCodebook> = emptyList()

    private val navigationViewModel by sharedViewModel<NavigationViewModel>()

    private val formsViewModel by viewModel<FormsViewModel>()

    /**
     * This model is activity-scoped. Observing its liveData in onViewCreated therefore delivers
     * whatever value it already holds to handleViewState at once.
     */
    private val updateSavingGoalViewModel by sharedViewModel<UpdateSavingGoalViewModel>()

    private val solteTecViewModel by sharedViewModel<PfmSolteTecViewModel>()

    private val customNameViewModel: ManageRetailAccountCustomNameViewModel by viewModel()

    private val systemParamsDao by inject<SystemParamsDao>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentManageSavingGoalConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and are registered again when the view is recreated.
        formsViewModel.formsCatalogueResult.observe(viewLifecycleOwner) { onFormsCatalogue(it) }
        updateSavingGoalViewModel.liveData.observe(viewLifecycleOwner) { handleViewState(it) }

        binding.back.setOnClickListener { findNavController().popBackStack() }

        binding.btnApply.setOnClickListener {
            // Only an explicit true opens the account flow. Otherwise an existing saving goal is
            // updated, and if there is no goal nothing happens.
            if (args.savingsConfirmArgs.isNewSavings == true) {
                // The answer does not come back here. It arrives through formsCatalogueResult and
                // is handled by onFormsCatalogue.
                formsViewModel.getFormsCatalogue(
                    mapOf("interfaceName" to "GetCategoryGraphByName", "data" to mapOf("topCategoryName" to "SOG Product Catalogue"))
                )
            } else if (args.savingGoal != null) {
                // The goal is sent with two empty strings and 0. Loading, success and error then
                // reach handleViewState through liveData.
                updateSavingGoalViewModel.updateSavingGoal(UpdateSavingGoalV2(args.savingGoal, "", "", 0))
            }
        }

        // An empty title falls back to the translated default.
        binding.title.text = if (args.savingsConfirmArgs.title != "")
            args.savingsConfirmArgs.title
        else
            languageApi.translate("SolteTec", "title")

        // The icon is either a bundled asset name, a Base64 encoded image or the default asset
        if (args.savingsConfirmArgs.image != "null") {
            // The asset name is the prefix, then the image value passed through toLowerCaseLocale,
            // then ".png".
            binding.icon.loadImage(
                "ic_saving_goals_" +
                        args.savingsConfirmArgs.image.toLowerCaseLocale() +
                        ".png"
            )
        } else if (args.savingsConfirmArgs.customImageParam != "") {
            // Clipping and the 55dp size are set before the image is decoded, so the frame is
            // ready while the bitmap loads.
            binding.icon.outlineProvider = IconOutlineProvider()
            binding.icon.clipToOutline = true
            binding.icon.layoutParams.width = 55.dp
            binding.icon.layoutParams.height = 55.dp

            // Tied to the view lifecycle, so decoding is cancelled if the view goes away, and
            // binding is touched only while the view exists.
            viewLifecycleOwner.lifecycleScope.launch {
                val bitmap = base64ToBitmap(args.savingsConfirmArgs.customImageParam)

                binding.icon.imageTintList = null
                binding.icon.scaleType = ImageView.ScaleType.FIT_XY
                binding.icon.load(bitmap)
            }
        } else {
            binding.icon.loadImage("ic_saving_goals_default.png")
        }

        binding.toSaveLabel.text = languageApi.translate("SolteTec", "wantToSave")
        binding.toSaveAmount.text = args.savingsConfirmArgs.amount
        binding.description.text = args.savingsConfirmArgs.currencyCodeNumber
        binding.untilLabel.text = languageApi.translate("SolteTec", "wantToSaveUntil")
        // A value in dd/MM/yyyy form is shown as dd.MM.yyyy with a trailing dot.
        binding.untilDate.text = args.savingsConfirmArgs.untilDate.replace("/", ".") + "."
        // Enables Apply and hides the progress bar when the screen first appears.
        setLoading(false)

        val endText = args.savingsConfirmArgs.rate
        val fullText = "$endText ${languageApi.translate("SolteTec", "endText")}"
        val spannable = SpannableString(fullText)
        // The span runs from 0 to the rate's length, so only the rate is colored. For a rate of
        // "3.5%" that is characters 0 to 4; the space and the translated text keep the default
        // color.
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#52AE30")),
            0,
            endText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.endText.text = spannable

        // Uses the fragment's scope, not the view's. If a catalogue answer arrives before this
        // finishes, the currency lookup in onFormsCatalogue finds nothing.
        lifecycleScope.launch {
            loadCurrencies()
        }

        // Stores the arguments in the activity-scoped model so other screens of the same activity
        // can read them.
        solteTecViewModel.confirmArgs = args.savingsConfirmArgs

        // Tied to the view lifecycle, so the back handler is removed when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            SavingGoalConfirmBackCallback(this)
        )
    }


    /**
     * Runs the database read on the IO dispatcher and assigns the result on the calling coroutine.
     */
    private suspend fun loadCurrencies() {
        try {
            currencies = withContext(Dispatchers.IO) {
                systemParamsDao.loadAllParams()
            }
        } catch (e: Exception) {
            // the currency list keeps its previous value
        }
    }

    /**
     * The product catalogue's answer: the savings product in the goal's currency (child 300, its
     * child 350, the first whose name holds the currency) and its first workflow open the forms
     * screen, which creates the workflow with the goal's data inside its input.
     */
    fun onFormsCatalogue(result: OperationResult<FormCatalogue>) {
        when (result) {
            is OperationResult.Success -> {
                setLoading(false)
                val confirmArgs = args.savingsConfirmArgs
                val currencyCode = confirmArgs.currency
                // Walks three levels of the catalogue: the child with id 300, then its child 350,
                // then the first child whose name contains the goal's currency code. A missing
                // level ends in return.
                val product = result.value?.children?.firstOrNull { it?.id == 300 }
                    ?.children?.firstOrNull { it?.id == 350 }
                    ?.children?.firstOrNull { it?.name != null && it.name.contains(currencyCode) } ?: return
                // Every return here leaves the screen in place. Loading was already cleared above,
                // so Apply is usable again.
                val workflow = product.workflows?.firstOrNull() ?: return
                val type = workflow.type ?: return
                // The workflow input is parsed from the string form of inputData. getJSONObject
                // throws a JSONException if it has no "Product" object.
                val input = JSONObject(workflow.inputData.toString())
                // ProductID is overwritten with "50" whatever the catalogue sent.
                input.getJSONObject("Product").put("ProductID", "50")
                // Null when currencies have not loaded yet or no code matches. With org.json,
                // putting null removes the key, so GoalCurrencyCodeNumeric is then absent.
                val numeric = currencies.firstOrNull { it.currencyCode == confirmArgs.currency }?.currencyCodeNumeric
                val goalData = JSONObject()
                goalData.put("ProductNumber", confirmArgs.accountNumber)
                goalData.put("GoalCurrencyCode", confirmArgs.currency)
                goalData.put("GoalCurrencyCodeNumeric", numeric)
                // "RSD" gives "2"; every other currency gives "5".
                goalData.put("ProductCodeCore", (if (confirmArgs.currency == "RSD") 2 else 5).toString())
                goalData.put("Description", confirmArgs.title)
                goalData.put("GoalAmount", confirmArgs.amount.parseAmount().toString())
                // Converts the date from dd/MM/yyyy to yyyy-MM-dd, both parsed and formatted in
                // Locale.US.
                goalData.put("GoalDate", confirmArgs.untilDate.reformatDate(SimpleDateFormat("dd/MM/yyyy", Locale.US), SimpleDateFormat("yyyy-MM-dd", Locale.US)))
                // A custom image is sent only when no predefined image is set.
                goalData.put("CustomImage", if (confirmArgs.image == "null") confirmArgs.customImageParam else "")
                goalData.put("SavingGoalCategoryID", confirmArgs.imagePosition)
                goalData.put("SavingGoalCategoryCode", confirmArgs.categoryCode)
                input.put("SavingGoalData", goalData)
                // The forms screen receives the workflow type, FormType.CREATE_WORKFLOW and the
                // edited input as a string. The confirm arguments go along under
                // savingGoalProcessStart.
                navigateTo(
                    R.id.formsLandingFragment,
                    bundleOf(
                        "formsInputArgs" to FormsInputArgs(type, FormType.CREATE_WORKFLOW, null, input.toString()),
                        "savingGoalProcessStart" to confirmArgs
                    )
                )
            }
            is OperationResult.Error -> {
                // The error dialog appears only when the error has a message; otherwise the screen
                // just re-enables Apply.
                setLoading(false)
                result.error.message?.let { message ->
                    DialogHelper.showErrorDialog(this, languageApi.translate("General", "error"), message, languageApi.translate("General", "ok"))
                }
            }
            is OperationResult.Loading -> setLoading(true)
        }
    }

    /**
     * Handles the states of the goal update. On success it first renames the account, then shows
     * the success dialog; OK on that dialog opens the saving goals graph.
     */
    fun handleViewState(viewState: OperationResult<*>) {
        when (viewState) {
            is OperationResult.Success<*> -> {
                setLoading(false)
                // A null title or account number is passed as an empty string.
                customNameViewModel.manageRetailAccountCustomName(
                    args.savingsConfirmArgs.title.orEmpty(),
                    args.savingsConfirmArgs.accountNumber.orEmpty()
                )

                DialogHelper.showSuccessDialog(
                    this,
                    languageApi.translate("SolteTec", "successMessageTitle"),
                    String.format(
                        languageApi.translate("SolteTec", "savingGoalUpdateSuccess"),
                        args.savingsConfirmArgs.title
                    ),
                    languageApi.translate("General", "ok"),
                    onOkClicked = {
                        navigateTo(R.id.saving_goals_nav_graph)
                    }
                )
            }
            is OperationResult.Error -> {
                val error = viewState.error
                setLoading(false)
                // As with the catalogue, an error without a message shows no dialog.
                error.message?.let { message ->
                    DialogHelper.showErrorDialog(
                        this,
                        languageApi.translate("General", "error"),
                        message,
                        languageApi.translate("General", "ok")
                    )
                }
            }
            is OperationResult.Loading -> {
                setLoading(true)
            }
        }
    }

    /**
     * Both request flows and onViewCreated use this to switch the busy state, which blocks
     * repeated Apply taps. It reads binding, so it must not run before onCreateView has set it.
     */
    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.progressBar.show()
            binding.btnApply.isEnabled = false
        } else {
            binding.progressBar.hide()
            binding.btnApply.isEnabled = true
        }
    }
}
