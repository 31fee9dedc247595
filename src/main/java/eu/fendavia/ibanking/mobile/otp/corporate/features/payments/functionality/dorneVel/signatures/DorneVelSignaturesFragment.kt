/*
 * Shows the signature workflow of one order or package, received as a JSON string in the
 * navigation arguments. onViewCreated parses that string with Gson into SignatureData entries and
 * uses only the first one for the ID label and the list's SignaturesAdapter. A
 * DorneVelSignaturesBackCallback is registered on each resume and bound to the view lifecycle.
 * navigateBackWithResult posts the navigation argument's tab under the "backToTabs" result key,
 * then navigates up.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.signatures

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ChooseLoginTypeBottomSheetBinding
import com.google.gson.Gson
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.IPSDataMapper
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.SignatureData
import app.orders.signatures.SignaturesAdapter
import app.velnelix.nav.DorneVelSignaturesBackCallback
import app.velnelix.nav.DorneVelSignaturesFragmentArgs

internal class DorneVelSignaturesFragment : Fragment() {

    /**
     * Kept so onResume can remove the callback it added last time before adding a fresh one, so
     * repeated resumes never stack callbacks.
     */
    private var backCallback: DorneVelSignaturesBackCallback? = null
    private val navArgs: DorneVelSignaturesFragmentArgs by navArgs()

    /**
     * Assigned in onCreateView, so it must not be read before that runs.
     */
    private lateinit var binding: ChooseLoginTypeBottomSheetBinding
    private var signatureData: List<SignatureData> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ChooseLoginTypeBottomSheetBinding.inflateSignatures(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        backCallback?.remove()
        // Bound to viewLifecycleOwner, so the dispatcher drops it when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            DorneVelSignaturesBackCallback(this).also { backCallback = it },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = navArgs.data?.data
        if (data != null) {
            // Every later step reads only the first parsed entry. Without data, signatureData stays
            // empty: the label shows no ID and the list nothing.
            signatureData = Gson().fromJson(data, Array<SignatureData>::class.java).toList()
        }

        binding.apply {
            signaturesBackButton.setOnClickListener {
                navigateBackWithResult()
            }
            signaturesTitle.text =
                IPSDataMapper.translations.getTranslation("DorneVel", "signaturesTitle")
            // The isOrder flag picks the translation key, and the first entry's OrderID is
            // appended directly after it; with no entry the label is the translation alone.
            idLabelAndValue.text =
                (
                    IPSDataMapper.translations.getTranslation(
                        "DorneVel",
                        if (
                            navArgs.isOrder
                        ) {
                            "signatureOrderId"
                        } else {
                            "signaturePackageId"
                        },
                    ) + (signatureData.getOrNull(ZERO)?.OrderID ?: "")
                    )

            signaturesRecyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                // Stays null when there is no first entry or it has no workflows, so the list
                // shows nothing.
                adapter = signatureData.getOrNull(ZERO)?.AuthorizationProfileTierWorkflows?.let { SignaturesAdapter(it) }
                setHasFixedSize(true)
            }
        }
    }

    fun navigateBackWithResult() {
        // Posted before navigateUp so the result is waiting for the previous screen's listener;
        // when data is null the bundle holds a null "tab".
        setFragmentResult("backToTabs", bundleOf("tab" to navArgs.data?.tab))
        findNavController().navigateUp()
    }

    companion object {
        private const val ZERO = 0
    }
}
