/*
 * Reads the status code of each response that passes through the chain and turns 401 into
 * UnauthorizedException and 400 into BadRequestException, both unchecked. Every other response is
 * returned untouched, and the nested exception types share this file.
 */
package com.calvavex.simple.network;

import j.v.c.DefaultConstructorMarker;

import java.io.IOException;

import n.Interceptor;
import n.Response;

public final class AuthErrorInterceptor implements Interceptor {
   @Override
   public Response intercept(Chain chain) throws IOException {
      Response response = chain.proceed(chain.request());
      int code = response.code();
      // Any code other than 401 and 400, such as 403 or 500, reaches the caller as a normal
      // response.
      if (code != 401) {
         if (code != 400) {
            return response;
         } else {
            throw new BadRequestException();
         }
      } else {
         throw new UnauthorizedException();
      }
   }

   public static final class BadRequestException extends RuntimeException {
   }

   public static final class UnauthorizedException extends RuntimeException {
   }

   public static final class NoInternetException extends RuntimeException {
   }

   public static final class EmptyAuthStateException extends RuntimeException {
      public EmptyAuthStateException(Exception e) {
         super(e);
      }

      // Default-argument constructor: bit 0 of the mask substitutes a placeholder cause
      public EmptyAuthStateException(Exception e, int mask, DefaultConstructorMarker marker) {
         this((mask & 1) != 0 ? new RuntimeException("AuthErrorInterceptor") : e);
      }

      public EmptyAuthStateException() {
         // The no-argument form passes mask 1, so the cause becomes a new RuntimeException with
         // the message AuthErrorInterceptor instead of null.
         this(null, 1, null);
      }
   }
}
