package app.obmevex

import android.view.View
import app.home.adapter.PlayRecordAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.welvilia.ixdatra.detail.dao.DramaPlayRecord

class DramaClickListener : PlayRecordAdapter.ItemClickListener<DramaPlayRecord> {
    /**
     * Unlike the float in TheatreFragment, data may be null. Then the strings are passed as null,
     * platform as 1, start lock as Int.MAX_VALUE and every lock as 0.
     */
    override fun onItemClick(view: View?, data: DramaPlayRecord?) {
        ARouter.getInstance().build("/app/IxdaTraDetailActivity")
            .withString("intent_key_drama_title", data?.drama_title)
            .withString("intent_key_drama_img", data?.cover_image)
            .withString("intent_key_drama_id", data?.drama_id)
            .withString("intent_key_server_id", data?.server_id)
            .withInt("intent_key_drama_platform", data?.platform ?: 1)
            .withInt("intent_key_start_lock", data?.drama_start_lock ?: Int.MAX_VALUE)
            .withInt("intent_key_every_lock", data?.drama_every_unlock ?: 0)
            .navigation()
    }
}
