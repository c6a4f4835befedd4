/*
 * Holds final, non-null references to the seven views of a news card, including a label list, a
 * rounded image and a shadow container. Subclasses pass the views in constructor order, and this
 * class only stores them.
 */
package trade.markets.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.belrovio.customview.LabelsView;
import com.belrovio.customview.roundimage.RoundedImageView;
import com.lihang.ShadowLayout;

public abstract class NewsItemBinding extends ViewDataBinding {
  @NonNull
  public final LabelsView labelsView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final RoundedImageView newsImage;

  @NonNull
  public final TextView wiresText;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView timeText;

  /**
   * Among the three TextView parameters, a wrong order still compiles but assigns views to the
   * wrong fields.
   */
  public NewsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LabelsView labelsView, View divider, TextView contentText, RoundedImageView newsImage,
      TextView wiresText, ShadowLayout shadowLayout, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelsView = labelsView;
    this.divider = divider;
    this.contentText = contentText;
    this.newsImage = newsImage;
    this.wiresText = wiresText;
    this.shadowLayout = shadowLayout;
    this.timeText = timeText;
  }
}
