/*
 * Gives fragments a shared setup order: the layout is inflated through data binding, a view model
 * is resolved from the subclass's second type argument and its loading flag is observed, then
 * initView runs. Loading, content, empty and error states go to a StateLayout once initStateLayout
 * has wrapped a view, and otherwise fall back to a lazily created loading dialog. Destroying the
 * fragment unbinds the binding and dismisses the dialog.
 */
package com.belrovio.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.customview.retryempty.StateLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import dialog.DialogFactory
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<VB : ViewDataBinding, VM : BaseViewModel> : Fragment() {

  open lateinit var viewModel: VM
  open lateinit var mBinding: VB
  /** The same binding, under the name some screens read. */
  val binding: VB get() = mBinding
  open var mActivity: FragmentActivity? = null
  open var mHandler: Handler? = null
  private var mDialog: Dialog? = null
  private var stateLayout: StateLayout? = null
  private var status: EBaseViewStatus = EBaseViewStatus.SUCCESS

  /**
   * LOADING goes to showLoadingState; SUCCESS, any other value and null all show content.
   */
  open fun showStatus(status: EBaseViewStatus?) {
    when (status) {
      EBaseViewStatus.LOADING -> showLoadingState()
      EBaseViewStatus.SUCCESS -> showContent()
      else -> showContent()
    }
  }

  // The names screens use for showStatus.
  fun setViewStatus(status: EBaseViewStatus?) = showStatus(status)
  fun changeViewStatus(status: EBaseViewStatus?) = showStatus(status)
  fun updateViewStatus(status: EBaseViewStatus?) = showStatus(status)

  open fun onRetry() {

  }

  abstract fun getLayoutId(): Int

  /**
   * 初始化UI控件
   */
  abstract fun initView()

  /**
   * 观察ViewModel
   */
  open fun observeViewModel() {
    // For a subclass declared as BaseFragment<FooBinding, FooViewModel>, argument 0 is the binding
    // and argument 1 the view model; a superclass without type arguments yields plain
    // BaseViewModel.
    val type = javaClass.genericSuperclass
    val viewModelClass: Class<out BaseViewModel> = if (type is ParameterizedType) {
      type.actualTypeArguments[1] as Class<out BaseViewModel>
    } else {
      BaseViewModel::class.java
    }
    val vm = this.createViewModel(viewModelClass)
    viewModel = vm as VM
    // Each true shows the loading dialog and each false dismisses it, for as long as the view
    // lives.
    viewModel.loadState.observe(viewLifecycleOwner) { isLoading ->
      if (isLoading) {
        showLoadingDialog()
      } else {
        dismissDialog()
      }
    }
    lifecycle.addObserver(viewModel)
  }

  /**
   * 加载ViewModel(可以使用[createViewModel]加载其他ViewModel)
   */
  fun createViewModel(viewModelClass: Class<out ViewModel>): ViewModel {
    // Scoped to this fragment, so the same class returns the same instance until the fragment's
    // store is cleared.
    return ViewModelProvider(this).get(viewModelClass)
  }

  /**
   * 数据绑定
   */
  open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) {
    mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
    mBinding.lifecycleOwner = viewLifecycleOwner
  }

  /**
   * 是否已经Binding
   */
  fun hasBinding(): Boolean {
    return ::mBinding.isInitialized
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    mActivity = context as FragmentActivity
    mHandler = Handler(context.mainLooper)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    inflateBinding(inflater, container)
    return mBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Runs before initView so viewModel is already set when initView reads it.
    observeViewModel()
    initView()
  }

  override fun onDestroy() {
    super.onDestroy()
    // The binding is never inflated if the fragment is destroyed before its view is created.
    if (hasBinding()) {
      mBinding.unbind()
    }
    mDialog?.dismiss()
  }

  open fun showLoadingDialog() {
    // Built once and reused; show is skipped while already showing, so repeated loading events
    // stack no dialogs.
    if (mDialog == null) {
      mDialog = DialogFactory.createLoadingDialog(getSafeActivity())
      mDialog?.setOnDismissListener { }
    }
    if (mDialog?.isShowing == false) {
      mDialog?.show()
    }
  }

  open fun dismissDialog() {
    mDialog?.dismiss()
  }

  fun dismissLoadingDialog() = dismissDialog()
  fun hideLoadingDialog() = dismissDialog()

  fun initStateLayout(view: View) {
    stateLayout = wrapWithStateLayout(view)
    stateLayout?.showContent()
  }

  /**
   * 用StateLayout替换目标View在父布局中的位置，并把目标View放入其中
   */
  fun wrapWithStateLayout(target: View): StateLayout {
    // The target must already sit in a ViewGroup parent, or this cast throws.
    val parent = target.parent as ViewGroup
    val index = parent.indexOfChild(target)
    parent.removeViewAt(index)
    val layout = StateLayout(target.context)
    layout.layoutParams = target.layoutParams
    layout.setContent(target)
    // Reinserting at the same index keeps the target's original position among its siblings. A
    // refresh layout measures only the content it took, so there the state layout becomes it.
    (parent as? RefreshLayout)?.setRefreshContent(layout) ?: parent.addView(layout, index)
    return layout
  }

  /**
   * Without a state layout, the content, error and empty states only dismiss the loading dialog.
   */
  open fun showContent() {
    stateLayout?.showContent() ?: kotlin.run {
      dismissDialog()
    }
  }

  open fun showError() {
    // The retry action calls onRetry, which does nothing unless a subclass overrides it.
    stateLayout?.showError {
      onRetry()
    } ?: kotlin.run {
      dismissDialog()
    }
  }

  open fun showEmpty() {
    stateLayout?.showEmpty() ?: kotlin.run {
      dismissDialog()
    }
  }

  open fun showLoadingState() {
    stateLayout?.showLoading() ?: kotlin.run {
      showLoadingDialog()
    }
  }

  open fun getSafeActivity(): FragmentActivity? {
    // Falls back to requireActivity, which throws if the fragment is not attached.
    if (mActivity == null) {
      mActivity = requireActivity()
    }
    return mActivity
  }

}
