/*
 * Callback whose invoke ignores its argument and calls YubiKeyPromptActivity.g with the stored
 * activity, the onComplete runnable and null.
 */
package app.yubikey;

import app.callback.Callback;

import com.yubico.yubikit.android.ui.YubiKeyPromptActivity;

public final class YubiKeyPromptCallback implements Callback {
    public final YubiKeyPromptActivity activity;
    public final Runnable onComplete;

    public YubiKeyPromptCallback(YubiKeyPromptActivity activity, Runnable onComplete) {
        this.activity = activity;
        this.onComplete = onComplete;
    }

    @Override
    public final void invoke(Object obj) {
        YubiKeyPromptActivity.g(this.activity, this.onComplete, null);
    }
}
