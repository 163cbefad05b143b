/*
 * Shows one category's videos: it reads a title and category code from the launching intent, sets
 * the title bar, and starts the embedded list loading for that code.
 */
package app.category

import android.os.Bundle
import app.picker.TitleBarActivity
import app.ui.binding.CategoryVideoListBinding

open class CategoryVideoListActivity : TitleBarActivity() {

    private lateinit var binding: CategoryVideoListBinding
    private var title: String = ""
    private var cateCode: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CategoryVideoListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val intent = getIntent()
        // A missing intent or extra leaves both values as empty strings, never null.
        if (intent != null) {
            title = intent.getStringExtra("key_title") ?: ""
            cateCode = intent.getStringExtra("key_cate_code") ?: ""
        }
        setTitle(title)
        // The list gets its category code before loadData is called.
        binding.listView.setCategoryCode(cateCode)
        binding.listView.loadData()
    }

}
