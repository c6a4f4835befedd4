/*
 * Maps each name to a distinct int value, all sharing the upper half 0x7f09. The values rise
 * strictly in declaration order, and that order follows a character-by-character comparison of the
 * names: digits sort before uppercase letters, uppercase before underscore, and underscore before
 * lowercase. The fields are static and not final, so together they form one shared table. A reader
 * gets whatever value is stored at the moment it reads, and a write to any field changes that
 * value for every reader. The class computes nothing; callers reach each value only through the
 * field name.
 */
package trade.markets.markets;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor instantiated
 * from outside, and it is used purely through its static fields.
 */
public final class R$id {
  /**
   * Because these fields lack the final modifier, none is a compile-time constant. Java therefore
   * reads the value at run time instead of inlining it, and none of them can appear as a case
   * label in a switch, so code that branches on these values has to compare them with if/else.
   */
  public static int addLots = 0x7f09005d;

  public static int bottomConstraintLay = 0x7f090091;

  public static int bottomLay = 0x7f090093;

  /**
   * A name that is a prefix of another sorts first, so bottomLay1 follows bottomLay directly:
   * 0x7f090094 is one above 0x7f090093, and bottomLay2 to bottomLay4 continue the run up to
   * 0x7f090097.
   */
  public static int bottomLay1 = 0x7f090094;

  public static int bottomLay2 = 0x7f090095;

  public static int bottomLay3 = 0x7f090096;

  public static int bottomLay4 = 0x7f090097;

  public static int buyPercent = 0x7f0900af;

  public static int buyPrice = 0x7f0900b0;

  public static int buyTitle = 0x7f0900b1;

  public static int cantLookImg = 0x7f0900b7;

  public static int cantLookTitle = 0x7f0900b8;

  public static int checkOrderLay = 0x7f0900cc;

  public static int checkOrderTv = 0x7f0900cd;

  public static int close = 0x7f0900e4;

  public static int closeKlineView = 0x7f0900ea;

  public static int closeTv = 0x7f0900eb;

  public static int closeView = 0x7f0900ec;

  public static int collectIcon = 0x7f0900f2;

  public static int conTitle = 0x7f090114;

  public static int confidenceIdImg = 0x7f090117;

  public static int confidenceLabel = 0x7f090118;

  public static int contentView = 0x7f090123;

  public static int countTitle = 0x7f090129;

  public static int countTv = 0x7f09012a;

  public static int dateTime = 0x7f09013b;

  public static int deletePredict = 0x7f090142;

  public static int differenceContentTv = 0x7f09014e;

  public static int emotionTips = 0x7f09017c;

  /**
   * emotionalImg follows emotionTips because uppercase T (0x54) sorts below lowercase a (0x61), so
   * 0x7f09017c comes before 0x7f09017d even though the names share the prefix emotion.
   */
  public static int emotionalImg = 0x7f09017d;

  public static int emotionalLab = 0x7f09017e;

  public static int emotionalScoreDashView = 0x7f09017f;

  public static int emotionalScoreLab = 0x7f090180;

  public static int emotionalTime = 0x7f090181;

  public static int emptyView = 0x7f090182;

  public static int failImg = 0x7f0901a7;

  public static int fastOrderLots = 0x7f0901aa;

  public static int flCurrentDown = 0x7f0901bd;

  public static int forexSymbolIcon = 0x7f0901c7;

  public static int fragment_container = 0x7f0901c8;

  public static int futureOrderRv = 0x7f0901ce;

  public static int highPrice = 0x7f0901e4;

  public static int historyChart = 0x7f0901e5;

  public static int historyIndexSelect = 0x7f0901e6;

  public static int historyLay = 0x7f0901e7;

  public static int hotNewsRv = 0x7f0901ef;

  public static int hotTopicLay = 0x7f0901f0;

  public static int hotTopicRv = 0x7f0901f1;

  public static int itemTopicCount = 0x7f090224;

  public static int itemTopicName = 0x7f090225;

  public static int ivBack = 0x7f09022d;

  public static int ivCountDown = 0x7f09023a;

  public static int ivFinish = 0x7f090243;

  public static int ivIcon = 0x7f09024a;

  public static int ivLine = 0x7f09024e;

  public static int ivNotice = 0x7f090253;

  public static int ivRight = 0x7f09025c;

  public static int ivSelect = 0x7f09025e;

  public static int ivShare = 0x7f090262;

  public static int ivTabMore = 0x7f09026b;

  public static int ivVolumeAdd = 0x7f090278;

  public static int ivVolumeSub = 0x7f090279;

  /**
   * iv_close comes after every iv name followed by an uppercase letter, because underscore (0x5f)
   * sorts above all uppercase letters; this gives 0x7f09027b after ivVolumeSub's 0x7f090279.
   */
  public static int iv_close = 0x7f09027b;

  /**
   * kLineNoDataTv precedes klineChartView (0x7f090283, then 0x7f090284) because uppercase L sorts
   * before lowercase l; the two are separate fields, and Java field names are case-sensitive, so
   * the exact casing picks the value.
   */
  public static int kLineNoDataTv = 0x7f090283;

  public static int klineChartView = 0x7f090284;

  public static int klineCloseView = 0x7f090285;

  public static int klineDataRetry = 0x7f090286;

  public static int linBuy = 0x7f090298;

  public static int linLabel = 0x7f0902a0;

  public static int linMargin = 0x7f0902a3;

  public static int linOrderCount = 0x7f0902a5;

  public static int linProfit = 0x7f0902a7;

  public static int linSell = 0x7f0902a8;

  public static int line = 0x7f0902aa;

  public static int lineMargin = 0x7f0902b0;

  public static int lineProfit = 0x7f0902b1;

  public static int linkProgressBar = 0x7f0902b5;

  public static int llAmount = 0x7f0902b9;

  public static int llMarginLevel = 0x7f0902c1;

  public static int llMarketsRoot = 0x7f0902c2;

  public static int llTag = 0x7f0902cb;

  public static int llTop = 0x7f0902cc;

  public static int lowPrice = 0x7f0902e1;

  /**
   * Every name made of m plus an uppercase letter, from mAccountCantLookLay through mYearPicker,
   * sorts ahead of the names made of m plus a lowercase letter, so this whole group holds smaller
   * values than magicIndicator and the names after it.
   */
  public static int mAccountCantLookLay = 0x7f0902e4;

  public static int mAccountStatusLay = 0x7f0902e5;

  public static int mAllContentView = 0x7f0902e8;

  public static int mAlternativeStrategy = 0x7f0902ea;

  public static int mAnalysisNewsView = 0x7f0902eb;

  public static int mAnalysisRg = 0x7f0902ec;

  public static int mAnalysisView = 0x7f0902ed;

  public static int mBackIcon = 0x7f0902ee;

  public static int mBuyLay = 0x7f0902f2;

  public static int mChangeLayout = 0x7f0902f4;

  public static int mCommit = 0x7f0902f9;

  public static int mConfidenceLay = 0x7f0902fa;

  public static int mContentView = 0x7f0902fd;

  public static int mCreateOrderView = 0x7f0902ff;

  public static int mDayPicker = 0x7f090300;

  public static int mDayRb = 0x7f090301;

  public static int mDetailSymbolView = 0x7f090302;

  public static int mEmotionRb = 0x7f090305;

  public static int mEmotionSignLay = 0x7f090306;

  public static int mEmotionalScoreLay = 0x7f090307;

  public static int mEmptyView = 0x7f090309;

  public static int mEndTime = 0x7f09030a;

  public static int mFiveMinRb = 0x7f09030b;

  public static int mGetNetWorkHelp = 0x7f09030c;

  public static int mHourRb = 0x7f09030d;

  public static int mItemAccuracy = 0x7f09030f;

  public static int mItemChg = 0x7f090310;

  public static int mItemDelete = 0x7f090311;

  public static int mItemIndex = 0x7f090312;

  public static int mItemPrice = 0x7f090313;

  public static int mItemStatus = 0x7f090314;

  public static int mItemSymbolName = 0x7f090315;

  public static int mItemTime = 0x7f090316;

  public static int mItemTips = 0x7f090317;

  public static int mKlineChartMainView = 0x7f090318;

  public static int mKlineContainer = 0x7f090319;

  public static int mKlineDataError = 0x7f09031a;

  public static int mLineChart = 0x7f090329;

  public static int mLoadErrorLay = 0x7f09032a;

  public static int mMagicIndicator = 0x7f09032c;

  public static int mMainScrollView = 0x7f090330;

  public static int mMonthPicker = 0x7f090331;

  public static int mNewsRb = 0x7f090334;

  public static int mNewsRv = 0x7f090335;

  public static int mNoDataAction = 0x7f090336;

  public static int mNoDataLay = 0x7f090338;

  public static int mNowPriceSeekBar = 0x7f09033a;

  public static int mPredictTip = 0x7f09033b;

  public static int mPriceShowView = 0x7f09033c;

  public static int mRecyclerView = 0x7f09033d;

  public static int mReset = 0x7f09033e;

  public static int mRetryLoad = 0x7f09033f;

  public static int mSellLay = 0x7f090352;

  public static int mShowTimeRG = 0x7f090353;

  public static int mSmartRefreshLayout = 0x7f090356;

  public static int mSourceCount = 0x7f090357;

  public static int mSourceCountTips = 0x7f090358;

  public static int mSourceLabel = 0x7f090359;

  public static int mStartTime = 0x7f09035a;

  public static int mStatusAction = 0x7f09035b;

  public static int mStatusIcon = 0x7f09035c;

  public static int mStatusSelect = 0x7f09035d;

  public static int mStatusTip = 0x7f09035e;

  public static int mStrategyContent = 0x7f09035f;

  public static int mStrategyDayRb = 0x7f090360;

  public static int mStrategyIcon = 0x7f090361;

  public static int mStrategyMtRb = 0x7f090362;

  public static int mStrategyRg = 0x7f090363;

  public static int mStrategyStRb = 0x7f090364;

  public static int mStrategyTime = 0x7f090365;

  public static int mStrategyTitle = 0x7f090366;

  public static int mStrategyView = 0x7f090367;

  public static int mSubjectLay = 0x7f090368;

  public static int mSymbolSelect = 0x7f09036a;

  public static int mTechnicalReview = 0x7f09036b;

  public static int mThreeSwap = 0x7f09036c;

  public static int mTimeEndSelect = 0x7f09036d;

  public static int mTimeRG = 0x7f09036e;

  public static int mTimeSelect = 0x7f09036f;

  /**
   * The mTimeSelect suffixes order as 30D, 3M, 5D, 6M: at the second character, 0 sorts below M.
   * Their values therefore run 0x7f090370 through 0x7f090373 in that order, right after the bare
   * mTimeSelect at 0x7f09036f.
   */
  public static int mTimeSelect30D = 0x7f090370;

  public static int mTimeSelect3M = 0x7f090371;

  public static int mTimeSelect5D = 0x7f090372;

  public static int mTimeSelect6M = 0x7f090373;

  public static int mTimeStartSelect = 0x7f090374;

  public static int mTitleBar = 0x7f090375;

  public static int mTopFiveLay = 0x7f090378;

  public static int mTopFivePrediction = 0x7f090379;

  public static int mTradeEmotionView = 0x7f09037c;

  public static int mTradingPriceView = 0x7f09037d;

  public static int mViewPager2 = 0x7f09037e;

  public static int mYearPicker = 0x7f09037f;

  /**
   * At 0x7f090380, one above mYearPicker's 0x7f09037f, this is the first name whose second
   * character is lowercase; its value is the point where the uppercase group ends.
   */
  public static int magicIndicator = 0x7f090380;

  public static int magicIndicatorView = 0x7f090381;

  public static int marginPercent = 0x7f09038b;

  public static int marginPercentContent = 0x7f09038c;

  public static int marginPrice = 0x7f09038d;

  public static int mentionNetCount = 0x7f0903aa;

  public static int mentionSocialCount = 0x7f0903ab;

  public static int newsAction = 0x7f0903e5;

  public static int newsChoiceLay = 0x7f0903e6;

  public static int newsContent = 0x7f0903e7;

  public static int newsEmotionAction = 0x7f0903e9;

  public static int newsEmotionImg = 0x7f0903ea;

  public static int newsEmotionLab = 0x7f0903eb;

  public static int newsEmotionLay = 0x7f0903ec;

  public static int newsEmotionPercent = 0x7f0903ed;

  public static int newsHotLay = 0x7f0903ee;

  public static int newsImg = 0x7f0903ef;

  public static int newsLookMore = 0x7f0903f0;

  public static int newsMediaPercent = 0x7f0903f1;

  public static int newsMentionHistoryLay = 0x7f0903f2;

  public static int newsRv = 0x7f0903f3;

  public static int newsSourceLay = 0x7f0903f7;

  public static int newsTips = 0x7f0903f9;

  public static int newsWires = 0x7f0903fb;

  public static int normalTimeRg = 0x7f090402;

  public static int openKlineView = 0x7f090410;

  public static int orderCount = 0x7f090422;

  public static int orderCountEt = 0x7f090423;

  public static int orderInfo = 0x7f090426;

  public static int orderInfoLay = 0x7f090427;

  public static int orderResultIcon = 0x7f090428;

  public static int orderResultTip = 0x7f090429;

  public static int orderTypeTv = 0x7f09042f;

  public static int percent = 0x7f090448;

  public static int percentTitle = 0x7f090449;

  public static int placeScro = 0x7f090450;

  public static int placeView = 0x7f090451;

  public static int predictCount = 0x7f090458;

  public static int predictDirection = 0x7f090459;

  public static int predictIcon = 0x7f09045a;

  public static int predictPrice = 0x7f09045b;

  public static int predictTime = 0x7f09045d;

  public static int predictionDirection = 0x7f09045e;

  public static int predictionMenuRv = 0x7f09045f;

  public static int predictionPrice = 0x7f090460;

  public static int predictionTime = 0x7f090461;

  public static int priceAdd = 0x7f090463;

  public static int priceSub = 0x7f090465;

  public static int progress = 0x7f09046a;

  public static int progressMaxPrice = 0x7f09046c;

  public static int progressMinPrice = 0x7f09046d;

  public static int quickCount = 0x7f090473;

  public static int refresh = 0x7f09047d;

  public static int riseChange = 0x7f09048d;

  public static int riseChangePercent = 0x7f09048e;

  public static int rlTradBtn = 0x7f090490;

  public static int rootView = 0x7f090493;

  public static int rvSymbol = 0x7f0904a3;

  public static int seekBar = 0x7f0904be;

  public static int sellPercent = 0x7f0904ce;

  public static int sellPrice = 0x7f0904cf;

  public static int sellTitle = 0x7f0904d0;

  public static int sentimentHistoryChart = 0x7f0904d1;

  public static int sentimentSignal = 0x7f0904d2;

  public static int slCommitDialog = 0x7f0904f0;

  public static int slContent = 0x7f0904f3;

  public static int slCount = 0x7f0904f4;

  public static int slMarketSearch = 0x7f090504;

  public static int slNews = 0x7f090505;

  public static int slOrderCount = 0x7f090506;

  public static int slTab = 0x7f090517;

  public static int slTransaction = 0x7f09051a;

  public static int sourceImg = 0x7f090524;

  public static int sourcePieChart = 0x7f090525;

  public static int subLots = 0x7f090553;

  public static int subjectImg = 0x7f090554;

  public static int subjectLabel = 0x7f090555;

  public static int subjectScore = 0x7f090556;

  public static int subjectScoreCenter = 0x7f090557;

  public static int symbolDec = 0x7f09055e;

  public static int symbolIcon = 0x7f09055f;

  public static int symbolInfoAction = 0x7f090560;

  public static int symbolPrice = 0x7f090564;

  public static int tabRv = 0x7f090569;

  public static int timePickerLay = 0x7f090595;

  public static int timeTitle = 0x7f090597;

  public static int timerIndicator = 0x7f090599;

  public static int titleBar = 0x7f09059d;

  public static int tradeAmount = 0x7f0905b7;

  public static int tradeLay = 0x7f0905b8;

  public static int tradePlaceView = 0x7f0905b9;

  public static int tradeTime = 0x7f0905ba;

  public static int tradeTimeTitle = 0x7f0905bb;

  public static int tradingDay = 0x7f0905bc;

  public static int tradingTime = 0x7f0905c0;

  public static int tvBuy = 0x7f0905de;

  public static int tvBuyPrice = 0x7f0905df;

  public static int tvChg = 0x7f0905e2;

  public static int tvCommitDialog = 0x7f0905f1;

  public static int tvContent = 0x7f0905f4;

  public static int tvCurrentDown = 0x7f090608;

  public static int tvIncrease = 0x7f090623;

  public static int tvIncreaseLay = 0x7f090624;

  public static int tvIncreaseTitle = 0x7f090625;

  public static int tvInputSymbolTip = 0x7f090627;

  public static int tvLots = 0x7f090639;

  public static int tvMargin = 0x7f09063a;

  public static int tvMarginCalculation = 0x7f09063b;

  public static int tvName = 0x7f090646;

  public static int tvNewsTime = 0x7f090647;

  public static int tvOrderPrice = 0x7f090653;

  public static int tvOrderPriceTitle = 0x7f090654;

  public static int tvOrderType = 0x7f090657;

  public static int tvPrice = 0x7f090667;

  public static int tvProduct = 0x7f090669;

  public static int tvProfitCalculation = 0x7f09066b;

  public static int tvSell = 0x7f090676;

  public static int tvSellPrice = 0x7f090677;

  public static int tvTab = 0x7f09068e;

  public static int tvTipDialog = 0x7f090694;

  public static int tvTipTitleCommonDialog = 0x7f090695;

  public static int tvTitle = 0x7f090697;

  public static int tvTrade = 0x7f0906a2;

  public static int tvTradeAmount = 0x7f0906a3;

  public static int tvTradeTime = 0x7f0906a4;

  public static int updateTime = 0x7f0906d0;

  public static int updateTimeLay = 0x7f0906d1;

  public static int view = 0x7f0906db;

  public static int viewLine = 0x7f0906df;

  public static int viewPager = 0x7f0906e1;

  /**
   * view_time sorts after viewLine and viewPager by the same underscore rule that places iv_close,
   * so it takes 0x7f0906ea, above viewPager's 0x7f0906e1.
   */
  public static int view_time = 0x7f0906ea;

  public static int volumeLine = 0x7f0906f4;

  public static int vpMarkets = 0x7f0906f7;

  /**
   * withDrawAction holds the largest value in the table, 0x7f090702, and closes the ascending run.
   */
  public static int withDrawAction = 0x7f090702;

  /**
   * Private, so no instance can exist and every access goes through the static fields.
   */
  private R$id() {
  }
}
