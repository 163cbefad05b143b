/*
 * Shows a titled screen holding the favorite list view, and asks that view to load its data once
 * the layout is set.
 */
package app.obmevex

import android.os.Bundle
import app.picker.TitleBarActivity
import app.ui.binding.FavoriteListBinding

open class FollowListActivity : TitleBarActivity() {

    private lateinit var binding: FavoriteListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FavoriteListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = "我的追剧"
        binding.listView.loadData()
    }
}
