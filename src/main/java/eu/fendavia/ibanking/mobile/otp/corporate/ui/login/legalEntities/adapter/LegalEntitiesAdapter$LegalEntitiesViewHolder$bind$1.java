/*
 * Runs as the suspending block a legal-entity row starts when it is bound, and picks between the
 * entity's picture and its initials. The block keeps the row's holder and the entity it was built
 * with. invoke decodes the entity's Base64 document content into a Bitmap and then switches the
 * image and initials views so that only one of them shows.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities.model.LegalEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * A row's picture: the entity's document photo (Base64) in place of the initials, or the initials
 * alone when there is none or it cannot be decoded.
 */
final class LegalEntitiesAdapter$LegalEntitiesViewHolder$bind$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final LegalEntitiesAdapter.LegalEntityViewHolder holder;
    private final LegalEntity legalEntity;

    LegalEntitiesAdapter$LegalEntitiesViewHolder$bind$1(LegalEntitiesAdapter.LegalEntityViewHolder holder, LegalEntitiesAdapter adapter,
            LegalEntity legalEntity, Continuation<? super Unit> continuation) {
        this.holder = holder;
        this.legalEntity = legalEntity;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        String content = legalEntity.getDocumentContent();
        Bitmap image = null;
        // Null or empty content skips decoding, so image stays null and the initials show.
        if (content != null && !content.isEmpty()) {
            try {
                // Base64.decode throws IllegalArgumentException on bad characters or padding, and
                // that case also falls back to the initials.
                byte[] bytes = Base64.decode(content, Base64.DEFAULT);
                // decodeByteArray returns null instead of throwing when the bytes are in no image
                // format it can read, so the initials show then too.
                image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (IllegalArgumentException e) {
                image = null;
            }
        }
        if (image != null) {
            holder.binding.itemImage.setImageBitmap(image);
            holder.binding.itemImage.setVisibility(android.view.View.VISIBLE);
            holder.binding.itemInitials.setVisibility(android.view.View.GONE);
        } else {
            holder.binding.itemImage.setVisibility(android.view.View.GONE);
            holder.binding.itemInitials.setVisibility(android.view.View.VISIBLE);
        }
        return Unit.INSTANCE;
    }
}
