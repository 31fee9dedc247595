/*
 * Collects the settings page's views from an already inflated tree. bind takes the layout root,
 * looks up eleven children by id and passes them with the root to the constructor, which stores
 * them in public final fields. Nothing is inflated or attached here, so bind must run after the
 * layout is inflated.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SwitchCompat;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.ErrorView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * Holds the views of profile_notifications_fragment, the profile's settings page: the push,
 * dark mode and urgent order switches, the default IPS account, progress and the error placeholder.
 */
public final class ProfileNotificationsBinding {
    /**
     * Typed as plain View, so any layout root is accepted; bind does not cast it.
     */
    public final View root;
    public final LinearLayout contentLayout;
    public final ProgressBar progressIndicator;
    public final ErrorView standardDataErrorPlaceholder;
    public final SwitchCompat pushSwitch;
    public final SwitchCompat darkModeSwitch;
    public final SwitchCompat urgentOrderSwitch;
    public final LinearLayout defaultAccountLayout;
    public final StyleableTextView accountNumberText;
    public final StyleableTextView accountNameText;
    public final StyleableTextView noDefaultAccountText;
    public final StyleableMaterialButton defaultAccountButton;

    /**
     * The argument order must match bind's lookup order, because several arguments share a type
     * and a swap would still compile. For example, the three SwitchCompat arguments (push, dark
     * mode, urgent order) can be exchanged without a compile error.
     */
    public ProfileNotificationsBinding(View root, LinearLayout contentLayout, ProgressBar progressIndicator, ErrorView standardDataErrorPlaceholder, SwitchCompat pushSwitch, SwitchCompat darkModeSwitch, SwitchCompat urgentOrderSwitch, LinearLayout defaultAccountLayout, StyleableTextView accountNumberText, StyleableTextView accountNameText, StyleableTextView noDefaultAccountText, StyleableMaterialButton defaultAccountButton) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.progressIndicator = progressIndicator;
        this.standardDataErrorPlaceholder = standardDataErrorPlaceholder;
        this.pushSwitch = pushSwitch;
        this.darkModeSwitch = darkModeSwitch;
        this.urgentOrderSwitch = urgentOrderSwitch;
        this.defaultAccountLayout = defaultAccountLayout;
        this.accountNumberText = accountNumberText;
        this.accountNameText = accountNameText;
        this.noDefaultAccountText = noDefaultAccountText;
        this.defaultAccountButton = defaultAccountButton;
    }

    /**
     * Each findViewById result is typed from the constructor parameter it fills. A view of another
     * class under an id fails with ClassCastException, while a missing id is not checked and
     * leaves its field null.
     */
    public static ProfileNotificationsBinding bind(View root) {
        return new ProfileNotificationsBinding(root,
                root.findViewById(R.id.content_layout),
                root.findViewById(R.id.progress_indicator),
                root.findViewById(R.id.standard_data_error_placeholder),
                root.findViewById(R.id.push_switch),
                root.findViewById(R.id.dark_mode_switch),
                root.findViewById(R.id.urgent_order_switch),
                root.findViewById(R.id.default_account_layout),
                root.findViewById(R.id.account_number_text),
                root.findViewById(R.id.account_name_text),
                root.findViewById(R.id.no_default_account_text),
                root.findViewById(R.id.default_account_button));
    }
}
