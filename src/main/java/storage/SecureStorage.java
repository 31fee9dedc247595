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
}
