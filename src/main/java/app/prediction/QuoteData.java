/*
 * Carries one candle's prices and indicator values in float fields. Setters write them, and two
 * read paths serve them: get methods for some fields and short-named accessors for the painters.
 * Some values are read under a name other than their field's. A field not yet set reads as 0, or
 * as null for time.
 */
package app.prediction;

/**
 * One candle of the K-line chart: the prices the quote mapper fills in, and the indicator values
 * that TechnicalIndicators computes onto it and the chart painters read back.
 */
public class QuoteData {
    /**
     * id has a getter but no setter in this class.
     */
    private long id;
    /**
     * A boxed Long: an unset time is null, so a caller that unboxes timestamp() before setTime
     * gets a NullPointerException.
     */
    private Long time;
    private float price;
    private float open;
    private float high;
    private float low;
    private float ask;
    private float volume;
    /**
     * prevClose has no setter in this class; prevClose() returns the field as it stands.
     */
    private float prevClose;

    /**
     * Each indicator value stays 0 until its setter runs.
     */
    private float ma5, ma10, ma20, ma30, ma60, maBlend;
    private float bollMa, bollMid, bollUp, bollDown;
    private float dif, dea, macd;
    private float k, d, j;
    private float rsi5, rsi12, rsi24;
    private float cci, cciMa;
    private float volumeMa5, volumeMa10;
    /**
     * The six MIKE levels: the hP fields are the resistances and the lP fields the supports, read
     * back through wr() to ss().
     */
    private float hPDay, hPRhr, hPHr, lPDay, lPRhr, lPHr;

    public long getId() { return id; }
    public Long getTime() { return time; }
    public void setTime(Long time) { this.time = time; }
    public float getPrice() { return price; }
    public void setPrice(float price) { this.price = price; }
    public float getOpen() { return open; }
    public void setOpen(float open) { this.open = open; }
    public float getHigh() { return high; }
    public void setHigh(float high) { this.high = high; }
    public float getLow() { return low; }
    public void setLow(float low) { this.low = low; }
    public float getAsk() { return ask; }
    public void setAsk(float ask) { this.ask = ask; }
    public float getVolume() { return volume; }
    public void setVolume(float volume) { this.volume = volume; }

    /** The close of the candle is its latest price. */
    public float getClose() { return price; }

    /**
     * The moving-average setters have no get form; ma5() to ma60() read them back.
     */
    public void setMa5(float ma5) { this.ma5 = ma5; }
    public void setMa10(float ma10) { this.ma10 = ma10; }
    public void setMa20(float ma20) { this.ma20 = ma20; }
    public void setMa30(float ma30) { this.ma30 = ma30; }
    public void setMa60(float ma60) { this.ma60 = ma60; }
    public void setMaBlend(float maBlend) { this.maBlend = maBlend; }
    public float getBollMa() { return bollMa; }
    public void setBollMa(float bollMa) { this.bollMa = bollMa; }
    public float getBollMid() { return bollMid; }
    public void setBollMid(float bollMid) { this.bollMid = bollMid; }
    public void setBollUp(float bollUp) { this.bollUp = bollUp; }
    public void setBollDown(float bollDown) { this.bollDown = bollDown; }
    public void setDif(float dif) { this.dif = dif; }
    public void setDea(float dea) { this.dea = dea; }
    public void setMacd(float macd) { this.macd = macd; }
    public void setK(float k) { this.k = k; }
    public void setD(float d) { this.d = d; }
    public void setJ(float j) { this.j = j; }
    public void setRsi5(float rsi5) { this.rsi5 = rsi5; }
    public void setRsi12(float rsi12) { this.rsi12 = rsi12; }
    public void setRsi24(float rsi24) { this.rsi24 = rsi24; }
    public void setCci(float cci) { this.cci = cci; }
    public float getCciMa() { return cciMa; }
    public void setCciMa(float cciMa) { this.cciMa = cciMa; }
    public void setVolumeMa5(float volumeMa5) { this.volumeMa5 = volumeMa5; }
    public void setVolumeMa10(float volumeMa10) { this.volumeMa10 = volumeMa10; }
    public void setHPDay(float hPDay) { this.hPDay = hPDay; }
    public void setHPRhr(float hPRhr) { this.hPRhr = hPRhr; }
    public void setHPHr(float hPHr) { this.hPHr = hPHr; }
    public void setLPDay(float lPDay) { this.lPDay = lPDay; }
    public void setLPRhr(float lPRhr) { this.lPRhr = lPRhr; }
    public void setLPHr(float lPHr) { this.lPHr = lPHr; }

    // The painters read the candle through these short names.
    public Long timestamp() { return time; }
    public float open() { return open; }
    public float high() { return high; }
    public float low() { return low; }
    /**
     * close() and getClose() both return price, so setting the price moves the close too.
     */
    public float close() { return price; }
    public float prevClose() { return prevClose; }
    public float ma5() { return ma5; }
    public float ma10() { return ma10; }
    public float ma20() { return ma20; }
    public float ma30() { return ma30; }
    public float ma60() { return ma60; }
    /** BBI: the mean of the 3, 6, 12 and 24 entry averages. */
    public float bbi() { return maBlend; }
    /**
     * bollUpper and bollLower read bollUp and bollDown. bollMa has a getter but no short accessor.
     */
    public float bollUpper() { return bollUp; }
    public float bollMid() { return bollMid; }
    public float bollLower() { return bollDown; }
    // MIKE: weak, middle and strong resistance, then weak, middle and strong support.
    public float wr() { return hPDay; }
    public float mr() { return hPRhr; }
    public float sr() { return hPHr; }
    public float ws() { return lPDay; }
    public float ms() { return lPRhr; }
    public float ss() { return lPHr; }
    /**
     * Short names for the dif, dea and macd fields.
     */
    public float diffValue() { return dif; }
    public float deaValue() { return dea; }
    public float macdValue() { return macd; }
    public float kValue() { return k; }
    public float dValue() { return d; }
    public float jValue() { return j; }
    /**
     * The RSI accessors are numbered in order of period: 1 reads rsi5, 2 rsi12 and 3 rsi24.
     */
    public float rsi1Value() { return rsi5; }
    public float rsi2Value() { return rsi12; }
    public float rsi3Value() { return rsi24; }
    /**
     * cciMa has no short accessor; it is read through getCciMa.
     */
    public float cciValue() { return cci; }
}
