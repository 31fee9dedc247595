/*
 * Shows a list of transactions in a tab and opens an options bottom sheet for the row that is
 * tapped. onCreateView inflates the layout, looks up each required child by id in turn and builds
 * the binding. onViewCreated then creates the TransactionsAdapter and attaches it to the binding's
 * list view. setData submits rows and switches between the list and the no-content state. Calls
 * must come in that order, because binding and transactionsAdapter are lateinit and setData uses
 * both. Each tap builds a fresh option list and dialog, and the dialog's clicks go to a
 * CategoryOptionsHandler given this fragment and the tapped transaction.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView

import androidx.viewbinding.ViewBindings
import pfm.ui.TransactionsAdapter

import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.FragmentTransactionsTabBinding

import eu.fendavia.iBanking.mobile.SOG.Corporate.R

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetCategory
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.CategoriesTransaction
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout

import app.transactions.categories.CategoryOptionsHandler

class TransactionsTabFragment : BaseFragment<Any>() {
    lateinit var binding: FragmentTransactionsTabBinding
    lateinit var transactionsAdapter: TransactionsAdapter
    var budgetCategories: List<BudgetCategory>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_transactions_tab, container, false)
        // Holds the id being looked up so a missing view can be reported
        var missingId = R.id.guideline_horizontal_begin_24
        // Lookups are chained: missingId moves forward before each one, so a failure reports the
        // first id that was not found.
        val guidelineHorizontalBegin =
            ViewBindings.findChildViewById(rootView, R.id.guideline_horizontal_begin_24) as Guideline?
        if (guidelineHorizontalBegin != null) {
            missingId = R.id.guideline_vertical_begin_24
            val guidelineVerticalBegin =
                ViewBindings.findChildViewById(rootView, R.id.guideline_vertical_begin_24) as Guideline?
            if (guidelineVerticalBegin != null) {
                missingId = R.id.guideline_vertical_end_24
                val guidelineVerticalEnd =
                    ViewBindings.findChildViewById(rootView, R.id.guideline_vertical_end_24) as Guideline?
                if (guidelineVerticalEnd != null) {
                    missingId = R.id.loading_error_view
                    val loadingErrorView =
                        ViewBindings.findChildViewById(rootView, R.id.loading_error_view) as LnceView?
                    if (loadingErrorView != null) {
                        missingId = R.id.recyclerview
                        val recyclerView =
                            ViewBindings.findChildViewById(rootView, R.id.recyclerview) as RecyclerView?
                        if (recyclerView != null) {
                            // The last argument selects this layout's variant of the shared binding
                            binding = FragmentTransactionsTabBinding(
                                rootView as StyleableConstraintLayout,
                                guidelineHorizontalBegin,
                                guidelineVerticalBegin,
                                guidelineVerticalEnd,
                                loadingErrorView,
                                recyclerView,
                                5
                            )
                            // This is the same root view cast above, now read back through the
                            // binding.
                            return binding.rootView
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is created here and not in onCreateView, so setData called before
        // onViewCreated fails on the uninitialized transactionsAdapter.
        transactionsAdapter = TransactionsAdapter { transaction ->
            val dialogBuilder = OptionsBottomSheetDialog.DEFAULT_INDEX.let { _ ->
                mutableListOf<OptionItem>().apply {
                    // The comparison ignores case. For example, splitted "false" or "FALSE" gives
                    // three options (edit, split, tag), while "True" gives only split and tag.
                    if (transaction.splitted.equals("False", true)) {
                        add(
                            OptionItem(
                                "editCategory",
                                "ic_izmeni_kategoriju.png",
                                languageApi.getText("PfmCategories", "optionEditCategory"),
                                null
                            )
                        )
                    }
                    // Split and tag are added for every transaction, always after the optional
                    // edit entry, so the sheet lists them in that order.
                    add(
                        OptionItem(
                            "splitTransaction",
                            "ic_podeli_transakciju.png",
                            languageApi.getText("PfmCategories", "optionSplitTransaction"),
                            null
                        )
                    )
                    add(
                        OptionItem(
                            "tagTransaction",
                            "ic_taguj_transakciju.png",
                            languageApi.getText("PfmCategories", "optionTagTransaction"),
                            null
                        )
                    )
                }
            }
            // The click handler is set inside apply, before show, so the first choice in the
            // dialog already reaches it.
            val optionsBottomSheetDialog = OptionsBottomSheetDialog.newInstance(dialogBuilder).apply {
                itemClickListener = CategoryOptionsHandler(this@TransactionsTabFragment, transaction)
            }
            // Using childFragmentManager ties the dialog to this fragment; it is shown with an
            // empty tag.
            optionsBottomSheetDialog.show(childFragmentManager, "")
        }
        binding.itemSwitch.apply {
            adapter = transactionsAdapter
            // Fixed size tells the RecyclerView that content changes do not resize the view
            // itself.
            setHasFixedSize(true)
        }
    }

    /** The transactions of the chart's selection (the categories screen hands them over). */
    fun setData(data: List<CategoriesTransaction>) {
        // Rows are submitted first, then visibility is switched. An empty list hides the list view
        // and shows the no-content state.
        transactionsAdapter.submitList(data)
        if (data.isEmpty()) {
            binding.itemSwitch.hide()
            binding.loadingErrorView.setState(LnceView.State.NO_CONTENT)
        } else {
            binding.loadingErrorView.setState(LnceView.State.SHOW_CONTENT)
            binding.itemSwitch.show()
        }
    }

    companion object {
        const val ZERO = 0
    }
}
