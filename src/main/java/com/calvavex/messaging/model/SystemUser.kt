/*
 * Registers the system_users type and reuses every User field unchanged.
 */
package com.calvavex.messaging.model

import moe.banana.jsonapi2.JsonApi

@JsonApi(type = "system_users")
class SystemUser : User()
