/*
 * Shows saving goals as detail header cards in a RecyclerView list. Submitted lists are diffed by
 * goal id and by full equality through SavingGoalDiff. onCreateViewHolder builds every row from
 * one layout, and onBindViewHolder fills in the icon, activate button, progress, amounts and dates
 * from the goal. Button clicks on a holder go to the actions object passed in at construction. A
 * static theme string, shared by every instance, picks the icon tint, and two static date formats
 * turn server timestamps into display dates.
 */
package app.savings.ui;

import androidx.viewbinding.ViewBindings;
import app.barcode.ViewInflater;
import app.binding.SavingGoalDetailsBinding;
import app.core2.AmountFormatter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;


import coil.ImageLoader;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoal;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableProgressCardView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import hashing.HashUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

import coil.request.ImageRequest;

import coil.transform.CircleCropTransformation;

import ui.soltetec.SolteTecDetailsActions;

import kotlin.jvm.internal.Intrinsics;

public final class SavingGoalAdapter extends ListAdapter<SavingGoal, RecyclerView.ViewHolder> {
    /**
     * Input pattern for goal start and end dates, used by reformatDate in onBindViewHolder. It is
     * static, so every adapter instance shares it.
     */
    public static final SimpleDateFormat ISO_FORMAT;
    /**
     * Output pattern of day, month and year separated by dots, with a trailing dot.
     */
    public static final SimpleDateFormat DISPLAY_FORMAT;
    /**
     * Static and mutable, so one assignment affects every instance. Only the exact value "light"
     * selects the near-transparent grey filter. Any other value, including the empty default,
     * gives the opaque white filter.
     */
    public static String theme;
    /**
     * Receives every button click from the header holders. The constructor stores a
     * SolteTecDetailsActions here, so that type must be assignable to SavingGoalActions.
     */
    public final SavingGoalActions actions;

    public SavingGoalAdapter(SolteTecDetailsActions actions) {
        // Registers the shared SavingGoalDiff, so lists given to the adapter are compared by goal
        // id and then by content.
        super(SavingGoalDiff.INSTANCE);
        this.actions = actions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Every row uses this one header layout whatever viewType is, so every holder this adapter
        // creates is a SavingGoalHeaderViewHolder.
        View view = ViewInflater.inflate(parent, R.layout.item_saving_goal_details_header, parent, false);
        // Before each lookup, id is set to the view about to be searched. If that lookup returns
        // null, the exception at the end can name the missing view.
        int id = R.id.account_number_label;
        StyleableTextView accountNumberLabel = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.account_number_label);
        if (accountNumberLabel != null) {
            id = R.id.account_number_value;
            StyleableTextView accountNumberValue = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.account_number_value);
            if (accountNumberValue != null) {
                id = R.id.activate_perm_account;
                StyleableMaterialButton activatePermAccountButton = (StyleableMaterialButton) ViewBindings.findChildViewById(view, R.id.activate_perm_account);
                if (activatePermAccountButton != null) {
                    id = R.id.amount_spent_label;
                    StyleableTextView amountSpentLabel = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.amount_spent_label);
                    if (amountSpentLabel != null) {
                        id = R.id.amount_spent_value;
                        StyleableTextView amountSpentValue = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.amount_spent_value);
                        if (amountSpentValue != null) {
                            id = R.id.card;
                            StyleableProgressCardView card = (StyleableProgressCardView) ViewBindings.findChildViewById(view, R.id.card);
                            if (card != null) {
                                id = R.id.date_from_details;
                                StyleableTextView dateFromLabel = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.date_from_details);
                                if (dateFromLabel != null) {
                                    id = R.id.date_from_details_value;
                                    StyleableTextView dateFromValue = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.date_from_details_value);
                                    if (dateFromValue != null) {
                                        id = R.id.date_to_details;
                                        StyleableTextView dateToLabel = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.date_to_details);
                                        if (dateToLabel != null) {
                                            id = R.id.date_to_details_value;
                                            StyleableTextView dateToValue = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.date_to_details_value);
                                            if (dateToValue != null) {
                                                id = R.id.edit_budget;
                                                StyleableMaterialButton editBudgetButton = (StyleableMaterialButton) ViewBindings.findChildViewById(view, R.id.edit_budget);
                                                if (editBudgetButton != null) {
                                                    id = R.id.execute_transaction;
                                                    StyleableMaterialButton executeTransactionButton = (StyleableMaterialButton) ViewBindings.findChildViewById(view, R.id.execute_transaction);
                                                    if (executeTransactionButton != null) {
                                                        // This id comes from the Dexter library's R class,
                                                        // not from the app's R class.
                                                        id = com.karumi.dexter.R.id.icon;
                                                        StyleableImageButton iconButton = (StyleableImageButton) ViewBindings.findChildViewById(view, com.karumi.dexter.R.id.icon);
                                                        if (iconButton != null) {
                                                            id = R.id.percentage_spent;
                                                            StyleableTextView percentageSpent = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.percentage_spent);
                                                            if (percentageSpent != null) {
                                                                id = R.id.planned_budget_label;
                                                                StyleableTextView plannedBudgetLabel = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.planned_budget_label);
                                                                if (plannedBudgetLabel != null) {
                                                                    id = R.id.planned_budget_value;
                                                                    StyleableTextView plannedBudgetValue = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.planned_budget_value);
                                                                    if (plannedBudgetValue != null) {
                                                                        id = R.id.separatorDetails;
                                                                        // One variable is reused for all three separators.
                                                                        // Each separator only has to be present and is not
                                                                        // kept.
                                                                        View separator = ViewBindings.findChildViewById(view, R.id.separatorDetails);
                                                                        if (separator != null) {
                                                                            id = R.id.separator_middle;
                                                                            separator = ViewBindings.findChildViewById(view, R.id.separator_middle);
                                                                            if (separator != null) {
                                                                                id = R.id.separator_top;
                                                                                separator = ViewBindings.findChildViewById(view, R.id.separator_top);
                                                                                if (separator != null) {
                                                                                    id = R.id.spent_label;
                                                                                    StyleableTextView spentLabel = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.spent_label);
                                                                                    if (spentLabel != null) {
                                                                                        id = R.id.view_transactions;
                                                                                        StyleableMaterialButton viewTransactionButton = (StyleableMaterialButton) ViewBindings.findChildViewById(view, R.id.view_transactions);
                                                                                        if (viewTransactionButton != null) {
                                                                                            // The cast requires the layout root to be a
                                                                                            // StyleableConstraintLayout.
                                                                                            StyleableConstraintLayout root = (StyleableConstraintLayout) view;
                                                                                            // The binding keeps the root plus the twelve views
                                                                                            // that binding or click wiring uses. The labels,
                                                                                            // separators and spent label were only checked for
                                                                                            // presence and are dropped here.
                                                                                            SavingGoalDetailsBinding binding = new SavingGoalDetailsBinding(root, accountNumberValue, activatePermAccountButton, amountSpentValue, card, dateFromValue, dateToValue, editBudgetButton, executeTransactionButton, iconButton, percentageSpent, plannedBudgetValue, viewTransactionButton);
                                                                                            return new SavingGoalHeaderViewHolder(binding);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null. The message names that view's resource; for
        // example, if the card view is missing, id equals R.id.card at that point.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns SavingGoalHeaderViewHolder.
        SavingGoalHeaderViewHolder headerHolder = (SavingGoalHeaderViewHolder) holder;
        Intrinsics.checkNotNullParameter(headerHolder, "holder");
        // Every use of goal below is null-checked. A null goal gets the default icon, a hidden
        // activate button, 0% progress, a null account number and empty dates.
        SavingGoal goal = getItem(position);
        boolean showActivate = false;
        StyleableImageButton iconButton;
        // The icon is chosen by the first case that matches. A goal with both a category id and a
        // category code gets its category icon. Otherwise a goal carrying a bitmap shows that
        // bitmap, and anything else gets the default icon.
        if (goal != null && goal.getSavingGoalCategoryId() != null && goal.getSavingGoalCategoryCode() != null) {

            // The tint is set before the image loads and depends only on the static theme.
            if (Intrinsics.areEqual(theme, "light")) {
                iconButton = headerHolder.binding.iconButton;
                iconButton.setColorFilter(Color.argb(10, 10, 10, 10));
            } else {
                iconButton = headerHolder.binding.iconButton;
                iconButton.setColorFilter(Color.argb(255, 255, 255, 255));
            }

            iconButton = headerHolder.binding.iconButton;
            String categoryName = goal.getSavingGoalCategoryCode();
            Intrinsics.checkNotNull(categoryName);
            // The lowercased code forms the asset name; for example, code SAVINGS gives
            // ic_saving_goals_savings.png.
            categoryName = StringExtKt.toLowerCaseLocale(categoryName);
            String prefix = "ic_saving_goals_";
            iconButton.loadImage(HashUtils.concat(prefix, categoryName, ".png"));
        } else if ((goal != null ? goal.getBitmap() : null) != null) {
            // In the bitmap case the image is stretched to fill the button, and Coil loads the
            // bitmap circle-cropped straight into the icon button. This case sets no colour
            // filter.
            headerHolder.binding.iconButton.setScaleType(ImageView.ScaleType.FIT_XY);
            iconButton = headerHolder.binding.iconButton;
            Bitmap image = goal.getBitmap();
            ImageLoader imageLoader = coil.Coil.imageLoader(iconButton.getContext());
            ImageRequest.Builder imageBuilder = new ImageRequest.Builder(iconButton.getContext());
            imageBuilder.data(image);
            imageBuilder.target(iconButton);
            imageBuilder.transformations(new CircleCropTransformation());
            // enqueue loads asynchronously, so the image can appear after onBindViewHolder has
            // returned.
            imageLoader.enqueue(imageBuilder.build());
        } else {

            if (Intrinsics.areEqual(theme, "light")) {
                iconButton = headerHolder.binding.iconButton;
                iconButton.setColorFilter(Color.argb(10, 10, 10, 10));
            } else {
                iconButton = headerHolder.binding.iconButton;
                iconButton.setColorFilter(Color.argb(255, 255, 255, 255));
            }

            iconButton = headerHolder.binding.iconButton;
            iconButton.loadImage("ic_saving_goals_default.png");
        }

        // Only an explicit Boolean.TRUE shows the button. Both null and false leave it GONE.
        if (goal != null && Intrinsics.areEqual(goal.getShowActivateButton(), Boolean.TRUE)) {
            showActivate = true;
        }

        if (showActivate) {
            ViewExtensionsKt.show(headerHolder.binding.activatePermAccountButton);
        } else {
            // GONE also removes the space the button takes in the layout, not just its drawing.
            headerHolder.binding.activatePermAccountButton.setVisibility(View.GONE);
        }

        StyleableProgressCardView cardView = headerHolder.binding.cardView;
        Integer percentage;
        float progress;
        // A missing goal or a null percentage both mean 0 progress.
        if (goal != null && (percentage = goal.getPercentage()) != null) {
            progress = percentage.intValue();
        } else {
            progress = 0.0F;
        }

        cardView.setProgressValue(progress);
        // The text shows the whole-number percentage; for example, percentage 42 gives progress
        // 42.0 and the text 42%.
        headerHolder.binding.percentageSpentView.setText((CharSequence) (String.valueOf((int) progress) + "%"));
        headerHolder.binding.accountNumberValue.setText((CharSequence) (goal != null ? goal.getProductNumber() : null));
        StyleableTextView amountSpentValue = headerHolder.binding.amountSpentValue;
        // Passes the formatted spent sum, a single space and the goal currency code, together with
        // the target view, to ViewInflater.setJoinedText.
        ViewInflater.setJoinedText(AmountFormatter.formatAmount(goal != null ? goal.getSumAmount() : null), " ", goal != null ? goal.getGoalCurrencyCode() : null, amountSpentValue);
        StyleableTextView plannedBudgetValue = headerHolder.binding.plannedBudgetValue;
        // The planned budget uses the same goal currency code as the spent sum.
        ViewInflater.setJoinedText(AmountFormatter.formatAmount(goal != null ? goal.getGoalAmount() : null), " ", goal != null ? goal.getGoalCurrencyCode() : null, plannedBudgetValue);
        TextView dateFromView = headerHolder.binding.dateFromValue;
        // Both date texts default to empty. A missing goal or date therefore overwrites any text
        // left over from a recycled row.
        String dateToText = "";
        String startDate;
        String dateFromText;
        if (goal != null && (startDate = goal.getStartGoalDate()) != null) {
            // The start date is parsed with ISO_FORMAT and rewritten with DISPLAY_FORMAT, which
            // drops the time part and keeps day, month and year.
            dateFromText = StringExtKt.reformatDate(startDate, ISO_FORMAT, DISPLAY_FORMAT);
        } else {
            dateFromText = "";
        }
        dateFromView.setText(dateFromText);
        TextView dateToView = headerHolder.binding.dateToValue;
        if (goal != null) {
            String endDate = goal.getEndGoalDate();
            if (endDate != null) {
                dateToText = StringExtKt.reformatDate(endDate, ISO_FORMAT, DISPLAY_FORMAT);
            }
        }
        dateToView.setText(dateToText);
    }

    /**
     * Holds the binding for one header row and wires its four buttons once, when the holder is
     * created. Rebinding a recycled holder therefore never adds listeners again.
     */
    public final class SavingGoalHeaderViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;

        public final SavingGoalDetailsBinding binding;

        public SavingGoalHeaderViewHolder(SavingGoalDetailsBinding binding) {
            super(binding.rootLayout);
            this.binding = binding;
            // The edit budget button uses SavingGoalClickListener type 0, which calls
            // actions.onExecuteClick. The activate button uses type 1, which goes to the
            // listener's default case and calls actions.onEditBudgetClick.
            binding.editBudgetButton.setOnClickListener(new SavingGoalClickListener(SavingGoalAdapter.this, 0));
            // The view transactions button calls onPrimaryClick, while the execute transaction
            // button on the next line calls onViewTransactionsClick.
            binding.viewTransactionsButton.setOnClickListener(v -> actions.onPrimaryClick());
            binding.executeTransactionButton.setOnClickListener(v -> actions.onViewTransactionsClick());
            binding.activatePermAccountButton.setOnClickListener(new SavingGoalClickListener(SavingGoalAdapter.this, 1));
        }
    }

    /**
     * One shared diff callback with no state. Goals with equal ids are treated as the same row,
     * and that row is rebound only when equals reports a difference.
     */
    public static final class SavingGoalDiff extends DiffUtil.ItemCallback<SavingGoal> {
        public static final SavingGoalAdapter.SavingGoalDiff INSTANCE = new SavingGoalAdapter.SavingGoalDiff();

        @Override
        public final boolean areItemsTheSame(SavingGoal oldItem, SavingGoal newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Ids are compared null-safely, so two goals with null ids count as the same item.
            return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
        }

        @Override
        public final boolean areContentsTheSame(SavingGoal oldItem, SavingGoal newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Content is compared with SavingGoal.equals, so any difference that equals detects
            // causes that row to be rebound.
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }

    /**
     * Callbacks for the four header buttons. The holder constructor decides which button calls
     * which method.
     */
    public interface SavingGoalActions {
        void onEditBudgetClick();

        void onExecuteClick();

        void onPrimaryClick();

        void onViewTransactionsClick();
    }

    static {
        // Locale.US keeps parsing and the output digits independent of the device locale.
        ISO_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        DISPLAY_FORMAT = new SimpleDateFormat("dd.MM.yyyy.", Locale.US);
        // Stays empty until a caller assigns it, which selects the white tint.
        theme = "";
    }
}
