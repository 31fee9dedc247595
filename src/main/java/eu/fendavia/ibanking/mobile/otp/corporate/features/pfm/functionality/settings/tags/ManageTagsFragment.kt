/*
 * Shows the user's PFM tags as closable chips and lets them pick tags and delete them after a
 * confirmation. onViewCreated wires the observers and calls viewModel.getTags(). Each
 * OperationResult from pfmTags then either shows loading, rebuilds the chips or shows the error
 * view. The save button runs deleteTags, which passes the shared selectedTags list to the view
 * model. A later PfmTagDeletingSucceed event reloads the list and clears that selection. Back
 * presses go through a ManageTagsBackCallback registered on each resume.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.tags

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.karumi.dexter.R as DexterR
import app.core2.OperationResult
import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.FragmentManageTagsBinding
import dialogs.DialogHelper
import dialogs.showDialog
import dialogs.showInfoDialog
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.PfmTag
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.ErrorView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import kotlinx.coroutines.launch
import app.pfm.tags.ManageTagsBackCallback
import app.pfm.tags.TagChipDismissListener
import app.pfm.tags.TagChipUndoListener
import app.network.NetworkError
import org.koin.androidx.viewmodel.ext.android.viewModel
import navigation.navigateTo
import extensions.toPx

class ManageTagsFragment : BaseFragment<Any>() {

    /**
     * Kept so onResume can remove the previous callback before adding a new one; otherwise each
     * resume would stack another callback on the dispatcher.
     */
    private var backCallback: ManageTagsBackCallback? = null
    lateinit var binding: FragmentManageTagsBinding
    private val viewModel: PfmTagsViewModel by viewModel()
    /**
     * Tags chosen for deletion; public, and the fragment itself is handed to both chip listeners;
     * cleared only on delete success or when the confirmation is declined.
     */
    var selectedTags: ArrayList<PfmTag> = arrayListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so container only supplies layout params and the fragment manager
        // attaches the view.
        val view = inflater.inflate(R.layout.fragment_manage_tags, container, false)

        // Each required child view is looked up in turn; the first missing one is reported.
        var missingId = R.id.back
        val backButton = ViewBindings.findChildViewById(view, R.id.back) as StyleableImageButton?
        if (backButton != null) {
            missingId = R.id.error_view
            val errorView = ViewBindings.findChildViewById(view, R.id.error_view) as ErrorView?
            if (errorView != null) {
                missingId = R.id.progressBar
                val progressBar = ViewBindings.findChildViewById(view, R.id.progressBar) as ProgressBar?
                if (progressBar != null) {
                    missingId = R.id.save_change
                    val saveChange = ViewBindings.findChildViewById(view, R.id.save_change) as StyleableMaterialButton?
                    if (saveChange != null) {
                        missingId = R.id.subtitle
                        val subtitle = ViewBindings.findChildViewById(view, R.id.subtitle) as StyleableTextView?
                        if (subtitle != null) {
                            missingId = R.id.tags_group
                            val tagsGroup = ViewBindings.findChildViewById(view, R.id.tags_group) as ChipGroup?
                            if (tagsGroup != null) {
                                missingId = DexterR.id.title
                                val title = ViewBindings.findChildViewById(view, DexterR.id.title) as StyleableTextView?
                                if (title != null) {
                                    // The ids map to differently named binding fields: save_change
                                    // is tabLayout, subtitle is pageTitle, tags_group is
                                    // contentView and title is headerSubtitle; the rest of the
                                    // fragment uses these field names.
                                    binding = FragmentManageTagsBinding(
                                        rootView = view as StyleableConstraintLayout,
                                        backButton = backButton,
                                        errorView = errorView,
                                        progressBar = progressBar,
                                        tabLayout = saveChange,
                                        pageTitle = subtitle,
                                        contentView = tagsGroup,
                                        headerSubtitle = title
                                    )

                                    return binding.rootView
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId still holds the id that failed,
        // turned into its full resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
        backCallback?.remove()
        // Bound to viewLifecycleOwner, so the callback is also dropped when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, ManageTagsBackCallback(this).also { backCallback = it })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before getTags() below, so the first result reaches updateUI.
        viewModel.pfmTags.observe(viewLifecycleOwner, Observer { updateUI(it) })
        viewModel.events.observe(viewLifecycleOwner, Observer { handleEvents(it) })
        // Routed through the dispatcher so the on-screen back button hits the same
        // ManageTagsBackCallback as the system back.
        binding.backButton.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        binding.tabLayout.setOnClickListener { deleteTags() }

        viewModel.getTags()
    }

    private fun updateUI(state: OperationResult<List<PfmTag>>) {
        when (state) {
            is OperationResult.Loading -> showLoading()
            is OperationResult.Success -> {
                val tags = state.value
                binding.contentView.show()
                // Clearing first keeps a reload, such as the one after a delete, from duplicating
                // chips.
                binding.contentView.removeAllViews()
                // A null or empty list shows the no-data dialog, and its OK pops the whole
                // pfm_settings_nav_graph, leaving this screen.
                if (!tags.isNullOrEmpty()) {
                    // lifecycleScope runs on the main dispatcher, so chips are added on the UI
                    // thread and the job is cancelled with the fragment's lifecycle.
                    lifecycleScope.launch {
                        tags.forEach { addTagView(it) }
                    }
                } else {
                    showDialog(
                        title = "",
                        message = languageApi.getText("PfmTags", "noData"),
                        positiveButtonText = languageApi.getText("General", "ok"),
                        callback = {
                            navigateTo(
                                R.id.pfm_settings_nav_graph,
                                popUpTo = R.id.pfm_settings_nav_graph,
                                inclusive = true
                            )
                        }
                    )
                }
            }
            is OperationResult.Error -> onError(state.error)
        }
        // Runs after every branch: only Loading leaves the progress bar visible, so Success hides
        // it here.
        binding.progressBar.isVisible = state is OperationResult.Loading
    }

    private fun handleEvents(event: PfmTagEvent) {
        when (event) {
            is PfmTagDeletingSucceed -> {
                // Reloading rebuilds the chips from the server list; the selection is emptied
                // since those tags are gone.
                viewModel.getTags()
                selectedTags.clear()
            }
            is PfmRenamingTagFailed, is PfmTagDeletingFailed -> {
                onError(event.error)
            }

            else -> {
            }
        }
    }

    fun onError(error: NetworkError) {
        binding.contentView.hide()
        binding.progressBar.hide()

        // The retry action reloads the whole tag list, not the failed delete or rename.
        binding.errorView.showError(error = error) {
            viewModel.getTags()
        }
    }

    override fun showLoading() {
        binding.contentView.hide()
        binding.progressBar.show()
    }

    private fun deleteTags() {
        if (selectedTags.isNotEmpty()) {
            // joinToString uses ", ", so tags "Food" and "Travel" give "Food, Travel" and the
            // plural key tagsDeleteConfirmation; a single tag uses tagDeleteConfirmation.
            val title: String = selectedTags.joinToString { it.value }
            val message = if (selectedTags.size > 1) "tagsDeleteConfirmation" else "tagDeleteConfirmation"
            DialogHelper.showConfirmationDialog(
                this,
                languageApi,
                "",
                String.format(languageApi.getText("PfmTags", message), title),
                null,
                null,
                onNegative = {
                    with(viewModel) {
                        // Declining refetches the tags, which rebuilds every chip, and drops the
                        // selection.
                        getTags()
                        selectedTags.clear()
                    }
                },
                onConfirm = {
                    with(viewModel) {
                        // Inside with(viewModel) the one-argument call resolves to the view
                        // model's deleteTags, since the fragment's own deleteTags takes none; the
                        // live selectedTags list is passed and is cleared only after the success
                        // event.
                        lifecycleScope.launch { deleteTags(selectedTags) }
                    }
                },
                mask = 0
            )
        } else {
            showInfoDialog(
                title = "",
                message = languageApi.getText("PfmTags", "noSelectedTag"),
                buttonText = languageApi.getText("General", "ok")
            )
        }
    }

    private fun addTagView(tag: PfmTag) {
        // Wrapping the context with the Entry chip style gives the chip that style, since no
        // attribute set is passed.
        val chip = Chip(
            ContextThemeWrapper(
                requireContext(),
                DexterR.style.Widget_MaterialComponents_Chip_Entry
            ),
            null
        ).apply {
            closeIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_pfm_obrisi_tag)
            chipStrokeColor = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.field_stroke
                )
            )
            // Stroke width 1 and corner size 16 go through toPx before being set as floats.
            chipStrokeWidth = toPx(1).toFloat()
            chipBackgroundColor = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.progressBackgroundTintCategory
                )
            )
            setTextColor(ContextCompat.getColor(requireContext(), R.color.primary))
            closeIconTint = ColorStateList.valueOf(Color.parseColor("#52AE30"))
            shapeAppearanceModel = shapeAppearanceModel.withCornerSize(toPx(16).toFloat())
            text = tag.value
            // Stores the PfmTag object itself on the view, while the label shows only its value.
            setTag(tag)
            isCloseIconVisible = true
        }
        // The close icon and the chip body get separate listeners, each given this fragment, the
        // tag and the chip.
        chip.setOnCloseIconClickListener(TagChipUndoListener(this, tag, chip))
        chip.setOnClickListener(TagChipDismissListener(this, tag, chip))
        binding.contentView.addView(chip)
    }
}
