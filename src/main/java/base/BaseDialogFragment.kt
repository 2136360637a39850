package base

import androidx.fragment.app.DialogFragment

/**
 * Common parent of the app's dialog fragments.
 */
abstract class BaseDialogFragment : DialogFragment()
