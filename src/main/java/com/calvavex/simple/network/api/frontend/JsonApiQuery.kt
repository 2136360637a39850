/*
 * Turns builder calls into JSON:API query parameters for sparse fieldsets and included relations,
 * ready to pass as a @QueryMap. Sets drop duplicate names and keep insertion order.
 */
package com.calvavex.simple.network.api.frontend

class JsonApiQuery private constructor(val params: Map<String, String>) {

    class Builder {
        private val includes: MutableSet<String> = mutableSetOf()
        private var type: String = ""
        private val fields: MutableSet<String> = mutableSetOf()

        /**
         * Each call replaces type but adds to fields, so fields from earlier calls are listed
         * under the last type given.
         */
        fun withFields(type: String, fieldsList: List<String>): Builder {
            this.type = type
            this.fields.addAll(fieldsList)
            return this
        }

        fun withIncludes(includeList: List<String>): Builder {
            this.includes.addAll(includeList)
            return this
        }

        fun build(): JsonApiQuery {
            val params = mutableMapOf<String, String>()
            if (type.isNotEmpty() && fields.isNotEmpty()) {
                // For example, withFields("users", listOf("name", "email")) gives
                // fields[users]=name,email, and an empty type or field list adds no fields key.
                params["fields[$type]"] = fields.joinToString(",")
            }
            if (includes.isNotEmpty()) {
                params["include"] = includes.joinToString(",")
            }
            return JsonApiQuery(params)
        }
    }
}
