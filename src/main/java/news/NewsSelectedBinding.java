package news;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.belrovio.customview.LabelsView;
import com.belrovio.customview.roundimage.RoundedImageView;
import com.lihang.ShadowLayout;

/**
 * Holds the views of a selected-news item: a card with an image, content text, wire text, time
 * text, a label row and a divider line. The constructor forwards component, root and field count
 * to ViewDataBinding and assigns each view from its argument position, so subclasses must keep
 * that order.
 */
public abstract class NewsSelectedBinding extends ViewDataBinding {
  @NonNull
  public final LabelsView labelsView;

  @NonNull
  public final TextView selectedContentText;

  @NonNull
  public final RoundedImageView selectedImage;

  @NonNull
  public final TextView selectedWiresText;

  @NonNull
  public final TextView selectedTimeText;

  @NonNull
  public final ShadowLayout selectedCard;

  /**
   * Typed as plain View, so any view type can fill the divider slot.
   */
  @NonNull
  public final View lineView;

  public NewsSelectedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LabelsView labelsView, TextView selectedContentText, RoundedImageView selectedImage,
      TextView selectedWiresText, TextView selectedTimeText, ShadowLayout selectedCard,
      View lineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelsView = labelsView;
    this.selectedContentText = selectedContentText;
    this.selectedImage = selectedImage;
    this.selectedWiresText = selectedWiresText;
    this.selectedTimeText = selectedTimeText;
    this.selectedCard = selectedCard;
    this.lineView = lineView;
  }
}
