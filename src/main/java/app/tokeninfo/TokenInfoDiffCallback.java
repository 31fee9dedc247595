/*
 * Tells DiffUtil how to compare TokenInfoData rows; the adapter uses the single shared INSTANCE.
 */
package app.tokeninfo;

import androidx.recyclerview.widget.DiffUtil;

import app.token.info.TokenInfoData;

import kotlin.jvm.internal.Intrinsics;

public final class TokenInfoDiffCallback extends DiffUtil.ItemCallback<TokenInfoData> {

    public static final TokenInfoDiffCallback INSTANCE = new TokenInfoDiffCallback();

    @Override
    public final boolean areContentsTheSame(TokenInfoData oldItem, TokenInfoData newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Content equality falls to TokenInfoData's own equals.
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public final boolean areItemsTheSame(TokenInfoData oldItem, TokenInfoData newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Compares the class object with itself, so it returns true for every pair; all rows count
        // as the same item, and changes show only through areContentsTheSame.
        return Intrinsics.areEqual(TokenInfoData.class, TokenInfoData.class);
    }
}
