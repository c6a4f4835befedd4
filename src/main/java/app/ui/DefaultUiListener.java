/*
 * Supplies default UI hooks for the face verification SDK. Alert texts pass through unchanged, the
 * scan close image is not placed on the left, and its resource id is 0. onPermissionRequest builds
 * a title and message from configured strings, falling back to formatted resource strings that
 * list the requested permissions. It then adds a PermissionToastView over the activity's content,
 * hides it after two seconds, logs the texts and returns true. It returns false and shows nothing
 * when the activity is null, the toast is disabled in SdkManager, or
 * SdkConfig.permissionCheckEnabled is off.
 */
package app.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.dtf.face.api.IDTUIListener;
import com.dtf.face.baseverify.R;
import com.dtf.face.log.RecordLevel;
import com.dtf.face.log.RecordService;
import com.dtf.face.ui.PermissionToastView;

import app.util.AppUtils;
import app.util.TextProvider;

import java.util.List;

public class DefaultUiListener implements IDTUIListener {
    @Override
    public String onAlertCancelButton(String str) {
        return str;
    }

    @Override
    public String onAlertMessage(String str) {
        return str;
    }

    @Override
    public String onAlertOKButton(String str) {
        return str;
    }

    @Override
    public String onAlertTitle(String str) {
        return str;
    }

    @Override
    public boolean onIsPageScanCloseImageLeft() {
        return false;
    }

    @Override
    public int onPageScanCloseImage() {
        return 0;
    }

    @Override
    public boolean onPermissionRequest(final Activity activity, List list, String str) {
        if (activity != null && !app.sdk.SdkManager.getInstance().isPermissionToastDisabled() && SdkConfig.permissionCheckEnabled) {
            String appName = AppUtils.getAppName(app.sdk.SdkManager.getInstance().getContext());
            String customAppName = TextProvider.getString(-1, "authPermissionAPPName");
            // A configured app name is used only when it is short enough
            if (!TextUtils.isEmpty(customAppName) && customAppName.length() <= 10) {
                appName = customAppName;
            }
            // Each requested permission adds its localized name followed by the separator 、, so
            // audio plus camera gives "<audio>、<camera>、" and the final separator is cut off when
            // the list is used.
            StringBuilder permissionNames = new StringBuilder();
            if (list.contains("android.permission.RECORD_AUDIO")) {
                permissionNames.append(TextProvider.getString(R.string.dtf_permission_audio, "authPermissionAudio"));
                permissionNames.append("、");
            }
            if (list.contains("android.permission.CAMERA")) {
                permissionNames.append(TextProvider.getString(R.string.dtf_permission_camera, "authPermissionCamera"));
                permissionNames.append("、");
            }
            if (list.contains("media_projection")) {
                permissionNames.append(TextProvider.getString(R.string.dtf_permission_screen_record, "authPermissionScreenEvidence"));
                permissionNames.append("、");
            }
            String title = TextProvider.getString(-1, "authPermissionToastTitle");
            if (TextUtils.isEmpty(title)) {
                // The substring drops the last character, the trailing separator; Math.max keeps
                // the end index at 0 when no permission matched, giving an empty list rather than
                // an exception.
                title = String.format(activity.getString(R.string.dtf_permission_title), permissionNames.substring(0, Math.max(0, permissionNames.length() - 1)));
            }
            String message = TextProvider.getString(-1, "authPermissionToastMsg");
            if (TextUtils.isEmpty(message)) {
                // The content template receives three values in order: the SDK name, the app name,
                // and the same permission list as the title.
                message = String.format(activity.getString(R.string.dtf_permission_content), TextProvider.getString(R.string.dtf_permission_sdk_name, "authPermissionSDKName"), appName, permissionNames.substring(0, Math.max(0, permissionNames.length() - 1)));
            }
            final PermissionToastView permissionToastView = new PermissionToastView(activity, title, message);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the toast spans the full width and
            // is only as tall as its content.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -2);
            activity.getWindow().addContentView(permissionToastView, layoutParams);
            // Hide the toast after two seconds
            permissionToastView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 8 is View.GONE, so the toast stops taking layout space but stays attached to
                    // the window.
                    permissionToastView.setVisibility(8);
                }
            }, 2000L);
            RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "showPermission", "title", title, "msg", message);
            return true;
        }
        return false;
    }
}
