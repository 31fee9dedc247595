/*
 * Drives a username and password login screen: it inflates the view binding, configures the two
 * input fields and starts the login through UsernameLoginViewModel when the button is clicked.
 * Results come back on three LiveData streams and one flow. The general result shows loading or
 * errors, and on success it switches the app status to authorized. The legal-entity result either
 * reports wrong credentials or opens a chooser whose selection is sent back with the ticket.
 * showLoading, showError, onResume and the chooser's close handler all toggle the same controls:
 * the fields, the button and the progress bar.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.username

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import app.core2.OperationResult
import dialogs.DialogHelper
import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.UsernameLoginFragmentBinding
import eu.fendavia.ibanking.mobile.otp.corporate.di.vm.OTPViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.languages.LanguagesViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.languages.view.LanguagesView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.visible
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities.ChooseLegalEntityDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities.model.LegalEntity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import app.network.NetworkError
import appstatus.AppStatus
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.style.StyleUtils

class UsernameLoginFragment : BaseFragment<Any>() {


    /**
     * Assigned in onCreateView; every later method reads it, so none of them may run before the
     * view exists.
     */
    private lateinit var binding: UsernameLoginFragmentBinding


    /**
     * Scoped to this fragment, while the three below are activity-scoped and shared with other
     * fragments of the same activity, so a loaded language list outlives this fragment's view.
     */
    private val usernameLoginViewModel by viewModel<UsernameLoginViewModel>()
    private val otpViewModel by sharedViewModel<OTPViewModel>()
    private val navigationViewModel by sharedViewModel<NavigationViewModel>()

    private val languagesViewModel by sharedViewModel<LanguagesViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = UsernameLoginFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DialogHelper.register(this)

        // Only a loaded list is kept and shown (ManageResultObserver, id 13).
        languagesViewModel.liveData.observe(viewLifecycleOwner) { result ->
            if (result is OperationResult.Success) {
                languagesViewModel.languages = result.value
                showLanguages()
            }
        }

        // Any result other than Error, Loading or Success falls into the empty branch and changes
        // nothing.
        usernameLoginViewModel.liveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is OperationResult.Error -> showError(result.error)
                is OperationResult.Loading -> showLoading()
                // The authorized layout is in: MainActivity shows it and opens its default page.
                is OperationResult.Success -> otpViewModel.updateAppStatus(AppStatus.Authorized(null))
                else -> {}
            }
        }

        usernameLoginViewModel.legalEntities.observe(viewLifecycleOwner) { result->
            when (result) {
                is OperationResult.Success -> {
                    val resultData = result.value
                    // A null value matches neither branch, so the form stays as showLoading left
                    // it.
                    if (resultData?.success == false) {
                        // Handle login failure
                        val errorMessage = languageApi.translate("Login", "usernamePasswordWrongInput")
                        // The translated wrong-credentials text becomes the message, which
                        // showError then displays in an alert.
                        showError(NetworkError(5, errorMessage, null))
                    } else if (resultData != null) {
                        // Handle successful login
                        val legalEntities = resultData.principalData?.filterNotNull()?.map { principal ->
                            LegalEntity(
                                channelActive = principal.channelActive,
                                companyIdentityNumber = principal.companyIdentityNumber,
                                isActive = principal.isActive,
                                isResident = principal.isResident,
                                legalEntityID = principal.legalEntityID,
                                locality = principal.locality,
                                name = principal.name,
                                principalID = principal.principalID,
                                principalName = principal.principalName,
                                securitiesUserTypeCode = principal.securitiesUserTypeCode.toString(),
                                socialIdentityNumber = principal.socialIdentityNumber,
                                street = principal.street,
                                userTypeID = principal.userTypeID,
                                webActive = principal.webActive,
                                userUniqueIdentifier = principal.userUniqueIdentifier,
                                documentContent = principal.documentContent
                            )
                        }

                        val dialog = ChooseLegalEntityDialog.newInstance(
                            ArrayList(legalEntities.orEmpty())
                        )
                        // The ID is converted to an Int and back to text, so a null ID is passed
                        // as the string "null".
                        dialog.onEntitySelected = { entity ->
                            // Handle selected entity
                            usernameLoginViewModel.setLegalEntity(
                                resultData.ticket,
                                entity.legalEntityID?.toInt().toString()
                            )
                        }

                        // Returns the form to its idle state and clears both fields, so a new
                        // login starts from empty input.
                        dialog.onClose = {
                            binding.username.enable()
                            binding.password.enable()
                            binding.login.isEnabled = true
                            binding.progressBar.hide()

                            // Reset form
                            binding.username.clearText()
                            binding.password.clearText()
                        }


                        dialog.show(childFragmentManager, "")
                    }
                }
                is OperationResult.Error -> showError(result.error)
                is OperationResult.Loading -> showLoading()
            }
        }


        // Collection pauses while the view lifecycle is below STARTED and stops when the view is
        // destroyed; each direction is forwarded to the shared navigation model.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            usernameLoginViewModel.navigationEvents.collect { direction ->
                navigationViewModel.navigate(direction)
            }
        }

        // Set up UI
        binding.username.setImeOptions(EditorInfo.IME_ACTION_NEXT)
        // Without suggestions, the keyboard does not offer completions for the username.
        binding.username.setInputType(
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        // No editor action listener is set here, so in this fragment only the login button calls
        // performLogin.
        binding.password.setImeOptions(EditorInfo.IME_ACTION_GO)
        // The password variation only applies together with TYPE_CLASS_TEXT, and it masks the
        // typed characters.
        binding.password.setInputType(
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)

        binding.login.setOnClickListener {
            performLogin()
        }

        // Shows a cached list at once; otherwise init starts loading, and its success reaches the
        // observer above, which stores the list and calls this method again.
        showLanguages()

        // The activity's launch intent is handed over each time this view is created.
        navigationViewModel.handleIntent(requireActivity().intent)
    }

    private fun performLogin() {
        // When the fragment is detached, context is null and no request is made.
        context?.let { ctx ->
            usernameLoginViewModel.login(
                layoutVersion = StyleUtils.getAppVersionName(ctx),
                username = binding.username.text,
                password = binding.password.text
            )
        }
    }

    private fun showLanguages() {
        val languages = languagesViewModel.languages
        // Both a null and an empty list lead to init, so an empty loaded list never makes the view
        // visible.
        if (languages != null && languages.isNotEmpty()) {
            binding.languageView.apply {
                visible()
                setType(LanguagesView.Type.BOTTOM_SHEET, childFragmentManager)
                setLanguages(languages)
            }
        } else {
            languagesViewModel.init()
        }
    }

    /**
     * Disabling the button keeps a second click from starting another login while one is in
     * progress.
     */
    override fun showLoading() {
        binding.username.disable()
        binding.password.disable()
        binding.login.isEnabled = false
        binding.progressBar.show()
    }

    /**
     * The form is re-enabled even when the message is null; in that case no alert is shown.
     */
    override fun showError(error: NetworkError) {
        binding.username.enable()
        binding.password.enable()
        binding.login.isEnabled = true
        binding.progressBar.hide()

        error.message?.let { message ->
            DialogHelper.alert(
                this,
                title = localize("General", "error"),
                message = message,
                positive = localize("General", "ok")
            )
        }
    }

    /**
     * Returning to the screen always leaves the form usable, even if a request was still marked as
     * loading.
     */
    override fun onResume() {
        super.onResume()
        binding.username.enable()
        binding.password.enable()
        binding.login.isEnabled = true
        binding.progressBar.hide()
    }
}
