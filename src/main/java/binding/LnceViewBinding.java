package binding;

import androidx.constraintlayout.widget.Group;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * Views of layout lnce_view that LnceView keeps (it looks them up itself).
 */
public final class LnceViewBinding {
    public final StyleableImageView contentErrorIcon;
    public final StyleableTextView contentErrorText;
    public final Group excludeContentErrorGroup;
    public final Group excludeLoadingGroup;
    public final Group excludeNetworkErrorGroup;
    public final Group excludeNoContentGroup;
    public final Group includeContentErrorGroup;
    public final Group includeLoadingGroup;
    public final Group includeNetworkErrorGroup;
    public final Group includeNoContentGroup;
    public final StyleableImageView networkErrorIcon;
    public final StyleableTextView networkErrorText;
    public final StyleableImageView noContentIcon;
    public final StyleableTextView noContentText;
    public final StyleableMaterialButton refresh;

    public LnceViewBinding(StyleableImageView contentErrorIcon, StyleableTextView contentErrorText, Group excludeContentErrorGroup, Group excludeLoadingGroup, Group excludeNetworkErrorGroup, Group excludeNoContentGroup, Group includeContentErrorGroup, Group includeLoadingGroup, Group includeNetworkErrorGroup, Group includeNoContentGroup, StyleableImageView networkErrorIcon, StyleableTextView networkErrorText, StyleableImageView noContentIcon, StyleableTextView noContentText, StyleableMaterialButton refresh) {
        this.contentErrorIcon = contentErrorIcon;
        this.contentErrorText = contentErrorText;
        this.excludeContentErrorGroup = excludeContentErrorGroup;
        this.excludeLoadingGroup = excludeLoadingGroup;
        this.excludeNetworkErrorGroup = excludeNetworkErrorGroup;
        this.excludeNoContentGroup = excludeNoContentGroup;
        this.includeContentErrorGroup = includeContentErrorGroup;
        this.includeLoadingGroup = includeLoadingGroup;
        this.includeNetworkErrorGroup = includeNetworkErrorGroup;
        this.includeNoContentGroup = includeNoContentGroup;
        this.networkErrorIcon = networkErrorIcon;
        this.networkErrorText = networkErrorText;
        this.noContentIcon = noContentIcon;
        this.noContentText = noContentText;
        this.refresh = refresh;
    }
}
