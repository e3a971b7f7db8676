package com.galvarix.bmicalculator

import androidx.appcompat.widget.Toolbar

/**
 * An activity whose toolbar has a back arrow that closes it, returning to the screen that opened
 * it.
 */
abstract class BaseBackArrowActivity : BaseActivity() {

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
