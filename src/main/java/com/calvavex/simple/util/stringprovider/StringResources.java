/*
 * Looks up and formats strings by integer resource id, through single-argument, varargs, quantity
 * and array lookups; getStringArray forwards to getStringArray2.
 */
package com.calvavex.simple.util.stringprovider;

public interface StringResources {
  public String formatSingleArg(int resId, Object arg);

  public String formatStrings(int resId, String... args);

  public String getString(int resId, String... args);

  public String getDefaultString();

  public String getQuantityString2(int resId, int quantity);

  public String[] getStringArray2(int resId);

  public default String[] getStringArray(int resId) {
    return getStringArray2(resId);
  }
}
