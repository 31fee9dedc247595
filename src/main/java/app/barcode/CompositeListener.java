/*
 * Sends each event to a list of listeners that is filled once in the constructor, in insertion
 * order.
 */
package app.barcode;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

public final class CompositeListener implements Listener {

    public final ArrayList listeners = new ArrayList();

    public CompositeListener(Context context, ScanConfig scanConfig) {
        // When the config is disabled, the list stays empty and accept does nothing.
        if (scanConfig.isEnabled()) {
            this.listeners.add(new ScanListener(context, scanConfig));
        }
    }

    @Override // app.barcode.Listener
    public final void accept(Event event) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((Listener) it.next()).accept(event);
        }
    }
}
