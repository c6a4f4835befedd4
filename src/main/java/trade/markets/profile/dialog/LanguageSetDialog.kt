/*
 * Shows a bottom-anchored list of supported languages. Tapping one fetches that language's
 * configuration from the server and stores it, falling back to locally stored data when the
 * request, the response or the store fails. The item click handler set in initView calls
 * loadLanguageConfig. That method shows the host activity's loading indicator and does the network
 * and storage work on the IO dispatcher. It then switches to the main thread to send the active
 * language code as a Flutter event, hide the indicator and restart the main screen; Cancel only
 * dismisses the dialog.
 */
package trade.markets.profile.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.api.AppApi
import com.alibaba.android.arouter.launcher.ARouter
import com.belrovio.base.BaseActivity
import com.belrovio.base.BaseBindingDialog
import com.belrovio.base.ext.setClickListeners
import com.dorvoFen.flutter.FlutterNavigation
import com.dorvoFen.initApp.AppInitHelper
import com.dorvoFen.language.LanguageManager
import com.selraren.business.bean.LanguageItem
import app.binding.LanguageDialogBindingBase
import app.util.AppLogger
import message.MessageServiceHolder
import app.network.ApiProvider
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.text.UiUtils
import trade.markets.profile.R
import trade.markets.profile.adapter.LanguageSetAdapter

class LanguageSetDialog : BaseBindingDialog<LanguageDialogBindingBase>(),View.OnClickListener {
    /**
     * Null when the host is not a BaseActivity, in which case the loading show and dismiss calls
     * are skipped.
     */
    private val baseActivity: BaseActivity<*, *>?
        get() = activity as? BaseActivity<*, *>



    companion object {
        fun newInstance(): LanguageSetDialog {
            return LanguageSetDialog()
        }
    }

    override fun getLayoutId() =
        R.layout.dialog_language_set


    /**
     * Created once on first use; initView attaches it to the list and fills it.
     */
    private val adapter: LanguageSetAdapter by lazy {
        LanguageSetAdapter()
    }

    override fun initView() {
        super.initView()

        binding.run {
            setClickListeners(this@LanguageSetDialog,tvCancel)

            UiUtils.setTextByKey(tvCancel,"cancel")

            rvLanguage.run {
                // The qualified name is needed because inside rvLanguage.run a bare adapter refers
                // to the RecyclerView's own property.
                adapter = this@LanguageSetDialog.adapter.apply {
                    // The position indexes the adapter's data list, and the cast expects every
                    // entry to be a LanguageItem.
                    setOnItemClickListener { _, _, position ->
                        val item = data[position] as LanguageItem
                        loadLanguageConfig(item.code)
                    }
                }
            }

            adapter.setNewData(LanguageManager.getSupportedLanguages())
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvCancel -> {
                dismiss()
            }
        }
    }

    private fun loadLanguageConfig(languageCode: String){

        // The job runs in this dialog's lifecycleScope, so it is cancelled if the dialog is
        // destroyed first.
        lifecycleScope.launch {
            baseActivity?.showLoading()
            // All the work below needs a non-null context; this@run refers to it.
            context?.run {
                withContext(Dispatchers.IO){
                    // Only request building and the network call are wrapped, so a thrown
                    // exception reaches onFailure, while a response whose dataRight is false takes
                    // the else branch.
                    val serverResult = runCatching {
                        AppLogger.tag("AppLanguage").d("切换语种为 ---> $languageCode")
                        val updateTime = LanguageManager.getLanguageUpdateTime(languageCode)


                        // The body is a JSON object with the requested code and its stored update
                        // time, for example {"language":"en","updateTime":...}.
                        val params = JSONObject().apply {
                            put("language",languageCode)
                            put("updateTime",updateTime)
                        }.toString()
                        val body = params.toRequestBody()

                        ApiProvider.createService(AppApi::class.java)
                            .listLanguages(body)
                    }

                    // Every outcome ends with setupStateViews: server data stored, store failed
                    // then local, null data then local, dataRight false then local, or an
                    // exception then local.
                    serverResult.onSuccess {
                        if (it.dataRight()) {
                            it.data?.let { data ->
                                AppLogger.tag("AppLanguage").d("服务器配置获取成功 ---> $data")
                                val insertResult = runCatching {
                                    LanguageManager.insertLanguageConfig(this@run,data)
                                }

                                insertResult.onSuccess {
                                    AppLogger.tag("AppLanguage").d("服务端数据插入成功")
                                    AppInitHelper.setupStateViews()
                                }
                                insertResult.onFailure {
                                    AppLogger.tag("AppLanguage").d("服务端数据插入失败 从本地数据获取")
                                    getLanguageFromLocal(context = this@run, languageCode = languageCode)
                                    AppInitHelper.setupStateViews()
                                }
                            } ?: getLanguageFromLocal(context = this@run, languageCode = languageCode)
                                .also { AppInitHelper.setupStateViews() }
                        } else {
                            AppLogger.tag("AppLanguage").d("服务器配置获取失败 尝试从本地获取")
                            getLanguageFromLocal(context = this@run, languageCode = languageCode)
                            AppInitHelper.setupStateViews()
                        }
                    }
                    serverResult.onFailure {
                        AppLogger.tag("AppLanguage").d("服务器配置或者本地获取异常 再次尝试从本地获取")
                        getLanguageFromLocal(context = this@run, languageCode = languageCode)
                        AppInitHelper.setupStateViews()
                    }

                    // This step runs whatever the outcome above.
                    withContext(Dispatchers.Main){

                        // The code is read back from LanguageManager rather than reusing
                        // languageCode.
                        val lang = LanguageManager.getAppLanguageCode(this@run)
                        FlutterNavigation.sendEvent(
                            "/switchLanguageEvent",
                            mapOf("language" to lang)
                        )

                        baseActivity?.dismissLoading()

                        navigateToMain(true)

                    }
                }
            }

        }

    }

    private suspend fun getLanguageFromLocal(context: Context, languageCode: String){
        // Local-load failures are caught and only logged, so callers carry on to setupStateViews.
        val localResult = runCatching {
            LanguageManager.initLanguageFromLocal(context,languageCode)
        }
        if(localResult.isSuccess){
            AppLogger.tag("AppLanguage").d("本地语言信息获取成功")
        }
        localResult.onFailure {
            AppLogger.tag("AppLanguage").d("本地语言信息获取失败")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Gravity is set before super builds the dialog.
        setGravity(Gravity.BOTTOM)
        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * Does nothing when jump is false.
     */
    private fun navigateToMain(jump : Boolean){
        if(jump){
            val messageService = MessageServiceHolder.get()
            messageService?.clearMessages()
            // NEW_TASK together with CLEAR_TASK discards the existing activity stack, so the main
            // screen restarts on tab 0.
            ARouter.getInstance().build("/main/mainAct").withInt("mainTab",0).withFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            ).navigation()

            // Dismissing last closes the dialog only after navigation has been requested.
            dismiss()
        }

    }


}
