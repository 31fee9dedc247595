// Stand-in for the vendor token SDK's application flags (the SDK is served by no registry): the
// four flag bytes of an application and the flags TlvCodec.parseFlags decodes from them.
package app.protocol;

public final class CardData {
    public byte[] bytes = new byte[4];
    public boolean signed, pinEnabled, mutable, online, contactless, magstripe, chip, paymentApp,
            preferred, dualMode, hasBonus, hasLoyalty, trusted, verified, secured, tokenized,
            cashless, roaming, locked, expired, pinFree, cardReady, promoted, demoted;
    public long kind, level, variant, group, slot;
}
