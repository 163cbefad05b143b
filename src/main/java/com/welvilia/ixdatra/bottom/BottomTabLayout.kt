/*
 * A horizontal bottom bar that splits its width evenly among one child view per BottomTab.
 * setItems creates each tab's view, stores the item in itemsByTag under its cmd and appends that
 * cmd to tags, which maps positions to cmds. replaceItems clears the views and the map first.
 * Selection works by cmd or by position. The shared click listener ignores the selected view,
 * disables any other clicked view for a second and forwards the click to OnItemClickListener.
 */
package com.welvilia.ixdatra.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import i.t.g.tabs.BottomTab

open class BottomTabLayout : ViewGroup {

    private var selectedView: View? = null
    private var selectedItem: BottomTab? = null
    /**
     * Created lazily by setItems; setSelectedItemView(tag) dereferences it with !!, so setItems
     * must have run first.
     */
    private var itemsByTag: LinkedHashMap<String, BottomTab>? = null
    /**
     * Holds cmds in insertion order so a position can be turned into a cmd; a null cmd is stored
     * as an empty string.
     */
    private var tags: MutableList<String>? = null

    private var onItemClickListener: OnItemClickListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    override fun generateDefaultLayoutParams(): LayoutParams? {
        return LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams? {
        return LayoutParams(context, attrs)
    }

    override fun generateLayoutParams(p: ViewGroup.LayoutParams?): LayoutParams? {
        return LayoutParams(p)
    }

    open fun replaceItems(items: List<BottomTab>?) {
        if (items == null) return
        removeAllViews()
        // Nulling the map makes setItems build both a new map and a new tags list, so old
        // positions are dropped.
        itemsByTag = null
        setItems(items)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int,
                          r: Int, b: Int) {
        val childCount = childCount
        val width = measuredWidth - (paddingRight + paddingLeft)

        if (childCount != 0) {
            // Integer division: a width of 1000 across 3 children gives 333 each, leaving 1 px
            // unused at the right.
            val itemWidth = width / childCount
            for (i in 0 until childCount) {
                val v = getChildAt(i)
                val layoutLeft = paddingLeft + itemWidth * i
                // Every child is stretched to the full content height, whatever height it
                // measured.
                v.layout(layoutLeft, paddingTop, layoutLeft + itemWidth, measuredHeight - paddingBottom)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val horizontalPadding = paddingRight + paddingLeft
        val verticalPadding = paddingBottom + paddingTop

        var width = widthSize - horizontalPadding
        val childCount = childCount
        var itemMaxHeight = 0
        if (childCount != 0) {
            val itemWidth = width / childCount
            for (i in 0 until childCount) {
                val v = getChildAt(i)
                val lp = v.layoutParams as MarginLayoutParams
                // A fixed itemWidth produces an EXACTLY spec of that width, so the padding
                // argument has no effect on the width.
                val childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec, horizontalPadding, itemWidth)
                // Height follows the child's own layout height, bounded by the parent spec minus
                // vertical padding.
                val childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec, verticalPadding, lp.height)
                v.measure(childWidthMeasureSpec, childHeightMeasureSpec)
                if (itemMaxHeight < v.measuredHeight) {
                    itemMaxHeight = v.measuredHeight
                }
            }
        }

        // The requested height is the tallest child plus vertical padding; children of 120 and 140
        // with 10 px padding request 150.
        setMeasuredDimension(resolveSize(widthSize, widthMeasureSpec),
                resolveSize(itemMaxHeight + verticalPadding, heightMeasureSpec))
    }

    open fun setItems(items: List<BottomTab>?) {
        if (items == null) return
        val onClickListener = OnClickListener {
            // A click on the selected tab does nothing; the listener never changes the selection
            // itself.
            if (selectedView === it) return@OnClickListener
            it.isClickable = false
            // The view stays unclickable for DOUBLE_CLICK_INTERVAL (1000 ms) until
            // ReenableClickTask restores it.
            it.postDelayed(ReenableClickTask(it), DOUBLE_CLICK_INTERVAL)
            // The view's tag is cast to BottomTab, so the view from createView must carry its item
            // as its tag, or a ClassCastException is thrown.
            val cmd = (it.tag as BottomTab).cmd
            onItemClickListener?.onItemClick(cmd, it)
        }

        if (itemsByTag == null) {
            itemsByTag = LinkedHashMap(5)
            tags = ArrayList(5)
        }

        val count = items.size
        for (i in 0 until count) {
            val item = items[i]
            val v = item.createView(this)
            v?.setOnClickListener(onClickListener)
            // Assigning the property to itself runs its setter with the current value after the
            // view has been created.
            item.isSelected = item.isSelected
            val tag = item.cmd ?: ""
            // With duplicate cmds, the later item replaces the earlier one in the map but both
            // stay in tags and among the views.
            itemsByTag!![tag] = item
            tags!!.add(tag)
            addView(v)
        }
    }

    open fun setOnItemClickListener(l: OnItemClickListener?) {
        onItemClickListener = l
    }

    open fun setSelectedItemView(tag: String?) {
        if (tag == null) {
            return
        }
        // The previous selection is cleared first, so an unknown tag leaves nothing selected.
        selectedItem?.isSelected = false
        selectedItem = null
        selectedView = null
        val item = itemsByTag!![tag]
        if (item != null) {
            item.isSelected = true
            selectedItem = item
            selectedView = selectedItem!!.tabView
        }
    }

    open fun setSelectedItemView(position: Int) {
        // Positions at or beyond the number of tags are ignored.
        if (tags != null && tags!!.size > position) {
            setSelectedItemView(tags!![position])
        }
    }

    class LayoutParams : MarginLayoutParams {
        constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
        constructor(width: Int, height: Int) : super(width, height)
        constructor(source: ViewGroup.LayoutParams?) : super(source)
        constructor(source: MarginLayoutParams?) : super(source)
    }

    interface OnItemClickListener {
        fun onItemClick(cmd: String?, v: View?)
    }

    class ReenableClickTask(private val view: View) : Runnable {
        override fun run() {
            view.isClickable = true
        }
    }

    companion object {
        private const val DOUBLE_CLICK_INTERVAL = 1000L
    }
}
