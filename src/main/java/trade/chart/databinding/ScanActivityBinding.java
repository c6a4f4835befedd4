/*
 * Abstract holder for the scan screen's views: a container, back and choose-picture image buttons,
 * the decorated barcode scanner and a tips text. A subclass passes them in as positional arguments
 * in exactly the constructor's order.
 */
package trade.chart.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public abstract class ScanActivityBinding extends androidx.databinding.ViewDataBinding {
    public final ConstraintLayout containerLayout;
    public final ImageView backButton;
    public final ImageView choosePicButton;
    public final DecoratedBarcodeView barcodeScanner;
    public final TextView scanTipsText;

    public ScanActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout containerLayout, ImageView backButton, ImageView choosePicButton, DecoratedBarcodeView barcodeScanner
        , TextView scanTipsText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.backButton = backButton;
        this.choosePicButton = choosePicButton;
        this.barcodeScanner = barcodeScanner;
        this.scanTipsText = scanTipsText;
    }
}
