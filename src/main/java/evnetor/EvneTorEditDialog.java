/*
 * Extends the IPS edit dialog with an integer kind field and passes the string callback straight
 * to the superclass constructor.
 */
package evnetor;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan.dialog.IpsEditDialog;

import kotlin.jvm.functions.Function1;

public final class EvneTorEditDialog extends IpsEditDialog {
    public final int kind;

    public EvneTorEditDialog(int kind, Function1<? super String, kotlin.Unit> callback) {
        super(callback);
        this.kind = kind;
    }
}
