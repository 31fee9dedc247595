/*
 * Subclass of ProblemsBinding that declares no members of its own.
 */
package app.util.collect;

public class ObjectListBase extends ProblemsBinding {
}
