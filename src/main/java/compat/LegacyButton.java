/*
 * Deprecated, empty subclass of BaseComponent that adds no members or behavior.
 */
package compat;

import base.BaseComponent;

@Deprecated
public final class LegacyButton extends BaseComponent {
}
