/*
 * Shows the success screen after token activation and takes the user to the login navigation
 * graph. onCreateView inflates the layout and checks each required child view in turn, building
 * the binding only when all six are found. onViewCreated depends on that binding already being set
 * and wires two of its views to navigateToLogin. onResume registers a fresh back callback each
 * time the screen resumes, removing the previous one first. Navigation goes through the
 * activity-scoped NavigationViewModel.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.token.activation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.FragmentLayoutBinding
import app.syronia.nav.SyroNiaSuccessBackCallback
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import navigation.NavigationActions
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class SyroNiaSuccessFragment : BaseFragment<Any>() {

    /**
     * Kept so onResume can remove the previous callback before adding a new one; null until the
     * first resume.
     */
    private var backCallback: SyroNiaSuccessBackCallback? = null
    /**
     * Assigned only in onCreateView once every required view is found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentLayoutBinding

    override fun getScreenName() = "Token.Activation"

    /**
     * Scoped to the host activity through Koin, so the same NavigationViewModel instance is shared
     * with other fragments of that activity.
     */
    private val navigationViewModel by sharedViewModel<NavigationViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment returns the view and the container attaches
        // it.
        val view = inflater.inflate(R.layout.token_activation_success_fragment, container, false)
        // Id of the view currently looked up, reported if it is missing
        var missingId = R.id.back
        // Each lookup runs only if the previous one succeeded, so the first missing view ends the
        // chain; for example, if back is found but btnConfirm is not, missingId stays
        // R.id.btnConfirm.
        val back = ViewBindings.findChildViewById<StyleableImageButton>(view, R.id.back)
        if (back != null) {
            missingId = R.id.btnConfirm
            val btnConfirm = ViewBindings.findChildViewById<StyleableMaterialButton>(view, R.id.btnConfirm)
            if (btnConfirm != null) {
                missingId = R.id.success_image_view
                val successImageView = ViewBindings.findChildViewById<StyleableImageView>(view, R.id.success_image_view)
                if (successImageView != null) {
                    missingId = R.id.success_message
                    val successMessage = ViewBindings.findChildViewById<StyleableTextView>(view, R.id.success_message)
                    if (successMessage != null) {
                        missingId = R.id.success_title
                        val successTitle = ViewBindings.findChildViewById<StyleableTextView>(view, R.id.success_title)
                        if (successTitle != null) {
                            missingId = com.karumi.dexter.R.id.title
                            val title = ViewBindings.findChildViewById<StyleableTextView>(view, com.karumi.dexter.R.id.title)
                            if (title != null) {
                                // The cast requires the layout's root to be a ConstraintLayout;
                                // any other root type throws ClassCastException.
                                binding = FragmentLayoutBinding(
                                    view as ConstraintLayout, back, btnConfirm, successImageView,
                                    successMessage, successTitle, title, 4
                                )
                                return binding.rootLayout
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, and turns the id into its full resource
        // name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.rootView as StyleableImageButton).setOnClickListener {
            navigateToLogin()
        }

        (binding.actionContainer as StyleableMaterialButton).setOnClickListener {
            navigateToLogin()
        }
    }

    override fun onResume() {
        super.onResume()
        // Removing first keeps a single callback registered across repeated resumes; tying it to
        // viewLifecycleOwner also drops it when the view is destroyed.
        backCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner, SyroNiaSuccessBackCallback(this).also { backCallback = it }
        )
    }

    fun navigateToLogin() {
        NavigationActions.navigateToGraph(R.id.login_nav_graph, navigationViewModel)
    }
}
