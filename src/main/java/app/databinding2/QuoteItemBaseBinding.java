/*
 * Holds final references to the views of one quote row, which QuoteItemBinding fills from its
 * mapped array. The constructor forwards the binding component, root and field count to
 * ViewDataBinding, then stores each view in parameter order. No value is bound by this class or by
 * QuoteItemBinding; the views are only exposed.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorvoFen.weight.textview.NumberSemiBoldTextView;
import com.lihang.ShadowLayout;

public abstract class QuoteItemBaseBinding extends ViewDataBinding {


  public final ImageView icon;
  public final ImageView forexIcon;
  public final LinearLayout infoLayout;
  /**
   * ShadowLayout containers from R.id.slBuy and R.id.slSell. The matching price views,
   * buyPriceText and sellPriceText, are NumberSemiBoldTextView rather than plain TextView.
   */
  public final ShadowLayout buyLayout;
  public final ShadowLayout sellLayout;
  public final NumberSemiBoldTextView buyPriceText;
  public final TextView changeText;
  public final TextView descText;
  public final TextView nameText;
  public final NumberSemiBoldTextView sellPriceText;
  public final TextView spreadText;
  public final TextView stateText;
  public final TextView timeText;


  /**
   * Positional like the fields. Seven of the parameters are plain TextView, so swapped arguments
   * compile but bind the wrong view.
   */
  public QuoteItemBaseBinding(Object bi, View root, int localFieldCount
      , ImageView icon
      , ImageView forexIcon
      , LinearLayout infoLayout
      , ShadowLayout buyLayout
      , ShadowLayout sellLayout
      , NumberSemiBoldTextView buyPriceText
      , TextView changeText
      , TextView descText
      , TextView nameText
      , NumberSemiBoldTextView sellPriceText
      , TextView spreadText
      , TextView stateText
      , TextView timeText
      ) {
    super(bi, root, localFieldCount);
    this.icon = icon;
    this.forexIcon = forexIcon;
    this.infoLayout = infoLayout;
    this.buyLayout = buyLayout;
    this.sellLayout = sellLayout;
    this.buyPriceText = buyPriceText;
    this.changeText = changeText;
    this.descText = descText;
    this.nameText = nameText;
    this.sellPriceText = sellPriceText;
    this.spreadText = spreadText;
    this.stateText = stateText;
    this.timeText = timeText;
  }

}
