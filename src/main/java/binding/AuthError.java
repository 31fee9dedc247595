package binding;

import android.view.View;

/**
 * The views of layout ips_payment_confirmation_item_layout (a row of the IPS payment's
 * confirmation, PaymentConfirmationAdapter): its action icon, key, value and second value.
 */
public final class AuthError {
    public final View root;
    public final View actionIcon;
    public final View key;
    public final View value;
    public final View secondaryValue;

    public AuthError(View root, View actionIcon, View key, View value, View secondaryValue) {
        this.root = root;
        this.actionIcon = actionIcon;
        this.key = key;
        this.value = value;
        this.secondaryValue = secondaryValue;
    }

    public View getRoot() {
        return root;
    }
}
