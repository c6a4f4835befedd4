/*
 * Holds typed references to the views of a status layout that switches among content, loading,
 * empty and error sections, so callers reach each view through a field instead of looking it up.
 * The constructor passes the binding component, root view and observed-field count to
 * ViewDataBinding and then stores each view. A subclass supplies these views after mapping them
 * from the inflated root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lihang.ShadowLayout;

public abstract class StatusLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView failImage;

  @NonNull
  public final TextView failText;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final RelativeLayout emptyContentLayout;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final TextView retryButton;

  @NonNull
  public final ShadowLayout retryShadowLayout;

  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Parameters come in a different order from the field declarations, so a subclass must pass each
   * view in this exact position; swapping two same-typed arguments, such as the two FrameLayouts,
   * compiles but binds the wrong view.
   */
  public StatusLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView failImage, TextView failText, FrameLayout contentLayout, LinearLayout emptyLayout,
      LinearLayout errorLayout, LinearLayout loadingLayout, LottieAnimationView loadingAnimation,
      RelativeLayout emptyContentLayout, ImageView noDataImage, TextView noDataText,
      TextView retryButton, ShadowLayout retryShadowLayout, FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.failImage = failImage;
    this.failText = failText;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.errorLayout = errorLayout;
    this.loadingLayout = loadingLayout;
    this.loadingAnimation = loadingAnimation;
    this.emptyContentLayout = emptyContentLayout;
    this.noDataImage = noDataImage;
    this.noDataText = noDataText;
    this.retryButton = retryButton;
    this.retryShadowLayout = retryShadowLayout;
    this.rootLayout = rootLayout;
  }
}
