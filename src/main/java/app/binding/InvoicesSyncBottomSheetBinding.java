package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of invoices_sync_bottm_sheet as InvoicesSyncBottomSheet holds them, in the slots it names:
 * root the sheet, container the OK button, third the icon, fourth the message, fifth the title.
 */
public final class InvoicesSyncBottomSheetBinding {
    public final ConstraintLayout root;
    public final View container;
    public final View third;
    public final View fourth;
    public final View fifth;
    public final int type;

    public InvoicesSyncBottomSheetBinding(ConstraintLayout root, View container, View third, View fourth, View fifth, int type) {
        this.root = root;
        this.container = container;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.type = type;
    }
}
