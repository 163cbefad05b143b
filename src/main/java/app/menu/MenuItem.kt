package app.menu

import android.view.View

/** One entry of an [OptionsMenu]: its view and its position in the menu. */
class MenuItem(val view: View, val index: Int)
