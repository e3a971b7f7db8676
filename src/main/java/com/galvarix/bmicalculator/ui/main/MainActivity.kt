/*
 * Builds the main screen: a tabbed pager of BMI and BMR pages, an adaptive banner ad below it, and
 * a toolbar menu that opens the info screen. onCreate inflates the data-binding layout, gets the
 * view model through ViewModelFactory, then sets up the toolbar, pager and ad in that order. The
 * ad width comes from the ad container, or from the screen when the container is not yet measured,
 * and is converted to dp before the banner size is chosen.
 */
package com.galvarix.bmicalculator.ui.main

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.galvarix.bmicalculator.BaseActivity
import com.galvarix.bmicalculator.R
import com.galvarix.bmicalculator.databinding.ActivityMainBinding
import com.galvarix.bmicalculator.di.ViewModelFactory
import com.galvarix.bmicalculator.ui.info.InfoActivity
import com.galvarix.bmicalculator.ui.main.adapter.MainPagerAdapter

class MainActivity : BaseActivity() {
    private lateinit var binding: ActivityMainBinding

    private lateinit var viewModel: MainViewModel
    private var adUnitId = AD_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // ViewModelProviders returns the same MainViewModel across configuration changes; the
        // factory only builds it on the first request for this activity.
        viewModel = ViewModelProviders.of(this, ViewModelFactory(this)).get(MainViewModel::class.java)

        setupToolbar(binding.includeAppBar.toolbar)
        setupViewPager()
        setupAds()
        subscribe()
    }

    private fun setupViewPager() {
        // The tab layout is linked before the adapter is set; it listens for adapter changes and
        // builds its tabs from getPageTitle once the adapter below is attached.
        binding.tabLayout.setupWithViewPager(binding.pager)
        binding.pager.adapter = MainPagerAdapter(supportFragmentManager, this)
    }

    private fun setupAds() {
        MobileAds.initialize(this) { }
        val adView = AdView(this)
        binding.flAdContainer.addView(adView)
        // The size and unit id must both be set before loadAd, and each can be set only once on an
        // AdView.
        adView.adSize = getAdSize()
        adView.adUnitId = adUnitId
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }

    private fun getAdSize(): AdSize {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density
        var adWidthPixels = binding.flAdContainer.width.toFloat()
        // The container has no width until it is laid out; use the screen width instead
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        // Pixels are divided by density to get dp, truncating; for example, a 1080 px wide screen
        // at density 2.75 gives 392 dp.
        val adWidth = (adWidthPixels / density).toInt()
        // Returns a banner whose height is adapted to that dp width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    private fun goToInfoActivity() {
        val intent = Intent(this, InfoActivity::class.java)
        startActivity(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    /**
     * Returns true only for the info item, marking it as handled; all other items go to the base
     * class.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.info -> {
            goToInfoActivity()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    private fun subscribe() {
    }

    companion object {
        private const val AD_ID = "ca-app-pub-0000000000000000/0000000000"
        private const val TEST_AD_ID = "ca-app-pub-3940256099942544/6300978111"
    }
}
