/*
 * Adapts a Kotlin Function1 into a java.util.function.Predicate. test passes the function and the
 * tested value to a static method named As on a class looked up reflectively. The Method is cached
 * in ReflectionCache under a fixed key, so the lookup runs only when that entry is missing. A
 * failed invocation rethrows its cause in place of the reflection wrapper, and any throwable
 * leaves test unchecked through rethrow.
 */
package com.stripe.cots.pin;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.runtime.reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class Stripe implements Predicate {
   private final Function1 function;

   public Stripe(Function1 function) {
      this.function = function;
   }

   @Override
   public final boolean test(Object value) {
      try {
         Function1 function = this.function;
         try {
            Object[] args = {function, value};
            // The target method is resolved reflectively once and cached by id.
            Map<Integer, Object> cache = ReflectionCache.cache;
            Object method = cache.get(779022471);
            if (method == null) {
               method = ((Class) ReflectionCache.resolveClass((ViewConfiguration.getKeyRepeatDelay() >> 16) + 30,
                     TextUtils.indexOf("", "", 0) + 15005, (char) (TextUtils.indexOf("", "", 0, 0) + 44069)))
                     .getDeclaredMethod("As", Function1.class, Object.class);
               cache.put(779022471, method);
            }
            // The static target takes the function and the value as its two arguments, and its
            // result is unboxed to the predicate's answer.
            return (Boolean) ((Method) method).invoke(null, args);
         } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
               throw cause;
            }
            throw e;
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable unchecked.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so a checked exception escapes without being declared;
      // the return type only lets callers write throw rethrow(...).
      throw (T) thrown;
   }
}
