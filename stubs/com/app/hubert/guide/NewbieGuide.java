package com.app.hubert.guide;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.core.Builder;

/**
 * Stand-in for the NewbieGuide library (com.app.hubert.guide): guide overlays that highlight views
 * and show a hint layout beside them, once per label.
 */
public final class NewbieGuide {

    /** Where the shown count of each label is kept. */
    public static final String PREFS = "NewbieGuide";

    private NewbieGuide() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.requireActivity());
    }
}
