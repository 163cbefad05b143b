/*
 * Wraps whatever content the subclass sets in a vertical page, puts the lazily built TitleBar on
 * top, and then asks the subclass to fill the menu. The bar is created once and cached. The
 * activity's title reaches it when it is built and through onTitleChanged afterwards.
 */
package app.picker

import android.view.View
import android.widget.LinearLayout
import app.menu.MenuItem
import app.menu.OptionsMenu

/**
 * An activity with a title bar above its content: the bar shows the activity's title, its back
 * button acts as Back, and its menu is filled by [onCreateMenu]; a tap on a menu entry calls
 * [onMenuSelected].
 */
open class TitleBarActivity : BaseActivity() {

    private var titleBar: TitleBar? = null

    /**
     * Creates the bar on first use, so calling hideTitleBar or setCustomTitle before
     * setContentView builds it early.
     */
    fun getTitleBar(): TitleBar = titleBar ?: TitleBar(this).also { bar ->
        titleBar = bar
        bar.setTitle(title)
        bar.backView.setOnClickListener { onBackPressed() }
        bar.menu.setOnMenuSelectedListener { onMenuSelected(it) }
    }

    override fun setContentView(view: View?) {
        val bar = getTitleBar()
        val page = LinearLayout(this)
        page.orientation = LinearLayout.VERTICAL
        page.addView(bar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(com.ixrarix.dj.zhuzhu.R.dimen.title_bar_height)))
        // Zero height with weight 1 gives the content all the height left under the bar.
        page.addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        super.setContentView(page)
        onCreateMenu(bar.menu)
    }

    override fun setContentView(layoutResID: Int) {
        // Inflating with a null root drops the layout root's own layout params; the page supplies
        // new ones.
        setContentView(layoutInflater.inflate(layoutResID, null))
    }

    override fun onTitleChanged(title: CharSequence?, color: Int) {
        super.onTitleChanged(title, color)
        // Before the bar exists there is nothing to update; getTitleBar copies the title when it
        // builds the bar.
        titleBar?.setTitle(title)
    }

    open fun setCustomTitle(customTitleView: View?) {
        getTitleBar().setCustomTitle(customTitleView)
    }

    fun hideTitleBar() {
        getTitleBar().visibility = View.GONE
    }

    /** Fills the title bar's menu; called once the content is set. */
    open fun onCreateMenu(menu: OptionsMenu?) {}

    open fun onMenuSelected(item: MenuItem?) {}
}
