// Stand-in for the ActionCable client (com.vinted actioncable-client-kotlin, not served): entry point that creates a consumer.
package com.vinted.actioncable.client.kotlin

import java.net.URI

object ActionCable {
    fun createConsumer(uri: URI, options: Consumer.Options = Consumer.Options()): Consumer = Consumer(uri, options)
}
