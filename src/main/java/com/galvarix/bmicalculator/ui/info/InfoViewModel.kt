/*
 * Backs the info screen but holds no state of its own. Its only resource is a CompositeDisposable,
 * which onCleared disposes when the ViewModel is destroyed.
 */
package com.galvarix.bmicalculator.ui.info

import com.galvarix.bmicalculator.BaseViewModel
import com.galvarix.bmicalculator.remote.RemoteApiInterface
import io.reactivex.disposables.CompositeDisposable

class InfoViewModel : BaseViewModel() {

    companion object {
        private const val TAG = "InfoViewModel"
    }

    lateinit var remoteApiInterface: RemoteApiInterface

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
