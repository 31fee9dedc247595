/*
 * Pairs a CrmSaleModule with a CrmSaleAction as a value, with equals, hashCode and toString
 * written out by hand.
 */
package dashboard.crm;

import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.network.data.remote.model.response.CrmSaleAction;
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.network.data.remote.model.response.CrmSaleModule;

public final class CrmSaleTarget {

    public final CrmSaleModule module;
    public final CrmSaleAction action;

    public CrmSaleTarget(CrmSaleModule module, CrmSaleAction action) {
        this.module = module;
        this.action = action;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CrmSaleTarget)) return false;
        CrmSaleTarget it = (CrmSaleTarget) other;
        // Uses != on both fields, so two targets are equal only when they hold the same module and
        // action instances, not merely equal ones.
        if (this.module != it.module) return false;
        if (this.action != it.action) return false;
        return true;
    }

    public int hashCode() {
        // A null module throws NullPointerException here, while a null action adds 0.
        var result = this.module.hashCode();
        result = result * 31 + (this.action == null ? 0 : this.action.hashCode());
        return result;
    }

    public String toString() {
        return "CrmSaleTarget(module=" + module + ", action=" + action + ")";
    }
}
