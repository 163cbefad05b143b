/*
 * Switches tab fragments in one container by hiding and showing them rather than replacing them,
 * so each page keeps its state. loadFragments must run first to add the pages. showFragment then
 * touches only pages that are added, using one transaction per call.
 */
package app.common.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Tab pages kept as fragments in one container: all are added once, one is shown at a time.
 */
object FragmentUtils {

    /**
     * Adds every fragment not yet added to [containerId], each tagged with its title (or its
     * index), showing the one at [showIndex] and hiding the rest.
     */
    @JvmStatic
    fun loadFragments(
        fm: FragmentManager,
        fragments: List<Fragment>?,
        containerId: Int,
        titles: Array<String>?,
        showIndex: Int
    ) {
        // A null or empty list means no transaction is started.
        if (fragments.isNullOrEmpty()) return
        val transaction = fm.beginTransaction()
        fragments.forEachIndexed { i, fragment ->
            if (!fragment.isAdded) {
                // A missing or short titles array falls back to the index: titles ["A"] tags the
                // second fragment "1".
                transaction.add(containerId, fragment, titles?.getOrNull(i) ?: i.toString())
            }
            // An out-of-range showIndex leaves every fragment hidden.
            if (i == showIndex) transaction.show(fragment) else transaction.hide(fragment)
        }
        // Allowing state loss lets a call made after the state was saved still go through, though
        // the change can be lost when the activity is restored.
        transaction.commitAllowingStateLoss()
    }

    /** Shows the fragment at [position] and hides the other added ones. */
    @JvmStatic
    fun showFragment(position: Int, fragments: List<Fragment>?) {
        if (fragments.isNullOrEmpty() || position !in fragments.indices) return
        // The manager is taken from the target page. If that page is not added yet, nothing
        // happens.
        val fm = fragments[position].takeIf { it.isAdded }?.parentFragmentManager ?: return
        val transaction = fm.beginTransaction()
        fragments.forEachIndexed { i, fragment ->
            if (!fragment.isAdded) return@forEachIndexed
            if (i == position) transaction.show(fragment) else transaction.hide(fragment)
        }
        transaction.commitAllowingStateLoss()
    }
}
