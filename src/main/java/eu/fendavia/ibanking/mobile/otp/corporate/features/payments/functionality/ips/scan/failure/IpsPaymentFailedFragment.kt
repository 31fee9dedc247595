/*
 * Shows the screen for a failed IPS payment, with the error message and option list taken from the
 * navigation arguments. Choosing the "NewTransfer" option opens the payment screen again, and the
 * OK button returns past the transfers list. When a callback URL is passed, it is opened through
 * ACTION_VIEW half a second after the view is set up. On each resume, a fresh
 * IpsPaymentFailedBackCallback takes over the system back press. The binding is assigned in
 * onCreateView, so onViewCreated and its listeners depend on that order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan.failure

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import dialogs.DialogHelper
import app.ui.dimension.toPixels
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.recyclerView.SimpleItemDecorator
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import app.ips.IpsPaymentFailedBackCallback
import app.ips.IpsPaymentFailedFragmentArgs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.options.OptionsAdapter
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import app.core2.LayoutState
import viewbinding.IpsPaymentFailedFragmentBinding

class IpsPaymentFailedFragment : BaseFragment<Any>() {
    /**
     * Holds the last registered back callback so onResume can remove it before adding a new one,
     * leaving at most one registered at a time.
     */
    private var backCallback: IpsPaymentFailedBackCallback? = null

    private val navArgs: IpsPaymentFailedFragmentArgs by navArgs()
    private val navigationViewModel by sharedViewModel<NavigationViewModel>()
    /**
     * Resolved from Koin on first access only, with synchronized lazy initialisation.
     */
    private val dependency: LayoutState by lazy(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
        initializer = { this.getKoin().get<LayoutState>() }
    )
    private lateinit var binding: IpsPaymentFailedFragmentBinding

    companion object {
        const val DEFAULT_INDEX = 0
    }

    // Inflate the layout for this fragment and bind its views.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = IpsPaymentFailedFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        backCallback?.remove()
        // The callback is bound to viewLifecycleOwner, so the dispatcher also drops it when the
        // view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            IpsPaymentFailedBackCallback(this).also { backCallback = it }
        )
    }


    // Set up the variables and listeners that the fragment uses
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        DialogHelper.dismiss(this)

        // Assign the failure message to the view.
        binding.failedMessageTextView.text = navArgs.errorMessage

        // The adapter is given a List copy of the options array from the navigation arguments.
        val items = navArgs.options.toList()
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                SimpleItemDecorator(0, 0, 4.toPixels())
            )
            adapter = OptionsAdapter(items) { _, item ->
                if (item.id == "NewTransfer") {
                    findNavController().navigate(ActionOnlyNavDirections(R.id.action_ipsPaymentFailedFragment_to_ipsPaymentFragment))
                }
            }
        }

        // Set up the OK button.
        binding.okButton.setOnClickListener {
            // Passing true as the inclusive flag pops the transfers list destination itself along
            // with everything above it.
            findNavController().popBackStack(R.id.payment_transfers_list_fragment, true)
        }

        // Open the callback link shortly after the screen is shown.
        if (navArgs.deeplinkCallbackUrl != null) {
            // lifecycleScope cancels this coroutine if the fragment is destroyed during the 500 ms
            // delay, so requireContext is reached only while the fragment is still alive.
            lifecycleScope.launch {
                delay(500)
                val context = requireContext()
                val deeplinkUrl = navArgs.deeplinkCallbackUrl
                // A null or empty URL is skipped, so no intent is built for it.
                if (!TextUtils.isEmpty(deeplinkUrl)) {
                    // If starting the activity throws, for example when no app handles the URI,
                    // the exception is swallowed and the failure screen stays as it is.
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(deeplinkUrl)
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        // Failures to open the link are ignored.
                    }
                }
            }
        }
    }

}
