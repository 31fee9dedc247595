/*
 * Single-method contract for any component that can be told to refresh.
 */
package app.forms2;

public interface FormRefreshable {
    void refresh();
}
