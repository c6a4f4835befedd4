/*
 * Registered with ARouter at "/account/service" to implement IAccountService: init does nothing,
 * and getAccountFragment returns a new AccountListDialog on each call.
 */
package trade.markets.account

import android.content.Context
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.facade.annotation.Route
import trade.markets.account_api.IAccountService

@Route(path = "/account/service")
class AccountServiceImp : IAccountService {
    /**
     * 可以直接在这个地方写点初始化方法
     */
    override fun init(context: Context?) {
    }

    /**
     * 获取账户列表弹窗
     */
    override fun getAccountFragment(): DialogFragment {

        return AccountListDialog.create()
    }
}
