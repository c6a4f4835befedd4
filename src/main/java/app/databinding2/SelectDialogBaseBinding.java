/*
 * Holds final references to a cancel text view and a RecyclerView list. SelectDialogBinding fills
 * them from slots 2 and 1, and the constructor stores them after the ViewDataBinding setup.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SelectDialogBaseBinding extends ViewDataBinding {


  public final TextView cancelButton;
  public final RecyclerView selectList;


  public SelectDialogBaseBinding(Object bi, View root, int localFieldCount
      , TextView cancelButton
      , RecyclerView selectList
      ) {
    super(bi, root, localFieldCount);
    this.cancelButton = cancelButton;
    this.selectList = selectList;
  }

}
