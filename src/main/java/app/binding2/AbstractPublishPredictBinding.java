/*
 * Holds the views of a publish-prediction layout: an outer ConstraintLayout, a content
 * FrameLayout, a TitleBar, content and publish TextViews, and a ViewStubProxy for a section that
 * is inflated only on demand. All are final and set once by the constructor.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.dorvoFen.ui.customview.TitleBar;

public abstract class AbstractPublishPredictBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final FrameLayout contentFrame;
    public final TitleBar titleBar;
    public final TextView contentText;
    public final TextView publishText;
    /**
     * Wraps a ViewStub; the views and binding of this section are absent until the stub is
     * inflated.
     */
    public final ViewStubProxy predictStub;

    /**
     * clContent, flContent, content and predict are stored as rootLayout, contentFrame,
     * contentText and predictStub.
     */
    public AbstractPublishPredictBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout clContent
            , FrameLayout flContent
            , TitleBar titleBar
            , TextView content
            , TextView publish
            , ViewStubProxy predict
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = clContent;
        this.contentFrame = flContent;
        this.titleBar = titleBar;
        this.contentText = content;
        this.publishText = publish;
        this.predictStub = predict;
    }
}
