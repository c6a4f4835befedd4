/*
 * Holds the two views of a loading layout, a large ImageView and a LottieAnimationView, as final
 * fields set once by the constructor from views a subclass has resolved.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AbstractLoadingBinding extends ViewDataBinding {

    public final ImageView bigImage;
    public final LottieAnimationView loadingAnimation;

    public AbstractLoadingBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView bigImage
            , LottieAnimationView loadingAnimation
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bigImage = bigImage;
        this.loadingAnimation = loadingAnimation;
    }

}
