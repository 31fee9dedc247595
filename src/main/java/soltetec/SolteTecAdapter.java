/*
 * RecyclerView adapter for a list of saving goals, diffed with SavingGoalDiffCallback.
 * onCreateViewHolder inflates a card row, fails fast if any required child view is missing and
 * wraps the views in a binding. onBindViewHolder fills the icon, status, description, percentage,
 * date, amounts and progress from the goal at that position. It also stores the goal on the holder
 * so that a tap on the options button passes it to the listener. Because getItemViewType returns
 * the position, each position has its own view type and a holder is only reused for the same
 * position.
 */
package soltetec;

import androidx.viewbinding.ViewBindings;
import app.barcode.FragmentCategoriesTabBinding;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.SavingGoalOptionsListener;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoal;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.transform.CircleCropTransformation;

import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.ItemSavingGoalListBinding;

import kotlin.jvm.internal.Intrinsics;


import app.core2.AmountFormatter;


import org.koin.core.Koin;

import org.koin.core.component.KoinComponent;

public final class SolteTecAdapter extends ListAdapter<SavingGoal, SolteTecAdapter.SavingGoalViewHolder> implements KoinComponent {
    /**
     * Both formats use Locale.US, so parsing and digits do not depend on the device locale. A goal
     * date in the ISO pattern is shown day first, dot separated, with a trailing dot.
     */
    public static final SimpleDateFormat DISPLAY_DATE_FORMAT;
    public static final SimpleDateFormat ISO_DATE_FORMAT;

    /**
     * The constructor assigns a SavingGoalOptionsListener here, so that type must be assignable to
     * SavingGoalClickListener.
     */
    public final SavingGoalClickListener listener;

    static {
        Locale defaultLocale = Locale.US;
        ISO_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", defaultLocale);
        DISPLAY_DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy.", defaultLocale);
    }

    public SolteTecAdapter(SavingGoalOptionsListener savingGoalOptionsListener) {
        super(SavingGoalDiffCallback.DIFF_CALLBACK);
        this.listener = savingGoalOptionsListener;
    }

    @Override
    public final SavingGoalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The row is inflated with the parent for layout params but not attached, which
        // RecyclerView requires, since it attaches the row itself.
        View rootView = FragmentCategoriesTabBinding.inflate(parent, R.layout.item_saving_goal_list, parent, false);
        int idCategoryName = R.id.category_name;
        StyleableTextView categoryName = (StyleableTextView) ViewBindings.findChildViewById(rootView, R.id.category_name);
        if (categoryName == null) {
            String resourceName = rootView.getResources().getResourceName(idCategoryName);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        int idDate = R.id.date;
        StyleableTextView date = (StyleableTextView) ViewBindings.findChildViewById(rootView, R.id.date);
        if (date == null) {
            String resourceName = rootView.getResources().getResourceName(idDate);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // This id is taken from a different R class than the other views, so the layout's icon
        // view must use that id.
        int idIcon = com.karumi.dexter.R.id.icon;
        StyleableImageButton icon = (StyleableImageButton) ViewBindings.findChildViewById(rootView, com.karumi.dexter.R.id.icon);
        if (icon == null) {
            String resourceName = rootView.getResources().getResourceName(idIcon);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        int idLimitLabel = R.id.limit_label;
        StyleableTextView limitLabel = (StyleableTextView) ViewBindings.findChildViewById(rootView, R.id.limit_label);
        if (limitLabel == null) {
            String resourceName = rootView.getResources().getResourceName(idLimitLabel);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        int idLimitValue = R.id.limit_value;
        StyleableTextView limitValue = (StyleableTextView) ViewBindings.findChildViewById(rootView, R.id.limit_value);
        if (limitValue == null) {
            String resourceName = rootView.getResources().getResourceName(idLimitValue);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        int idOptions = R.id.options;
        StyleableImageButton options = (StyleableImageButton) ViewBindings.findChildViewById(rootView, R.id.options);
        if (options == null) {
            String resourceName = rootView.getResources().getResourceName(idOptions);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        int idPercentage = R.id.percentage;
        StyleableTextView percentage = (StyleableTextView) ViewBindings.findChildViewById(rootView, R.id.percentage);
        if (percentage == null) {
            String resourceName = rootView.getResources().getResourceName(idPercentage);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        int idProgressBar = R.id.progress_bar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress_bar);
        if (progressBar == null) {
            String resourceName = rootView.getResources().getResourceName(idProgressBar);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        int idSpentLabel = R.id.spent_label;
        StyleableTextView spentLabel = (StyleableTextView) ViewBindings.findChildViewById(rootView, R.id.spent_label);
        if (spentLabel == null) {
            String resourceName = rootView.getResources().getResourceName(idSpentLabel);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        int idSpentValue = R.id.spent_value;
        StyleableTextView spentValue = (StyleableTextView) ViewBindings.findChildViewById(rootView, R.id.spent_value);
        if (spentValue == null) {
            String resourceName = rootView.getResources().getResourceName(idSpentValue);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        int idStatus = R.id.status;
        StyleableTextView status = (StyleableTextView) ViewBindings.findChildViewById(rootView, R.id.status);
        if (status == null) {
            String resourceName = rootView.getResources().getResourceName(idStatus);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The layout root is itself the card view; the cast fails if the root element changes
        // type.
        StyleableCardView cardView = (StyleableCardView) rootView;
        ItemSavingGoalListBinding calmeVelBinding = new ItemSavingGoalListBinding(cardView, categoryName, date, icon, limitValue, options, percentage, progressBar, spentLabel, spentValue, status);
        return new SavingGoalViewHolder(calmeVelBinding);
    }

    @Override
    public final void onBindViewHolder(SavingGoalViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        SavingGoal item = getItem(position);
        // The goal is stored before any view is filled, so the options click always sees the goal
        // bound most recently, even if a later step throws.
        holder.goal = item;

        // Category icon from the bundled assets, else the goal's own picture, else the default icon
        Integer categoryId = item.getSavingGoalCategoryId();
        String categoryCode;
        // The bundled asset is used only when both the category id and the code are present. The
        // code is lower-cased into the file name, for example code "TRAVEL" gives
        // "ic_saving_goals_travel.png".
        if (categoryId != null && (categoryCode = item.getSavingGoalCategoryCode()) != null) {
            holder.binding.icon.loadImage("ic_saving_goals_" + StringExtKt.toLowerCaseLocale(categoryCode) + ".png");
        } else if (item.getBitmap() != null) {
            // Without a category, the goal's own bitmap is stretched to the button bounds and
            // loaded asynchronously through Coil, cropped to a circle.
            holder.binding.icon.setScaleType(ImageView.ScaleType.FIT_XY);
            StyleableImageButton iconButton = holder.binding.icon;
            Bitmap bitmap = item.getBitmap();
            View view = iconButton;
            ImageLoader loader = Coil.imageLoader(view.getContext());

            ImageRequest.Builder builder = new ImageRequest.Builder(view.getContext());
            builder.data(bitmap);
            builder.target(iconButton);
            builder.transformations(new CircleCropTransformation());

            loader.enqueue(builder.build());
        } else {
            holder.binding.icon.loadImage("ic_saving_goals_default.png");
        }

        holder.binding.status.setText(item.getDynamicStatus());
        StyleableTextView statusView = holder.binding.status;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a bad
        // colour value from the goal breaks binding of this row.
        statusView.setTextColor(Color.parseColor(item.getColor()));

        holder.binding.categoryName.setText(item.getDescription());
        holder.binding.percentage.setText(item.getPercentage() + "%");

        TextView textView = holder.binding.date;
        String goalDate = item.getGoalDate();
        // A missing goal date leaves the date text empty; otherwise it is converted from the ISO
        // format to the display format.
        textView.setText(goalDate != null ? StringExtKt.reformatDate(goalDate, ISO_DATE_FORMAT, DISPLAY_DATE_FORMAT) : "");

        // The formatted amount, a space and the currency code are passed together to setAmountText
        // for the spent and the limit views.
        FragmentCategoriesTabBinding.setAmountText(AmountFormatter.format(item.getSumAmount()), " ", item.getGoalCurrencyCode(), holder.binding.spentValue);
        FragmentCategoriesTabBinding.setAmountText(AmountFormatter.format(item.getGoalAmount()), " ", item.getGoalCurrencyCode(), holder.binding.limitValue);

        ProgressBar progressBar = holder.binding.progressBar;
        Double goalAmount = item.getGoalAmount();
        // The max is set before the progress because ProgressBar clamps progress to the current
        // max. Amounts are truncated to int, so a goal of 1500.75 with 300.9 saved gives max 1500
        // and progress 300, and a null amount gives 0.
        progressBar.setMax(goalAmount != null ? (int) goalAmount.doubleValue() : 0);

        Double sumAmount = item.getSumAmount();
        progressBar.setProgress(sumAmount != null ? (int) sumAmount.doubleValue() : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a recycled holder is only
        // rebound to the same position.
        return position;
    }

    @Override
    public final Koin getKoin() {
        // Delegates to the default Koin lookup of KoinComponent.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public final class SavingGoalViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_INDEX = 0;

        /**
         * Stays null until the first bind; a tap on the options button before then is ignored.
         */
        public SavingGoal goal;

        public final ItemSavingGoalListBinding binding;

        public SavingGoalViewHolder(ItemSavingGoalListBinding binding) {
            super(binding.root);
            this.binding = binding;
            // The click handler is attached once per holder and reads goal when the tap happens,
            // so rebinding does not need to re-register it.
            binding.options.setOnClickListener(v -> {
                if (this.goal != null) SolteTecAdapter.this.listener.onGoalClicked(this.goal);
            });
        }
    }
}
