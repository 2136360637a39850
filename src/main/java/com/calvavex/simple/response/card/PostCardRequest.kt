/*
 * Builds a JSON:API-style request body for a card. The public constructor takes flat values and
 * nests them under data, which holds a type string, a client relationship and the card attributes.
 * Gson then serializes this tree using the SerializedName keys.
 */
package com.calvavex.simple.response.card

import com.google.gson.annotations.SerializedName

/**
 * Private, so callers can build the body only through the flat constructor below, which fixes both
 * type strings.
 */
class PostCardRequest private constructor(
    @SerializedName("data") val data: Data
) {

    /**
     * Example: clientId 7 becomes relationships.client.data with id 7 and type clients, while type
     * is always stripe-cards.
     */
    constructor(
        clientId: Int,
        cardToken: String,
        stripeCardId: String?,
        expMonth: Int,
        expYear: Int,
        last4: String?,
        brand: String,
        nickname: String?,
        addressZip: String?
    ) : this(
        Data(
            type = TYPE_STRIPE_CARDS,
            relationships = Data.Relationships(
                client = Data.Relationships.Client(
                    Data.Relationships.Client.ResourceIdentifier(clientId, TYPE_CLIENTS)
                )
            ),
            attributes = Data.Attributes(
                cardToken = cardToken,
                stripeCardId = stripeCardId,
                expMonth = expMonth,
                expYear = expYear,
                last4 = last4,
                brand = brand,
                nickname = nickname,
                addressZip = addressZip
            )
        )
    )

    class Data(
        @SerializedName("type") val type: String,
        @SerializedName("relationships") val relationships: Relationships,
        @SerializedName("attributes") val attributes: Attributes
    ) {

        class Relationships(
            @SerializedName("client") val client: Client
        ) {

            class Client(
                @SerializedName("data") val data: ResourceIdentifier
            ) {

                /**
                 * Identifier pair naming the client by id and type.
                 */
                class ResourceIdentifier(
                    @SerializedName("id") val id: Int,
                    @SerializedName("type") val type: String
                )
            }
        }

        // cardToken and stripeCardId are written under the customCardToken and customStripeCardId
        // keys, not under their property names.
        class Attributes(
            @SerializedName("customCardToken") val cardToken: String,
            @SerializedName("customStripeCardId") val stripeCardId: String?,
            @SerializedName("expMonth") val expMonth: Int,
            @SerializedName("expYear") val expYear: Int,
            @SerializedName("last4") val last4: String?,
            @SerializedName("brand") val brand: String,
            @SerializedName("nickname") val nickname: String?,
            @SerializedName("addressZip") val addressZip: String?
        )
    }

    /**
     * Private constants, so only this class chooses the type strings it sends.
     */
    private companion object {

        const val TYPE_STRIPE_CARDS = "stripe-cards"
        const val TYPE_CLIENTS = "clients"
    }
}
