package app.picker

import androidx.fragment.app.Fragment

/** The base of the app's tab fragments. */
open class BaseFragment : Fragment()
