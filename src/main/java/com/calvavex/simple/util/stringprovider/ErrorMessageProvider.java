/*
 * Turns a throwable into a message string; getErrorMessage only delegates to describe.
 */
package com.calvavex.simple.util.stringprovider;

public interface ErrorMessageProvider {
  public String describe(Throwable throwable);

  public default String getErrorMessage(Throwable throwable) {
    return describe(throwable);
  }
}
