package app.fragment

import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty

/**
 * Fragment properties kept in the fragment's arguments under the property's name, typed for the
 * caller: [create] over [ArgumentDelegate] (a missing value throws), [argument] over
 * [NullableArgumentDelegate] (a missing value reads as null).
 */
@Suppress("UNCHECKED_CAST")
object DelegateFactory {
    fun <T : Any> create(): ReadWriteProperty<Fragment, T> =
        ArgumentDelegate() as ReadWriteProperty<Fragment, T>

    fun <T> argument(): ReadWriteProperty<Fragment, T?> =
        NullableArgumentDelegate() as ReadWriteProperty<Fragment, T?>
}
