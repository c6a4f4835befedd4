/*
 * Holds final references to a close icon, an order-type RecyclerView and a title TextView, which
 * OrderTypeBinding2 supplies. The constructor hands localFieldCount to ViewDataBinding and then
 * stores the views in parameter order.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OrderTypeBaseBinding2 extends ViewDataBinding {


  public final ImageView closeIcon;
  public final RecyclerView orderTypeList;
  public final TextView orderTypeTitle;


  public OrderTypeBaseBinding2(Object bi, View root, int localFieldCount
      , ImageView closeIcon
      , RecyclerView orderTypeList
      , TextView orderTypeTitle
      ) {
    super(bi, root, localFieldCount);
    this.closeIcon = closeIcon;
    this.orderTypeList = orderTypeList;
    this.orderTypeTitle = orderTypeTitle;
  }

}
