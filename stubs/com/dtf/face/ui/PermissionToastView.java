// Stand-in for Alibaba Cloud face verification (com.dtf.face): PermissionToastView.
package com.dtf.face.ui;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A banner telling why a permission is asked: a title over a message. */
public class PermissionToastView extends LinearLayout {
    public PermissionToastView(Activity activity, String title, String message) {
        super(activity);
        setOrientation(VERTICAL);
        setBackgroundColor(0xEE1D2029);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextColor(0xFFFFFFFF);
        titleView.setTextSize(16);
        TextView messageView = new TextView(activity);
        messageView.setText(message);
        messageView.setTextColor(0xFFE8EEF5);
        addView(titleView);
        addView(messageView);
    }
}
