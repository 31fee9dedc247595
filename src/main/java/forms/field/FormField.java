/*
 * Holds one form field's name, type, display order, its schema, options and data maps, and the
 * owning FormData as an immutable value with value equality. equals and hashCode use the same
 * seven fields in the same order, so two fields built from equal parts are interchangeable as map
 * keys or set members.
 */
package forms.field;

import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.response.FormData;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class FormField {
    public final String name;
    public final String type;
    public final int order;
    public final Map<String, Object> schema;
    public final Map<String, Object> options;
    public final Map<String, Object> data;
    public final FormData formData;

    /**
     * The wildcard maps are cast and stored as given, so later changes to a passed map show
     * through this field and change its hash code.
     */
    public FormField(String name, String type, int order, Map<String, ? extends Object> schema, Map<String, ? extends Object> options, Map<String, ? extends Object> data, FormData formData) {

        this.name = name;
        this.type = type;
        this.order = order;
        this.schema = (Map<String, Object>) schema;
        this.options = (Map<String, Object>) options;
        this.data = (Map<String, Object>) data;
        this.formData = formData;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (!(o instanceof FormField)) return false;

        FormField formField = (FormField) o;

        // Intrinsics.areEqual counts two nulls as equal, so equals tolerates null fields.
        if (!Intrinsics.areEqual(this.name, formField.name))
            return false;
        if (!Intrinsics.areEqual(this.type, formField.type))
            return false;
        if (this.order != formField.order)
            return false;
        if (!Intrinsics.areEqual(this.schema, formField.schema))
            return false;
        if (!Intrinsics.areEqual(this.options, formField.options))
            return false;
        if (!Intrinsics.areEqual(this.data, formField.data))
            return false;
        if (!Intrinsics.areEqual(this.formData, formField.formData))
            return false;

        return true;
    }

    @Override
    public int hashCode() {

        // Each reference field must be non-null here because its hashCode is called directly. Each
        // step adds the next hash and multiplies by 31, so name hash 1 and type hash 2 give
        // (1*31+2)*31 = 1023 before order is added.
        int result = name.hashCode() * 31;
        result = (result + type.hashCode()) * 31;
        result = (result + order) * 31;
        result = (result + schema.hashCode()) * 31;
        result = (result + options.hashCode()) * 31;
        result = (result + data.hashCode()) * 31;
        return result + formData.hashCode();

    }

    @Override
    public String toString() {
        return "FormField(name=" + name + ", type=" + type + ", order=" + order + ", schema=" + schema + ", options=" + options + ", data=" + data + ", formData=" + formData + ')';
    }
}
