/*
 * Holds the views of a title-bar publish layout: a content FrameLayout, a TitleBar, content and
 * status TextViews, and two ViewStubProxy fields for order-info and prediction sections that are
 * inflated lazily. Every field is final and is assigned once by the constructor in parameter
 * order.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.dorvoFen.ui.customview.TitleBar;

public abstract class AbstractTitleBarBinding extends ViewDataBinding {

    public final FrameLayout contentFrame;
    public final TitleBar titleBar;
    public final TextView contentText;
    public final TextView statusText;
    /**
     * Each proxy's inflated views exist only after its stub is inflated, so subclasses check the
     * proxy's binding for null before using it.
     */
    public final ViewStubProxy orderInfoStub;
    public final ViewStubProxy predictionStub;

    public AbstractTitleBarBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout flContent
            , TitleBar titleBar
            , TextView content
            , TextView status
            , ViewStubProxy orderInfo
            , ViewStubProxy predictionInfo
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentFrame = flContent;
        this.titleBar = titleBar;
        this.contentText = content;
        this.statusText = status;
        this.orderInfoStub = orderInfo;
        this.predictionStub = predictionInfo;
    }

}
