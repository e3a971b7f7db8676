package com.galvarix.bmicalculator

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * Base of the activities that show their own toolbar as the action bar, titled by the activity's
 * label.
 */
abstract class BaseActivity : AppCompatActivity() {

    protected open fun setupToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
    }
}
