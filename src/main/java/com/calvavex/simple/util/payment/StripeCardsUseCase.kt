package com.calvavex.simple.util.payment

import app.card.CardApi
import com.calvavex.simple.model.CardViewState
import com.calvavex.simple.response.card.PostCardRequest
import com.stripe.android.Stripe
import io.reactivex.Observable

/**
 * Stores a client's card: Stripe turns the card details into a token, and the token, never the
 * number, is sent to the server.
 */
class StripeCardsUseCase(
    private val stripe: Stripe,
    private val cardApi: CardApi
) {

    /**
     * Emits the id the server gave the stored card. The token request blocks, so subscribe on a
     * background scheduler.
     */
    fun addCard(clientId: Int, card: CardViewState): Observable<String> =
        Observable.fromCallable { stripe.createCardTokenSynchronous(card.stripeCard()) }
            .flatMap { token ->
                cardApi.postCard(
                    PostCardRequest(
                        clientId,
                        token.id,
                        token.card?.id,
                        card.expMonth,
                        card.expYear,
                        card.last4,
                        card.brand.stringValue,
                        card.cardNickname,
                        card.addressZip
                    )
                )
            }
            .map { it.data.id }
}
