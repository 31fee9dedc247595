package storage;

import kotlin.coroutines.Continuation;

import java.util.Map;

import kotlin.Unit;

/**
 * Key-value store whose values go through encrypt and decrypt with a key.
 */
public interface SecureStorage {
    Map getAll();

    String encrypt(String key, String value);

    String decrypt(String key, String value);

    Object fetchValue(String key, Continuation<? super Unit> continuation);

    /** The text of key in group, under the other names callers use for encrypt. */
    default String translate(String group, String key) { return encrypt(group, key); }

    default String getText(String group, String key) { return encrypt(group, key); }

    default String getTranslation(String group, String key) { return encrypt(group, key); }

    default String getString(String group, String key) { return encrypt(group, key); }

    default String localize(String group, String key) { return encrypt(group, key); }

    default String text(String group, String key) { return encrypt(group, key); }

    default String getLabel(String group, String key) { return encrypt(group, key); }

    default String invoke(String group, String key) { return encrypt(group, key); }

    default String getViewElement(String group, String key) { return encrypt(group, key); }

    default String getMessage(String group, String key) { return encrypt(group, key); }
}
