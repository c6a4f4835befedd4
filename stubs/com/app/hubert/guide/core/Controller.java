/*
 * Puts one full-screen GuideLayout at a time onto the activity's decor view; stepping past the
 * last page, or before the first, removes it and tells the guide listener.
 */
package com.app.hubert.guide.core;

import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.NewbieGuide;

/**
 * Shows the pages of a guide one after another; the label's shown count is stored when it shows.
 */
public class Controller {
    private final Builder builder;
    private final SharedPreferences prefs;
    private GuideLayout currentLayout;
    private int current = -1;

    Controller(Builder builder) {
        this.builder = builder;
        this.prefs = builder.activity.getSharedPreferences(NewbieGuide.PREFS, 0);
    }

    void show() {
        if (builder.pages.isEmpty() || prefs.getInt(builder.label, 0) > 0) {
            return;
        }
        prefs.edit().putInt(builder.label, prefs.getInt(builder.label, 0) + 1).apply();
        showPage(0);
        if (builder.guideChangedListener != null) {
            builder.guideChangedListener.onShowed(this);
        }
    }

    public void showPage(int position) {
        if (position < 0 || position >= builder.pages.size()) {
            remove();
            return;
        }
        ViewGroup decor = (ViewGroup) builder.activity.getWindow().getDecorView();
        if (currentLayout != null) {
            decor.removeView(currentLayout);
        }
        current = position;
        currentLayout = new GuideLayout(builder.activity, builder.pages.get(position), this);
        decor.addView(currentLayout, new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.pageChangedListener != null) {
            builder.pageChangedListener.onPageChanged(position);
        }
    }

    /** A tap outside any click target moves to the next page, or ends the guide. */
    void showNext() {
        showPage(current + 1);
    }

    public void remove() {
        if (currentLayout == null) {
            return;
        }
        ((ViewGroup) currentLayout.getParent()).removeView(currentLayout);
        currentLayout = null;
        if (builder.guideChangedListener != null) {
            builder.guideChangedListener.onRemoved(this);
        }
    }
}
