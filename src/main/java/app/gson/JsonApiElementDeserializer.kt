/*
 * Turns one JSON:API resource object into a concrete model by reading its "type" string and
 * handing the whole object back to Gson for that model class. Each known type string maps to
 * exactly one class, and an unknown type gives null. The result is returned as a JsonApiElement,
 * so callers that get a list of mixed resources can deserialize every entry through this one
 * adapter and then branch on the object's class.
 */
package app.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.calvavex.simple.response.JsonApiElement
import com.calvavex.simple.response.NetworkEmail
import com.calvavex.simple.response.NetworkPhone
import com.calvavex.simple.response.client.NetworkClient
import com.calvavex.simple.response.client.NetworkClientRelationship
import com.calvavex.simple.response.client.NetworkInsurance
import com.calvavex.simple.response.clinician.NetworkClinician
import com.calvavex.simple.response.insurance.NetworkInsurancePlan
import com.calvavex.simple.response.invoice.NetworkInvoice
import com.calvavex.simple.response.invoice.NetworkInvoiceItem
import com.calvavex.simple.response.office.NetworkOffice
import com.calvavex.simple.response.payment.NetworkPayment
import com.calvavex.simple.response.payment.NetworkPaymentInvoice
import com.calvavex.simple.response.payment.NetworkPaymentStripeCard
import com.calvavex.simple.response.settings.NetworkBillingInsuranceSettings
import com.calvavex.simple.response.settings.NetworkGlobalProfessionsSettings
import com.calvavex.simple.response.settings.NetworkMobileAppSettings
import com.calvavex.simple.response.settings.NetworkPortalSettings
import com.calvavex.simple.response.settings.NetworkPracticeSettings
import java.lang.reflect.Type

internal class JsonApiElementDeserializer : JsonDeserializer<JsonApiElement> {
  override fun deserialize(
    element: JsonElement?,
    type: Type?,
    context: JsonDeserializationContext?
  ): JsonApiElement? {
    // Without a context there is nothing to delegate to, so null is returned.
    if (context == null) return null
    // The element must be a JSON object. A null element or a JSON array fails here with an
    // exception instead of returning null.
    val jsonObject = element as JsonObject
    // A resource with no "type" member makes get return null, and reading asString then throws.
    val typeString = jsonObject.get("type").asString
    // Each branch passes the full object, "type" included, together with a concrete class rather
    // than JsonApiElement. For example, {"type":"stripeCards",...} becomes a
    // NetworkPaymentStripeCard, and "addresses" becomes a NetworkOffice. The key match is exact
    // and case-sensitive, so "Invoices" falls through to else and yields null.
    return when (typeString) {
      "invoices" -> context.deserialize(element, NetworkInvoice::class.java)
      "invoiceItems" -> context.deserialize(element, NetworkInvoiceItem::class.java)
      "clients" -> context.deserialize(element, NetworkClient.Client::class.java)
      "clientContacts" -> context.deserialize(element, NetworkClient.Contact::class.java)
      "clientCouples" -> context.deserialize(element, NetworkClient.Couple::class.java)
      "emails" -> context.deserialize(element, NetworkEmail::class.java)
      "phones" -> context.deserialize(element, NetworkPhone::class.java)
      "clientRelationships" -> context.deserialize(element, NetworkClientRelationship::class.java)
      "addresses" -> context.deserialize(element, NetworkOffice::class.java)
      "practices" -> context.deserialize(element, NetworkPracticeSettings::class.java)
      "globalProfessions" ->
        context.deserialize(element, NetworkGlobalProfessionsSettings::class.java)

      "portalSettings" -> context.deserialize(element, NetworkPortalSettings::class.java)
      "mobileAppSettings" -> context.deserialize(element, NetworkMobileAppSettings::class.java)
      "teamMembers" -> context.deserialize(element, NetworkClinician::class.java)
      "payments" -> context.deserialize(element, NetworkPayment::class.java)
      "stripeCards" -> context.deserialize(element, NetworkPaymentStripeCard::class.java)
      "invoicePayments" -> context.deserialize(element, NetworkPaymentInvoice::class.java)
      "billingInsuranceSettings" ->
        context.deserialize(element, NetworkBillingInsuranceSettings::class.java)

      "insurancePlans" -> context.deserialize(element, NetworkInsurancePlan::class.java)
      "insuranceInfos" -> context.deserialize(element, NetworkInsurance::class.java)
      else -> null
    }
  }
}
