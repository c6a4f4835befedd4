package com.app.hubert.guide.listener;

/** Hears a guide move to another page. */
public interface OnPageChangedListener {
    void onPageChanged(int page);
}
