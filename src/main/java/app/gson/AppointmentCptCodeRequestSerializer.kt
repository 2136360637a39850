/*
 * Serializes AppointmentCptCodeRequest with its own Gson, using snake_case names, a fixed date
 * format and kept null fields, then adds the unit count in two forms.
 */
package app.gson

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.calvavex.simple.module.appointment.screens.form.model.AppointmentCptCodeRequest
import java.lang.reflect.Type

class AppointmentCptCodeRequestSerializer : JsonSerializer<AppointmentCptCodeRequest> {

    private val gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .setDateFormat("yyyy-MM-dd HH:mm:ss Z")
        .serializeNulls()
        .create()

    override fun serialize(src: AppointmentCptCodeRequest?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val initialResult = gson.toJsonTree(src).asJsonObject
        // The number_of_units member from the tree is replaced by the toInt() value, so a count of
        // 2.75 writes fractional 2.75 and whole 2. A null count writes null to both.
        initialResult.addProperty("number_of_units_fractional", src?.numberOfUnits)
        initialResult.addProperty("number_of_units", src?.numberOfUnits?.toInt())
        return initialResult
    }

}
