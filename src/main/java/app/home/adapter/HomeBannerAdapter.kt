/*
 * Supplies pages to a youth.banner BannerAdapter, which receives the data list directly and calls
 * onCreateHolder and then onBindView for each page. Holders are inflated from the banner item
 * layout with a LayoutInflater built once from the constructor context.
 */
package app.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.commonx.imageload.ImageViewX
import com.ixrarix.dj.zhuzhu.R
import com.welvilia.ixdatra.data.bean.HomeBannerBean
import com.youth.banner.adapter.BannerAdapter

class HomeBannerAdapter(
        context: Context,
        datas: MutableList<HomeBannerBean>?
) : BannerAdapter<HomeBannerBean, HomeBannerAdapter.BannerHolder>(datas) {

    private var inflater: LayoutInflater?
    init {
        inflater = LayoutInflater.from(context)
    }

    override fun onBindView(holder: BannerHolder?, data: HomeBannerBean?, position: Int, size: Int) {
        // If the holder or the item is null, binding is skipped, so a reused holder keeps the
        // image it showed before.
        if (holder != null && data != null) {
            holder.imageView?.loadImage(data.pic)
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerHolder {
        val itemView = inflater!!.inflate(R.layout.layout_home_banner_item, parent, false)
        return BannerHolder(itemView)
    }

    inner class BannerHolder(itemview: View): RecyclerView.ViewHolder(itemview) {
        var imageView: ImageViewX? = itemview.findViewById(R.id.iv_banner)
    }

}
