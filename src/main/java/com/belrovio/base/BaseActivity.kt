/*
 * Base screen that ties together a data-binding layout, a ViewModel found from the subclass's
 * second type argument, a counted loading dialog and an optional StateLayout that wraps a content
 * view. onCreate runs its steps in a fixed order: onPreCreate, platform create, ActivityStack
 * registration, binding and ViewModel, content view, then initView, initEvents and initData. The
 * ViewModel's loadState drives showLoading and dismissLoading. When no StateLayout has been set,
 * the show* state methods fall back to the dialog.
 */
package com.belrovio.base

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.customview.retryempty.StateLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.hjq.language.MultiLanguages
import dialog.DialogFactory
import java.lang.reflect.ParameterizedType
import app.util.ActivityStack

abstract class BaseActivity<VB : ViewDataBinding, VM : BaseViewModel> : AppCompatActivity() {
    private var viewBinding: VB? = null

    /**
     * Throws if read before initBinding has run or after onDestroy has cleared it.
     */
    val binding: VB get() = viewBinding ?: throw IllegalArgumentException("ViewBinding对象为空")

    /** The same binding, under the name most screens read. */
    val mBinding: VB get() = binding

    open lateinit var viewModel: VM

    private var loadingDialog: Dialog? = null
    private var loadingCount = 0


    private var stateLayout: StateLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, when no binding, ViewModel or view exists yet.
        onPreCreate()
        super.onCreate(savedInstanceState)
        ActivityStack.getInstance().addActivity(this)
        //初始化相关
        initBindingAndViewModel()
        //加载布局
        initContentView()
        //初始化布局内容
        initView()
        //初始化事件
        initEvents()
        //加载数据
        initData()
    }

    open fun onPreCreate() {}


    protected open fun initBindingAndViewModel() {
        initBinding()
    }

    /**
     * 获取布局ID
     */
    abstract fun getLayoutId(): Int

    /**
     * 初始化view
     */
    protected abstract fun initView()


    /**
     * 初始化事件
     */
    protected open fun initEvents() {}

    /**
     * 加载数据，在 initView 和 initEvents 之后
     */
    protected open fun initData() {}

    /**
     * 创建boinng和vm
     */
    protected open fun initBinding() {
        // DataBindingUtil.setContentView already installs the layout, and initContentView later
        // sets the same root again.
        viewBinding = DataBindingUtil.setContentView(this, getLayoutId())
        initViewModel()
    }


    /**
     * 设置状态显示布局
     */
    fun setStateContent(content: View) {
        //替换content
        stateLayout = wrapWithStateLayout(content)
        //进来就展示页面
        stateLayout!!.showContent()
    }

    /**
     * 包裹替换StateLayout
     */
    private fun wrapWithStateLayout(target: View): StateLayout {
        // The target must already be attached to a ViewGroup parent, or this cast throws.
        val parent = target.parent as ViewGroup
        //获取被替换控件的位置
        val index = parent.indexOfChild(target)
        //移除被替换空间
        parent.removeViewAt(index)
        val stateLayout = StateLayout(target.context)
        stateLayout.layoutParams = target.layoutParams
        stateLayout.setContent(target)
        //在目标布局位置上添加状态管理布局
        // A refresh layout measures only the content it took, so there the state layout becomes it.
        (parent as? RefreshLayout)?.setRefreshContent(stateLayout) ?: parent.addView(stateLayout, index)
        return stateLayout
    }

    override fun attachBaseContext(newBase: Context) {
        // MultiLanguages wraps the base context first, and a subclass can then wrap that result
        // further in wrapBaseContext.
        var context = MultiLanguages.attach(newBase)
        context = wrapBaseContext(context)
        super.attachBaseContext(context)
    }

    protected open fun wrapBaseContext(context: Context): Context {
        return context
    }

    /**
     * 创建加载框
     */
    protected open fun createLoadingDialog(): Dialog? = DialogFactory.create(this)

    protected open fun initContentView() {
        val view = binding.root
        setContentView(view)
    }

    protected fun <T : ViewModel> createViewModel(cls: Class<T>): T {
        return ViewModelProvider(this).get(cls)
    }


    open fun initViewModel() {
        val supType = javaClass.genericSuperclass

        // Reads the direct superclass's type arguments, so for a class declared as
        // BaseActivity<ABinding, AViewModel> index 1 gives AViewModel. When the superclass is not
        // parameterised, BaseViewModel is used instead.
        val cls: Class<BaseViewModel> = if (supType is ParameterizedType) {
            supType.actualTypeArguments[1] as Class<BaseViewModel>
        } else {
            BaseViewModel::class.java
        }
        // ViewModelProvider(this) returns the instance kept in this activity's ViewModelStore, so
        // the same object survives configuration changes.
        viewModel = createViewModel(cls) as VM
        viewModel.loadState.observe(this) { loading: Boolean ->

            if (loading) {
                showLoading()
            } else {
                dismissLoading()
            }
        }
        // Registers the ViewModel as an observer, so it receives this activity's lifecycle events.
        lifecycle.addObserver(viewModel)
    }

    open fun onViewStatusChanged(status: EBaseViewStatus?) {
        // Only LOADING shows a loading state, while null and every other status show content.
        when (status) {
            EBaseViewStatus.LOADING -> {
                showLoadingState()
            }
            else -> {
                showContent()
            }
        }
    }

    // The names screens use for onViewStatusChanged.
    fun setViewStatus(status: EBaseViewStatus?) = onViewStatusChanged(status)
    fun showViewStatus(status: EBaseViewStatus?) = onViewStatusChanged(status)
    fun updateViewStatus(status: EBaseViewStatus?) = onViewStatusChanged(status)

    /**
     * 重试回调
     */
    protected open fun onRetry() {}

    open fun showLoadingState() {
        // Without a StateLayout, the dialog stands in for the loading view.
        if (stateLayout == null) {
            showLoading()
        } else {
            stateLayout!!.showLoading()
        }
    }

    open fun showContent() {
        if (stateLayout == null) {
            dismissLoading()
        } else {
            stateLayout!!.showContent()
        }
    }

    open fun showEmpty() {
        if (stateLayout == null) {
            dismissLoading()
        } else {
            stateLayout!!.showEmpty()
        }
    }

    open fun showError() {
        if (stateLayout == null) {
            dismissLoading()
        } else {
            // The error view's retry action calls onRetry, which does nothing unless a subclass
            // overrides it.
            stateLayout!!.showError { onRetry() }
        }
    }

    @Synchronized
    fun showLoading() {
        // The dialog is created only once, and its dismiss listener resets loadingCount to 0
        // whenever it closes.
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog()
            //加个监听
            if (loadingDialog != null) {
                loadingDialog!!.setOnDismissListener(DialogInterface.OnDismissListener { loadingCount = 0 })
            }
        }
        // If createLoadingDialog returns null, nothing is shown and the count stays unchanged.
        if (loadingDialog == null) return
        // Each call adds one, so two overlapping requests give a count of 2, but the dialog is
        // shown only once.
        loadingCount++
        if (!loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
    }

    fun dismissLoading() {
        if (loadingDialog == null) return
        //计数置1，关闭回调中再归零
        loadingCount = 1
        if (loadingDialog!!.isShowing) {
            // A single dismiss closes the dialog however many showLoading calls were counted.
            loadingDialog!!.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, so the dialog is closed before the binding is released and
        // the activity is removed from the stack.
        dismissLoading()
        viewBinding = null
        ActivityStack.getInstance().finishActivity(this)
    }
}
