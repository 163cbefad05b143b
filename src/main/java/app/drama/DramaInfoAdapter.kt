/*
 * Binds a list of DramaItem episodes to tiles, showing a lock overlay, a selection border, an
 * episode label and a rounded cover image per item.
 */
package app.drama

import android.widget.ImageView
import request.core.AppContextHolder
import app.util.DisplayUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrarix.dj.zhuzhu.R

class DramaInfoAdapter(data: MutableList<DramaItem>?) :
    BaseQuickAdapter<DramaItem, BaseViewHolder>(R.layout.layout_item_drama_info, data) {


    override fun convert(holder: BaseViewHolder, item: DramaItem) {
        // Both overlays follow the item's flags on every bind, so a recycled tile never keeps a
        // previous item's lock or selection state.
        holder.setVisible(R.id.ll_unlock, item.isLocked)
        holder.setVisible(R.id.v_selected_border, item.isSelected)
        // The label is built from currentIndex, so 3 gives 第3集.
        holder.setText(R.id.tv_drama_current_index, "第${item.currentIndex}集")
        // The app context loads the image. The cover is center-cropped before its corners are
        // rounded to 10dp, and the default image shows both while loading and when loading fails.
        Glide.with(AppContextHolder.AppContext.context).load(item.coverImage)
            .placeholder(R.mipmap.bg_drama_loading_default)
            .error(R.mipmap.bg_drama_loading_default)
            .transform(CenterCrop(), RoundedCorners(DisplayUtils.dp2px(AppContextHolder.AppContext.context, 10f)))
            .into(holder.getView<ImageView>(R.id.iv_cover_img))
    }

}
