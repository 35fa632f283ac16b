/*
 * Shows a two-column grid of chapters fetched through ChapterViewModel, with a live title search,
 * a menu for email, sharing and a privacy page, and an interstitial ad timed by clicks. onCreate
 * sets all of this up only when the connection check passes; otherwise it shows a toast, and the
 * list, view model and ad stay unset. LiveData from the view model fills chapterArrayList, the
 * same list the adapter was given, so appending to it and notifying the adapter refreshes the
 * grid. Tapping a chapter opens TopicActivity with its unit id and title, and advances the counter
 * that loads and shows the ad.
 */
package com.syvarix.material_energy_balance

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.syvarix.material_energy_balance.adapters.ChapterAdapter
import com.syvarix.material_energy_balance.model.chapter.Product
import com.syvarix.material_energy_balance.utils.CustomToast
import com.syvarix.material_energy_balance.utils.InternetConnection
import com.syvarix.material_energy_balance.viewmodel.ChapterViewModel

class ChapterActivity : AppCompatActivity(), SearchView.OnQueryTextListener {
    /**
     * Set only in the online branch of onCreate; its readers, the click handler and showAd, are
     * reached only from that branch too.
     */
    private lateinit var mInterstitialAd: InterstitialAd

    var chapterViewModel: ChapterViewModel? = null
    var chapterAdapter: ChapterAdapter? = null
    var recyclerView: ShimmerRecyclerView? = null
    /**
     * The full, unfiltered list, shared by reference with the adapter; search filtering never
     * changes it, so clearing the query brings every chapter back.
     */
    var chapterArrayList = ArrayList<Product>()
    /**
     * Counts clicks within the current ad cycle; the trace is at the click handler.
     */
    var count = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        if (InternetConnection.checkConnection(this)) {
            MobileAds.initialize(this) {}
            mInterstitialAd = InterstitialAd(this)
            mInterstitialAd.adUnitId = "YOUR_AD_UNIT_ID"
            recyclerView = findViewById(R.id.shimmer_recycler_view)
            recyclerView?.showShimmerAdapter()
            chapterViewModel = ViewModelProvider(this).get(ChapterViewModel::class.java)
            chapterViewModel?.init()
            // LiveData delivers values to observers only once the activity is started, which is
            // after onCreate returns, so setupRecyclerView has already created the adapter by the
            // first callback.
            chapterViewModel?.getChapters()?.observe(this, { chapter ->
                // A failed request emits null, which adds nothing.
                chapterArrayList.addAll(chapter?.products.orEmpty())
                // Each emission appends to the list rather than replacing it.
                chapterAdapter?.notifyDataSetChanged()
            })
            chapterViewModel?.isLoading!!.observe(this, { item ->
                if (item) {
                    recyclerView?.hideShimmerAdapter()
                } else {
                    recyclerView?.hideShimmerAdapter()
                }
            })
            // Runs after the observers are registered but before any value arrives; the null check
            // inside means a later call only refreshes the adapter.
            setupRecyclerView()
        } else {
            CustomToast.showToast(this, "Please check your Internet connection", R.drawable.network_check)
        }
    }

    private fun setupRecyclerView() {
        if (chapterAdapter == null) {
            chapterAdapter = ChapterAdapter(this, chapterArrayList)
            recyclerView?.layoutManager = GridLayoutManager(this, 2)
            recyclerView?.adapter = chapterAdapter
            recyclerView?.itemAnimator = DefaultItemAnimator()
            recyclerView?.isNestedScrollingEnabled = true
            recyclerView?.showShimmerAdapter()
            chapterAdapter?.onItemClick = {
                if (InternetConnection.checkConnection(this)) {
                    val intent = Intent(this, TopicActivity::class.java)
                    intent.putExtra("unit_id", it.unitId)
                    intent.putExtra("title", it.unitTitle)
                    startActivity(intent)
                    it.unitId?.let { unitId ->
                        Log.d("TAG", unitId)
                    }
                    // The interstitial is loaded one click before it is shown
                    if (count == 2) {
                        // Tracing from count 0: clicks one and two only raise it to 2. Click three
                        // loads the ad and leaves count at 3. Click four shows the ad and resets
                        // the count. Later ads come on clicks seven, ten and so on.
                        mInterstitialAd.loadAd(AdRequest.Builder().build())
                    } else if (count == 3) {
                        showAd()
                        // Reset to 0 so that the count++ below leaves it at 1, which keeps each
                        // cycle three clicks long.
                        count = 0
                    }
                    count++
                } else
                    CustomToast.showToast(this, "Please check your Internet connection", R.drawable.network_check)
            }
        } else {
            chapterAdapter?.notifyDataSetChanged()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        val item = menu.findItem(R.id.action_search)
        val menuItem = menu.findItem(R.id.action_speacker)
        // The action_speacker item from the shared menu resource is hidden on this screen.
        menuItem.isVisible = false

        // Through this listener, every keystroke in the search box reaches onQueryTextChange.
        val searchView = MenuItemCompat.getActionView(item) as SearchView
        searchView.setOnQueryTextListener(this)
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        filter(newText!!)
        return true
    }

    /**
     * Returning false lets the SearchView carry out its default submit handling.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        // The live filter has already applied the query.
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_search -> true
            R.id.email -> {
                sendEmail()
                true
            }
            R.id.share -> {
                // Any exception while building or starting the chooser is swallowed, and the item
                // is still reported as handled.
                try {
                    val i = Intent(Intent.ACTION_SEND)
                    i.type = "text/plain"
                    i.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name))
                    var shareMessage = "\nLet me recommend you this application\n\n"
                    // The message ends with a store link built from this build's application id.
                    shareMessage = "${shareMessage}https://play.google.com/store/apps/details?id=${BuildConfig.APPLICATION_ID}\n\n"
                    i.putExtra(Intent.EXTRA_TEXT, shareMessage)
                    startActivity(Intent.createChooser(i, "choose one"))
                } catch (e: Exception) {
                }
                true
            }

            R.id.privacy -> {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("http://privacy.example/Privacy-policy.html")
                startActivity(intent)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Keeps products whose unitTitle contains the text, ignoring case; for example, typing bal
     * keeps a title Energy Balance. An empty query matches every title, and a new list is handed
     * to the adapter on each call.
     */
    fun filter(text: String) {
        val filterNames: ArrayList<Product> = ArrayList<Product>()
        for (s in chapterArrayList) {
            if (s.unitTitle!!.toLowerCase().contains(text.toLowerCase())) {
                filterNames.add(s)
            }
        }
        chapterAdapter?.updateList(filterNames)
    }

    private fun sendEmail() {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:support@mail.example") // only email apps should handle this

        intent.putExtra(Intent.EXTRA_SUBJECT, "Your Query...")
        intent.putExtra(Intent.EXTRA_TEXT, "My email's body")
        try {
            startActivity(Intent.createChooser(intent, "Send email using..."))
        } catch (ex: ActivityNotFoundException) {
            // Reached when no app can receive the chooser intent.
            Toast.makeText(this, "No email clients installed.", Toast.LENGTH_SHORT).show()
        }
    }

    fun showAd() {
        // The ad shows only if the load started on the previous click has finished; otherwise
        // nothing appears, and the click handler still resets the count, so the next attempt is
        // three clicks later.
        if (mInterstitialAd.isLoaded) {
            mInterstitialAd.show()
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.")
        }
    }
}
