/*
 * Wraps the currency picker layout and exposes the root plus its code text and icon. bind looks up
 * the code first and then the icon, and only builds the holder when both exist. On failure it
 * throws, naming the missing id. The root is stored twice, as root and as third.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * The views of layout icon_currency_picker_view (IconCurrencyPickerView): third the tappable box,
 * fourth the currency code, fifth its icon.
 */
public final class IconCurrencyPickerViewBinding {
    public final LinearLayout root;
    /**
     * Always the same object as root; the constructor assigns it from the root parameter.
     */
    public final LinearLayout third;
    public final StyleableTextView fourth;
    public final StyleableImageView fifth;

    /**
     * There is no separate parameter for third; it is derived from root.
     */
    public IconCurrencyPickerViewBinding(LinearLayout root, StyleableTextView fourth, StyleableImageView fifth) {
        this.root = root;
        this.third = root;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    public static IconCurrencyPickerViewBinding bind(View view) {
        // id tracks the lookup in progress. Example: if icon_currency_picker_code is found but
        // icon_currency_picker_icon is not, id is the icon's id when the throw runs.
        int id = R.id.icon_currency_picker_code;
        StyleableTextView code = view.findViewById(id);
        if (code != null) {
            id = R.id.icon_currency_picker_icon;
            StyleableImageView icon = view.findViewById(id);
            if (icon != null) {
                return new IconCurrencyPickerViewBinding((LinearLayout) view, code, icon);
            }
        }
        // Only reached after a failed null check; the resource name replaces the raw int in the
        // message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
