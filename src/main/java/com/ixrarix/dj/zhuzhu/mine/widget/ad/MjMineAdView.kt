/*
 * AdMaterialView subclass that changes nothing except isVipReport, which returns true for every
 * instance; construction and inflation are inherited.
 */
package com.ixrarix.dj.zhuzhu.mine.widget.ad

import android.content.Context
import android.util.AttributeSet
import app.ad.material.AdMaterialView

class MjMineAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AdMaterialView(context, attrs, defStyleAttr) {


    override fun isVipReport(): Boolean {
            return true
        }
}
