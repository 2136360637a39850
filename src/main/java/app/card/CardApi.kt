package app.card

import com.calvavex.simple.network.api.frontend.FrontendApi2
import com.calvavex.simple.response.card.PostCardRequest
import ef.m_2

class CardApi(private val frontendApiManager: FrontendApi2) {
  /**
   * Returns the manager's result unchanged, so a null passes straight to the caller.
   */
  fun postCard(card: PostCardRequest): m_2<*>? {
    return frontendApiManager.postCard(card)
  }
}
