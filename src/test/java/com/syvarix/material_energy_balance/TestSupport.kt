package com.syvarix.material_energy_balance

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import com.syvarix.material_energy_balance.utils.AppConstants
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Points the app at the stand-in API server on this machine, before RetrofitService is first used, and has it answer normally. */
fun useStandInServer() {
    AppConstants.API_URL = ApiServer.url
    // The flags live in a single object and persist between tests, so each test resets them.
    ApiServer.answering = true
    ApiServer.status = 200
}

/** Runs the main looper until done() holds, while the answer comes over HTTP. */
fun waitUntil(done: () -> Boolean) {
    // At most 250 rounds of 20 ms sleep, about five seconds of waiting in all.
    repeat(250) {
        // Runs queued main-thread work. The sleep gives the HTTP thread time to answer.
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    fail("timed out")
}

/** The titles that the list's rows show. */
fun shownTitles(list: RecyclerView) =
    (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }

/** The search field in the activity's action bar. */
fun searchView(activity: AppCompatActivity) =
    activity.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar).menu.findItem(R.id.action_search).actionView as SearchView
