package com.syvarix.material_energy_balance

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The app's start (README): launches ChapterActivity under Robolectric against the stand-in API
 * server and prints what its screen shows. Its name keeps it out of the default test run.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        // Must run before the activity is built, because the API address is read on first use.
        useStandInServer()
        val activity = Robolectric.buildActivity(ChapterActivity::class.java).setup().get()
        val grid = activity.recyclerView!!
        // The adapter check means the placeholder is gone. The count check means every row is laid
        // out, so shownTitles reads all of them.
        waitUntil { grid.adapter === activity.chapterAdapter && grid.childCount == grid.adapter!!.itemCount }
        println(activity.supportActionBar?.title)
        shownTitles(grid).forEach { println("  $it") }
    }
}
