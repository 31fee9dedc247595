/*
 * Declares the card operations as suspending calls. Each method takes a request object plus a
 * Continuation and delivers its result wrapped in DataResource; getCards is the one call that
 * takes no request. Most results are lists of models, while the block, activate and custom-name
 * calls deliver an OkHttp ResponseBody instead. The interface holds no state, and nothing in it
 * fixes an order between the calls.
 */
package app.cards;

import com.seldedex.holos.data.common.DataResource;

import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardTurnoverItem;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.ActivateCardOTPV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.BlockCardOTPV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.GetAuthorizedActiveCreditCardsV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.GetAuthorizedActiveDebitCardsV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.GetCardFutureInstallments;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.GetCardInstallmentTransactions;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.GetCardInstallments;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.GetCardBrisaVia;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.GetCardTurnover;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.GetCardTurnoverDetail;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.GetPrimaryCardBalance;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.ManageRetailCardCustomName;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.SetCardInstallments;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.AuthorizedActiveCreditCardV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.AuthorizedActiveDebitCardV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.CardFutureInstallment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.CardInstallment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.CardInstallmentTransaction;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.CardBrisaVia;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.GetCardBalance;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.SetCardInstallment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductDetails;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

/**
 * Every method follows the Kotlin suspend convention. The returned Object is either the finished
 * result or the coroutine-suspended marker, and in the marker case the result arrives later
 * through the Continuation, so a Java caller must check for the marker before casting. The `?
 * super` bound lets a continuation typed for a wider result receive these values.
 */
public interface CardRepository {
    /**
     * One SetCardInstallments request yields a list of SetCardInstallment entries, so callers must
     * handle an empty list or several entries.
     */
    Object setCardInstallments(SetCardInstallments setCardInstallments, Continuation<? super DataResource<? extends List<SetCardInstallment>>> continuation);

    Object getCardInstallmentTransactions(GetCardInstallmentTransactions getCardInstallmentTransactions, Continuation<? super DataResource<? extends List<CardInstallmentTransaction>>> continuation);

    Object getAuthorizedActiveDebitCards(GetAuthorizedActiveDebitCardsV4 getAuthorizedActiveDebitCardsV4, Continuation<? super DataResource<? extends List<AuthorizedActiveDebitCardV4>>> continuation);

    Object getCardFutureInstallments(GetCardFutureInstallments getCardFutureInstallments, Continuation<? super DataResource<? extends List<CardFutureInstallment>>> continuation);

    /**
     * This is the only card call whose element type comes from the UI details package, so changing
     * ProductDetails also changes this contract.
     */
    Object getCardTurnoverDetail(GetCardTurnoverDetail getCardTurnoverDetail, Continuation<? super DataResource<? extends List<ProductDetails>>> continuation);

    /**
     * Delivers a raw OkHttp ResponseBody instead of a parsed model. Such a body can be read only
     * once and should be closed by whoever consumes it. activateCard and blockCard share this
     * result type.
     */
    Object manageRetailCardCustomName(ManageRetailCardCustomName manageRetailCardCustomName, Continuation<? super DataResource<? extends ResponseBody>> continuation);

    Object activateCard(ActivateCardOTPV4 activateCardOTPV4, Continuation<? super DataResource<? extends ResponseBody>> continuation);

    /**
     * Debit and credit lookups are separate calls with separate request and response types, so a
     * view of both kinds needs two calls.
     */
    Object getAuthorizedActiveCreditCards(GetAuthorizedActiveCreditCardsV4 getAuthorizedActiveCreditCardsV4, Continuation<? super DataResource<? extends List<AuthorizedActiveCreditCardV4>>> continuation);

    /**
     * CardTurnoverItem comes from the local model package, unlike the remote response models that
     * most other calls here return.
     */
    Object getCardTurnover(GetCardTurnover getCardTurnover, Continuation<? super DataResource<? extends List<CardTurnoverItem>>> continuation);

    Object blockCard(BlockCardOTPV4 blockCardOTPV4, Continuation<? super DataResource<? extends ResponseBody>> continuation);

    /**
     * Delivers a list even though the name speaks of one primary card balance, so callers must
     * handle zero or several entries.
     */
    Object getPrimaryCardBalance(GetPrimaryCardBalance getPrimaryCardBalance, Continuation<? super DataResource<? extends List<GetCardBalance>>> continuation);

    Object getCardBrisaVia(GetCardBrisaVia getCardBrisaVia, Continuation<? super DataResource<? extends List<CardBrisaVia>>> continuation);

    Object getCardInstallments(GetCardInstallments getCardInstallments, Continuation<? super DataResource<? extends List<CardInstallment>>> continuation);

    /**
     * The only method without a request argument; it delivers CardItem models from the local model
     * package.
     */
    Object getCards(Continuation<? super DataResource<? extends List<CardItem>>> continuation);
}
