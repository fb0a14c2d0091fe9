package app.fragments

import androidx.fragment.app.Fragment

/** Preview pane of the "Home" menu item: the home screen's own background shows through. */
class HomeFragment : Fragment()
