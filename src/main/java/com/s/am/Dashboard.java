/*
 * Holds a single public static Build reference shared process-wide, null until assigned.
 */
package com.s.am;

public final class Dashboard {
    public static Build build;
}
