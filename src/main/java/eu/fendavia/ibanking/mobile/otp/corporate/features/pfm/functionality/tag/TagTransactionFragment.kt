/*
 * Shows a transaction's tags for editing and sends the edited set back through PfmTagsViewModel,
 * keyed by the transactionId navigation argument. onCreateView builds ScreenBinding from the
 * inflated layout. onViewCreated then wires the LiveData observers and click handlers and starts
 * the load, and onTagsState fills a ChipGroup with every known tag and the TagInputView with the
 * transaction's current tags. Tapping a chip pushes its tag into the input, and the input's two
 * listeners remove or re-add the chip with the same tagId, so the chip's PfmTag view tag is what
 * links the two views. saveTags compares the input with transactionTags, and onTagTransactionState
 * reports the outcome in a dialog.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.tag

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import app.binding.ScreenBinding
import app.core2.OperationResult
import app.ui.style.StyleUtils
import app.tag.TagBackCallback
import app.tag.TagTransactionFragmentArgs

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.tags.PfmTagsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.TagTransaction
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.PfmTag
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.makeInvisible
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.makeVisible
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.ErrorView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.inputTagView.TagInputView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

import eu.fendavia.iBanking.mobile.SOG.Corporate.R

import dialogs.DialogHelper
import utils.DimensionUtils
import tagdata.PfmTagsData

class TagTransactionFragment : BaseFragment<Any>() {

    /**
     * Kept so onResume can remove the callback it registered before adding a fresh one.
     */
    private var backCallback: TagBackCallback? = null
    /**
     * Set only in onCreateView, so every method that touches the views must run after the view
     * exists.
     */
    lateinit var binding: ScreenBinding

    /**
     * Every tag returned by the last successful load; the input's second listener consults it
     * before re-adding a chip.
     */
    var tags: List<PfmTag> = listOf()
    /**
     * Tags the transaction already had at load time; saveTags compares the input against these to
     * find removals.
     */
    var transactionTags: List<PfmTag> = listOf()

    private val navArgs by navArgs<TagTransactionFragmentArgs>()
    private val viewModel: PfmTagsViewModel by viewModel()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_tag_transaction, container, false)
        // Required views are looked up in turn; the first one missing is reported by its ID
        var missingId = R.id.back
        val back = ViewBindings.findChildViewById<StyleableImageButton>(view, R.id.back)
        if (back != null) {
            missingId = R.id.error_view
            val errorView = ViewBindings.findChildViewById<ErrorView>(view, R.id.error_view)
            if (errorView != null) {
                missingId = R.id.progressBar
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
                if (progressBar != null) {
                    missingId = R.id.progress_bar_button
                    val progressBarButton =
                        ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_bar_button)
                    if (progressBarButton != null) {
                        missingId = R.id.save_change
                        val saveChange =
                            ViewBindings.findChildViewById<StyleableMaterialButton>(view, R.id.save_change)
                        if (saveChange != null) {
                            missingId = R.id.separator
                            val separator = ViewBindings.findChildViewById<View>(view, R.id.separator)
                            if (separator != null) {
                                missingId = R.id.subtitle
                                val subtitle =
                                    ViewBindings.findChildViewById<StyleableTextView>(view, R.id.subtitle)
                                if (subtitle != null) {
                                    missingId = R.id.tag_input_view
                                    val tagInputView =
                                        ViewBindings.findChildViewById<TagInputView>(view, R.id.tag_input_view)
                                    if (tagInputView != null) {
                                        missingId = R.id.tags_for_transaction
                                        val tagsForTransaction = ViewBindings.findChildViewById<StyleableTextView>(
                                            view,
                                            R.id.tags_for_transaction
                                        )
                                        if (tagsForTransaction != null) {
                                            missingId = R.id.tags_group
                                            val tagsGroup =
                                                ViewBindings.findChildViewById<ChipGroup>(view, R.id.tags_group)
                                            if (tagsGroup != null) {
                                                missingId = R.id.tags_label
                                                val tagsLabel = ViewBindings.findChildViewById<StyleableTextView>(
                                                    view,
                                                    R.id.tags_label
                                                )
                                                if (tagsLabel != null) {
                                                    missingId = R.id.title
                                                    val title = ViewBindings.findChildViewById<StyleableTextView>(
                                                        view,
                                                        R.id.title
                                                    )
                                                    if (title != null) {
                                                        // The root is cast to StyleableConstraintLayout, so
                                                        // a layout whose root is another type fails here
                                                        // with a ClassCastException.
                                                        binding = ScreenBinding(
                                                            view as StyleableConstraintLayout,
                                                            back,
                                                            errorView,
                                                            progressBar,
                                                            progressBarButton,
                                                            saveChange,
                                                            separator,
                                                            subtitle,
                                                            tagInputView,
                                                            tagsForTransaction,
                                                            tagsGroup,
                                                            tagsLabel,
                                                            title
                                                        )
                                                        // The fragment shows what getStyledRoot returns, not
                                                        // the inflated view handed back directly.
                                                        return binding.getStyledRoot()
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then still holds that view's ID. If
        // every view but title is found, the message names the title resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
        // Removing the previous callback first keeps repeated resumes from stacking several back
        // handlers; tying the new one to viewLifecycleOwner drops it with the view.
        backCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            TagBackCallback(this).also { backCallback = it }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        DialogHelper.attach(this)
        // Observers use viewLifecycleOwner, so they detach with the view and are attached again if
        // the view is recreated.
        // The shared numbered dispatchers' branches (ResultRouter 8, ManageResultObserver 9,
        // ClickHandler 17, ClickRouter 24, DispatchingClickListener 26, ClickDispatcher 24) coded here.
        viewModel.transactionTagsResult.observe(viewLifecycleOwner) { onTagsState(it) }
        viewModel.successResult.observe(viewLifecycleOwner) { onTagTransactionState(it) }
        // Leaves the screen without saving; the arguments are passed to
        // DimensionUtils.navigateBack as they stand.
        binding.primaryButton.setOnClickListener { DimensionUtils.navigateBack(-1, this, false) }
        (binding.secondGuideline as TagInputView).addListeners({ removedTag ->
            val chipGroup = binding.thirdGuideline as ChipGroup
            // Finds the chip through the PfmTag stored as its view tag in addChip, matching on
            // tagId alone; if none matches, nothing is removed.
            val chip =
                chipGroup.children.firstOrNull { (it.tag as? PfmTag)?.tagId == removedTag.tagId }
            if (chip != null) {
                chipGroup.removeView(chip)
            }
        }, {
            // Only tags from the loaded list get a chip back; a tag whose tagId is not in tags,
            // such as one typed as new, gets none.
            if (tags.any { pfmTag -> pfmTag.tagId == it.tagId }) {
                addChip(it)
            }
        })
        binding.secondaryButton.setOnClickListener { saveTags() }
        // Loads both lists for this transaction; the result reaches onTagsState, and the error
        // view's retry repeats this same call.
        viewModel.getAllTagsAndTransactionTags(navArgs.transactionId)
    }

    /**
     * Example: transactionTags {5, 7} and an input holding tag 5 plus a new tag "rent" with id -1
     * give tagsToRemove {7} and two entries, {FctTransactionID, TagID 5} and {FctTransactionID,
     * Value "rent"}. No entry is sent for 7 because the input is not empty. With an empty input, 5
     * and 7 are both sent with TagTransactionID -1.
     */
    private fun saveTags() {
        val addedTags = (binding.secondGuideline as TagInputView).getAddedTags()
        // A tag of the transaction counts as removed when no added tag has its tagId.
        val tagsToRemove = transactionTags.filter { tag -> addedTags.none { it.tagId == tag.tagId } }
        // A new tag (id -1) is sent by its name, any other by its id.
        val entries = addedTags.map { tag ->
            if (tag.tagId == -1L) mapOf("FctTransactionID" to navArgs.transactionId, "Value" to tag.value)
            else mapOf("FctTransactionID" to navArgs.transactionId, "TagID" to tag.tagId.toInt())
        }.toMutableList()
        // Removal entries (TagTransactionID -1) only when the input holds no tags at all.
        if (addedTags.isEmpty()) {
            // Here TagID keeps the Long tagId, while added entries convert it with toInt().
            tagsToRemove.forEach { entries.add(mapOf("FctTransactionID" to navArgs.transactionId, "TagID" to it.tagId, "TagTransactionID" to -1)) }
        }
        // The result comes back through successResult into onTagTransactionState.
        viewModel.tagTransaction(TagTransaction(entries))
    }

    /**
     * Builds one styled entry chip for a known tag and appends it to the ChipGroup; the colours,
     * sizes and close icon come from app resources.
     */
    private fun addChip(tag: PfmTag) {
        val chip =
            Chip(
                ContextThemeWrapper(
                    requireContext(),
                    R.style.Widget_MaterialComponents_Chip_Entry
                ), null
            ).apply {
                closeIcon = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_dodaj_tag
                )
                closeIconSize = StyleUtils.dpToPx(14f)
                chipStrokeColor = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.field_stroke
                    )
                )
                chipStrokeWidth = DimensionUtils.dpToPx(1).toFloat()
                chipBackgroundColor = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.progressBackgroundTintCategory
                    )
                )
                closeIconTint = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.primary
                    )
                )
                setTextColor(ContextCompat.getColor(requireContext(), R.color.primary))
                shapeAppearanceModel = shapeAppearanceModel.withCornerSize(
                    DimensionUtils.dpToPx(16).toFloat()
                )
                text = tag.value
                // The PfmTag stored here is what the removal listener in onViewCreated matches on.
                this.tag = tag
                // The close icon and the chip body both push the tag into the input rather than
                // removing the chip directly; the input's listener takes care of the chip.
                setOnCloseIconClickListener { (binding.secondGuideline as TagInputView).addNewTag(tag) }
                setOnClickListener { (binding.secondGuideline as TagInputView).addNewTag(tag) }
                isCloseIconVisible = true
            }
        (binding.thirdGuideline as ChipGroup).addView(chip)
    }

    /**
     * Success rebuilds the chip group from scratch, Error hides it and shows a retry, and Loading
     * hides it behind the progress bar.
     */
    fun onTagsState(operationResult: OperationResult<*>) {
        when (operationResult) {
            is OperationResult.Success -> {
                // A null payload yields empty lists, so the chip group is shown but left empty and
                // no tags go into the input.
                with(operationResult.value as PfmTagsData?) {
                    with(binding.thirdGuideline as ChipGroup) {
                        show()
                        // Clearing first keeps a retry or a repeated success from duplicating
                        // chips.
                        removeAllViews()
                    }

                    val tags = this?.tags.orEmpty()
                    this@TagTransactionFragment.tags = tags

                    // Chips and the input's tag list are filled inside a coroutine on
                    // lifecycleScope, which is cancelled if the fragment's lifecycle is destroyed.
                    with(lifecycleScope) {
                        launch {
                            for (tag in tags) {
                                addChip(tag)
                            }
                            (binding.secondGuideline as TagInputView).setTags(tags)

                        }
                    }

                    // Shown again because the Loading branch of onTagTransactionState hides it.
                    binding.secondaryButton.makeVisible()

                    val transactionTags = this?.transactionTags.orEmpty()
                    this@TagTransactionFragment.transactionTags = transactionTags
                    // Each tag the transaction already has is pushed into the input through
                    // addNewTag, the same call a chip tap makes.
                    transactionTags.forEach {
                        (binding.secondGuideline as TagInputView).addNewTag(it)
                    }
                }
            }

            is OperationResult.Error -> {
                val error = operationResult.error
                with(binding.thirdGuideline) {
                    hide()
                }
                binding.progressBar.hide()
                // Shows the error with a retry that reloads both lists for the same transaction.
                with(binding.stepLayout as ErrorView) {
                    showError(error) {
                        viewModel.getAllTagsAndTransactionTags(navArgs.transactionId)
                    }
                }
            }

            is OperationResult.Loading -> {
                binding.thirdGuideline.hide()
                binding.progressBar.show()
            }
        }
        // Runs after every branch, so the progress bar is hidden on Success and Error and shown
        // only while loading.
        binding.progressBar.isVisible = operationResult is OperationResult.Loading
    }

    /**
     * Undoes the Loading state of the save request: secondaryButton comes back and recyclerView
     * goes invisible. Both Success and Error call it before any dialog.
     */
    fun resetSaveButton() {
        binding.secondaryButton.makeVisible()
        binding.recyclerView.makeInvisible()
    }

    fun onTagTransactionState(operationResult: OperationResult<*>) {
        when (operationResult) {
            is OperationResult.Success -> {
                // A null or false response restores the button but shows no dialog and stays on
                // the screen.
                val response = operationResult.value as Boolean?
                resetSaveButton()
                if (response == true) {
                    DialogHelper.showSuccess(
                        this,
                        languageApi.translate("General", "bottomSheetSuccess"),
                        languageApi.translate("PfmTagTransaction", "successMessage"),
                        languageApi.translate("General", "ok")
                    ) {
                        // Leaves the screen only once the user confirms the success dialog.
                        DimensionUtils.navigateBack(this)
                    }
                }
            }

            is OperationResult.Error -> {
                val error = operationResult.error
                resetSaveButton()
                // An error with a null message restores the button silently.
                error.message?.let {
                    DialogHelper.showError(
                        this@TagTransactionFragment,
                        languageApi.translate("General", "error"),
                        it,
                        languageApi.translate("General", "ok")
                    )
                }
            }

            is OperationResult.Loading -> {
                // While saving, secondaryButton is made invisible and recyclerView visible;
                // resetSaveButton reverses this pair.
                binding.secondaryButton.makeInvisible()
                binding.recyclerView.makeVisible()
            }
        }
    }
}
