/*
 * Robolectric tests of TopicActivity and the DetailActivity it opens, run against ApiServer.
 * loaded() opens the topics of chapter "2" and waits for its two rows. The tap test then feeds the
 * started intent straight into DetailActivity, so the extras that TopicActivity writes are the
 * ones DetailActivity reads.
 */
package com.syvarix.material_energy_balance

import android.content.Intent
import android.widget.TextView
import apiserver.ApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TopicActivityTest {
    @Before
    fun setUp() = useStandInServer()

    private fun loaded(): TopicActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), TopicActivity::class.java)
            .putExtra("unit_id", "2").putExtra("title", "Material Balances")
        val activity = Robolectric.buildActivity(TopicActivity::class.java, intent).setup().get()
        // Chapter "2" has two topics in the server's data.
        waitUntil { activity.recyclerView?.adapter === activity.topicAdapter && activity.recyclerView?.childCount == 2 }
        return activity
    }

    @Test
    fun listsTheTopicsOfTheChapterAndSearchesThemByTitle() {
        val activity = loaded()
        assertEquals("Material Balances", activity.supportActionBar?.title)
        assertEquals(listOf("The General Balance Equation", "Balances on Reactive Systems"), shownTitles(activity.recyclerView!!))
        searchView(activity).setQuery("REACTIVE", false)
        // As in the chapter search test, a tap before the next layout starts nothing.
        activity.recyclerView!!.getChildAt(0).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        // Running the looper lays out the filtered list with its single row.
        waitUntil { activity.recyclerView?.childCount == 1 }
        assertEquals(listOf("Balances on Reactive Systems"), shownTitles(activity.recyclerView!!))
    }

    @Test
    fun aTapOpensTheDetailThatShowsAndSpeaksTheDescription() {
        val topics = loaded()
        topics.recyclerView!!.getChildAt(0).performClick()
        val intent = shadowOf(topics).nextStartedActivity
        // "21" is the id of the first topic.
        assertEquals("21", intent.getStringExtra("topic_id"))
        val controller = Robolectric.buildActivity(DetailActivity::class.java, intent).setup()
        val detail = controller.get()
        val description = detail.findViewById<TextView>(R.id.description)
        // The description arrives over HTTP after setup(), so the test waits for non-empty text.
        waitUntil { description.text.isNotEmpty() }
        assertEquals("The General Balance Equation", detail.supportActionBar?.title)
        assertTrue(description.text.startsWith("Input plus generation equals output"))
        // clickMenuItem reaches onOptionsItemSelected, which speaks the description's text.
        shadowOf(detail).clickMenuItem(R.id.action_speacker)
        val speech = shadowOf(detail.textToSpeech)
        assertEquals(description.text.toString(), speech.lastSpokenText)
        // destroy() runs onDestroy, which shuts the engine down.
        controller.destroy()
        assertTrue(speech.isShutdown)
    }

    @Test
    fun anErrorStatusEndsTheLoadingOfTopicsAndOfTheDetail() {
        // This status applies to both the topic request and the detail request below.
        ApiServer.status = 500
        val intent = Intent(RuntimeEnvironment.getApplication(), TopicActivity::class.java).putExtra("unit_id", "2")
        val topics = Robolectric.buildActivity(TopicActivity::class.java, intent).setup().get()
        waitUntil { topics.topicViewModel?.isLoading?.value == false }
        assertSame(topics.topicAdapter, topics.recyclerView?.adapter)
        assertEquals(0, topics.topicAdapter!!.itemCount)
        // The same intent, now also carrying topic_id "21", starts DetailActivity; unit_id rides
        // along, and there is no title.
        val detail = Robolectric.buildActivity(DetailActivity::class.java, intent.putExtra("topic_id", "21")).setup().get()
        waitUntil { detail.detailViewModel?.isLoading?.value == false }
        // A failed detail leaves the text null, which the TextView shows as the empty string.
        assertEquals("", detail.description!!.text.toString())
    }
}
