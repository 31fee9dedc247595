/*
 * Shows the screen for a failed internal transfer and offers ways back to the transfer landing
 * screen. onCreateView inflates the layout and sets the binding. onViewCreated then uses that
 * binding to show the error message from the navigation arguments and to list the options they
 * carry. Choosing the "NewTransfer" option and tapping the action button both navigate to the
 * landing screen with a null argument. A custom back-press callback is registered again on every
 * resume.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.failure

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PaymentBinding
import app.internaltransfer.nav.ActionInternalTransferFailedToLanding
import app.internaltransfer.nav.InternalTransferFailedBackCallback
import app.internaltransfer.nav.InternalTransferFailedFragmentArgs
import app.options.OptionsAdapter
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.recyclerView.SimpleItemDecorator
import utils.DimensionUtils
import dialogs.DialogHelper
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class InternalTransferFailedFragment : BaseFragment<Any>() {
    /**
     * Kept only so the next onResume can remove this callback before adding a new one; it stays
     * null until the first resume.
     */
    private var backCallback: InternalTransferFailedBackCallback? = null

    /**
     * Set in onCreateView and read in onViewCreated; reading it before the view is created throws.
     */
    private lateinit var binding: PaymentBinding
    private val args: InternalTransferFailedFragmentArgs by navArgs()
    private val navigationViewModel: NavigationViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.internal_transfer_failed_fragment, container, false)

        binding = PaymentBinding.bind(rootView)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The callback is bound to viewLifecycleOwner and is dropped when the view is destroyed.
        // Every resume removes the earlier one first.
        backCallback?.remove()
        // If the fragment has no activity, the safe calls skip registration and no back callback
        // is added.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            InternalTransferFailedBackCallback().also { backCallback = it }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DialogHelper.attach(this)

        binding.titleText.text = args.errorMessage

        // The option array from the navigation arguments is turned into a List for the adapter.
        val result = args.options.toList()

        binding.recyclerView.also {
            it.layoutManager = LinearLayoutManager(it.context)
            // Only the option with id "NewTransfer" does anything; a tap on any other option is
            // ignored.
            it.adapter = OptionsAdapter(result) { _, option ->
                when (option.id) {
                    "NewTransfer" -> {
                        NavHostFragment
                            .findNavController(this)
                            .navigate(
                                ActionInternalTransferFailedToLanding(null)
                            )
                    }
                }
            }
            val itemDecorator = SimpleItemDecorator(
                0,
                0,
                DimensionUtils.dpToPx(4)
            )
            it.addItemDecoration(itemDecorator)
        }

        // The action button leads to the same destination, with the same null argument, as the
        // "NewTransfer" option.
        binding.actionButton.setOnClickListener {
            NavHostFragment
                .findNavController(this)
                .navigate(
                    ActionInternalTransferFailedToLanding(null)
                )
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
