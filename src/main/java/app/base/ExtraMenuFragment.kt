package app.base

import androidx.fragment.app.Fragment

/** Preview pane of the extra menu id, which no menu list holds. */
class ExtraMenuFragment : Fragment()
