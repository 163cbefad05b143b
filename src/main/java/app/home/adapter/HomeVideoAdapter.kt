/*
 * Binds video items into a selectable recycler list. Each row shows a cover, a title and a row of
 * coloured tag labels built in code from the item's type list. Binding first clears and hides the
 * tag row and the rank view, because holders are reused. Tags are added back only when types
 * exist. The layout inflater is created lazily from the first parent and reused. Each tag
 * background is a small rounded rectangle whose colour comes from the tag's colour string.
 */
package app.home.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.commonx.imageload.ImageViewX
import com.welvilia.ad.R
import com.welvilia.ixdatra.data.bean.VideoDataBean

import lib.app.common.util.AppContext
import app.util.DisplayUtils
import app.ui.click.setVisible
import ui.recycler.ItemViewHolder
import ui.recycler.SelectableAdapter

open class HomeVideoAdapter() : SelectableAdapter<VideoDataBean, HomeVideoAdapter.VideoHolder>() {

    private var inflater: LayoutInflater? = null

    override fun onCreateDataViewHolder(parent: ViewGroup?, viewType: Int): VideoHolder {
        // The inflater is built once from the first parent's context and kept for later rows, so
        // every row is inflated with that same context.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent!!.context)
        }
        val view = inflater!!.inflate(com.ixrarix.dj.zhuzhu.R.layout.layout_home_video_item, parent, false)
        return VideoHolder(view)
    }

    override fun onBindDataViewHolder(holder: VideoHolder?, data: VideoDataBean?, position: Int) {
        if (data != null) {
            holder?.imageView?.loadImage(data.pic)
            holder?.titleView?.text = data.title
            // Reused holders still hold the previous item's tags and visibility, so the row is
            // reset before anything is added.
            holder?.typesLayout?.removeAllViews()
            holder?.typesLayout?.setVisible(false)
            // The rank view is hidden on every bind, and nothing in this adapter makes it visible
            // again.
            holder?.rankView?.setVisible(false)
            // A null or empty type list returns here, which leaves the tag row empty and hidden.
            if (data.type.isNullOrEmpty()) {
                return
            }
            holder?.typesLayout?.setVisible(true)
            // Each type entry becomes one 12sp white TextView with 3dp horizontal padding and a
            // 2dp start margin. For example, three types give three tags in the horizontal
            // LinearLayout.
            data.type!!.forEach {
               val tagView = TextView(holder?.itemView?.context)
                tagView.setTextColor(AppContext.getContext().resources.getColor(R.color.white))
                tagView.textSize = 12f
                tagView.text = it.title
                tagView.background = createTagBackground(it.color)
                val padding = DisplayUtils.dpToPx(AppContext.getContext(), 3f)
                tagView.setPadding(padding, 0, padding, 0)
                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                params.marginStart = DisplayUtils.dpToPx(AppContext.getContext(), 2f)
                holder?.typesLayout?.addView(tagView, params)
            }
        }
    }

    inner class VideoHolder(itemview: View): ItemViewHolder(itemview) {
        var imageView: ImageViewX? = itemview.findViewById(com.ixrarix.dj.zhuzhu.R.id.iv_play)
        var titleView: TextView? = itemview.findViewById(R.id.tv_title)
        var typesLayout: LinearLayout? = itemview.findViewById(com.ixrarix.dj.zhuzhu.R.id.ll_types)
        var rankView: TextView? = itemview.findViewById(com.ixrarix.dj.zhuzhu.R.id.tv_rank)
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a named colour like "red".
     * Any string it rejects throws, and the catch then falls back to the theme colour, so a bad
     * value from the data never stops binding.
     */
    private fun createTagBackground(color: String): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        var androidColor: Int = 0
        try {
            androidColor = Color.parseColor(color)
        } catch (e: Exception) {
            androidColor = AppContext.getContext().resources.getColor(R.color.themeColor)
        }
        drawable.setColor(androidColor)
        val corners = DisplayUtils.dpToPx(AppContext.getContext(), 2f)
        drawable.cornerRadius = corners.toFloat()
        return drawable
    }
}
