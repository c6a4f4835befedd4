/*
 * Abstract view-binding holder for a news list section: a RecyclerView of items, source and
 * mention count texts, a source icon, and two action and hot containers. A subclass passes the
 * views it located, and they are kept in public final fields. It declares no data variable, so the
 * view contents are set by the screen code that uses these fields.
 */
package trade.markets.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class NewsListBinding2 extends ViewDataBinding {
  public final RecyclerView rvNews;

  public final TextView tvSourceCount;

  public final TextView tvMentions;

  public final TextView tvSourceLabel;

  public final LinearLayout llNewsAction;

  public final LinearLayout llNewsHot;

  public final TextView tvOverallMentions;

  public final ImageView ivSource;

  /**
   * Arguments are stored in the same-named fields in this exact order; swapping two TextViews here
   * would compile without error.
   */
  public NewsListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvNews, TextView tvSourceCount, TextView tvMentions, TextView tvSourceLabel,
      LinearLayout llNewsAction, LinearLayout llNewsHot, TextView tvOverallMentions,
      ImageView ivSource) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvNews = rvNews;
    this.tvSourceCount = tvSourceCount;
    this.tvMentions = tvMentions;
    this.tvSourceLabel = tvSourceLabel;
    this.llNewsAction = llNewsAction;
    this.llNewsHot = llNewsHot;
    this.tvOverallMentions = tvOverallMentions;
    this.ivSource = ivSource;
  }
}
