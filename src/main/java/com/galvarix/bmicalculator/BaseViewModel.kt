/*
 * Abstract ViewModel that declares no members of its own.
 */
package com.galvarix.bmicalculator

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel()
