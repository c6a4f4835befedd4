/*
 * Exposes nine views of a futures list screen as final fields that a subclass fills through the
 * constructor: header labels, a symbol RecyclerView, and a load-error panel with an image, help
 * row and refresh label.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseFuturesBinding extends ViewDataBinding {
    /**
     * Arguments are positional and many share a type (three LinearLayouts and four TextViews).
     * Swapping two of them still compiles and binds the wrong view.
     */
    public BaseFuturesBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView failImg, LinearLayout llTag, LinearLayout mGetNetWorkHelp, LinearLayout mLoadErrorLay, TextView tvRefresh, RecyclerView rvSymbol, TextView tvBuy, TextView tvProduct, TextView tvSell) {
        super(_bindingComponent, _root, _localFieldCount);
        this.failImg = failImg;
        this.llTag = llTag;
        this.mGetNetWorkHelp = mGetNetWorkHelp;
        this.mLoadErrorLay = mLoadErrorLay;
        this.tvRefresh = tvRefresh;
        this.rvSymbol = rvSymbol;
        this.tvBuy = tvBuy;
        this.tvProduct = tvProduct;
        this.tvSell = tvSell;
    }

    public final ImageView failImg;
    public final LinearLayout llTag;
    public final LinearLayout mGetNetWorkHelp;
    public final LinearLayout mLoadErrorLay;
    public final TextView tvRefresh;
    public final RecyclerView rvSymbol;
    public final TextView tvBuy;
    public final TextView tvProduct;
    public final TextView tvSell;



}
