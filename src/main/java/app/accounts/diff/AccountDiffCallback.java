/*
 * Tells a RecyclerView list differ whether two debit-account rows stand for the same account and
 * whether that row's data has changed. Identity rests on the account ID alone, while content uses
 * full object equality, so a row with an unchanged ID but other changed fields is rebound in place
 * rather than treated as a new item.
 */
package app.accounts.diff;

import androidx.recyclerview.widget.DiffUtil;

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AuthorizedActiveDebitAccount;

import kotlin.jvm.internal.Intrinsics;

public final class AccountDiffCallback extends DiffUtil.ItemCallback<AuthorizedActiveDebitAccount> {
  /**
   * One shared instance is enough because the callback keeps no state of its own.
   */
  public static final AccountDiffCallback INSTANCE = new AccountDiffCallback();

  @Override
  public final boolean areItemsTheSame(AuthorizedActiveDebitAccount oldItem,
      AuthorizedActiveDebitAccount newItem) {
    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
    Intrinsics.checkNotNullParameter(newItem, "newItem");
    return oldItem.getAccountID() == newItem.getAccountID();
  }

  @Override
  public final boolean areContentsTheSame(AuthorizedActiveDebitAccount oldItem,
      AuthorizedActiveDebitAccount newItem) {
    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
    Intrinsics.checkNotNullParameter(newItem, "newItem");
    // areEqual is a null-safe equals call, so content equality depends entirely on the model's
    // equals method.
    return Intrinsics.areEqual(oldItem, newItem);
  }
}
