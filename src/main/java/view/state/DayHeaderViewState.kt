/*
 * Holds one day header's number, label and a mutable separator flag, shown by default.
 */
package view.state

data class DayHeaderViewState(val dayInt: Int, val displayValue: String, var showSeparator: Boolean = true)
