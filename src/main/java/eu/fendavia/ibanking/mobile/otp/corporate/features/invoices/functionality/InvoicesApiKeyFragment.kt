/*
 * Lets the user enter an API key for invoices and confirm consent, then hands the key to
 * InvoicesViewModel, and moves to the invoices menu whenever the view model reports that no entry
 * is needed. onCreateView inflates the layout and sets binding, which every later step uses.
 * onViewCreated then subscribes to two view-model results, starts checkApiKey, turns one word of
 * the info text into a link, and wires validation for the continue button. The form stays hidden
 * behind the loading state until apiKeyDeleted reports false. onResume registers the back callback
 * again each time the fragment returns.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import app.core2.AmountFormatter
import app.core2.OperationResult
import databinding.InvoicesApiKeyBinding
import dialogs.DialogHelper
import androidx.navigation.ActionOnlyNavDirections
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.vm.InvoicesViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.createErrorAlertBottomSheetDialogWithDismiss
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.visible
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import app.invoices.ClearErrorTextWatcher
import app.invoices.EfakturaLinkSpan
import app.invoices.InvoicesApiKeyBackCallback
import java.util.ArrayList
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.validation.ValidatableTextInput
import app.validation.NotEmptyValidator

class InvoicesApiKeyFragment : BaseFragment<Boolean>() {

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: InvoicesApiKeyBinding

    private val viewModel: InvoicesViewModel by viewModel()

    /**
     * Kept so backButtonCallback can remove the previous registration before it adds a new one.
     */
    private var backCallback: InvoicesApiKeyBackCallback? = null

    /**
     * Every input the continue button validates; onViewCreated adds the API key field.
     */
    private val validatableInputs: ArrayList<ValidatableTextInput> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        val view = inflater.inflate(R.layout.invoices_api_key_fragment, container, false)

        binding = InvoicesApiKeyBinding.bind(view)

        return binding.root

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not once, so the callback is rebuilt each time the fragment comes
        // back.
        backButtonCallback()
    }

    private fun backButtonCallback() {
        // The callback is tied to the view lifecycle, so it is removed when the view is destroyed.
        // Any earlier callback is removed first, so only one stays registered.
        backCallback?.remove()
        val callback = InvoicesApiKeyBackCallback(this)
        backCallback = callback
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner, callback
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are bound to viewLifecycleOwner and registered before checkApiKey, so the
        // check's results reach this view and stop once the view is destroyed.
        viewModel.apiKeyValid.observe(viewLifecycleOwner) { result ->
            handleApiKeyResult(result)
        }
        viewModel.apiKeyDeleted.observe(viewLifecycleOwner) { result ->
            handleInvoicesState(result)
        }

        viewModel.checkApiKey()
        // Goes forward to the consent screen instead of popping the back stack.
        binding.backButton.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(
                ActionOnlyNavDirections(
                    R.id.action_invoicesApiKeyFragment_to_invoicesConsentFragment
                )
            )
        }

        val text = binding.apiKeyInfo.text
        val spannableString = SpannableString(text)

        // Only the sr-Latn-CS locale uses the suffixed form; every other language searches for
        // link. indexOf takes the first match, and because link is a prefix of linka, text
        // containing linka also matches link.
        val linkWordWithSuffix = when (viewModel.languageUtil.getLanguage()) {
            "sr-Latn-CS" -> "linka"
            else -> "link"
        }

        // Highlights the link word and makes it clickable
        val startIndex = text.indexOf(linkWordWithSuffix)
        if (startIndex != -1) {
            // Example: link found at index 10 gives endIndex 10 + 4 + 1 = 15, one past the
            // character that follows the word. The bounds actually applied are first and last of
            // the range AmountFormatter.spanRange builds from these two numbers.
            val endIndex = startIndex + linkWordWithSuffix.length + 1

            val clickableSpan = EfakturaLinkSpan(this)

            val forestGreenColor = Color.parseColor("#52AE30")
            val foregroundColorSpan = ForegroundColorSpan(forestGreenColor)

            val clickableSpanRange = AmountFormatter.spanRange(startIndex, endIndex)

            // The clickable span and the colour span get the same bounds, so the tappable part and
            // the highlighted part match.
            spannableString.setSpan(
                clickableSpan,
                clickableSpanRange.first,
                clickableSpanRange.last,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            val foregroundColorSpanRange = AmountFormatter.spanRange(startIndex, endIndex)

            spannableString.setSpan(
                foregroundColorSpan,
                foregroundColorSpanRange.first,
                foregroundColorSpanRange.last,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            binding.apiKeyInfo.text = spannableString
            // Without LinkMovementMethod the TextView would not pass taps on to the clickable
            // span.
            binding.apiKeyInfo.movementMethod = LinkMovementMethod.getInstance()
        } else {
            // With no match, the original text stays and has no link.
            binding.apiKeyInfo.text = text
        }

        binding.continueButton.setSafeOnClickListener {
            val check = binding.consentSwitch.isChecked
            // Counts failed inputs. validate runs on each input before the count, so every invalid
            // field shows its error, not only the first one.
            var validationError = 0

            for (item in validatableInputs) {
                item.validate()
                if (!item.isValid()) validationError++
            }
            // The key is sent only when all inputs pass and consent is on. An unchecked switch
            // shows the consent error even if validation also failed. A checked switch with
            // invalid input does nothing more.
            if (validationError == 0 && check) {
                viewModel.setApiKey(binding.apiKeyField.text)
            } else if (!check) {
                binding.consentError.visible()
            }
        }


        // Checking hides the consent error. Unchecking does not show it again; only the next
        // continue tap does that.
        binding.consentSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) binding.consentError.visibility = View.GONE
        }

        val apiKeyField = binding.apiKeyField
        validatableInputs.add(apiKeyField)
        // The key field's only rule is that it must not be empty.
        apiKeyField.setValidators(
            listOf(NotEmptyValidator(apiKeyField.text, "apiKeyInfoFieldError"))
        )

        apiKeyField.editText.addTextChangedListener(ClearErrorTextWatcher(this))

        // Stays in LOADING until handleInvoicesState receives a false result and switches to
        // SHOW_CONTENT.
        binding.lnceView.setState(LnceView.State.LOADING)

    }


    private fun handleApiKeyResult(result: OperationResult<Boolean?>) {
        when (result) {
            is OperationResult.Loading -> {
                showLoading()
            }

            is OperationResult.Success<Boolean?> -> {
                val data = result.value
                hideLoading()
                // Only true navigates. A false or null value just hides loading and leaves the
                // user on the form.
                if (data == true) {
                    // Navigates with empty arguments, no navigation options and no extras.
                    NavHostFragment.findNavController(this).navigate(
                        R.id.action_invoicesApiKeyFragment_to_invoicesMenuFragment,
                        Bundle(),
                        null,
                        null
                    )
                }
            }

            is OperationResult.Error -> {
                val error = result.error
                hideLoading()
                // Even on error, tapping OK leads to the invoices menu, the same place as success.
                // A null message is shown as an empty string.
                DialogHelper.showAlertDialog(
                    fragment = this,
                    title = getLocalizedString("General", "error"),
                    message = error.message ?: "",
                    buttonText = getLocalizedString("General", "ok"),
                    onClick = {
                        NavHostFragment.findNavController(this).navigate(
                            ActionOnlyNavDirections(R.id.action_invoicesApiKeyFragment_to_invoicesMenuFragment)
                        )
                    }
                )
            }
        }
    }

    private fun handleInvoicesState(result: OperationResult<Boolean?>) {
        // Loading needs no handling here because lnceView already shows LOADING from
        // onViewCreated.
        when (result) {
            is OperationResult.Loading -> Unit

            is OperationResult.Success<Boolean?> -> {
                // A null value counts as false, which reveals the form.
                val data = result.value ?: false

                if (data) {
                    NavHostFragment.findNavController(this).navigate(
                        R.id.action_invoicesApiKeyFragment_to_invoicesMenuFragment,
                        Bundle(),
                        null,
                        null
                    )
                } else {
                    binding.screenItems.show()
                    binding.lnceView.setState(LnceView.State.SHOW_CONTENT)
                }
            }

            is OperationResult.Error -> {
                val error = result.error
                // Both callbacks navigate up, so the button and a dismissal leave this screen the
                // same way. cancelable lets the user dismiss the sheet without pressing the
                // button.
                createErrorAlertBottomSheetDialogWithDismiss(
                    title = getLocalizedString("General", "error"),
                    message = error.message ?: "",
                    buttonText = getLocalizedString("General", "ok"),
                    onDismissCallback = { NavHostFragment.findNavController(this).navigateUp() },
                    iconName = "img_odbijen.png",
                    cancelable = true,
                    onButtonClickCallback = { NavHostFragment.findNavController(this).navigateUp() }
                ).show(childFragmentManager, "")
            }
        }
    }
}
