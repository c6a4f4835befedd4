package app.dialog

import android.app.Dialog
import android.content.Context
import com.dorvoFen.R

/**
 * A plain dialog on the app's dialog theme: no title, transparent window, dimmed background.
 */
open class BaseDialog(context: Context) : Dialog(context, R.style.base_dialog_stype)
