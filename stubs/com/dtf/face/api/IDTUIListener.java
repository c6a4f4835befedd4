// Stand-in for Alibaba Cloud face verification (com.dtf.face): IDTUIListener.
package com.dtf.face.api;

import android.app.Activity;

import java.util.List;

/** Lets the app change the verification screens' texts and answer permission prompts. */
public interface IDTUIListener {
    String onAlertCancelButton(String text);

    String onAlertMessage(String text);

    String onAlertOKButton(String text);

    String onAlertTitle(String text);

    boolean onIsPageScanCloseImageLeft();

    int onPageScanCloseImage();

    boolean onPermissionRequest(Activity activity, List permissions, String text);
}
