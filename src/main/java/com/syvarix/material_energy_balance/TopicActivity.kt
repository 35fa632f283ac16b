/*
 * Shows the topics of one chapter. The unit id from the intent goes to TopicViewModel, and
 * placeholder rows show until isLoading first emits. Each emitted topic list is appended to
 * topicArrayList, the list the adapter was built with. Typing in the action bar search narrows the
 * adapter to a filtered copy and leaves topicArrayList unchanged. A tap on a row opens
 * DetailActivity with the topic's id and title, but only while a network is connected.
 */
package com.syvarix.material_energy_balance

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.syvarix.material_energy_balance.adapters.TopicAdapter
import com.syvarix.material_energy_balance.model.chapter.unit.Product
import com.syvarix.material_energy_balance.utils.CustomToast
import com.syvarix.material_energy_balance.utils.InternetConnection
import com.syvarix.material_energy_balance.viewmodel.TopicViewModel

/**
 * Lists the topics of the chapter given by the extras unit_id and title.
 */
class TopicActivity : AppCompatActivity(), SearchView.OnQueryTextListener {
    var topicViewModel: TopicViewModel? = null
    var topicAdapter: TopicAdapter? = null
    var recyclerView: ShimmerRecyclerView? = null
    var topicArrayList = ArrayList<Product>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        title = intent.getStringExtra("title")
        topicAdapter = TopicAdapter(this, topicArrayList)
        recyclerView = findViewById(R.id.shimmer_recycler_view)
        recyclerView?.layoutManager = LinearLayoutManager(this)
        recyclerView?.adapter = topicAdapter
        recyclerView?.showShimmerAdapter()
        topicAdapter?.onItemClick = {
            if (InternetConnection.checkConnection(this)) {
                val intent = Intent(this, DetailActivity::class.java)
                intent.putExtra("topic_id", it.topicId)
                intent.putExtra("title", it.topicTitle)
                startActivity(intent)
            } else
                CustomToast.showToast(this, "Please check your Internet connection", R.drawable.network_check)
        }
        topicViewModel = ViewModelProvider(this).get(TopicViewModel::class.java)
        topicViewModel?.getData()?.value = intent.getStringExtra("unit_id")
        topicViewModel?.init()
        // Emissions append rather than replace, so a second emission would repeat rows; a null
        // topic or null products adds nothing.
        topicViewModel?.getTopics()?.observe(this, { topic ->
            topicArrayList.addAll(topic?.products.orEmpty())
            topicAdapter?.notifyDataSetChanged()
        })
        // The observer ignores the value, so any emission of isLoading, true or false, removes the
        // placeholder.
        topicViewModel?.isLoading?.observe(this, { recyclerView?.hideShimmerAdapter() })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        // Only the search of the shared menu has a use on this screen.
        for (i in 0 until menu.size()) {
            menu.getItem(i).isVisible = menu.getItem(i).itemId == R.id.action_search
        }
        // The menu must give action_search an androidx SearchView as its action view, or this cast
        // throws.
        val searchView = MenuItemCompat.getActionView(menu.findItem(R.id.action_search)) as SearchView
        searchView.setOnQueryTextListener(this)
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Matching is a lowercase substring test: "REACTIVE" becomes "reactive" and keeps only
        // "Balances on Reactive Systems"; an empty query keeps every topic.
        val text = newText.orEmpty().lowercase()
        // A topic with a null title counts as an empty title, so it matches only an empty query.
        topicAdapter?.updateList(ArrayList(topicArrayList.filter { it.topicTitle.orEmpty().lowercase().contains(text) }))
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning false leaves submit to SearchView's default handling; the filter set by
        // onQueryTextChange stays.
        return false
    }
}
