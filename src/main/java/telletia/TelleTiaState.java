/*
 * Gson-mapped state with a name, a workflowType flag and a custom form name, read from the JSON
 * keys given in the annotations. Both constructors start the fields as empty strings and false.
 * Gson can fill these final fields reflectively, and keys missing from the JSON keep those
 * defaults. Equality and hashing compare all three fields.
 */
package telletia;

import com.google.gson.annotations.SerializedName;

import hashing.HashUtils;

import kotlin.jvm.internal.Intrinsics;

public final class TelleTiaState {

    @SerializedName(value = "name")
    private final String name;
    @SerializedName(value = "workflowType")
    private final boolean workflowType;
    @SerializedName(value = "customFormName")
    private final String customFormName;


    /**
     * Sets name and customFormName to empty strings and workflowType to false.
     */
    public TelleTiaState(int i) {
        this.name = "";
        this.workflowType = false;
        this.customFormName = "";
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("TelleTiaState(name=");
        stringBuilder.append(this.name);
        stringBuilder.append(", workflowType=");
        stringBuilder.append(this.workflowType);
        stringBuilder.append(", customFormName=");
        return HashUtils.appendAndBuild(stringBuilder, this.customFormName, ")");
    }

    /**
     * Delegates to the int constructor, so both give the same defaults.
     */
    public TelleTiaState() {
        this(0);
    }

    public final String getCustomFormName() {
        return this.customFormName;
    }


    public final String getName() {
        return this.name;
    }

    public final boolean getWorkflowType() {
        return this.workflowType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TelleTiaState)) {
            return false;
        }
        TelleTiaState telleTiaState = (TelleTiaState) obj;
        // Each field is compared in turn, and the first mismatch returns false.
        if (!Intrinsics.areEqual(this.name, telleTiaState.name)) {
            return false;
        }
        if (this.workflowType != telleTiaState.workflowType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.customFormName, telleTiaState.customFormName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as ((31 × name hash + flag) × 31) + form-name hash, where the flag
        // is 1 or 0. For example, empty strings and false give 0.
        return this.customFormName.hashCode() + (((this.workflowType ? 1 : 0) + (this.name.hashCode() * 31)) * 31);
    }
}
