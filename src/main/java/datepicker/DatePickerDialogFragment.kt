/*
 * Built with factory.create, which puts the optional start date and a request code into the
 * arguments. onCreateDialog opens a DatePickerDialog on that day, and onDateSet builds a Date at
 * local midnight and passes it with the code to the listener. The listener is held only in a
 * field, not in the arguments, so a fragment the system recreates has none until setListener is
 * called again.
 */
package datepicker

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import java.util.Date

/**
 * Date picker that reports the picked day, together with the request code it was created with,
 * to the listener set on it. With no date given it starts on today.
 */
class DatePickerDialogFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    interface Listener {
        fun onDateSelected(date: Date?, requestCode: Int?)
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val calendar = Calendar.getInstance()
        // containsKey is checked because getLong would return 0, the 1970 epoch, for an absent
        // key.
        arguments?.takeIf { it.containsKey(KEY_DATE) }?.let { calendar.timeInMillis = it.getLong(KEY_DATE) }
        return DatePickerDialog(
            requireContext(),
            this,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        // clear drops the current time of day, so picking month 2, day 5 gives that day at
        // 00:00:00.000 local time; month is zero-based, as DatePicker reports it.
        calendar.clear()
        calendar.set(year, month, dayOfMonth)
        // A fragment without arguments reports a null code, and arguments without the key report
        // 0.
        listener?.onDateSelected(calendar.time, arguments?.getInt(KEY_REQUEST_CODE))
    }

    object factory {
        fun create(date: Date?, requestCode: Int): DatePickerDialogFragment {
            return DatePickerDialogFragment().apply {
                arguments = Bundle().apply {
                    date?.let { putLong(KEY_DATE, it.time) }
                    putInt(KEY_REQUEST_CODE, requestCode)
                }
            }
        }

        /**
         * The simple class name, for use as the fragment manager tag.
         */
        fun getLogTag(): String = DatePickerDialogFragment::class.java.simpleName
    }

    private companion object {
        /**
         * Argument keys shared by create and the dialog callbacks; the date is stored as epoch
         * milliseconds.
         */
        const val KEY_DATE = "date"
        const val KEY_REQUEST_CODE = "request_code"
    }
}
