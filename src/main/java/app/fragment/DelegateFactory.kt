package app.fragment

import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty

/**
 * Fragment properties kept in the fragment's arguments, so they survive a re-creation.
 */
object DelegateFactory {
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> create(): ReadWriteProperty<Fragment, T> =
        ArgumentDelegate() as ReadWriteProperty<Fragment, T>
}
