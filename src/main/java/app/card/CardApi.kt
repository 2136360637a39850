/*
 * Exposes card posting as a thin pass-through: each request goes straight to
 * FrontendApiManager.postCard, and its Observable is returned unchanged.
 */
package app.card

import com.calvavex.simple.network.api.frontend.FrontendApiManager
import com.calvavex.simple.response.card.PostCardRequest
import com.calvavex.simple.response.card.CardIdResponse
import io.reactivex.Observable

class CardApi(private val frontendApiManager: FrontendApiManager) {
  fun postCard(card: PostCardRequest): Observable<CardIdResponse> {
    return frontendApiManager.postCard(card)
  }
}
