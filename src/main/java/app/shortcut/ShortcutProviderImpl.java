/*
 * Publishes four dynamic launcher shortcuts and later maps the shortcut that launched the app back
 * to navigation directions. publish builds each shortcut with createShortcutInfo, whose intent
 * opens MainActivity and carries the shortcut id in the "shortcut.extra" extra. extractShortcuts
 * reads that same extra and looks up destination ids in NavGraphIds.destinationIds. The extra key
 * and the four id strings must therefore stay identical in both methods.
 */
package app.shortcut;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.graphics.drawable.IconCompat;

import app.core2.AmountFormatter;
import app.nav.NavDirection;

import storage.SecureStorage;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import navigation.ids.NavGraphIds;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

import kotlin.jvm.internal.Intrinsics;

/**
 * Labels come from the injected storage when present, with fixed fallback strings otherwise.
 */
public final class ShortcutProviderImpl implements ShortcutProvider {
    @NotNull
    public final SecureStorage languageApi;

    public ShortcutProviderImpl(@NotNull SecureStorage secureStorage) {
        Intrinsics.checkNotNullParameter(secureStorage, "languageApi");
        this.languageApi = secureStorage;
    }

    @Override // app.shortcut.ShortcutProvider
    public void publish(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // All four ids are removed before being pushed again, so each call re-registers them with
        // the current labels and icons.
        ShortcutManagerCompat.removeDynamicShortcuts(context, AmountFormatter.asList(new String[]{"token.id", "ips.id", "support.id", "locations.id"}));
        // getText may return null, for example when no text is stored for the key; the fallback
        // label after each lookup covers that case.
        String tokenTitle = this.languageApi.getText("Token.Menu", "title");
        ShortcutManagerCompat.pushDynamicShortcut(context, createShortcutInfo(context, "token.id", tokenTitle == null ? "Token" : tokenTitle, Integer.valueOf(R.mipmap.ic_token)));
        String ipsTitle = this.languageApi.getText("IPS.Payments", "title");
        ShortcutManagerCompat.pushDynamicShortcut(context, createShortcutInfo(context, "ips.id", ipsTitle == null ? "IPS Plaćanje" : ipsTitle, Integer.valueOf(R.mipmap.ic_ips_placanje)));
        String supportTitle = this.languageApi.getText("Support", "title");
        ShortcutManagerCompat.pushDynamicShortcut(context, createShortcutInfo(context, "support.id", supportTitle == null ? "Podrška" : supportTitle, Integer.valueOf(R.mipmap.ic_podrska)));
        String locationTitle = this.languageApi.getText("Locations", "title");
        ShortcutManagerCompat.pushDynamicShortcut(context, createShortcutInfo(context, "locations.id", locationTitle == null ? "Lokacija" : locationTitle, Integer.valueOf(R.mipmap.ic_lokator)));
    }

    @Override // app.shortcut.ShortcutProvider
    @NotNull
    public List<NavDirection> extractShortcuts(@Nullable Intent intent) {
        // A null intent, or one without the extra, leaves shortcutID null and the result empty.
        String shortcutID = intent != null ? intent.getStringExtra("shortcut.extra") : null;
        if (intent != null) {
            // The extra is removed after reading, so a second call on the same intent returns an
            // empty list instead of navigating again.
            intent.removeExtra("shortcut.extra");
        }
        ArrayList<NavDirection> destinations = new ArrayList<>();
        if (shortcutID != null) {
            // Stays null when the graph has no id for the looked-up key, so nothing is added for
            // that case.
            NavDirection.ToDestination toDestination = null;
            switch (shortcutID) {
                case "ips.id": {
                    Number id = NavGraphIds.destinationIds.get("ips");
                    if (id != null) {
                        toDestination = new NavDirection.ToDestination(id.intValue());
                    }
                    if (toDestination != null) {
                        destinations.add(toDestination);
                    }
                    break;
                }
                case "token.id": {
                    Number id = NavGraphIds.destinationIds.get("token");
                    if (id != null) {
                        toDestination = new NavDirection.ToDestination(id.intValue());
                    }
                    if (toDestination != null) {
                        destinations.add(toDestination);
                    }
                    break;
                }
                case "locations.id": {
                    Number id = NavGraphIds.destinationIds.get("locations");
                    if (id != null) {
                        toDestination = new NavDirection.ToDestination(id.intValue());
                    }
                    if (toDestination != null) {
                        destinations.add(toDestination);
                    }
                    break;
                }
                // Support yields up to two directions in order: first "more", then "support". If
                // only one of the ids exists, the list holds just that one.
                case "support.id": {
                    Number moreId = NavGraphIds.destinationIds.get("more");
                    if (moreId != null) {
                        destinations.add(new NavDirection.ToDestination(moreId.intValue()));
                    }
                    Number supportId = NavGraphIds.destinationIds.get("support");
                    if (supportId != null) {
                        toDestination = new NavDirection.ToDestination(supportId.intValue());
                    }
                    if (toDestination != null) {
                        destinations.add(toDestination);
                    }
                    break;
                }
                // Unknown ids produce an empty list.
                default:
                    break;
            }
        }
        return CollectionsKt.toList(destinations);
    }

    /**
     * Builds one shortcut whose id is also written into the intent extra that extractShortcuts
     * reads. For example, "ips.id" produces an intent carrying "shortcut.extra" = "ips.id". A null
     * iconResId leaves the shortcut without an icon.
     */
    public static ShortcutInfoCompat createShortcutInfo(Context context, String shortcutId, String label, Integer iconResId) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction("android.intent.action.VIEW");
        // Start in a new task, clearing any existing one
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // This value is what extractShortcuts switches on, so it must match one of its case labels
        // to navigate anywhere.
        intent.putExtra("shortcut.extra", shortcutId);
        ShortcutInfoCompat.Builder build = new ShortcutInfoCompat.Builder(context, shortcutId)
                .setShortLabel(label)
                .setIntents(new Intent[]{intent});
        if (iconResId != null) {
            build.setIcon(IconCompat.createWithResource(context, iconResId.intValue()));
        }
        // The builder checks the label and the intents: an empty label throws.
        return build.build();
    }
}
