package livedata

import androidx.lifecycle.MutableLiveData

/**
 * App-wide flags: whether the product list is loading, and whether the drawer's profile view shows.
 */
object StringLiveData {
    val loading = MutableLiveData<Boolean>()
    val visible = MutableLiveData<Boolean>()

    fun setLoading(isLoading: Boolean) = loading.postValue(isLoading)

    fun setVisible(isVisible: Boolean) = visible.postValue(isVisible)
}
