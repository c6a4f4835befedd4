/*
 * Exposes the views of a news detail screen as final fields: title bar, headline, time, publish
 * text, image card, body text and a related-products list. The constructor hands the component,
 * root and field count to ViewDataBinding and stores the views in the given order.
 */
package news;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belrovio.customview.roundimage.RoundedImageView;
import com.dorvoFen.ui.customview.TitleBar;
import com.lihang.ShadowLayout;

public abstract class NewsDetailBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView newsImage;

  @NonNull
  public final TextView newsContent;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final TextView relatedProductsLabel;

  @NonNull
  public final ShadowLayout newsCard;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView publishedText;

  /**
   * Argument order is fixed by position, so a subclass that passes two TextViews in swapped places
   * still compiles but binds them to the wrong fields.
   */
  public NewsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView newsImage,
      TextView newsContent, TitleBar titleBar, TextView newsTitle, RecyclerView productList,
      TextView relatedProductsLabel, ShadowLayout newsCard, TextView timeText,
      TextView publishedText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsImage = newsImage;
    this.newsContent = newsContent;
    this.titleBar = titleBar;
    this.newsTitle = newsTitle;
    this.productList = productList;
    this.relatedProductsLabel = relatedProductsLabel;
    this.newsCard = newsCard;
    this.timeText = timeText;
    this.publishedText = publishedText;
  }
}
