/*
 * Holds the views of an insights-input layout: an EditText, a RecyclerView of images, a TitleBar
 * and a publish TextView, each assigned once by the constructor from views a subclass has
 * resolved.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoFen.ui.customview.TitleBar;

public abstract class AbstractInsightsBinding extends ViewDataBinding {

    public final EditText inputEdit;
    public final RecyclerView imageList;
    public final TitleBar titleBar;
    public final TextView publishText;

    /**
     * input, rvImg and publish are stored as inputEdit, imageList and publishText.
     */
    public AbstractInsightsBinding(Object bindingComponent, View root, int localFieldCount
            , EditText input
            , RecyclerView rvImg
            , TitleBar titleBar
            , TextView publish
    ) {
        super(bindingComponent, root, localFieldCount);
        this.inputEdit = input;
        this.imageList = rvImg;
        this.titleBar = titleBar;
        this.publishText = publish;
    }
}
