/*
 * Runs the token time-synchronization screen. When the view is created it asks the view model for
 * the server time, and the OK button calls synchronizeToken. Results observed from liveData are
 * routed by type. A success string is parsed as seconds and passed to
 * VascoDigipass.syncClientServerTime, while errors go to showError and loading goes to
 * showLoading. onStateChanged maps each view state to the success group and LnceView, and the
 * error state offers a retry that requests the server time again. The back-press callback is
 * registered again on every resume.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.token.synchronization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import data.result.ApiResult
import com.google.android.material.snackbar.Snackbar
import com.seldedex.vasco.VascoDigipass
import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.TokenSynchronizationFragmentBinding
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.showView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView
import kotlinx.coroutines.launch
import app.network.NetworkError
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.core2.OperationResult

class TokenSynchronizationFragment : BaseFragment<String>() {

    private var backCallback: BackPressHandler? = null
    private val viewModel by viewModel<TokenSynchronizationViewModel>()
    private lateinit var binding: TokenSynchronizationFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = TokenSynchronizationFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner means onResult runs only while the view exists.
        viewModel.liveData.observe(viewLifecycleOwner, ::onResult)
        binding.btnOk.setOnClickListener {
            viewModel.synchronizeToken()
        }

        // The server time is requested on each view creation, including when the view is
        // recreated.
        viewModel.getServerTime()
    }

    private fun onResult(result: OperationResult<String>?) {
        when (result) {
            is OperationResult.Success -> onSuccess(result.value)
            is OperationResult.Error -> showError(result.error)
            is OperationResult.Loading -> showLoading()
            // A null result is ignored and the screen is left as it is.
            null -> {}
        }
    }

    private fun onSuccess(data: String?) {
        lifecycleScope.launch {
            // A null payload, or one that is not a whole number such as "12.5", produces the same
            // invalid-response error and ends the coroutine without syncing.
            val serverTime =
                data ?: kotlin.run {
                    showError(
                        NetworkError(
                            5,
                            languageApi.getString("Token.Synchronization", "invalidResponse"),
                            null
                        )
                    )
                    return@launch
                }
            val clientTime =
                serverTime.toLongOrNull() ?: kotlin.run {
                    showError(
                        NetworkError(
                            5,
                            languageApi.getString("Token.Synchronization", "invalidResponse"),
                            null
                        )
                    )
                    return@launch
                }

            // The parsed value is treated as UTC seconds, so "1700000000" is passed as
            // 1700000000L; showContent then receives the original string, not the number.
            val result = VascoDigipass
                .syncClientServerTime(
                    serverTimeInUtcSeconds = clientTime,
                    context = requireContext(),
                )
            when (result) {
                is ApiResult.Success -> {
                    showContent(serverTime)
                }
                is ApiResult.Error -> {
                    // An error with no message is silently ignored and the view state stays
                    // unchanged.
                    when (val message = result.message) {
                        null -> {
                        }
                        else -> {
                            Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).show()
                        }
                    }
                }
            }
        }
    }


    override fun onStateChanged(oldState: ViewState, newState: ViewState) {
        when (newState) {
            is ViewState.Loading -> {
                binding.successGroup.hide()
                binding.lnceView.setState(LnceView.State.LOADING)
            }
            is ViewState.Content -> {
                binding.lnceView.setState(LnceView.State.SHOW_CONTENT)
                binding.successGroup.showView()
            }
            is ViewState.EmptyState -> {
                binding.successGroup.hide()
                binding.lnceView.setState(LnceView.State.NO_CONTENT)
            }
            is ViewState.Error -> {
                binding.successGroup.hide()
                // The retry action repeats the server-time request, not the synchronization
                // itself.
                binding.lnceView.setState(LnceView.State.NETWORK_ERROR, newState.error.message) {
                    viewModel.getServerTime()
                }
            }
            is ViewState.Idle -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Removing the previous callback before adding a new one keeps a single handler across
        // repeated resumes. Because it is bound to viewLifecycleOwner, the handler is also dropped
        // when the view is destroyed.
        backCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, BackPressHandler(this).also { backCallback = it })
    }


}
