/*
 * Mutable holder for a single LegalEntity; the constructor rejects null, but any caller can
 * reassign the public field afterwards.
 */
package app.legalentity;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities.model.LegalEntity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class LegalEntityHolder {

    @NotNull
    public LegalEntity legalEntity;

    public LegalEntityHolder(@NotNull LegalEntity legalEntity) {
        Intrinsics.checkNotNullParameter(legalEntity, "legalEntity");

        this.legalEntity = legalEntity;
    }
}
