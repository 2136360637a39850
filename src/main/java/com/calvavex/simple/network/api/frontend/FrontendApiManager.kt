package com.calvavex.simple.network.api.frontend

typealias FrontendApiManager = FrontendApi2
