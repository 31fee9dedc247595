/*
 * Wraps a ServiceContract as the LoanRepository data source; the constructor rejects a null
 * contract or dispatcher and keeps only the contract.
 */
package app.loans.annuity;

import app.contract.ServiceContract;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.jvm.internal.Intrinsics;

public final class LoanAnnuityRepositoryImpl implements LoanRepository {
    public final ServiceContract dataSource;

    public LoanAnnuityRepositoryImpl(ServiceContract serviceContract, CoroutineDispatcher coroutineDispatcher) {
        Intrinsics.checkNotNullParameter(serviceContract, "dataSource");
        Intrinsics.checkNotNullParameter(coroutineDispatcher, "dispatcher");
        this.dataSource = serviceContract;
    }
}
