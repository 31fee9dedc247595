package app.accounts.diff;

import androidx.recyclerview.widget.DiffUtil;

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AuthorizedActiveDebitAccount;

import yw.e_2;

/**
 * Items with the same accountId count as one item; the contents check then decides whether that
 * existing row needs rebinding.
 */
public final class AccountDiffCallback extends DiffUtil.ItemCallback<AuthorizedActiveDebitAccount> {
  public static final AccountDiffCallback INSTANCE = new AccountDiffCallback();

  @Override
  public final boolean areItemsTheSame(AuthorizedActiveDebitAccount oldItem,
      AuthorizedActiveDebitAccount newItem) {
    e_2.d(oldItem, "oldItem");
    e_2.d(newItem, "newItem");
    return oldItem.accountId == newItem.accountId;
  }

  @Override
  public final boolean areContentsTheSame(AuthorizedActiveDebitAccount oldItem,
      AuthorizedActiveDebitAccount newItem) {
    e_2.d(oldItem, "oldItem");
    e_2.d(newItem, "newItem");
    return e_2.a(oldItem, newItem);
  }
}
