/*
 * Collects paging, include, filter and sort options in a Builder and flattens them into the string
 * map that ConversationApi methods accept. build writes each option only when it is set or
 * non-empty.
 */
package com.calvavex.messaging.network

class QueryParams(val params: Map<String, String>) {
    class Builder() {
        private var pageSize: Int? = null
        private var pageNumber: Int? = null
        /**
         * A set, so repeated include names are sent once, in first-added order.
         */
        private var includes = mutableSetOf<String>()
        private var filters = mutableListOf<Pair<List<String>, Any>>()
        private var sortFields = mutableListOf<String>()

        fun setPageNumber(num: Int): Builder { pageNumber = num; return this }
        fun setPageSize(size: Int): Builder { pageSize = size; return this }
        fun addIncludes(vararg type: String): Builder { includes.addAll(type); return this }
        fun addFilter(vararg filterParam: Pair<List<String>, Any>): Builder {
            filterParam.forEach {
                filters.add(it)
            }
            return this
        }
        fun addSort(vararg values: String): Builder {
            sortFields.addAll(values); return this
        }

        fun build(): QueryParams {
            val queryParams = mutableMapOf<String, String>()
            // Add filters as an encased array: "filter[name][0]" -> value
            filters.forEach {
                // An empty key list yields filter[]. Two filters with the same key path keep only
                // the later value, and every value is sent through toString.
                queryParams["filter${it.first.joinToString(separator = "][", prefix = "[", postfix = "]")}"] = it.second.toString()
            }

            // Add page params: "page[number]" -> "20"
            pageNumber?.let { queryParams["page[number]"] = pageNumber.toString()}
            pageSize?.let { queryParams["page[size]"] = pageSize.toString()}

            // Add includes: "include" -> "couple"
            if (includes.isNotEmpty()) queryParams["include"] = includes.joinToString(",")

            // Add sort
            if (sortFields.isNotEmpty()) queryParams["sort"] = sortFields.joinToString(",")

            return QueryParams(queryParams)
        }
    }
}
