/*
 * Holds the two views of a selectable list row, an icon and a text, as final non-null fields that
 * the subclass passes in and this constructor stores.
 */
package trade.markets.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SelectItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final TextView contentText;

  public SelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView selectIcon, TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectIcon = selectIcon;
    this.contentText = contentText;
  }
}
