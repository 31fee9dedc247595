/*
 * Navigation directions that carry only an action id and an argument bundle, with equality based
 * on that id alone.
 */
package app.navigation;

import android.os.Bundle;

import app.barcode.FragmentCategoriesTabBinding;

import kotlin.jvm.internal.Intrinsics;

import parcel.ParcelWriter;

public final class ActionOnlyNavDirections implements NavDirections {
    public final int id;
    /**
     * Created empty and never filled in this class; equals and hashCode ignore it.
     */
    public final Bundle arguments = new Bundle();

    public ActionOnlyNavDirections(int actionId) {
        this.id = actionId;
    }

    @Override
    public final int getActionId() {
        return this.id;
    }

    @Override
    public final Bundle getArguments() {
        return this.arguments;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = false;
        if (this == obj) {
            return true;
        }
        if (obj != null && Intrinsics.areEqual(ActionOnlyNavDirections.class, obj.getClass())) {
            ActionOnlyNavDirections actionOnlyNavDirections = (ActionOnlyNavDirections) obj;
            if (this.id == actionOnlyNavDirections.id) {
                equal = true;
            }
            return equal;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Matches equals, which compares only id; for example, id 5 gives 36.
        return this.id + 31;
    }

    @Override
    public final String toString() {
        // Builds the text from the prefix, the id and a closing parenthesis, for example
        // ActionOnlyNavDirections(actionId=5).
        return ParcelWriter.appendAndFinish(FragmentCategoriesTabBinding.newBuilder("ActionOnlyNavDirections(actionId="), this.id, ')');
    }
}
