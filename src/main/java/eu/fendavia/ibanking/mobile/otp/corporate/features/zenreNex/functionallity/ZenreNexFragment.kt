/*
 * Shows the ZenreNex screen by observing the view model's LiveData and then requesting data.
 * Loading shows a loader. An error with a message shows a dialog whose callback navigates up. On
 * success, the main button opens an info dialog when the returned url fails isValidText, or a
 * dialog with the url otherwise. The back button navigates up, and a back-press callback is
 * re-registered on every resume.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.zenreNex.functionallity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.ZenreNexFragmentBinding
import app.core2.OperationResult
import dialogs.DialogHelper
import app.zenrenex.list.ZenreNexBackCallback
import app.zenrenex.list.ZenreNexViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.zenreNex.network.data.remote.model.response.GetZenreNexResponse
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.isValidText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class ZenreNexFragment : BaseFragment<GetZenreNexResponse>() {

    /**
     * Null until the first onResume.
     */
    private var backCallback: ZenreNexBackCallback? = null
    /**
     * Assigned in onCreateView, so reading it earlier throws.
     */
    private lateinit var binding: ZenreNexFragmentBinding

    private val viewModel: ZenreNexViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = ZenreNexFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Registered against viewLifecycleOwner so the callback is removed when the fragment's
        // view is destroyed; each resume removes the earlier one first.
        backCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, ZenreNexBackCallback(this).also { backCallback = it })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is attached before getZenreNex is called at the end of this method, so it
        // is in place when the request runs.
        viewModel.liveData.observe(viewLifecycleOwner) {
            when (it) {
                is OperationResult.Loading -> {
                    showLoading()
                }
                is OperationResult.Error -> {
                    val error = it.error
                    hideLoading()
                    // An error with a null message shows no dialog, so the screen stays open with
                    // the loader hidden.
                    error.message?.let { message ->
                        DialogHelper.showErrorDialog(
                            context = this,
                            title = getLocalizedString("General", "error"),
                            message = message,
                            buttonText = getLocalizedString("General", "ok")
                        ) {
                            findNavController().navigateUp()
                        }
                    }
                }
                is OperationResult.Success -> {
                    val data = it.value
                    hideLoading()
                    // The listener is replaced on each Success, so the button always uses the
                    // latest data. Until a Success arrives, this code sets no listener on the
                    // button.
                    binding.button.setSafeOnClickListener {
                        // When data is null, url here is also null, so the branch taken depends on
                        // how isValidText treats null.
                        if (!data?.url.isValidText()) {
                            DialogHelper.showInfoDialog(
                                fragment = this,
                                title = getLocalizedString("General", "info"),
                                message = getLocalizedString("ZenreNex", "noZenreNex"),
                                buttonText = getLocalizedString("General", "ok")

                            )
                        } else {
                            // The elvis fallback only satisfies the non-null parameter type, since
                            // this branch runs after the url has passed isValidText.
                            DialogHelper.showDialog(this, data?.url ?: "")
                        }

                    }
                }
            }
        }

        binding.backButton.setOnClickListener {
            findNavController().navigateUp()
        }

        // This runs on every onViewCreated, so a recreated view requests the data again.
        viewModel.getZenreNex()
    }
}
