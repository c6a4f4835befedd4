package app.market.theme;

import com.dorvoFen.R;

import app.liveevent.RiseFallModeEvents;
import app.prefs.AppPrefs;

/**
 * Holds the market rise/fall color and drawable resource IDs in static fields, so every caller,
 * whether through INSTANCE or directly, sees the same process-wide values.
 */
public final class MarketColorScheme {
    public static final MarketColorScheme INSTANCE = new MarketColorScheme();

    /**
     * These initial values are the mode-0 set; they last only until the static block below applies
     * the saved mode.
     */
    public static int riseColor = R.color.color_00BD85;
    public static int fallColor = R.color.color_F64D54;
    public static int roseIcon = R.drawable.ic_market_rose;
    public static int fallIcon = R.drawable.ic_market_fall;
    public static int riseBgColor = R.color.color_00BD85_10;
    public static int fallBgColor = R.color.color_F64D54_10;
    public static int riseTriangleIcon = R.drawable.ic_rose_triangle_green;
    public static int fallTriangleIcon = R.drawable.ic_fall_triangle_red;
    public static int buySymbolShape = R.drawable.shape_symbol_trade_buy_green;
    public static int sellSymbolShape = R.drawable.shape_symbol_trade_sell_red;
    public static int strategyUpIcon = R.drawable.ic_trade_strategy_up;
    public static int strategyDownIcon = R.drawable.ic_trade_strategy_down;
    public static int predictionUpIcon = R.drawable.icon_market_prediction_up;
    public static int predictionDownIcon = R.drawable.icon_market_prediction_down;
    public static int riseBgShape = R.drawable.shape_bg_00bd85;
    public static int fallBgShape = R.drawable.shape_bg_f64d54;
    public static int buyBg = R.drawable.bg_buy_green;
    public static int sellBg = R.drawable.bg_sell_red;

    /**
     * Read once when the class is initialized; later changes go through setColorMode.
     */
    public static int colorMode = AppPrefs.INSTANCE.getRiseFallMode();

    static {
        // Static initializers run in textual order, so colorMode is already loaded here. Without
        // this call, a saved non-zero mode would show mode-0 resources until setColorMode ran.
        INSTANCE.applyColors();
    }

    public final int getRiseColor() {
        return riseColor;
    }

    public final int getFallColor() {
        return fallColor;
    }

    public final int getRoseIcon() {
        return roseIcon;
    }

    public final int getFallIcon() {
        return fallIcon;
    }

    public final int getRiseBgColor() {
        return riseBgColor;
    }

    public final int getFallBgColor() {
        return fallBgColor;
    }

    public final int getRiseTriangleIcon() {
        return riseTriangleIcon;
    }

    public final int getFallTriangleIcon() {
        return fallTriangleIcon;
    }

    public final int getBuySymbolShape() {
        return buySymbolShape;
    }

    public final int getSellSymbolShape() {
        return sellSymbolShape;
    }

    public final int getStrategyUpIcon() {
        return strategyUpIcon;
    }

    public final int getStrategyDownIcon() {
        return strategyDownIcon;
    }

    public final int getPredictionUpIcon() {
        return predictionUpIcon;
    }

    public final int getPredictionDownIcon() {
        return predictionDownIcon;
    }

    public final int getRiseBgShape() {
        return riseBgShape;
    }

    public final int getFallBgShape() {
        return fallBgShape;
    }

    public final int getBuyBg() {
        return buyBg;
    }

    public final int getSellBg() {
        return sellBg;
    }

    // Mode 0: green for rise, red for fall; otherwise the colors are swapped.
    public final void applyColors() {
        // Only 0 selects this branch; every other value, negatives included, gets the swapped set.
        if (colorMode == 0) {
            riseColor = R.color.color_00BD85;
            fallColor = R.color.color_F64D54;
            roseIcon = R.drawable.ic_market_rose;
            fallIcon = R.drawable.ic_market_fall;
            riseBgColor = R.color.color_00BD85_10;
            fallBgColor = R.color.color_F64D54_10;
            riseTriangleIcon = R.drawable.ic_rose_triangle_green;
            fallTriangleIcon = R.drawable.ic_fall_triangle_red;
            buySymbolShape = R.drawable.shape_symbol_trade_buy_green;
            sellSymbolShape = R.drawable.shape_symbol_trade_sell_red;
            strategyUpIcon = R.drawable.ic_trade_strategy_up;
            strategyDownIcon = R.drawable.ic_trade_strategy_down;
            predictionUpIcon = R.drawable.icon_market_prediction_up;
            predictionDownIcon = R.drawable.icon_market_prediction_down;
            riseBgShape = R.drawable.shape_bg_5eba89;
            fallBgShape = R.drawable.shape_bg_e35461;
            buyBg = R.drawable.bg_buy_green;
            sellBg = R.drawable.bg_sell_red;
        } else {
            riseColor = R.color.color_F64D54;
            fallColor = R.color.color_00BD85;
            roseIcon = R.drawable.ic_market_rose_red;
            fallIcon = R.drawable.ic_market_fall_green;
            riseBgColor = R.color.color_F64D54_10;
            fallBgColor = R.color.color_00BD85_10;
            riseTriangleIcon = R.drawable.ic_rose_triangle_red;
            fallTriangleIcon = R.drawable.ic_fall_triangle_green;
            buySymbolShape = R.drawable.shape_symbol_trade_buy_red;
            sellSymbolShape = R.drawable.shape_symbol_trade_sell_green;
            strategyUpIcon = R.drawable.ic_trade_strategy_up_red;
            strategyDownIcon = R.drawable.ic_trade_strategy_down_green;
            predictionUpIcon = R.drawable.icon_market_prediction_up_red;
            predictionDownIcon = R.drawable.icon_market_prediction_down_green;
            riseBgShape = R.drawable.shape_bg_e35461;
            fallBgShape = R.drawable.shape_bg_5eba89;
            buyBg = R.drawable.bg_buy_red;
            sellBg = R.drawable.bg_sell_green;
        }
    }

    /**
     * The order matters: the mode is saved, the fields are rebuilt, and only then is the toggle
     * event posted, so listeners that read the getters get the new resources.
     */
    public final void setColorMode(int mode) {
        // Saved first, so the next class initialization starts in the same mode.
        AppPrefs.INSTANCE.setRiseFallMode(mode);
        colorMode = mode;
        applyColors();
        RiseFallModeEvents.INSTANCE.postRiseFallModeToggle(mode);
    }
}
