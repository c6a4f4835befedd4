package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

/** Hears a guide appear and go. */
public interface OnGuideChangedListener {
    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
