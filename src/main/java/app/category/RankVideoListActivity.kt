/*
 * Shows a ranked video list for one category, taking its title and category code from intent
 * extras and passing the code to the rank list before starting its load.
 */
package app.category

import android.os.Bundle
import app.picker.TitleBarActivity
import app.ui.binding.RankVideoListBinding

open class RankVideoListActivity : TitleBarActivity() {

    private lateinit var binding: RankVideoListBinding
    private var title: String = ""
    private var cateCode: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RankVideoListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val intent = getIntent()
        // Missing extras fall back to empty strings, so setTitle and setCategoryCode never receive
        // null.
        if (intent != null) {
            title = intent.getStringExtra("key_title") ?: ""
            cateCode = intent.getStringExtra("key_cate_code") ?: ""
        }
        setTitle(title)
        binding.rankList.setCategoryCode(cateCode)
        binding.rankList.loadData()
    }
}
