/*
 * Holds one system parameter set in mutable fields, together with its currency codebooks, two
 * retail parameter lists and pending grid definitions. Identity covers only systemParamsId,
 * isLatest and contentHash, so two objects with different lists can still be equal and hash alike.
 */
package app.db.config;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

import hashing.HashUtils;

import kotlin.jvm.internal.Intrinsics;

public final class DbSystemParameters {
    public int systemParamsId;
    public Boolean isLatest;
    public String contentHash;
    public List<DbCurrencyCodebook> codebooks;
    public List<DbRetailParameters> retailParameters;
    public List<DbRetailParameters> secondaryRetailParameters;
    public ArrayList<DbGridDefinitions> pendingEntries;

    /**
     * The three List fields share Kotlin's EmptyList, which rejects additions, so they must be
     * replaced rather than filled. pendingEntries gets its own ArrayList and can be added to
     * directly.
     */
    public DbSystemParameters(int systemParamsId, Boolean isLatest, String contentHash) {
        this.systemParamsId = systemParamsId;
        this.isLatest = isLatest;
        this.contentHash = contentHash;

        EmptyList empty = EmptyList.INSTANCE;
        this.codebooks = empty;
        this.retailParameters = empty;
        this.secondaryRetailParameters = empty;
        this.pendingEntries = new ArrayList<>();
    }

    @Override
    public final String toString() {
        int id = this.systemParamsId;
        Boolean latest = this.isLatest;
        String hash = this.contentHash;
        StringBuilder sb = new StringBuilder();
        sb.append("DbSystemParameters(id=");
        sb.append(id);
        sb.append(", isLatest=");
        sb.append(latest);
        sb.append(", contentHash=");
        return HashUtils.appendAndBuild(sb, hash, ")");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DbSystemParameters)) return false;
        DbSystemParameters dbSystemParameters = (DbSystemParameters) other;
        if (this.systemParamsId != dbSystemParameters.systemParamsId) return false;
        if (!Intrinsics.areEqual(this.isLatest, dbSystemParameters.isLatest)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contentHash, dbSystemParameters.contentHash)) return false;
        return true;
    }

    /**
     * Computes (systemParamsId*31 + isLatest hash)*31 + contentHash hash, counting null as 0.
     * Boolean true hashes to 1231, so id 5, isLatest true and a null hash give (155 + 1231)*31 =
     * 42966.
     */
    @Override
    public final int hashCode() {
        int result = this.systemParamsId * 31;
        Boolean latest = this.isLatest;
        int hashValue = 0;
        int withLatest = ((latest == null ? 0 : latest.hashCode()) + 0 + result) * 31;
        String hash = this.contentHash;
        if (hash != null) {
            hashValue = hash.hashCode();
        }
        return withLatest + 0 + hashValue;
    }
}
