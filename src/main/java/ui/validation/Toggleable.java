/*
 * Contract for a component that can be switched between enabled and disabled states.
 */
package ui.validation;

public interface Toggleable {

    void enable();

    void disable();
}
