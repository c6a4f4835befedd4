package trade.markets.profile_api

import android.content.Context
import android.view.View

import com.alibaba.android.arouter.facade.template.IProvider

import kotlin.jvm.functions.Function1

import okhttp3.RequestBody

/**
 * Exposed as an ARouter IProvider. The Function1<*, *> results accept no argument as typed, so
 * callers must cast them before invoking one.
 */
interface IProfileService : IProvider {
    /**
     * 跳转账户详情
     * @param account 账户名称
     * @param serviceId  服务Id
     * @param type  类型
     */
    fun jumpAccountDetails(account: String,serviceId: String, type: Int?=0)

    /**
     *  获取到用户信息
     */
    fun getAccount():Function1<*, *>

    /**
     *  请求用户信息
     */
    fun getProfileRequest(parmas: RequestBody): Function1<*, *>

    /**
     * 更新用户信息
     */
    fun getProfileUpdate(body: RequestBody): Function1<*, *>

    /**
     * 获取当前页面状态
     */
    fun getPageState(): Function1<*, *>

    //获取页面配置信息
    fun getPageConfig(): Function1<*, *>

    /**
     * 创建视图
     * @param context 上下文
     */
    fun createProfileView(context: Context): View?

}
