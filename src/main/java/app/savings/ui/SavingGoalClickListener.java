package app.savings.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class used for two header buttons; type selects the callback.
 */
public final class SavingGoalClickListener implements View.OnClickListener {
    public final int type;
    public final SavingGoalAdapter owner;

    public SavingGoalClickListener(SavingGoalAdapter owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        // Type 0 calls onExecuteClick. Every other value, including 1 (the standing-order button),
        // calls onEditBudgetClick, which asks the product catalogue for the standing order.
        switch (this.type) {
            case 0: {
                SavingGoalAdapter owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.actions.onExecuteClick();
                return;
            }
            default: {
                SavingGoalAdapter owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.actions.onEditBudgetClick();
                return;
            }
        }
    }
}
