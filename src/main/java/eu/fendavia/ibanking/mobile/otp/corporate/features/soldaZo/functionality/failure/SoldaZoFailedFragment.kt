/*
 * Shows a failure screen built from a layout whose views are all checked on creation, with the
 * error message from the navigation arguments as its title. The screen offers a one-item option
 * list that navigates onward, and an action button that returns to the dashboard. onCreateView
 * must run before onViewCreated, because it assigns the binding that onViewCreated reads. Each
 * resume swaps the back-press callback for a fresh one, so at most one registered callback is
 * tracked here at a time.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.failure

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.Guideline
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.binding.ConstraintRecyclerBinding

import app.misaren.SoldaZoBackCallback
import app.misaren.SoldaZoFailedFragmentAction
import app.misaren.SoldaZoFailedFragmentArgs


import app.options.OptionsAdapter

import eu.fendavia.iBanking.mobile.SOG.Corporate.R

import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.recyclerView.SimpleItemDecorator
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

import utils.DimensionUtils

import dialogs.DialogHelper

import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

import java.util.Collections

internal class SoldaZoFailedFragment : BaseFragment<Any>() {

    /**
     * Remembers the callback added on the last resume so the next resume can remove it first; null
     * before the first resume.
     */
    private var backCallback: SoldaZoBackCallback? = null

    private val args: SoldaZoFailedFragmentArgs by navArgs()
    /**
     * Scoped to the hosting activity, so dashboard navigation is handled by a view model shared
     * beyond this fragment.
     */
    private val navigationViewModel: NavigationViewModel by sharedViewModel()
    /**
     * Assigned only on the success path of onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ConstraintRecyclerBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.exchange_office_failed_fragment, container, false)

        // Every view of the layout is required; the first one missing is reported by its resource name.
        var missingId = R.id.failed_back_to_home_screen_button
        // Each failed lookup returns from run with missingId still holding that view's ID, so only
        // a complete layout reaches the return of binding.root.
        run {
            val actionButton = view.findViewById<StyleableMaterialButton>(missingId) ?: return@run
            missingId = R.id.failed_complete_text_view
            view.findViewById<StyleableTextView>(missingId) ?: return@run
            missingId = R.id.failed_image_view
            view.findViewById<StyleableImageView>(missingId) ?: return@run
            missingId = R.id.failed_message_text_view
            val titleText = view.findViewById<StyleableTextView>(missingId) ?: return@run
            missingId = R.id.failed_step_text
            view.findViewById<StyleableTextView>(missingId) ?: return@run
            missingId = R.id.failed_title
            view.findViewById<StyleableTextView>(missingId) ?: return@run
            missingId = R.id.guideline_horizontal_begin_70
            view.findViewById<Guideline>(missingId) ?: return@run
            missingId = R.id.guideline_vertical_begin_24
            view.findViewById<Guideline>(missingId) ?: return@run
            missingId = R.id.guideline_vertical_begin_64
            view.findViewById<Guideline>(missingId) ?: return@run
            missingId = R.id.guideline_vertical_end_24
            view.findViewById<Guideline>(missingId) ?: return@run
            missingId = R.id.guideline_vertical_end_64
            view.findViewById<Guideline>(missingId) ?: return@run
            missingId = R.id.recyclerView
            val itemList = view.findViewById<RecyclerView>(missingId) ?: return@run

            // The cast requires the layout's root to be a StyleableConstraintLayout; any other
            // root type throws ClassCastException here.
            binding = ConstraintRecyclerBinding(
                view as StyleableConstraintLayout,
                actionButton,
                titleText,
                itemList,
                1
            )

            return binding.root
        }
        // Reached only after a failed lookup: if failed_image_view is absent, missingId still
        // holds that ID and the exception names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
        // Removing the previous callback stops repeated resumes from stacking callbacks in the
        // dispatcher.
        backCallback?.remove()
        // Registering with viewLifecycleOwner also lets the dispatcher drop the callback when the
        // view is destroyed; with no activity nothing is added.
        activity?.onBackPressedDispatcher?.addCallback(
            this@SoldaZoFailedFragment.viewLifecycleOwner,
            SoldaZoBackCallback().also { backCallback = it }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DialogHelper.register(this)
        binding.titleText.text = args.errorMessage

        // The list is immutable and holds exactly one option.
        val items = Collections.singletonList(
            OptionItem(
                id = BS_NEW_EXCHANGE_OFFICE_OPTION,
                icon = "ic_menjacka_transakcija.png",
                name = languageApi.getText("SoldaZo.Failed", "newExchangeTransaction"),
                subName = null
            )
        )
        binding.itemList.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.addItemDecoration(
                SimpleItemDecorator(
                    0,
                    0,
                    DimensionUtils.dp(4)
                )
            )
            // The click handler compares the item's id with the constant used to build it; any
            // other id is ignored.
            it.adapter = OptionsAdapter(
                items,
                { _, item ->
                    when (item.id) {
                        BS_NEW_EXCHANGE_OFFICE_OPTION -> {
                            // The action is given a null argument.
                            NavHostFragment.findNavController(this@SoldaZoFailedFragment)
                                .navigate(SoldaZoFailedFragmentAction(null))
                        }
                    }
                }
            )
        }
        // Both ways out of this screen go through navigation: the list option moves within this
        // flow, the button goes to the dashboard.
        binding.actionButton.setOnClickListener { navigationViewModel.navigateToDashboard() }
    }

    companion object {
        /**
         * Shared by the option item and the click branch; changing one without the other makes the
         * option do nothing.
         */
        private const val BS_NEW_EXCHANGE_OFFICE_OPTION = "NewSoldaZo"
    }
}
