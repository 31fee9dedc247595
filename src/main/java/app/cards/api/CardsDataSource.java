/*
 * Declares the card feature's data operations as coroutine-style calls. Each method takes a
 * request model plus a Continuation and returns Object. Under Kotlin's suspend-function
 * convention, that Object is either the finished result or the suspension marker, with the result
 * delivered later through the continuation. Callers therefore reach these from a coroutine rather
 * than reading the return value directly. Lookups complete with lists of data or display models,
 * and the card state changes complete with a raw ResponseBody or a result list. The interface
 * holds no state and imposes no call order between its methods.
 */
package app.cards.api;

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

public interface CardsDataSource {
    /**
     * Activate, block and rename all complete with ResponseBody rather than a list.
     */
    Object activateCardOtp(ActivateCardOTPV4 activateCardOTPV4, Continuation<? super ResponseBody> continuation);

    Object blockCardOtp(BlockCardOTPV4 blockCardOTPV4, Continuation<? super ResponseBody> continuation);

    /**
     * Credit and debit cards are fetched by separate calls with separate request and result types,
     * so a screen showing both needs both calls.
     */
    Object getAuthorizedActiveCreditCards(GetAuthorizedActiveCreditCardsV4 getAuthorizedActiveCreditCardsV4, Continuation<? super List<AuthorizedActiveCreditCardV4>> continuation);

    Object getAuthorizedActiveDebitCards(GetAuthorizedActiveDebitCardsV4 getAuthorizedActiveDebitCardsV4, Continuation<? super List<AuthorizedActiveDebitCardV4>> continuation);

    /**
     * This and the next two calls each read a different installment list, each with its own
     * request and result type.
     */
    Object getCardFutureInstallments(GetCardFutureInstallments getCardFutureInstallments, Continuation<? super List<CardFutureInstallment>> continuation);

    Object getCardInstallmentTransactions(GetCardInstallmentTransactions getCardInstallmentTransactions, Continuation<? super List<CardInstallmentTransaction>> continuation);

    Object getCardInstallments(GetCardInstallments getCardInstallments, Continuation<? super List<CardInstallment>> continuation);

    Object getCardBrisaVia(GetCardBrisaVia getCardBrisaVia, Continuation<? super List<CardBrisaVia>> continuation);

    /**
     * Completes with ProductDetails, a UI details model, unlike the other lookups, which complete
     * with remote or local data models.
     */
    Object getCardTurnoverDetail(GetCardTurnoverDetail getCardTurnoverDetail, Continuation<? super List<ProductDetails>> continuation);

    /**
     * Completes with a list even though it asks for a primary card's balance, so callers must
     * handle an empty or multi-element list.
     */
    Object getPrimaryCardBalance(GetPrimaryCardBalance getPrimaryCardBalance, Continuation<? super List<GetCardBalance>> continuation);

    /**
     * The only call without a request argument; it completes with the local CardItem list, the
     * same type the card details screen hands on to the turnover view model.
     */
    Object getCards(Continuation<? super List<CardItem>> continuation);

    Object manageRetailCardCustomName(ManageRetailCardCustomName manageRetailCardCustomName, Continuation<? super ResponseBody> continuation);

    /**
     * Unlike activate, block and rename, this state-changing call completes with parsed
     * SetCardInstallment results rather than a raw body.
     */
    Object setCardInstallments(SetCardInstallments setCardInstallments, Continuation<? super List<SetCardInstallment>> continuation);

    /**
     * Turnover lists complete with local CardTurnoverItem rows, while a single turnover's detail
     * comes from getCardTurnoverDetail as ProductDetails.
     */
    Object getCardTurnover(GetCardTurnover getCardTurnover, Continuation<? super List<CardTurnoverItem>> continuation);
}
