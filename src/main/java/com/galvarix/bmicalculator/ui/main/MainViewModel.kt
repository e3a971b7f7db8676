/*
 * Holds state for the main screen, including a header LiveData and a CompositeDisposable for Rx
 * subscriptions; onCleared disposes that composite once the view model is cleared.
 */
package com.galvarix.bmicalculator.ui.main

import androidx.lifecycle.MutableLiveData
import com.galvarix.bmicalculator.BaseViewModel
import com.galvarix.bmicalculator.remote.RemoteApiInterface
import io.reactivex.disposables.CompositeDisposable

class MainViewModel : BaseViewModel() {
    lateinit var remoteApiInterface: RemoteApiInterface
    val headerLiveData: MutableLiveData<String> = MutableLiveData()

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    companion object {
        private const val TAG = "MainViewModel"
    }
}
