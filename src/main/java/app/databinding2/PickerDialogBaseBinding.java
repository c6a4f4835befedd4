/*
 * Holds final references to cancel and confirm text views and a NumberPicker. SymbolPickerBinding
 * passes them from slots 1, 3 and 4, and the constructor stores them in parameter order.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belrovio.customview.NumberPicker;

public abstract class PickerDialogBaseBinding extends ViewDataBinding {


  public final TextView cancelButton;
  public final TextView confirmButton;
  public final NumberPicker symbolPicker;


  public PickerDialogBaseBinding(Object bi, View root, int localFieldCount
      , TextView cancelButton
      , TextView confirmButton
      , NumberPicker symbolPicker
      ) {
    super(bi, root, localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.symbolPicker = symbolPicker;
  }

}
