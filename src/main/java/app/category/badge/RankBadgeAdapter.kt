/*
 * Reuses the home video cell and adds a rank badge whose background and number come from the row's
 * adapter position.
 */
package app.category.badge

import app.home.adapter.HomeVideoAdapter
import app.ui.click.setVisible
import com.welvilia.ixdatra.data.bean.VideoDataBean
import com.ixrarix.dj.zhuzhu.R

class RankBadgeAdapter : HomeVideoAdapter() {


    override fun onBindDataViewHolder(holder: VideoHolder?, data: VideoDataBean?, position: Int) {
        super.onBindDataViewHolder(holder, data, position)
        holder?.rankView?.setVisible(true)
        // Positions 0, 1 and 2 get the three top-rank backgrounds, and every later position gets
        // the default one.
        when (position) {
            0 -> holder?.rankView?.setBackgroundResource(R.mipmap.bg_rank_no1)
            1 -> holder?.rankView?.setBackgroundResource(R.mipmap.bg_rank_no2)
            2 -> holder?.rankView?.setBackgroundResource(R.mipmap.bg_rank_no3)
            else -> holder?.rankView?.setBackgroundResource(R.mipmap.bg_rank_defalut)
        }
        // The shown rank is one-based, so position 0 reads "1" and position 9 reads "10".
        holder?.rankView?.text = (position + 1).toString()
    }

}
