/*
 * Holds the current user's gold balance in an observable holder, converts the server's integer
 * hundredths into a float, and formats it for display.
 */
package app.gold

import android.text.TextUtils
import app.event.MutableLiveData2
import app.util.MmkvCache
import app.login.ui.UserManager
import app.view.ViewTags

object GoldBalance {

    const val goldBalanceKey = "key_gold_balance_"


    private fun saveGoldBalance(gold: Float) {
        MmkvCache.put(
            ViewTags.newBuilder(goldBalanceKey).append(UserManager.getUid()).toString(),
            gold
        )
    }


    private val goldBalance = MutableLiveData2<Float>()


    fun getGoldBalanceText(): String {
        if (goldBalance.value != null && goldBalance.value!! > 0) {
            // For example, "1250" becomes 12.5 and shows as "12.50"; a null, zero or negative
            // balance shows as "0".
            return String.format("%.2f", goldBalance.value)
        }
        return "0"
    }


    // The server sends the balance in hundredths
    fun setGoldBalance(gold: String) {
        if (TextUtils.isEmpty(gold)) return
        try {
            // A non-integer string makes toInt throw, and the catch leaves the stored value
            // unchanged.
            val value = gold.toInt() / 100f
            goldBalance.postValue(value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
