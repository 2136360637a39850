// Stand-in for the Stripe Terminal SDK (com.stripe:stripeterminal, not served): SDK log levels.
package com.stripe.stripeterminal.log

enum class LogLevel { NONE, VERBOSE }
