package trade.markets.profile_api

import android.content.Context
import android.view.View

import com.alibaba.android.arouter.facade.template.IProvider

import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.NeedCaptcha
import com.selraren.business.bean.SendCodeData
import com.selraren.business.bean.UserInfo

import okhttp3.RequestBody

/**
 * Exposed as an ARouter IProvider. Each request is returned as a suspend lambda that the caller
 * runs in its own coroutine.
 */
interface IProfileService : IProvider {
    /**
     * 跳转账户详情
     * @param account 账户名称
     * @param serviceId  服务Id
     * @param type  类型
     */
    fun jumpAccountDetails(account: String?,serviceId: String?, type: Int?=0)

    /**
     *  获取到用户信息
     */
    fun getAccount(): suspend () -> BaseResult<AccountInfo>

    /**
     *  请求用户信息
     */
    fun getProfileRequest(parmas: RequestBody): suspend () -> BaseResult<SendCodeData>

    /**
     * 更新用户信息
     */
    fun getProfileUpdate(body: RequestBody): suspend () -> BaseResult<Any?>

    /**
     * 获取当前页面状态
     */
    fun getPageState(): suspend () -> BaseResult<UserInfo>

    //获取页面配置信息
    fun getPageConfig(): suspend () -> BaseResult<NeedCaptcha>

    /**
     * 创建视图
     * @param context 上下文
     */
    fun createProfileView(context: Context): View?

}
