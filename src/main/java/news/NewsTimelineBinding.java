/*
 * Holds the views of a news timeline entry: a time title, a timeline column with two dashed-line
 * views, time text, and a card with an image, wire text, content, labels and a divider. The
 * constructor passes component, root and field count to ViewDataBinding, then stores each view by
 * argument position.
 */
package news;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.belrovio.customview.LabelsView;
import com.belrovio.customview.roundimage.RoundedImageView;
import com.lihang.ShadowLayout;

public abstract class NewsTimelineBinding extends ViewDataBinding {
  @NonNull
  public final View dashedLine;

  @NonNull
  public final View dashedLineTop;

  @NonNull
  public final LabelsView labelsView;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView newsContentText;

  @NonNull
  public final RoundedImageView newsImage;

  @NonNull
  public final TextView newsTimeTitleText;

  @NonNull
  public final TextView newsWiresText;

  @NonNull
  public final ShadowLayout newsCard;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final LinearLayout timeLine;

  /**
   * Several parameters are plain Views or neighbouring TextViews, so a caller that swaps
   * dashedLine and dashedLineTop, or two of the text views, still compiles but binds the wrong
   * view.
   */
  public NewsTimelineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dashedLine, View dashedLineTop, LabelsView labelsView, View lineView,
      TextView newsContentText, RoundedImageView newsImage, TextView newsTimeTitleText,
      TextView newsWiresText, ShadowLayout newsCard, TextView timeText, LinearLayout timeLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dashedLine = dashedLine;
    this.dashedLineTop = dashedLineTop;
    this.labelsView = labelsView;
    this.lineView = lineView;
    this.newsContentText = newsContentText;
    this.newsImage = newsImage;
    this.newsTimeTitleText = newsTimeTitleText;
    this.newsWiresText = newsWiresText;
    this.newsCard = newsCard;
    this.timeText = timeText;
    this.timeLine = timeLine;
  }
}
