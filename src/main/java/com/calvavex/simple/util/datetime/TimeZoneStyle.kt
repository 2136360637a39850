/*
 * Two choices of time zone: the device default or PRACTICE.
 */
package com.calvavex.simple.util.datetime

enum class TimeZoneStyle {
    DEVICE_DEFAULT,
    PRACTICE
}
