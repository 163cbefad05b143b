/*
 * Shows play-history records as cover-and-title rows, using the home video item layout. setRecords
 * replaces the list and refreshes all rows. Each bound row stores its record in the view tag. One
 * shared click listener reads that tag back and forwards the record to the listener registered
 * with setListener.
 */
package app.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.commonx.imageload.ImageViewX
import com.ixrarix.dj.zhuzhu.R
import com.welvilia.ixdatra.detail.dao.DramaPlayRecord

class PlayRecordAdapter() : RecyclerView.Adapter<PlayRecordAdapter.PlayRecordHolder>() {

    private var records: MutableList<DramaPlayRecord>? = null
    private var inflater: LayoutInflater? = null
    private var listener: ItemClickListener<DramaPlayRecord>? = null

    /**
     * A single listener instance serves every row. It finds the clicked record through the view
     * tag set during binding and ignores views whose tag is not a DramaPlayRecord.
     */
    private val clickListener = object : View.OnClickListener{
        override fun onClick(v: View?) {
            val tag = v?.tag
            if (tag is DramaPlayRecord) {
                listener?.onItemClick(v, tag)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayRecordHolder {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }
        val view = inflater!!.inflate(R.layout.layout_home_video_item, parent, false)
        return PlayRecordHolder(view)
    }

    override fun getItemCount(): Int {
        return records?.size ?: 0
    }

    override fun onBindViewHolder(holder: PlayRecordHolder, position: Int) {
        // This guards against a missing list, or a position past the end of the list while the
        // list is being swapped.
        if (records == null || records!!.size <= position) {
            return
        }
        val record = records!![position]
        holder.coverView?.loadImage(record.cover_image)
        holder.titleView?.text = record.drama_title
        // The tag must be set before the click listener is attached, because the listener reads
        // the record from the tag.
        holder.itemView.tag = record
        holder.itemView.setOnClickListener(clickListener)
    }

    fun setRecords(list: MutableList<DramaPlayRecord>?) {
        // A null or empty list is ignored, so the previously shown records stay on screen rather
        // than being cleared.
        if (list == null || list.isEmpty()) {
            return
        }
        records = list
        notifyDataSetChanged()
    }

    fun setListener(listener: ItemClickListener<DramaPlayRecord>) {
        this.listener = listener
    }

    inner class PlayRecordHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        var coverView: ImageViewX? = itemview.findViewById(R.id.iv_play)
        var titleView: TextView? = itemview.findViewById(com.welvilia.ad.R.id.tv_title)
    }

    interface ItemClickListener<T> {
        fun onItemClick(view: View?, item: T?)
    }
}
