/*
 * Holds a refresh indicator's image and updating-text views as final fields. The constructor first
 * hands component, root and field count to ViewDataBinding, then stores both views.
 */
package news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RefreshBinding extends ViewDataBinding {
  @NonNull
  public final ImageView refreshImage;

  @NonNull
  public final TextView updatingText;

  public RefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView refreshImage, TextView updatingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshImage = refreshImage;
    this.updatingText = updatingText;
  }
}
