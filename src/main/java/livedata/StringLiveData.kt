package livedata

import androidx.lifecycle.MutableLiveData

/**
 * Main-screen UI state posted from the drawer and the home tab: [visible] opens (true) or closes
 * (false) the drawer, [loading] is true while the home products load.
 */
object StringLiveData {
    val visible = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()

    fun setVisible(show: Boolean) = visible.postValue(show)

    fun setLoading(isLoading: Boolean) = loading.postValue(isLoading)
}
