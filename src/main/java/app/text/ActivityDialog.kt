/*
 * Dialog base that keeps its owning BaseActivity in a public field and uses one fixed theme.
 */
package app.text

import android.app.Dialog
import com.belrovio.base.BaseActivity
import com.dorvoFen.R

abstract class ActivityDialog(context: BaseActivity<*, *>) :
	Dialog(context, R.style.base_dialog_stype) {

	@JvmField
	var activity: BaseActivity<*, *> = context

	init {
		initView()
	}

	fun initView() {}

}
