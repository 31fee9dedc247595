/*
 * Shows a CAS failure screen with two options in a list: the payment orders overview or a new CAS.
 * The overview option navigates through the activity-scoped NavigationViewModel to the payments
 * menu, passing a CasParcelable that carries the payment orders graph id. The new-CAS option
 * navigates with the fragment's own nav controller to the landing screen. The binding is created
 * in onCreateView before onViewCreated uses it, and each onResume replaces the back-press callback
 * with a fresh NoOpBackCallback.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.cas.failure

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.cas.data.model.CasParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.model.PaymentOrderOrder
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.recyclerView.SimpleItemDecorator
import app.options.OptionsAdapter
import utils.DimensionUtils
import dialogs.DialogHelper
import java.io.Serializable
import app.backpress.NoOpBackCallback
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import app.binding.FragmentCasFailureBinding
import navigation.NavigationActions
import navigation.navigationOptions
import navigation.FragmentNavigation

class CASSFailureFragment : BaseFragment<Any>() {

    /**
     * Keeps the callback from the last onResume so it can be removed before another is added.
     */
    private var backCallback: NoOpBackCallback? = null

    /**
     * Scoped to the activity, so this fragment and others in the same activity share one instance.
     */
    private val navigationViewModel: NavigationViewModel by sharedViewModel()

    /**
     * Set in onCreateView; because it is lateinit, reading it earlier throws.
     */
    lateinit var binding: FragmentCasFailureBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCasFailureBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Removing the previous callback first stops repeated resumes from stacking callbacks, and
        // tying the new one to viewLifecycleOwner drops it when the view is destroyed.
        backCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            NoOpBackCallback().also { backCallback = it }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DialogHelper.register(this)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                SimpleItemDecorator(
                    endMarginPx = DimensionUtils.getDimensionInPixel(4),
                )
            )
            // Option labels come from the CAS.Options text section under the keys paymentOverview
            // and newCas.
            val languageApi = getLanguageApi()
            // The item ids here must match the when branches below; a tap on an id with no branch
            // does nothing.
            adapter = OptionsAdapter(
                listOf(
                    OptionItem(
                        "PaymentOverview",
                        "ic_lista_placanja.png",
                        languageApi.getText("CAS.Options", "paymentOverview"),
                        null
                    ),
                    OptionItem(
                        "NewCas",
                        "ic_placanja.png",
                        languageApi.getText("CAS.Options", "newCas"),
                        null
                    ),
                ),
                { _, item ->
                    when (item.id) {
                        "PaymentOverview" -> {
                            NavigationActions.navigate(
                                R.id.payments_menu,
                                navigationOptions {
                                    // The payments menu destination reads the key casParcelable,
                                    // whose resId is the payment orders nav graph id.
                                    args = bundleOf("casParcelable" to CasParcelable(R.id.payment_orders_nav_graph))
                                },
                                navigationViewModel
                            )
                        }

                        "NewCas" -> {
                            // "data" argument is typed as PaymentOrderOrder but left empty
                            val bundle = Bundle()
                            // Reflection picks the Bundle put method that fits PaymentOrderOrder;
                            // if that type is neither Parcelable nor Serializable, no data key is
                            // added at all.
                            if (Parcelable::class.java.isAssignableFrom(PaymentOrderOrder::class.java)) {
                                bundle.putParcelable("data", null)
                            } else if (Serializable::class.java.isAssignableFrom(PaymentOrderOrder::class.java)) {
                                bundle.putSerializable("data", null)
                            }
                            // Null options and extras leave the action's own navigation settings
                            // in effect.
                            findNavController()
                                .navigate(
                                    R.id.action_CASSFailureFragment_to_dordaLorLandingFragment,
                                    bundle,
                                    null,
                                    null
                                )
                        }
                    }
                })
        }

        binding.backToHomeScreenButton.setOnClickListener {
            throw RuntimeException("App crash")
        }
    }

}
