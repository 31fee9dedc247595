package base;

/**
 * The component that compat.LegacyButton extends; it declares no members.
 */
public class BaseComponent {
}
