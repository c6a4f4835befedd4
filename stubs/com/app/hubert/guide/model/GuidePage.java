package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

import com.app.hubert.guide.core.GuideLayout;

import java.util.ArrayList;
import java.util.List;

/** The highlights of one guide page. */
public class GuidePage {
    public final List<HighLight> highLights = new ArrayList<>();
    public int backgroundColor = GuideLayout.DEFAULT_BACKGROUND;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLightWithOptions(RectF rect, HighLight.Shape shape, int round,
                                             HighlightOptions options) {
        highLights.add(new HighLight(null, rect, shape, round, 0, options));
        return this;
    }

    public GuidePage addHighLightWithOptions(View view, HighLight.Shape shape, int round, int padding,
                                             HighlightOptions options) {
        highLights.add(new HighLight(view, null, shape, round, padding, options));
        return this;
    }
}
