/*
 * Checks the main screen after start: the toolbar title and info item, two tabs named BMI and BMR
 * over a pager that follows tab selection, and a banner ad in the ad container.
 */
package com.galvarix.bmicalculator

import com.galvarix.bmicalculator.databinding.ActivityMainBinding
import com.galvarix.bmicalculator.ui.bmr.BmrCalculatorFragment
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun mainScreenShowsToolbarTabsAndAd() {
        val activity = startMain()
        val screen = ActivityMainBinding.bind(activity.findViewById(android.R.id.content))
        val toolbar = screen.includeAppBar.toolbar
        assertEquals("BMI Calculator", toolbar.title)
        assertEquals("Info", toolbar.menu.findItem(R.id.info).title)

        assertEquals(2, screen.tabLayout.tabCount)
        assertEquals("BMI", screen.tabLayout.getTabAt(0)!!.text)
        assertEquals("BMR", screen.tabLayout.getTabAt(1)!!.text)
        assertEquals(0, screen.pager.currentItem)
        screen.tabLayout.getTabAt(1)!!.select()
        idle()
        assertEquals(1, screen.pager.currentItem)
        // Selecting tab 1 must move the pager and resume the BMR fragment.
        assertTrue(activity.supportFragmentManager.fragments.first { it is BmrCalculatorFragment }.isResumed)

        val adView = screen.flAdContainer.getChildAt(0) as AdView
        val metrics = activity.resources.displayMetrics
        assertEquals("ca-app-pub-0000000000000000/0000000000", adView.adUnitId)
        // The banner width in dp is the screen width in pixels divided by the density, so a
        // 320-pixel screen at density 2 gives 160.
        assertEquals((metrics.widthPixels / metrics.density).toInt(), adView.adSize.width)
        assertNotNull("loadAd shows the stand-in's banner", adView.background)
    }
}
