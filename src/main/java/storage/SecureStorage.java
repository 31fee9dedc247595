package storage;

import kotlin.coroutines.Continuation;

import java.util.Map;

import kotlin.Unit;

/**
 * The app's texts by group and key, as the language API reads them from its language file.
 */
public interface SecureStorage {
    Map getAll();

    String getText(String group, String key);

    Object fetchValue(String key, Continuation<? super Unit> continuation);

    /** The text of key in group, under the other names callers use for getText. */
    default String translate(String group, String key) { return getText(group, key); }

    default String getTranslation(String group, String key) { return getText(group, key); }

    default String getString(String group, String key) { return getText(group, key); }

    default String localize(String group, String key) { return getText(group, key); }

    default String text(String group, String key) { return getText(group, key); }

    default String getLabel(String group, String key) { return getText(group, key); }

    default String invoke(String group, String key) { return getText(group, key); }

    default String getViewElement(String group, String key) { return getText(group, key); }

    default String getMessage(String group, String key) { return getText(group, key); }
}
