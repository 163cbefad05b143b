/*
 * Lists stored play records in a two-column grid, in the order the database query returns them,
 * and shows an empty view when there are none. Tapping an item goes through DramaClickListener to
 * the detail screen.
 */
package app.obmevex

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.category.decor.GridSpacingDecoration
import app.home.adapter.PlayRecordAdapter
import app.picker.TitleBarActivity
import app.ui.binding.WatchingListBinding
import app.ui.click.setVisible
import com.welvilia.ixdatra.db.DbUtils
import com.welvilia.ixdatra.detail.dao.DramaPlayRecord

open class WatchHistoryActivity : TitleBarActivity() {

    private lateinit var binding: WatchingListBinding
    private var adapter: PlayRecordAdapter? = null

    private fun setupRecyclerView() {
        adapter = PlayRecordAdapter().apply {
            setListener(DramaClickListener())
        }
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.addItemDecoration(GridSpacingDecoration())
        binding.recyclerView.adapter = adapter
        // The query answers through a callback, so the grid stays empty until it returns.
        DbUtils.getAllPlayRecordOrderByTime(object : DbUtils.CallBack<List<DramaPlayRecord>> {
            override fun queryResult(records: List<DramaPlayRecord>?) {
                // The callback can arrive after the activity starts closing; its views are then
                // left alone.
                if (isDestroyed || isFinishing) return
                if (records.isNullOrEmpty()) {
                    binding.emptyView.setVisible(true)
                    binding.recyclerView.setVisible(false)
                } else {
                    binding.emptyView.setVisible(false)
                    binding.recyclerView.setVisible(true)
                    // Copies the records into a mutable list for the adapter.
                    adapter?.setRecords(records.toMutableList())
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WatchingListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs after setContentView because it touches the binding's views.
        setupRecyclerView()
        title = "最近观看"
    }
}
