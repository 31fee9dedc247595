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
import app.layout.LayoutCache as RemoteConfig
import app.nav.NavDirection
import navigation2.NavigationOptions
import dashboard.promo.DashboardWidgetState
import dashboard.promo.ProductsPlaceholderClickListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import databinding.DashboardProductsBinding as DashboardLayoutBinding
import app.layout.LayoutCache as LayoutProvider

/**
 * Shows four promo cards and a more button, filled from remote widget state read in onViewCreated.
 */
class DashboardProductsFragment : Fragment() {

    /**
     * Assigned only in onCreateView; reading it before the view is created throws.
     */
    lateinit var binding: DashboardLayoutBinding
    private var productsData: DashboardWidgetState? = null

    val remoteConfig: RemoteConfig by inject()

    val layoutProvider: LayoutProvider by inject()


    /**
     * Shared with the host activity, so navigation requests go to the activity's
     * NavigationViewModel.
     */
    private val navigationViewModel: NavigationViewModel by sharedViewModel()

    // Opens the page configured for the given action when the card is tapped
    fun setCardAction(card: CardView, action: String?) {
        // A null action, or one with no matching page, sets no listener here, so tapping that card
        // does nothing.
        if (action != null) {
            val layout = layoutProvider.findPage(LayoutType.CORPORATE_AUTHORIZED, action)
            if( layout != null ) {
                // The page is looked up once when the listener is set, not on each tap.
                card.setOnClickListener {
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

        // Each required child is looked up in turn. The first missing one falls through to the
        // throw below, and id then holds that view's ID so the message names it.
        val view: View = inflater.inflate(R.layout.fragment_dashboard_products, container, false)
        // id starts at the first lookup, so a missing button reports its own ID.
        var id = R.id.dashboard_products_more_button
        val imageButton: StyleableMaterialButton? = ViewBindings.findChildViewById(view, id)
        if (imageButton != null) {
            val id2 = R.id.guideline_v_middle
            val guideline: Guideline? = ViewBindings.findChildViewById(view, id2)
            if (guideline != null) {
                // The root serves as both the root and the constraint layout in the binding. The
                // cast fails if the layout's root is not a ConstraintLayout.
                val constraintLayout = view as ConstraintLayout
                val id3 = R.id.latest_activity_loadingErrorView
                val lnceView: LnceView? = ViewBindings.findChildViewById(view, id3)
                if (lnceView != null) {
                    val id4 = R.id.pkg_barrier
                    val barrier: Barrier? = ViewBindings.findChildViewById(view, id4)
                    if (barrier != null) {
                        val id5 = R.id.pkg_card_1
                        val cardView: CardView? = ViewBindings.findChildViewById(view, id5)
                        if (cardView != null) {
                            val id6 = R.id.pkg_card_2
                            val cardView2: CardView? = ViewBindings.findChildViewById(view, id6)
                            if (cardView2 != null) {
                                val id7 = R.id.pkg_card_3
                                val cardView3: CardView? = ViewBindings.findChildViewById(view, id7)
                                if (cardView3 != null) {
                                    val id8 = R.id.pkg_card_4
                                    val cardView4: CardView? = ViewBindings.findChildViewById(view, id8)
                                    if (cardView4 != null) {
                                        val id9 = R.id.pkg_image_1
                                        val styleableImageView: StyleableImageView? =
                                            ViewBindings.findChildViewById(view, id9)
                                        if (styleableImageView != null) {
                                            val id10 = R.id.pkg_image_4
                                            val styleableImageView2: StyleableImageView? =
                                                ViewBindings.findChildViewById(view, id10)
                                            if (styleableImageView2 != null) {
                                                val id11 = R.id.pkg_title_1
                                                val styleableTextView: StyleableTextView? =
                                                    ViewBindings.findChildViewById(view, id11)
                                                if (styleableTextView != null) {
                                                    val id12 = R.id.pkg_title_2
                                                    val styleableTextView2: StyleableTextView? =
                                                        ViewBindings.findChildViewById(view, id12)
                                                    if (styleableTextView2 != null) {
                                                        val id13 = R.id.pkg_title_3
                                                        val styleableTextView3: StyleableTextView? =
                                                            ViewBindings.findChildViewById(view, id13)
                                                        if (styleableTextView3 != null) {
                                                            val id14 = R.id.pkg_title_4
                                                            val styleableTextView4: StyleableTextView? =
                                                                ViewBindings.findChildViewById(view, id14)
                                                            if (styleableTextView4 != null) {
                                                                binding =
                                                                    DashboardLayoutBinding(
                                                                        constraintLayout,
                                                                        imageButton,
                                                                        guideline,
                                                                        constraintLayout,
                                                                        lnceView,
                                                                        barrier,
                                                                        cardView,
                                                                        cardView2,
                                                                        cardView3,
                                                                        cardView4,
                                                                        styleableImageView,
                                                                        styleableImageView2,
                                                                        styleableTextView,
                                                                        styleableTextView2,
                                                                        styleableTextView3,
                                                                        styleableTextView4
                                                                    )
                                                                // This is the only return. Any missing child ends in
                                                                // the exception below.
                                                                return constraintLayout
                                                            } else id = id14
                                                        } else id = id13
                                                    } else id = id12
                                                } else id = id11
                                            } else id = id10
                                        } else id = id9
                                    } else id = id8
                                } else id = id7
                            } else id = id6
                        } else id = id5
                    } else id = id4
                } else id = id3
            } else id = id2
        }
        // getResourceName gives the full package:type/entry name, which identifies the missing
        // view in the layout file.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When no state is returned, a default DashboardWidgetState is used, so the code below
        // never works on a null config.
        val productsConfig = remoteConfig.readWidgetState<DashboardWidgetState>(
            LayoutType.CORPORATE_AUTHORIZED,
            "dashboard",
            "Dashboard_Android_C",
            DashboardWidgetState::class.java
        ) ?: DashboardWidgetState()

        // The field now holds the same object as productsConfig, so the safe calls below read the
        // same state.
        productsData = productsConfig

        // Cards are numbered by row: left upper is the first card, right upper the second, left
        // lower the third and right lower the fourth. A missing slot keeps the layout's own text
        // and adds no click action.
        productsConfig.promoBanner?.leftUpperData?.let {
            binding.firstTitle.text = it.textSr
            // Only the first and fourth cards carry images. A null image is passed on as an empty
            // string.
            binding.firstImage.loadImage(it.image ?: "")
            setCardAction(binding.firstCard, it.action)
        }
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
            binding.secondImage.loadImage(it.image ?: "")
            setCardAction(binding.fourthCard, it.action)
        }
        with(binding) {
            // The more button always gets its listener, whatever the config holds.
            primaryButton.setOnClickListener(
                ProductsPlaceholderClickListener()
            )
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
