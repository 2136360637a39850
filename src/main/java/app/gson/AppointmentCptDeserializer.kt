/*
 * Reads AppointmentCpt with its own Gson, matching snake_case names and a fixed date format, then
 * lets number_of_units_fractional override numberOfUnits when the JSON has that member.
 */
package app.gson

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.calvavex.simple.module.billing.model.AppointmentCpt
import gsonext.JsonElementUtils
import java.lang.reflect.Type

class AppointmentCptDeserializer : JsonDeserializer<AppointmentCpt> {

    private val gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .setDateFormat("yyyy-MM-dd HH:mm:ss Z")
        .serializeNulls()
        .create()

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): AppointmentCpt {
        val initialValue = gson.fromJson<AppointmentCpt>(json, typeOfT)
        json?.let {
            // For example, number_of_units 2 with number_of_units_fractional 2.5 ends with
            // numberOfUnits 2.5, and without that member the snake_case value stays.
            JsonElementUtils.getMember(json, "number_of_units_fractional")?.let {
                initialValue.numberOfUnits = it.asDouble
            }
        }
        return initialValue
    }

}
