/*
 * Stand-in for the app's backend (the real one can't be had): the market it quotes.
 * A few USD-quoted symbols whose mid price moves by a random walk on each tick; one-minute bars of the
 * last days (made the same way back in time at start) give the K-line pages. Times are in seconds.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class Market {
    static final class Symbol {
        final String name;
        final int type;
        final String typeName;
        final int digits;
        final double contractSize;
        final double spread;
        final double volatility;
        double mid;
        double dayOpen;
        double high;
        double low;
        double yesterdayClose;
        long time;
        /** One-minute bars, oldest first: {start, open, high, low, close}. */
        final List<double[]> bars = new ArrayList<>();

        Symbol(String name, int type, String typeName, int digits, double contractSize, double mid, double spread) {
            this.name = name;
            this.type = type;
            this.typeName = typeName;
            this.digits = digits;
            this.contractSize = contractSize;
            this.mid = mid;
            this.spread = spread;
            this.volatility = 0.0001;
        }

        double bid() {
            return round(mid - spread / 2);
        }

        double ask() {
            return round(mid + spread / 2);
        }

        double round(double v) {
            return BigDecimal.valueOf(v).setScale(digits, RoundingMode.HALF_UP).doubleValue();
        }

        String fmt(double v) {
            return BigDecimal.valueOf(v).setScale(digits, RoundingMode.HALF_UP).toPlainString();
        }
    }

    static final int HISTORY_MINUTES = 7 * 1440;
    final Map<String, Symbol> symbols = new LinkedHashMap<>();
    private final Random random = new Random();

    Market() {
        add(new Symbol("EURUSD", 1, "Forex", 5, 100000, 1.08500, 0.00012));
        add(new Symbol("GBPUSD", 1, "Forex", 5, 100000, 1.27000, 0.00015));
        add(new Symbol("AUDUSD", 1, "Forex", 5, 100000, 0.66000, 0.00014));
        add(new Symbol("XAUUSD", 2, "Metals", 2, 100, 2350.00, 0.30));
        add(new Symbol("XAGUSD", 2, "Metals", 3, 5000, 29.500, 0.030));
        add(new Symbol("BTCUSD", 3, "Crypto", 2, 1, 65000.00, 15.00));
        add(new Symbol("ETHUSD", 3, "Crypto", 2, 1, 3400.00, 1.50));
        add(new Symbol("US30", 4, "Indices", 1, 1, 39000.0, 2.0));
    }

    private void add(Symbol s) {
        long now = System.currentTimeMillis() / 1000;
        long minute = now / 60 * 60;
        // Walk back from the current price, then store the bars oldest first.
        double[] closes = new double[HISTORY_MINUTES];
        double p = s.mid;
        for (int i = HISTORY_MINUTES - 1; i >= 0; i--) {
            closes[i] = p;
            p = p / (1 + s.volatility * random.nextGaussian());
        }
        double open = p;
        for (int i = 0; i < HISTORY_MINUTES; i++) {
            double close = closes[i];
            double wick = Math.abs(close - open) * random.nextDouble();
            s.bars.add(new double[]{minute - (HISTORY_MINUTES - 1 - i) * 60L, open,
                    Math.max(open, close) + wick, Math.min(open, close) - wick, close});
            open = close;
        }
        s.time = now;
        s.yesterdayClose = s.bars.get(HISTORY_MINUTES - 1 - 1440)[4];
        s.dayOpen = s.bars.get(HISTORY_MINUTES - 1 - (int) ((now % 86400) / 60))[1];
        s.high = s.low = s.mid;
        for (double[] b : s.bars.subList(HISTORY_MINUTES - 1 - (int) ((now % 86400) / 60), HISTORY_MINUTES)) {
            s.high = Math.max(s.high, b[2]);
            s.low = Math.min(s.low, b[3]);
        }
        symbols.put(s.name, s);
    }

    /** Moves every price one step and keeps the current minute's bar. */
    synchronized void move() {
        long now = System.currentTimeMillis() / 1000;
        for (Symbol s : symbols.values()) {
            s.mid = s.round(s.mid * (1 + s.volatility / 8 * random.nextGaussian()));
            s.time = now;
            s.high = Math.max(s.high, s.mid);
            s.low = Math.min(s.low, s.mid);
            double[] last = s.bars.get(s.bars.size() - 1);
            if (now - (long) last[0] >= 60) {
                s.bars.add(new double[]{now / 60 * 60, last[4], Math.max(last[4], s.mid), Math.min(last[4], s.mid), s.mid});
                s.bars.remove(0);
            } else {
                last[2] = Math.max(last[2], s.mid);
                last[3] = Math.min(last[3], s.mid);
                last[4] = s.mid;
            }
        }
    }

    /** The relative change of the price over the last minutes, e.g. 0.004 for +0.4%. */
    synchronized double change(Symbol s, int minutes) {
        double[] then = s.bars.get(Math.max(0, s.bars.size() - 1 - minutes));
        return (s.mid - then[1]) / then[1];
    }

    Symbol get(String name) {
        return name == null ? null : symbols.get(name);
    }

    /** The tick SocketManager decodes into SocketDataBeanItem. */
    JsonObject tick(Symbol s) {
        JsonObject o = new JsonObject();
        o.addProperty("symbol", s.name);
        o.addProperty("ask", s.fmt(s.ask()));
        o.addProperty("bid", s.fmt(s.bid()));
        o.addProperty("high", s.fmt(s.high));
        o.addProperty("low", s.fmt(s.low));
        o.addProperty("datetime", s.time);
        o.addProperty("datetimeUtc", s.time);
        return o;
    }

    /** A SymbolInfo as the app's bean reads it. */
    synchronized JsonObject info(Symbol s, boolean collected) {
        JsonObject o = tick(s);
        o.addProperty("symbolType", s.type);
        o.addProperty("symbolTypeName", s.typeName);
        o.addProperty("collect", collected ? 1 : 0);
        o.addProperty("groupTrade", 1);
        o.addProperty("enable", 2);
        o.addProperty("longOnly", 0);
        o.addProperty("contractSize", BigDecimal.valueOf(s.contractSize).stripTrailingZeros().toPlainString());
        o.addProperty("currency", "USD");
        o.addProperty("digits", s.digits);
        o.addProperty("gtc", "1");
        // Margin as this stand-in books it for every symbol: lots x contract size x price / the account's leverage,
        // in USD (the app's CFD-LEVERAGE model at a rate of 1); profit is in USD too, the margin currency being it.
        o.addProperty("marginCurrency", "USD");
        o.addProperty("marginInit", "0");
        o.addProperty("marginLock", "0");
        o.addProperty("marginModel", "CFD-LEVERAGE");
        o.addProperty("marginPercent", "1");
        o.addProperty("maxVolume", "100");
        o.addProperty("minVolume", "0.01");
        o.addProperty("stepVolume", "0.01");
        o.addProperty("open", s.fmt(s.dayOpen));
        String point = BigDecimal.ONE.movePointLeft(s.digits).toPlainString();
        // The markup in whole points that SymbolInfo spreads over bid and ask: the quotes here already hold the spread.
        o.addProperty("pips", "0");
        o.addProperty("point", point);
        o.addProperty("tickSize", point);
        o.addProperty("tickValue", BigDecimal.valueOf(s.contractSize).multiply(new BigDecimal(point)).stripTrailingZeros().toPlainString());
        o.addProperty("profitCurrency", "USD");
        o.addProperty("stopLossModel", "0");
        o.addProperty("stopsLevel", "0");
        o.addProperty("swap", "0");
        o.addProperty("swapBuy", "0");
        o.addProperty("swapSell", "0");
        o.addProperty("swapModel", "0");
        o.addProperty("symbolDesc", s.typeName + " " + s.name);
        o.addProperty("entityId", s.name);
        o.addProperty("tradeMode", "4");
        o.addProperty("executionMode", "2");
        o.addProperty("yesterdayClose", s.fmt(s.yesterdayClose));
        // The stand-in's prices move all week, so every day ("0" Sunday .. "6") is one whole session.
        JsonArray days = new JsonArray();
        for (int d = 0; d <= 6; d++) {
            JsonObject day = new JsonObject();
            day.addProperty("enDay", String.valueOf(d));
            JsonArray slots = new JsonArray();
            slots.add("00:00-24:00");
            day.add("timeSlotList", slots);
            days.add(day);
        }
        o.add("tradetimeList", days);
        o.add("futureHolidayTimeList", new JsonArray());
        o.add("holidayTradeList", new JsonArray());
        return o;
    }

    /**
     * Up to count bars of the period (minutes) that start before end (seconds; 0 = now), oldest first:
     * the one-minute bars grouped by period.
     */
    synchronized JsonArray kline(Symbol s, int period, long end, int count) {
        if (period <= 0) period = 1;
        long span = period * 60L;
        if (end <= 0) end = Long.MAX_VALUE;
        List<JsonObject> out = new ArrayList<>();
        double[] group = null;
        for (int i = s.bars.size() - 1; i >= 0 && out.size() <= count; i--) {
            double[] b = s.bars.get(i);
            long start = (long) b[0] / span * span;
            if (start >= end) continue;
            if (group == null || (long) group[0] != start) {
                if (group != null) out.add(candle(s, group));
                group = new double[]{start, b[1], b[2], b[3], b[4], 1};
            } else {
                group[1] = b[1];
                group[2] = Math.max(group[2], b[2]);
                group[3] = Math.min(group[3], b[3]);
                group[5]++;
            }
        }
        if (group != null && out.size() < count) out.add(candle(s, group));
        JsonArray result = new JsonArray();
        for (int i = Math.min(out.size(), count) - 1; i >= 0; i--) result.add(out.get(i));
        return result;
    }

    private JsonObject candle(Symbol s, double[] g) {
        JsonObject o = new JsonObject();
        o.addProperty("symbol", s.name);
        o.addProperty("ctm", (long) g[0]);
        o.addProperty("ctmUtc", (long) g[0]);
        o.addProperty("open", s.fmt(g[1]));
        o.addProperty("high", s.fmt(g[2]));
        o.addProperty("low", s.fmt(g[3]));
        o.addProperty("close", s.fmt(g[4]));
        o.addProperty("vol", String.valueOf((long) g[5] * 10));
        return o;
    }
}
