package transition

import androidx.transition.AutoTransition

/**
 * The change of a block of content: what leaves fades out, what stays moves and resizes, and what
 * arrives fades in.
 */
class ContentTransition : AutoTransition()
