/*
 * ArrayAdapter that shows each supported language as a row with a translated name and an icon
 * image. Both the closed view and the drop-down view go through inflateItem. It inflates a new row
 * on every call, binds the child views by hand, and gets the display text from a SecureStorage
 * that is fetched lazily from Koin on first use. Because convertView is never reused, no row is
 * recycled.
 */
package app.languages.ui;

import androidx.viewbinding.ViewBindings;
import app.barcode.ViewInflater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import storage.SecureStorage;

import com.seldedex.holos.data.model.response.GetSupportedLanguagesResponse;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.java.KoinJavaComponent;

import java.util.List;
import java.util.Locale;

public final class LanguagesAdapter extends ArrayAdapter<GetSupportedLanguagesResponse.Language> implements KoinComponent {
    public final List<GetSupportedLanguagesResponse.Language> languages;
    public final Lazy translator;

    // Inflates one row; fails with the name of the first view missing from the layout
    public final ConstraintLayout inflateItem(ViewGroup viewGroup, int position) {
        View view = ViewInflater.inflate(viewGroup, R.layout.languages_item, viewGroup, false);
        // missingId is moved forward just before each lookup, so it always holds the id of the
        // view currently being checked.
        int missingId = R.id.language_icon;
        StyleableImageView icon = (StyleableImageView) ViewBindings.findChildViewById(view, R.id.language_icon);
        if (icon != null) {
            missingId = R.id.language_name;
            TextView name = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.language_name);
            if (name != null) {
                ConstraintLayout root = (ConstraintLayout) view;
                String code = languages.get(position).getCode();
                // A language with a null code keeps the layout's default text and image, but its
                // row is still returned.
                if (code != null) {
                    // The display name is looked up with the group "Languages" and the raw,
                    // unmodified code.
                    name.setText(((SecureStorage) translator.getValue()).getText("Languages", code));
                    // The icon file name replaces dashes with underscores and lower-cases in the
                    // default locale. For example, code "en-GB" becomes "ic_language_en_gb.png".
                    icon.loadImage("ic_language_" + kotlin.text.StringsKt.replace(code, "-", "_", false).toLowerCase(Locale.getDefault()) + ".png");
                }
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public LanguagesAdapter(Context context, List<GetSupportedLanguagesResponse.Language> languages) {
        super(context, R.layout.languages_item, languages);
        Intrinsics.checkNotNullParameter(languages, "languages");
        this.languages = languages;
        // With a SYNCHRONIZED lazy, the Koin lookup runs once, on the first row bind, and every
        // later row reuses that same SecureStorage.
        this.translator = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
                (kotlin.jvm.functions.Function0<SecureStorage>) () -> KoinJavaComponent.get(SecureStorage.class));
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return inflateItem(parent, position);
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Uses the same path as the drop-down, so the selected view and the list rows look the
        // same.
        return inflateItem(parent, position);
    }


}
