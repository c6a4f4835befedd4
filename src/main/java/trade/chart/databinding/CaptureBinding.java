/*
 * Abstract holder for a scanner screen's barcode preview surface and custom viewfinder overlay; a
 * subclass finds both views in the inflated layout and passes them up through the constructor.
 */
package trade.chart.databinding;

import android.view.View;

import com.journeyapps.barcodescanner.BarcodeView;
import com.selraren.web.CustomViewfinderView;

public abstract class CaptureBinding extends androidx.databinding.ViewDataBinding {
    public final BarcodeView barcodeView;
    public final CustomViewfinderView viewfinderView;


    public CaptureBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BarcodeView barcodeView, CustomViewfinderView viewfinderView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.barcodeView = barcodeView;
            this.viewfinderView = viewfinderView;
    }
}
