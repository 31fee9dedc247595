package eu.fendavia.ibanking.mobile.otp.corporate.features.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.seldedex.holos.data.common.LayoutType
import app.layout.LayoutCache
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.SupportFragmentBinding
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import storage.SecureStorage
import support.ui.SupportBackCallback
import support.ui.SupportPagerAdapter
import support.ui.SupportWidgetState
import support.ui.WidgetStateViewModel

/**
 * A fragment that handles the display of support-related information.
 *
 * Key responsibilities:
 * - Displays support-related information such as contacts, what's new, FAQ, and objections.
 * - Manages navigation between different support sections using a TabLayout and ViewPager2.
 * - Provides back navigation functionality.
 * - Initializes and retrieves the support widget state from the configuration repository.
 */
class SupportFragment : Fragment() {

    /**
     * Set in onCreateView; reading it earlier throws.
     */
    private lateinit var binding: SupportFragmentBinding

    /**
     * Resolved from Koin on first access, not when the fragment is constructed.
     */
    private val configRepository: LayoutCache by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<LayoutCache>()
    }

    private val localizationRepository: SecureStorage by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<SecureStorage>()
    }

    /**
     * Scoped to the activity, so other holders of this view model see the same state set in
     * onCreate.
     */
    private val supportViewModel: WidgetStateViewModel by activityViewModel()

    /**
     * Called when the fragment is first created.
     *
     * Responsibilities:
     * - Initializes the support widget state in the ViewModel.
     *
     * @param savedInstanceState The saved instance state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null result falls back to default state, so the shared state is never null. It is
        // reassigned on every onCreate.
        supportViewModel.state = configRepository.readWidgetState(
            LayoutType.ANONYMOUS,
            "support",
            "SupportConfiguration_Android",
            SupportWidgetState::class.java,
        ) ?: SupportWidgetState()
    }

    /**
     * Creates and returns the view hierarchy associated with the fragment.
     *
     * Responsibilities:
     * - Inflates the fragment's layout and initializes the binding.
     *
     * @param inflater The LayoutInflater object.
     * @param container The parent view that the fragment's UI should be attached to.
     * @param savedInstanceState The saved instance state.
     * @return The view for the fragment's UI.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The fragment manager attaches the view itself, so it is not added to the container here.
        val view = inflater.inflate(R.layout.support_fragment, container, false)

        binding = SupportFragmentBinding.bind(view)
        return binding.root
    }

    /**
     * Called immediately after the fragment's view has been created.
     *
     * Responsibilities:
     * - Initializes the UI components and sets up the ViewPager and TabLayout.
     * - Handles back navigation using a custom OnBackPressedCallback.
     *
     * @param view The view returned by onCreateView.
     * @param savedInstanceState The saved instance state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // List order sets tab order, and each tab uses the second value of its pair as its text.
        val titles = listOf(
            1 to localizationRepository.getText("Support", "contacts"),
            2 to localizationRepository.getText("Support", "whatsNew"),
            3 to localizationRepository.getText("Support", "faq"),
            4 to localizationRepository.getText("Support", "objections"),
        )

        (binding.tabLayout).tabMode = TabLayout.MODE_FIXED
        (binding.tabLayout).tabGravity = TabLayout.GRAVITY_FILL

        (binding.viewPager2).adapter = SupportPagerAdapter(this, titles)
        (binding.viewPager2).isUserInputEnabled = false

        // Tab positions index into titles, so the adapter must not report more pages than titles
        // holds.
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager2,
        ) { tab, position ->
            tab.text = titles[position].second
        }.attach()

        // Bound to the view lifecycle, so the callback is removed when the view is destroyed. No
        // callback is added if the fragment has no activity.
        activity?.onBackPressedDispatcher?.apply {
            addCallback(this@SupportFragment.viewLifecycleOwner, SupportBackCallback(this@SupportFragment))
        }
    }

}
