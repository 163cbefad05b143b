/*
 * Adds two observe helpers: a sticky one, and a non-sticky one that compares a set counter with
 * its value at subscription time.
 */
package app.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * MutableLiveData with two ways to listen: [subscribe] gets the current value too (sticky), while
 * [observeEvent] gets only values set after it started observing, so an old result is not
 * delivered again to a new screen.
 */
open class MutableLiveData2<T> : MutableLiveData<T>() {

    /**
     * Counts every setValue so observeEvent can tell old values from new ones.
     */
    private var setCount = 0

    override fun setValue(value: T?) {
        setCount++
        super.setValue(value)
    }

    fun subscribe(owner: LifecycleOwner, block: (T) -> Unit) {
        observe(owner) { block(it) }
    }

    fun observeEvent(owner: LifecycleOwner, observer: Observer<in T>) {
        val startCount = setCount
        // Example: observing when setCount is 3, the current value is still delivered with the
        // count at 3 and is skipped. The next setValue makes it 4, and that value passes.
        observe(owner) { if (setCount > startCount) observer.onChanged(it) }
    }
}
