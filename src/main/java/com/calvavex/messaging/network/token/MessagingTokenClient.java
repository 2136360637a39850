package com.calvavex.messaging.network.token;

import e.n.a.b.f.f_2;

import g.d.m_2;

import retrofit2.http.POST;

/**
 * The {@link MessagingTokenClient} interface to declare the interface what type of HTTP request will be used for retrieving data from api.
 *
 * e.g. to make GET & POST requests.
 */
public interface MessagingTokenClient {

    /**
     * This POST sends no body. The path is relative to the client's base URL.
     */
    @POST("tokens")
    m_2<f_2> getToken();
}
