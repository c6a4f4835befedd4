/*
 * Holds typed references to the six views of an emotion list item, so callers reach them without
 * looking them up by ID. A subclass resolves each view once and hands it to the constructor, which
 * only stores it. Every field is final and marked non-null, so the subclass must supply a resolved
 * view for each parameter.
 */
package trade.markets.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EmotionItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView marketSentimentText;

  @NonNull
  public final ImageView emotionalIcon;

  @NonNull
  public final TextView emotionalLabel;

  @NonNull
  public final TextView emotionalTime;

  @NonNull
  public final LinearLayout emotionSignLayout;

  @NonNull
  public final LinearLayout newsEmotionActionLayout;

  /**
   * Views are matched by position, so the subclass's super call must list them in exactly this
   * parameter order.
   */
  public EmotionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView marketSentimentText, ImageView emotionalIcon,
      TextView emotionalLabel, TextView emotionalTime, LinearLayout emotionSignLayout,
      LinearLayout newsEmotionActionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.marketSentimentText = marketSentimentText;
    this.emotionalIcon = emotionalIcon;
    this.emotionalLabel = emotionalLabel;
    this.emotionalTime = emotionalTime;
    this.emotionSignLayout = emotionSignLayout;
    this.newsEmotionActionLayout = newsEmotionActionLayout;
  }
}
