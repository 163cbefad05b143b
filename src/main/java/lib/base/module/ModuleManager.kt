/*
 * Holds the single app-wide ModuleManager, which the companion creates eagerly, together with its
 * ordered module list.
 */
package lib.base.module

/**
 * The app's modules in the order they were registered; every phase walks them in that order.
 * One module per class: registering a second instance of a class replaces the first in place.
 */
class ModuleManager private constructor() {

    private val list = ArrayList<BaseModule>()

    /**
     * Returns the backing list itself, not a copy, so it reflects later registrations.
     */
    val modules: List<BaseModule>
        get() = list

    /**
     * The match is on the exact runtime class, so a subclass counts as a different module. A
     * replacement keeps the old module's position in the order.
     */
    fun registerModule(module: BaseModule) {
        val index = list.indexOfFirst { it.javaClass == module.javaClass }
        if (index >= 0) list[index] = module else list.add(module)
    }

    companion object {
        private val instance = ModuleManager()

        @JvmStatic
        fun getInstance(): ModuleManager = instance
    }
}
