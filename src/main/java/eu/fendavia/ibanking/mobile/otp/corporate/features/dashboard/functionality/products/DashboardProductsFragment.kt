/*
 * Shows a dashboard area with four tappable promo cards and a button, filled from a widget state
 * read from the layout cache. onCreateView inflates the layout and builds the binding by hand,
 * looking up each required child in turn and failing on the first one absent. onViewCreated then
 * reads the state and writes titles, images and card actions through that binding, so it relies on
 * onCreateView having run first. Each card's tap goes through setCardAction, which resolves the
 * action to a page and navigates via the activity-scoped navigation view model.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import app.layout.LayoutCache
import app.nav.NavDirection
import navigation2.NavigationOptions
import dashboard.promo.DashboardWidgetState
import dashboard.promo.ProductsPlaceholderClickListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import databinding.DashboardProductsBinding

class DashboardProductsFragment : Fragment() {

    /**
     * Assigned in onCreateView; being lateinit, any read before that assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DashboardProductsBinding
    /**
     * Keeps the widget state read in onViewCreated; null until that method runs.
     */
    private var productsData: DashboardWidgetState? = null

    /**
     * Koin resolves this lazily on first access; onViewCreated reads the dashboard widget state
     * from it.
     */
    val remoteConfig: LayoutCache by inject()

    /**
     * Also injected lazily; setCardAction uses it to find the page for a card's action.
     */
    val layoutProvider: LayoutCache by inject()


    /**
     * Scoped to the host activity, so navigation requests go to the instance shared with the
     * activity, not one owned by this fragment.
     */
    private val navigationViewModel: NavigationViewModel by sharedViewModel()

    // Opens the page configured for the given action when the card is tapped
    fun setCardAction(card: CardView, action: String?) {
        // With a null action this method sets no click listener on the card.
        if (action != null) {
            // Looks the action up as a page of the corporate authorized layout; when no page
            // matches, again no listener is set.
            val layout = layoutProvider.findPage(LayoutType.CORPORATE_AUTHORIZED, action)
            if( layout != null ) {
                card.setOnClickListener {
                    // The layout found here is captured by the listener, so each tap navigates to
                    // its page with default NavigationOptions without querying the cache again.
                    navigationViewModel.navigate(NavDirection.ToPage(layout.pageID, NavigationOptions()))
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        val view: View = inflater.inflate(R.layout.fragment_dashboard_products, container, false)
        // Tracks the ID of the view being checked: each failed lookup below overwrites it, so the
        // error names the first missing view, and if the more button is the one missing it keeps
        // this initial value.
        var id = R.id.dashboard_products_more_button
        val imageButton: StyleableMaterialButton? = ViewBindings.findChildViewById(view, id)
        if (imageButton != null) {
            val guidelineId = R.id.guideline_v_middle
            val guideline: Guideline? = ViewBindings.findChildViewById(view, guidelineId)
            if (guideline != null) {
                // The root must be a ConstraintLayout; otherwise this cast throws
                // ClassCastException instead of the missing-view error.
                val constraintLayout = view as ConstraintLayout
                val loadingErrorViewId = R.id.latest_activity_loadingErrorView
                val lnceView: LnceView? = ViewBindings.findChildViewById(view, loadingErrorViewId)
                if (lnceView != null) {
                    val barrierId = R.id.pkg_barrier
                    val barrier: Barrier? = ViewBindings.findChildViewById(view, barrierId)
                    if (barrier != null) {
                        val card1Id = R.id.pkg_card_1
                        val card1: CardView? = ViewBindings.findChildViewById(view, card1Id)
                        if (card1 != null) {
                            val card2Id = R.id.pkg_card_2
                            val card2: CardView? = ViewBindings.findChildViewById(view, card2Id)
                            if (card2 != null) {
                                val card3Id = R.id.pkg_card_3
                                val card3: CardView? = ViewBindings.findChildViewById(view, card3Id)
                                if (card3 != null) {
                                    val card4Id = R.id.pkg_card_4
                                    val card4: CardView? = ViewBindings.findChildViewById(view, card4Id)
                                    if (card4 != null) {
                                        val image1Id = R.id.pkg_image_1
                                        val image1: StyleableImageView? =
                                            ViewBindings.findChildViewById(view, image1Id)
                                        if (image1 != null) {
                                            val image4Id = R.id.pkg_image_4
                                            val image4: StyleableImageView? =
                                                ViewBindings.findChildViewById(view, image4Id)
                                            if (image4 != null) {
                                                val title1Id = R.id.pkg_title_1
                                                val title1: StyleableTextView? =
                                                    ViewBindings.findChildViewById(view, title1Id)
                                                if (title1 != null) {
                                                    val title2Id = R.id.pkg_title_2
                                                    val title2: StyleableTextView? =
                                                        ViewBindings.findChildViewById(view, title2Id)
                                                    if (title2 != null) {
                                                        val title3Id = R.id.pkg_title_3
                                                        val title3: StyleableTextView? =
                                                            ViewBindings.findChildViewById(view, title3Id)
                                                        if (title3 != null) {
                                                            val title4Id = R.id.pkg_title_4
                                                            val title4: StyleableTextView? =
                                                                ViewBindings.findChildViewById(view, title4Id)
                                                            if (title4 != null) {
                                                                // Reached only when all fourteen child lookups
                                                                // succeeded; the root layout fills two constructor
                                                                // positions alongside those children.
                                                                binding =
                                                                    DashboardProductsBinding(
                                                                        constraintLayout,
                                                                        imageButton,
                                                                        guideline,
                                                                        constraintLayout,
                                                                        lnceView,
                                                                        barrier,
                                                                        card1,
                                                                        card2,
                                                                        card3,
                                                                        card4,
                                                                        image1,
                                                                        image4,
                                                                        title1,
                                                                        title2,
                                                                        title3,
                                                                        title4
                                                                    )
                                                                // Returns the inflated root, which is also the
                                                                // binding's root.
                                                                return constraintLayout
                                                            } else id = title4Id
                                                        } else id = title3Id
                                                    } else id = title2Id
                                                } else id = title1Id
                                            } else id = image4Id
                                        } else id = image1Id
                                    } else id = card4Id
                                } else id = card3Id
                            } else id = card2Id
                        } else id = card1Id
                    } else id = barrierId
                } else id = loadingErrorViewId
            } else id = guidelineId
        }
        // Example: if pkg_card_3 is absent, the else branch set id to card3Id on the way out, so
        // the message ends with the full resource name of pkg_card_3.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads the state stored for the dashboard page under the given widget key; when the cache
        // returns null a default DashboardWidgetState is used, so the steps below never start from
        // null.
        val productsConfig = remoteConfig.readWidgetState<DashboardWidgetState>(
            LayoutType.CORPORATE_AUTHORIZED,
            "dashboard",
            "Dashboard_Android_C",
            DashboardWidgetState::class.java
        ) ?: DashboardWidgetState()

        // Stored before the quadrants are filled, so the productsData?. reads below see this same
        // non-null state.
        productsData = productsConfig

        // Each quadrant is skipped when promoBanner or that quadrant's data is null, leaving the
        // card's layout text, image and listener as inflated.
        productsConfig.promoBanner?.leftUpperData?.let {
            binding.firstTitle.text = it.textSr
            // A null image is passed to loadImage as an empty string.
            binding.firstImage.loadImage(it.image ?: "")
            setCardAction(binding.firstCard, it.action)
        }
        // The lower-left and upper-right quadrants set only a title and an action, with no image.
        productsData?.promoBanner?.leftLowerData?.let {
            binding.thirdTitle.text = it.textSr
            setCardAction(binding.thirdCard, it.action)
        }
        productsData?.promoBanner?.rightUpperData?.let {
            binding.secondTitle.text = it.textSr
            setCardAction(binding.secondCard, it.action)
        }
        productsData?.promoBanner?.rightLowerData?.let {
            binding.fourthTitle.text = it.textSr
            // Only the upper-left and lower-right quadrants load an image.
            binding.secondImage.loadImage(it.image ?: "")
            setCardAction(binding.fourthCard, it.action)
        }
        with(binding) {
            // The button gets a new ProductsPlaceholderClickListener each time the view is
            // created, whatever the widget state holds.
            primaryButton.setOnClickListener(
                ProductsPlaceholderClickListener()
            )
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
