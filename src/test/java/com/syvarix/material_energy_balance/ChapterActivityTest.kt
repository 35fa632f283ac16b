/*
 * Robolectric tests of ChapterActivity against ApiServer, which useStandInServer resets before
 * each test. Most tests go through loaded(), which waits until the placeholder adapter has given
 * way to chapterAdapter and all three chapter rows are laid out. They then drive taps, the search
 * field and the overflow menu, and read the started intents and toasts through Robolectric
 * shadows.
 */
package com.syvarix.material_energy_balance

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import apiserver.ApiServer
import com.google.android.gms.ads.InterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ChapterActivityTest {
    /**
     * The subject's chapters, in the order the server answers them.
     */
    private val chapters = listOf("Units and Dimensions", "Material Balances", "Energy Balances")

    @Before
    fun setUp() = useStandInServer()

    private fun loaded(): ChapterActivity {
        val activity = Robolectric.buildActivity(ChapterActivity::class.java).setup().get()
        // Both parts matter: the adapter swap marks the end of loading, and the row count shows
        // that a layout pass has run, so getChildAt works.
        waitUntil { activity.recyclerView?.adapter === activity.chapterAdapter && activity.recyclerView?.childCount == 3 }
        return activity
    }

    private fun disconnect() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)
        // With no active network, InternetConnection.checkConnection returns false from here on,
        // including in activities built after this.
        shadowOf(manager as ConnectivityManager).setActiveNetworkInfo(null)
    }

    private fun assertNoConnectionToast() {
        val view = ShadowToast.getLatestToast().view as TextView
        assertEquals("Please check your Internet connection", view.text.toString())
        // Slot 0 is the left drawable, where CustomToast puts the icon.
        assertTrue(view.compoundDrawables[0] != null)
    }

    @Test
    fun showsPlaceholderRowsUntilTheChaptersOfTheSubjectCome() {
        val controller = Robolectric.buildActivity(ChapterActivity::class.java).create()
        val activity = controller.get()
        // After create() alone, the list still holds the placeholder adapter.
        assertNotSame(activity.chapterAdapter, activity.recyclerView?.adapter)
        controller.start().postCreate(null).resume().visible()
        waitUntil { activity.recyclerView?.adapter === activity.chapterAdapter && activity.recyclerView?.childCount == 3 }
        assertTrue(activity.recyclerView?.layoutManager is GridLayoutManager)
        assertEquals(chapters, shownTitles(activity.recyclerView!!))
    }

    @Test
    fun withoutConnectionToastsAtStartAndOnATap() {
        val activity = loaded()
        disconnect()
        activity.recyclerView!!.getChildAt(0).performClick()
        assertNoConnectionToast()
        assertNull(shadowOf(activity).nextStartedActivity)

        ShadowToast.reset()
        // A new activity built while offline shows the toast during its start-up.
        Robolectric.buildActivity(ChapterActivity::class.java).setup()
        assertNoConnectionToast()
    }

    @Test
    fun searchFiltersByTitleIgnoringCaseAndSubmitKeepsTheFilter() {
        val activity = loaded()
        val search = searchView(activity)
        search.setQuery("BALANCES", false)
        // A tap before the next layout has no position and does nothing.
        activity.recyclerView!!.getChildAt(0).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        // Submitting the same query keeps the filter: two chapters contain "balances".
        search.setQuery("BALANCES", true)
        waitUntil { activity.recyclerView?.childCount == 2 }
        assertEquals(chapters.drop(1), shownTitles(activity.recyclerView!!))
        search.setQuery("", false)
        // itemCount reads the adapter directly, without waiting for a layout.
        assertEquals(3, activity.chapterAdapter!!.itemCount)
    }

    @Test
    fun aTapOpensTheTopicsAndTheAdLoadedOnOneTapShowsOnTheNext() {
        val activity = loaded()
        // mInterstitialAd is private, so reflection reads it.
        val field = ChapterActivity::class.java.getDeclaredField("mInterstitialAd")
        field.isAccessible = true
        val ad = field.get(activity) as InterstitialAd
        val row = activity.recyclerView!!.getChildAt(1)
        row.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(TopicActivity::class.java.name, intent.component?.className)
        // The second row's chapter has id "2" in the server's data.
        assertEquals("2", intent.getStringExtra("unit_id"))
        assertEquals("Material Balances", intent.getStringExtra("title"))
        // Taps 2 to 4 expect not loaded, then loaded, then not loaded: a tap that loads the ad is
        // followed by one that shows it.
        row.performClick()
        assertFalse(ad.isLoaded)
        row.performClick()
        assertTrue(ad.isLoaded)
        row.performClick()
        assertFalse(ad.isLoaded)
    }

    @Test
    fun emailOpensAMailChooserOrToastsWhenNoClientTakesIt() {
        val activity = loaded()
        shadowOf(activity).clickMenuItem(R.id.email)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data?.scheme)

        // checkActivities(true) makes startActivity throw when no installed activity takes the
        // intent, and the activity answers that with the toast.
        shadowOf(activity.application).checkActivities(true)
        shadowOf(activity).clickMenuItem(R.id.email)
        assertEquals("No email clients installed.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shareSendsTheStoreLink() {
        val activity = loaded()
        shadowOf(activity).clickMenuItem(R.id.share)
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // Only the store path with the application id is checked, not the rest of the text.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("details?id=${BuildConfig.APPLICATION_ID}"))
    }

    @Test
    fun privacyViewsThePolicyPage() {
        val activity = loaded()
        shadowOf(activity).clickMenuItem(R.id.privacy)
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("http://privacy.example/Privacy-policy.html", view.dataString)
    }

    @Test
    fun aFailedRequestOrAnErrorStatusHidesThePlaceholderAndLeavesTheListEmpty() {
        // Two failures: requests closed without an answer, and answers with status 500;
        // useStandInServer resets the server between them.
        for (fail in listOf({ ApiServer.answering = false }, { ApiServer.status = 500 })) {
            useStandInServer()
            fail()
            val activity = Robolectric.buildActivity(ChapterActivity::class.java).setup().get()
            // Waits for the end of loading rather than for rows, since none come.
            waitUntil { activity.chapterViewModel?.isLoading?.value == false }
            assertSame(activity.chapterAdapter, activity.recyclerView?.adapter)
            assertEquals(0, activity.chapterAdapter!!.itemCount)
        }
    }
}
