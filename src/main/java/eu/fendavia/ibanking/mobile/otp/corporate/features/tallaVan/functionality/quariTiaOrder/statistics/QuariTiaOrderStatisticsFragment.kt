/*
 * Runs one step of a multi-step order flow where the user enters one or more statistics entries.
 * Each entry is a StatisticsView paired with the StatisticsModel it edits. Each successful
 * code-list result from the view model rebuilds the entry views from the models held so far, so
 * models restored from the later step's fragment result reappear. The layout is inflated once and
 * reused when the view is recreated, which is why one-time setup is guarded by isSetUp. On
 * continue, values are copied from the views into the models, all fields are validated together,
 * and the models are attached to the order passed on to the details step.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.statistics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs


import app.binding.QuariTiaStatisticsBinding

import dialogs.DialogHelper

import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.QuariTiaOrderViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.model.QuariTiaOrder
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.statistics.model.StatisticsModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.statistics.widgets.StatisticsView
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.PaymentCode
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAmount
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout

import tallavan.ActionToQuariTiaOrderDetails
import tallavan.QuariTiaBackCallback
import tallavan.QuariTiaOrderStatisticsFragmentArgs

import app.core2.OperationResult

import ui.validation.ValidatableTextInput


import org.koin.androidx.viewmodel.ext.android.viewModel

import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener

class QuariTiaOrderStatisticsFragment : BaseFragment<List<PaymentCode>>(){

    /**
     * Replaced on every resume so that this fragment has only one back callback registered at a
     * time.
     */
    private var backCallback: QuariTiaBackCallback? = null
    private val navArgsLazy = navArgs<QuariTiaOrderStatisticsFragmentArgs>()

    /**
     * Holds the inflated layout across view destruction, so returning to this fragment keeps the
     * entered entries instead of inflating an empty layout.
     */
    private var rootView: StyleableConstraintLayout? = null

    private val viewModel: QuariTiaOrderViewModel by viewModel()

    lateinit var binding: QuariTiaStatisticsBinding

    lateinit var paymentCodes: List<PaymentCode>
    /**
     * Models in on-screen order; replaced on each code load and by the step-3 result, and rebuilt
     * from statisticsPairs when continue is pressed.
     */
    var statisticsModels: MutableList<StatisticsModel> = ArrayList()
    /**
     * Each entry view with the model it edits; the order of this list sets the displayed numbers
     * and the order of the models sent on.
     */
    val statisticsPairs = ArrayList<Pair<StatisticsView<StatisticsModel>, StatisticsModel>>()
    /**
     * Shared with every StatisticsView; the continue handler validates whatever inputs it holds.
     */
    val validatedFields = ArrayList<ValidatableTextInput>()

    /**
     * Index handed to the next StatisticsView; it is not incremented for the first view of a
     * rebuild, so restoring three models on a fresh fragment gives indices 0, 1 and 2.
     */
    private var statisticsCount = 0
    /**
     * Guards one-time setup, because onViewCreated runs again with the same reused binding when
     * the user navigates back here.
     */
    private var isSetUp = false


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        var result = rootView
        if (result == null) {
            val layoutRoot = inflater.inflate(R.layout.foreign_payment_order_statistics_fragment, container, false)
            binding = QuariTiaStatisticsBinding.bind(layoutRoot)
            result = layoutRoot as StyleableConstraintLayout
            rootView = result
        } else {
            (result.parent as? ViewGroup)?.removeView(result)
        }
        return result
    }

    override fun onResume() {
        super.onResume()

        // Removing the previous callback first keeps repeated resumes from stacking handlers; the
        // new one is bound to the view lifecycle and is removed with it.
        backCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, QuariTiaBackCallback(this).also { backCallback = it })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.quariTiaCodes.observe(viewLifecycleOwner) { result ->
            val codes = (result as? OperationResult.Success)?.value ?: return@observe
            paymentCodes = codes
            // The models held so far become the source list while statisticsModels starts empty,
            // because addStatistics appends each source model back into it; with no previous
            // models, one empty entry is created instead.
            val previousModels = statisticsModels
            statisticsModels = ArrayList()
            addStatistics(true, previousModels)
        }

        DialogHelper.attach(this)

        if (!isSetUp) {
            isSetUp = true

            // Requests the codes whose success result feeds the observer above.
            viewModel.getQuariTiaCodeCodebook()
            binding.backButton.setOnClickListener {
                confirmOnBackPressed()
            }
            // Edit orders get a different title and step text.
            if (getArgs().quariTiaOrder?.isEditOrder == true){
                binding.statisticsTitle.text = getLanguageApi().getViewElement("DorneVel", "modifyTitle")
            }
            if (getArgs().quariTiaOrder?.isEditOrder == true){
                binding.statisticsStepText.text = getLanguageApi().getViewElement("DorneVel", "step2of3")
            }
            binding.addItemContainer.setOnClickListener {
                addStatistics()
            }

            // The amount comes from the order and is only shown here, not edited.
            binding.amountEditText.disable()
            getArgs().quariTiaOrder?.amount?.let {
                binding.amountEditText.setText(it.formatAmount())
            }

            binding.statisticsContinueButton.setOnClickListener {

                // Rebuilt from the pairs so the models follow the on-screen order and include only
                // entries that have not been removed.
                statisticsModels.clear()
                //save the entered values into the models
                statisticsPairs.forEach { statisticsView ->
                    with(statisticsView.first) {
                        statisticsView.second.baseCode = baseCode
                        statisticsView.second.invoiceNumber = invoiceNumberField.text
                        statisticsView.second.invoiceYear = invoiceYearField.text
                        // The description is looked up by the selected code and falls back to
                        // empty when no code matches.
                        statisticsView.second.transactionDescription = this@QuariTiaOrderStatisticsFragment.paymentCodes.find { it.code == baseCode }?.description ?: ""
                        statisticsView.second.amount = amountField.amountValue.toString()
                    }
                    statisticsModels.add(statisticsView.second)
                }

                // Every field is validated, so all invalid ones show their errors together.
                var canCheck = true
                validatedFields.forEach {
                    it.validate()
                    if (!it.isValid()) canCheck = false
                }
                // A blank base code is not covered by validatedFields, so it gets its own error
                // and also blocks navigation.
                statisticsPairs.forEach { statisticsView ->
                    if (statisticsView.first.baseCode.isBlank()){
                        statisticsView.first.baseCodeField.showItemNotSelectedError(getLanguageApi().translate("Validation", "mandatoryText"))
                        canCheck = false
                    }
                }

                if (!canCheck){
                    return@setOnClickListener
                }

                //Go to step 3
                getArgs().quariTiaOrder?.statistics = statisticsModels
                // The argument order, now carrying the statistics, is handed to the details step.
                NavHostFragment.findNavController(this).navigate(
                    ActionToQuariTiaOrderDetails(getArgs().quariTiaOrder)
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restore the statistics sent back under the step 3 result key
        setFragmentResultListener("step 3 of 5") { _, bundle ->
            val order = bundle.getParcelable<QuariTiaOrder>("quariTiaOrderStatisticsKey")
            // Only a non-null order replaces the models; their views are rebuilt from them the
            // next time the code observer runs.
            order?.let {
                statisticsModels = it.statistics.toMutableList()
            }
        }
    }


    //Go to Step 2
    fun confirmOnBackPressed() {
        // The current order is sent back under the step-2 key and the screen is popped only after
        // the user confirms.
        DialogHelper.showConfirmation(
            fragment = this,
            languageApi = getLanguageApi(),
            title = "",
            message = getLanguageApi().getViewElement("StandardPayment.Confirmation", "backToStep1"),
            onConfirm = {
                setFragmentResult("step 2 of 5", bundleOf(
                    "quariTiaOrderKey" to getArgs().quariTiaOrder
                ))
                NavHostFragment.findNavController(this).navigateUp()
            }
        )
    }

    //Create statistics view used in function addStatistics
    fun createStatisticsView(
        statisticsModel: StatisticsModel,
        isFirst: Boolean): StatisticsView<StatisticsModel> {

        // The first view of a rebuild keeps the current index; every other view takes the next
        // one.
        if (!isFirst){
            statisticsCount++
        }

        val statsView = StatisticsView(
            context = requireContext(),
            data = statisticsModel,
            index = statisticsCount,
            validationFields = validatedFields,
            paymentCodes = paymentCodes,
            childFragmentManager
        ) { _, view ->
            statisticsPairs.indexOfFirst { it.first == view }.let {
                // The removal callback drops the pair if it is still present, then the model and
                // the view, and renumbers the remaining entries.
                if (it != -1) {
                    statisticsPairs.removeAt(it)
                }
            }
            statisticsModels.remove(statisticsModel)
            binding.statisticsContainer.removeView(view)
            refreshStatisticsNumbers()
        }

        return statsView
    }

    //adding statistic view with previous data
    //will add new empty statistic if there is no previous data
    fun addStatistics(
        isFirst: Boolean = false,
        statisticsModelsList: MutableList<StatisticsModel> = mutableListOf()
    ) {
        if (statisticsModelsList.isNotEmpty()) {
            // Each given model is appended to statisticsModels and wrapped in a view; only index 0
            // is treated as first.
            statisticsModelsList.forEachIndexed { index, model ->
                this.statisticsModels.add(model)
                val newView = createStatisticsView(statisticsModels.last(), index == 0)
                statisticsPairs.add(Pair(newView, statisticsModels.last()))
                binding.statisticsContainer.addView(newView)
                refreshStatisticsNumbers()
            }
        } else {
            this.statisticsModels.add(StatisticsModel())
            val newView = createStatisticsView(statisticsModels.last(), isFirst)
            statisticsPairs.add(Pair(newView, statisticsModels.last()))
            binding.statisticsContainer.addView(newView)
            refreshStatisticsNumbers()
        }

        // The 300 ms delay gives the added views time to be laid out, so the scroll to the bottom
        // includes them.
        binding.root.postDelayed({
            binding.statisticsContainer.parent.requestChildFocus(binding.statisticsContainer, binding.statisticsContainer)
            binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN)
        }, 300L)
    }

    /**
     * Numbers are 1-based positions in statisticsPairs, so after removing the second of three
     * entries the remaining ones read 1 and 2, whatever index they were created with.
     */
    fun refreshStatisticsNumbers() {
        var index = 0
        statisticsPairs.forEach {
            index++
            it.first.number.text = String.format(getLanguageApi().getViewElement("QuariTia.Statistics", "dataNumber"), index)
        }
    }

    /**
     * Arguments are read through navArgs, which parses them on first use.
     */
    fun getArgs() = navArgsLazy.value
}
