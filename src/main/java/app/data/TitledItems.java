/*
 * Holds a code, a title and a list of strings in final fields set once by the constructor.
 */
package app.data;

import java.util.List;

public final class TitledItems {
    public final String code;
    public final List<String> items;
    public final String title;

    public TitledItems( String code, List<String> items, String title) {
        this.items = items;
        this.code = code;
        this.title = title;
    }
}
