/*
 * Shows a list of chart data points as a tab and reports which category was tapped. onCreateView
 * inflates the layout, looks up each required child view by id in turn and builds the binding from
 * them. setData must run after that, since binding is lateinit: it builds a new CategoriesAdapter,
 * attaches it to the binding's list view, submits the rows and switches between the list and the
 * no-content state. A tapped row's categoryCode goes to categorySelectedListener, gated by
 * clickEnabled.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView

import androidx.viewbinding.ViewBindings
import pfm.ui.CategoriesAdapter

import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.FragmentCategoriesTabBinding


import eu.fendavia.iBanking.mobile.SOG.Corporate.R

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.DiagramResponse
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout

class PfmCategoriesTabFragment : BaseFragment<Any>() {
    lateinit var binding: FragmentCategoriesTabBinding
    lateinit var categoriesAdapter: CategoriesAdapter
    /**
     * Read at two moments. When setData runs, it decides whether the adapter gets a click handler
     * at all. On each click the handler checks it again, so setting it to false later silences
     * clicks without rebuilding the adapter. Setting it back to true adds no handler until the
     * next setData.
     */
    var clickEnabled: Boolean = true
    /**
     * While this is null, clicks on rows are dropped.
     */
    var categorySelectedListener: OnCategorySelectedListener? = null

    interface OnCategorySelectedListener {
        fun onCategorySelected(category: String)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_categories_tab, container, false)
        // Holds the id being looked up so a missing view can be reported
        var missingId = R.id.guideline_horizontal_begin_24
        // Each lookup runs only after the previous one succeeded, and missingId is moved forward
        // before each, so the exception below names the first id that was not found.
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
                            // Throws ClassCastException if the layout's root is not a
                            // StyleableConstraintLayout.
                            val layout = rootView as StyleableConstraintLayout
                            binding = FragmentCategoriesTabBinding(
                                layout,
                                guidelineHorizontalBegin,
                                guidelineVerticalBegin,
                                guidelineVerticalEnd,
                                loadingErrorView,
                                recyclerView
                            )
                            return layout
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    fun setData(data: List<DiagramResponse.DataPoint>) {
        // For example, with clickEnabled true the adapter gets the lambda below; with false it
        // gets null, and rows have no click handler.
        val onItemClick = if (clickEnabled) {
            { dataPoint: DiagramResponse.DataPoint ->
                if (clickEnabled) {
                    // A row with a null categoryCode produces no callback.
                    dataPoint.categoryCode?.let { categorySelectedListener?.onCategorySelected(it) }
                }
            }
        } else {
            null
        }

        // A fresh adapter is made on every call, so the click behaviour follows clickEnabled as it
        // stands now.
        categoriesAdapter = CategoriesAdapter(onItemClick)
        binding.separatorView.apply {
            adapter = categoriesAdapter
            setHasFixedSize(true)
        }
        categoriesAdapter.submitList(data)

        // An empty list hides the list view and shows the no-content state; any rows show the
        // content and then make the list visible.
        when (data.isEmpty()) {
            true -> {
                binding.separatorView.hide()
                binding.containerView.setState(LnceView.State.NO_CONTENT)
            }
            false -> {
                binding.containerView.setState(LnceView.State.SHOW_CONTENT)
                binding.separatorView.show()
            }
        }
    }

    companion object {
        const val ZERO = 0
    }
}
