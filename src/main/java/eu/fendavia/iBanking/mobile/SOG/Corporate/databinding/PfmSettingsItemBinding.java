package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * The views of layout pfm_settings_item that PfmSettingsAdapter binds: the card, its arrow, and
 * (under the names the adapter reads) the icon, subtitle and title.
 */
public final class PfmSettingsItemBinding {
    public final StyleableCardView cardView;
    public final StyleableImageView arrow;
    public final StyleableImageButton third;
    public final StyleableTextView fourth;
    public final StyleableTextView fifth;

    public PfmSettingsItemBinding(StyleableCardView cardView, StyleableImageView arrow, StyleableImageButton icon, StyleableTextView subtitle, StyleableTextView title, int type) {
        this.cardView = cardView;
        this.arrow = arrow;
        this.third = icon;
        this.fourth = subtitle;
        this.fifth = title;
    }
}
