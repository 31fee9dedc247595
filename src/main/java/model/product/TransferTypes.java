/*
 * Holds a SecureStorage reference, rejected with NullPointerException if null, and a static list
 * of four transfer type codes shared by all instances.
 */
package model.product;

import java.util.List;

import app.core2.AmountFormatter;

import storage.SecureStorage;

import kotlin.jvm.internal.Intrinsics;

public final class TransferTypes {
    public final SecureStorage languageApi;
    public static final List<String> transferTypes = AmountFormatter.listOf(new String[]{"INTERNAL", "INTRABANK", "INTERBANK", "EXCHANGE"});

    public TransferTypes(SecureStorage languageApi) {
        Intrinsics.checkNotNullParameter(languageApi, "languageApi");
        this.languageApi = languageApi;
    }
}
