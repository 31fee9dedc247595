/*
 * Holds the views of a card's limits and channels screen. A header has a back button, title, icon
 * and two texts. It is followed by rows for ATM and shop use, each with an icon, enable label,
 * switch, daily limit label and value and a divider line, and then a switch for internet use. One
 * inflate call builds the tree and fills every field in constructor order.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import eu.fendavia.iBanking.mobile.SOG.Corporate.R

/**
 * The views of limits_and_channels that LimitsAndChannelsFragment uses: the card's header and the
 * ATM, shops and internet rows.
 */
class LimitsAndChannelsBinding(
    @JvmField val root: View,
    @JvmField val productDetailsBackButton: ImageButton,
    @JvmField val productDetailsTitle: TextView,
    @JvmField val productDetailsLargeHeaderCardView: View,
    @JvmField val productDetailsLargeHeaderIcon: ImageView,
    @JvmField val productDetailsHeaderPrimaryText: TextView,
    @JvmField val productDetailsHeaderSecondaryText: TextView,
    @JvmField val limitAtmImage: ImageView,
    @JvmField val limitAtmEnable: TextView,
    @JvmField val limitAtmSwitch: SwitchCompat,
    @JvmField val limitDailyAtmLabel: TextView,
    @JvmField val limitDailyAtmValue: TextView,
    @JvmField val firstDarkModeLine: View,
    @JvmField val limitShopsImage: ImageView,
    @JvmField val limitShopsEnable: TextView,
    @JvmField val limitShopsSwitch: SwitchCompat,
    @JvmField val limitDailyShopsLabel: TextView,
    @JvmField val limitDailyShopsValue: TextView,
    @JvmField val secondDarkModeLine: View,
    @JvmField val limitInternetSwitch: SwitchCompat,
) {
    companion object {
        /**
         * Makes inflate a static method for Java callers, who can then call it on the class
         * instead of on Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LimitsAndChannelsBinding {
            // Inflated unattached so root is the layout's own view, while passing parent still
            // lets it supply layout params.
            val root = inflater.inflate(R.layout.limits_and_channels, parent, false)
            // With a null parent the view is simply not added, even when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            // Each argument is looked up in the order of the constructor parameters and takes its
            // type from that parameter. Moving a parameter therefore means moving its lookup too.
            return LimitsAndChannelsBinding(
                root,
                root.findViewById(R.id.product_details_back_button),
                root.findViewById(R.id.product_details_title),
                root.findViewById(R.id.product_details_large_header_card_view),
                root.findViewById(R.id.product_details_large_header_icon),
                root.findViewById(R.id.product_details_header_primary_text),
                root.findViewById(R.id.product_details_header_secondary_text),
                root.findViewById(R.id.limit_atm_image),
                root.findViewById(R.id.limit_atm_enable),
                root.findViewById(R.id.limit_atm_switch),
                root.findViewById(R.id.limit_daily_atm_label),
                root.findViewById(R.id.limit_daily_atm_value),
                root.findViewById(R.id.first_dark_mode_line),
                root.findViewById(R.id.limit_shops_image),
                root.findViewById(R.id.limit_shops_enable),
                root.findViewById(R.id.limit_shops_switch),
                root.findViewById(R.id.limit_daily_shops_label),
                root.findViewById(R.id.limit_daily_shops_value),
                root.findViewById(R.id.second_dark_mode_line),
                root.findViewById(R.id.limit_internet_switch),
            )
        }
    }
}
