/*
 * Abstract BaseFragment subtype with the same binding and view-model parameters, adding nothing.
 */
package app.text

import androidx.databinding.ViewDataBinding
import com.belrovio.base.BaseFragment
import com.belrovio.base.BaseViewModel

abstract class BindingFragment<V : ViewDataBinding, VM : BaseViewModel> :
    BaseFragment<V, VM>() {

}
