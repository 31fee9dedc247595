/*
 * Shows the user's referral code and lets them share a referral link. onViewCreated sets up back
 * handling and the buttons, attaches an observer to the view model's recommendEvent, and only then
 * calls init. Each state drives the screen: Success fills the code text, Message opens a share
 * chooser, Failure shows an error dialog, and the progress bar is visible only while the state is
 * Idle.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.recommend

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.recommend.RecommendFragmentArgs
import app.recommend.UiState
import dialogs.DialogHelper.hideProgressDialog
import app.fragments.showGeneralDialog
import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.RecommendFragmentBinding
import resourcesprovider.ResourcesProvider
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class RecommendFragment : Fragment() {
    /**
     * Set in onCreateView; because it is lateinit, reading it before then throws.
     */
    private lateinit var binding: RecommendFragmentBinding
    private val viewModel: RecommendViewModel by viewModel()
    private val localization: ResourcesProvider by inject()
    /**
     * Supplies clientSegment, which decides in the view model whether a share link is emitted at
     * all.
     */
    private val navArgs by navArgs<RecommendFragmentArgs>()

    /**
     * Enabled from creation; onViewCreated registers it against viewLifecycleOwner, so it is
     * dropped together with the view.
     */
    private val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().popBackStack()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = RecommendFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Dismisses the DialogHelper progress dialog as soon as this view exists.
        hideProgressDialog(this)
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)

        binding.back.setOnClickListener {
            findNavController().popBackStack()
        }
        // Only the "Retail MSE" segment produces a Message with the link; any other segment gets
        // Loading, which reaches the empty else branch below.
        binding.btnContinue.setOnClickListener {
            viewModel.generateSharingLink(navArgs.clientSegment)
        }

        // The info button leaves the screen the same way the back button does.
        binding.btnInfo.setOnClickListener {
            findNavController().popBackStack()
        }
        // Both view model calls emit Idle first, so the bar stays up until their next state
        // replaces it.
        viewModel.recommendEvent.observe(viewLifecycleOwner) { state ->
            binding.progressBar.isVisible = state is UiState.Idle

            when (state) {
                is UiState.Success -> {
                    binding.txtCode.text = state.message
                }

                is UiState.Message -> {
                    // Lets the user pick an app to send the referral link with
                    val shareIntent =
                        Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_TEXT, state.message)
                        }
                    // A null title leaves the chooser heading to the system.
                    startActivity(Intent.createChooser(shareIntent, null))
                }

                is UiState.Failure -> {
                    // A null exception message becomes an empty dialog body in showErrorDialog.
                    showErrorDialog(
                        state.error.message,
                    )
                }

                else -> {
                }
            }
        }
        // Runs after the observer is attached, so the Idle and result states it emits are
        // observed.
        viewModel.init(requireContext())
    }

    /**
     * Title and button text come from the "General" localization section, and the button action
     * does nothing.
     */
    private fun showErrorDialog(message: String?) {
        showGeneralDialog(
            this,
            localization.getLanguage().getString("General", "error"),
            message ?: "",
            localization.getLanguage().getString("General", "ok"),
            {},
        )
    }
}
