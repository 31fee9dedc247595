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
import app.clicks.ClickRouter
import app.db.config.DbCurrencyCodebook
import coil.load
import com.seldedex.holos.data.local.dao.SystemParamsDao
import app.core2.OperationResult
import app.binding.InvoicesFilterBinding
import dialogs.DialogHelper
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.confirmation.ViewClickHandler
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.manage.ManageResultObserver
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.PfmSolteTecViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.details.dialog.ResultRouter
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

class ManageSavingGoalConfirmFragment : BaseFragment<Any>() {
    private lateinit var binding: InvoicesFilterBinding

    private val args by navArgs<ManageSavingGoalConfirmFragmentArgs>()

    private var currencies: List<DbCurrencyCodebook> = emptyList()

    private val navigationViewModel by sharedViewModel<NavigationViewModel>()

    private val formsViewModel by viewModel<FormsViewModel>()

    private val updateSavingGoalViewModel by sharedViewModel<UpdateSavingGoalViewModel>()

    private val solteTecViewModel by sharedViewModel<PfmSolteTecViewModel>()

    private val customNameViewModel: ManageRetailAccountCustomNameViewModel by viewModel()

    private val systemParamsDao by inject<SystemParamsDao>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = InvoicesFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        formsViewModel.formsCatalogueResult.observe(viewLifecycleOwner, ResultRouter(1, this))
        updateSavingGoalViewModel.updateResult.observe(
            viewLifecycleOwner,
            ManageResultObserver(this, 4)
        )

        binding.back.setOnClickListener(ClickRouter(14, this))

        binding.btnApply.setOnClickListener(ViewClickHandler(15, this))

        // An empty goal name falls back to the translated generic title.
        binding.title.text = if (args.savingsConfirmArgs.goalName != "")
            args.savingsConfirmArgs.goalName
        else
            languageApi.translate("SolteTec", "title")

        // The icon is either a bundled asset name, a Base64 encoded image or the default asset
        if (args.savingsConfirmArgs.iconName != "null") {
            binding.icon.loadImage(
                "ic_saving_goals_" +
                        args.savingsConfirmArgs.iconName.toLowerCaseLocale() +
                        ".png"
            )
        } else if (args.savingsConfirmArgs.iconBase64 != "") {
            // The outline clip and the fixed 55dp size apply only to Base64 images; bundled assets
            // keep the layout's own size.
            binding.icon.outlineProvider = IconOutlineProvider()
            binding.icon.clipToOutline = true
            binding.icon.layoutParams.width = dp(55)
            binding.icon.layoutParams.height = dp(55)

            lifecycleScope.launch {
                val bitmap = args.savingsConfirmArgs.iconBase64.base64ToBitmap()

                // The tint is cleared so the decoded bitmap shows its own colours instead of the
                // icon tint.
                binding.icon.imageTintList = null
                binding.icon.scaleType = ImageView.ScaleType.FIT_XY
                binding.icon.load(bitmap)
            }
        } else {
            binding.icon.loadImage("ic_saving_goals_default.png")
        }

        binding.toSaveLabel.text = languageApi.translate("SolteTec", "wantToSave")
        binding.toSaveAmount.text = args.savingsConfirmArgs.amount
        binding.description.text = args.savingsConfirmArgs.description
        binding.untilLabel.text = languageApi.translate("SolteTec", "wantToSaveUntil")
        // Slashes become dots and a trailing dot is added, so DD/MM/YYYY is shown as DD.MM.YYYY.
        binding.untilDate.text = args.savingsConfirmArgs.untilDate.replace("/", ".") + "."
        // Starts out of the loading state so the apply button is enabled before any request is
        // made.
        setLoading(false)

        val endText = args.savingsConfirmArgs.highlightText
        val fullText = "$endText ${languageApi.translate("SolteTec", "endText")}"
        val spannable = SpannableString(fullText)
        // Only the first endText.length characters are coloured, so just the highlight text turns
        // green and the space and translated tail keep the default colour. With a highlight of "5
        // months" (8 characters), indices 0 to 7 are green. EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge uncoloured.
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#52AE30")),
            0,
            endText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.endText.text = spannable

        lifecycleScope.launch {
            loadCurrencies()
        }

        // Stored in the shared view model so other screens scoped to the same activity can read
        // these confirm arguments.
        solteTecViewModel.confirmArgs = args.savingsConfirmArgs

        // Tied to viewLifecycleOwner, so the callback is removed when this view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            SavingGoalConfirmBackCallback(this)
        )
    }


    /**
     * Runs the query on the IO dispatcher; on failure the list keeps its previous value, which is
     * empty the first time.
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

    fun handleViewState(viewState: OperationResult<*>) {
        when (viewState) {
            is OperationResult.Success<*> -> {
                setLoading(false)
                // Null names are sent as empty strings. The name update starts before the success
                // dialog is shown.
                customNameViewModel.updateName(
                    args.savingsConfirmArgs.goalName.orEmpty(),
                    args.savingsConfirmArgs.customName.orEmpty()
                )

                DialogHelper.showSuccessDialog(
                    this,
                    languageApi.translate("SolteTec", "successMessageTitle"),
                    String.format(
                        languageApi.translate("SolteTec", "savingGoalUpdateSuccess"),
                        args.savingsConfirmArgs.goalName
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
                // An error whose message is null shows no dialog; the screen only leaves the
                // loading state.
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
     * The apply button is disabled while loading, which blocks repeated submissions until a result
     * arrives.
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
