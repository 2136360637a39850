/*
 * Turns an UpdateClientInsuranceRequest into JSON with a private Gson built for this request, then
 * drops the "id" key when there is no client id.
 */
package app.gson

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.calvavex.simple.model.request.UpdateClientInsuranceRequest
import com.calvavex.simple.module.clientinsurance.base.model.ClientInsuranceInfoModel
import java.lang.reflect.Type

internal class ClientInsuranceRequestSerializer : JsonSerializer<UpdateClientInsuranceRequest> {
  /**
   * Fields become lower_case_with_underscores keys, ClientInsuranceInfoModel values use their own
   * serializer, and serializeNulls writes null fields as JSON null rather than leaving them out.
   */
  private val gson: Gson = GsonBuilder()
    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    .registerTypeAdapter(
      ClientInsuranceInfoModel::class.java,
      ClientInsuranceInfoModel.ClientInsuranceInfoSerializer()
    )
    .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
    .serializeNulls()
    .create()

  fun serializeRequest(
    obj: UpdateClientInsuranceRequest,
    type: Type,
    jsc: JsonSerializationContext
  ): JsonElement {
    val tree = gson.toJsonTree(obj)
    // A non-null request object is serialized as a JSON object, so this cast is expected to hold.
    val json = tree as JsonObject
    // Without a client id no "id" is sent.
    if (obj.clientId == 0) {
      json.remove("id")
    }
    return json
  }

  /**
   * Gson's entry point just hands off to serializeRequest.
   */
  override fun serialize(
    src: UpdateClientInsuranceRequest,
    typeOfSrc: Type,
    context: JsonSerializationContext
  ): JsonElement = serializeRequest(src, typeOfSrc, context)
}
