/*
 * Declares an ARouter provider whose only member returns the account screen as a DialogFragment.
 */
package trade.markets.account_api

import androidx.fragment.app.DialogFragment

import com.alibaba.android.arouter.facade.template.IProvider

interface IAccountService : IProvider {

    fun getAccountFragment(): DialogFragment

}
