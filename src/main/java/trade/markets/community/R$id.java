/*
 * Maps each view id name to its integer resource id, one public static int per name. The fields
 * are not final, so they are not compile-time constants: callers read the current value at run
 * time, and any assignment to one changes it for every later lookup. Names carry prefixes such as
 * tv, iv, ll, cl, rv and sl, and some have none.
 */
package trade.markets.community;

public final class R$id {
  /**
   * Fields appear in case-sensitive alphabetical order, with capitals sorting before lowercase
   * letters (mNoDataLay before magicIndicator), and the values rise in the same order. Gaps
   * between neighbouring values mean a missing id cannot be inferred from its position.
   */
  public static int accountStatus = 2131296322;

  public static int clContent = 2131296471;

  public static int clRootView = 2131296474;

  public static int clTopInfo = 2131296476;

  public static int clTrade = 2131296477;

  public static int communityRv = 2131296522;

  public static int con_select_account = 2131296534;

  public static int downLoad = 2131296601;

  public static int etContent = 2131296662;

  public static int flContent = 2131296700;

  public static int itemAccount = 2131296796;

  public static int itemEcn = 2131296799;

  public static int itemEquity = 2131296800;

  public static int itemEquityValue = 2131296801;

  public static int iv = 2131296807;

  public static int ivBg = 2131296814;

  public static int ivBig = 2131296815;

  public static int ivCheckmark = 2131296819;

  public static int ivClose = 2131296821;

  public static int ivCommunityOrder = 2131296822;

  /**
   * ivCommunityPredic (2131296823) and ivCommunityPredict (2131296824) are distinct ids. Each
   * resolves only under its exact spelling, so the two are not interchangeable.
   */
  public static int ivCommunityPredic = 2131296823;

  public static int ivCommunityPredict = 2131296824;

  public static int ivDel = 2131296827;

  public static int ivPredictionBg = 2131296855;

  public static int ivSelect = 2131296862;

  public static int ivTop1 = 2131296878;

  public static int llAccount = 2131296952;

  public static int llPriceInfo = 2131296965;

  public static int llRootView = 2131296966;

  public static int llSl = 2131296968;

  public static int llTp = 2131296973;

  public static int loadImg = 2131296979;

  public static int mContentImg = 2131297020;

  public static int mDynamicOrderLay = 2131297028;

  public static int mKlineView = 2131297052;

  public static int mLineChart = 2131297065;

  public static int mNoDataAction = 2131297078;

  public static int mNoDataLay = 2131297080;

  public static int magicIndicator = 2131297152;

  public static int markerTag = 2131297166;

  public static int markerTagLay = 2131297167;

  public static int predictStatus = 2131297372;

  public static int refresh = 2131297405;

  public static int rlProfit = 2131297423;

  public static int rvAccount = 2131297435;

  public static int rvImg = 2131297438;

  public static int rvOrder = 2131297440;

  public static int rvTop = 2131297444;

  public static int sharPredictionView = 2131297495;

  public static int shareOrderView = 2131297496;

  public static int slCancel = 2131297517;

  public static int slDetermine = 2131297527;

  public static int slRoot = 2131297549;

  public static int slShare = 2131297554;

  public static int slTitle = 2131297560;

  public static int symbolLots = 2131297633;

  public static int symbolName = 2131297634;

  public static int symbolProfit = 2131297637;

  public static int titleBar = 2131297693;

  public static int tvAccount = 2131297738;

  public static int tvAccuracy = 2131297741;

  public static int tvCancel = 2131297761;

  public static int tvChg = 2131297762;

  public static int tvContent = 2131297780;

  /**
   * tvContentA, tvContentB and tvContentC hold consecutive values following tvContent, one apart
   * each.
   */
  public static int tvContentA = 2131297781;

  public static int tvContentB = 2131297782;

  public static int tvContentC = 2131297783;

  public static int tvCount = 2131297793;

  public static int tvDetermine = 2131297806;

  public static int tvHeader = 2131297823;

  public static int tvIndex = 2131297830;

  public static int tvLimit = 2131297839;

  public static int tvLimitTitle = 2131297842;

  public static int tvLoss = 2131297847;

  public static int tvLossTitle = 2131297848;

  public static int tvMarketPrice = 2131297857;

  public static int tvName = 2131297862;

  public static int tvNowPrice = 2131297864;

  public static int tvNowPriceTitle = 2131297865;

  public static int tvOpenPrice = 2131297869;

  public static int tvOpenPriceTitle = 2131297870;

  public static int tvPrediction = 2131297894;

  public static int tvPrice = 2131297895;

  public static int tvPriceTitle = 2131297896;

  public static int tvProduct = 2131297897;

  public static int tvProfit = 2131297898;

  public static int tvProfitTitle = 2131297900;

  public static int tvRelease = 2131297904;

  public static int tvSl = 2131297918;

  public static int tvSlTitle = 2131297920;

  public static int tvStatisticPeriod = 2131297923;

  public static int tvStatus = 2131297924;

  public static int tvSubTitle = 2131297928;

  public static int tvSymbol = 2131297932;

  public static int tvTime = 2131297938;

  public static int tvTitle = 2131297943;

  /**
   * tvTop, tvTop1 and tvTopTitle are three separate ids with consecutive values.
   */
  public static int tvTop = 2131297944;

  public static int tvTop1 = 2131297945;

  public static int tvTopTitle = 2131297946;

  public static int tvTp = 2131297948;

  public static int tvTpTitle = 2131297952;

  public static int tvTrade = 2131297954;

  public static int tvType = 2131297959;

  public static int tvUserName = 2131297964;

  public static int tvVolume = 2131297966;

  public static int viewLine = 2131298015;

  public static int viewPredict = 2131298019;

  public static int viewPredictionInfo = 2131298020;

  public static int viewStubOrderInfo = 2131298023;

  public static int vpBigImage = 2131298038;

  /**
   * The private constructor prevents instances; all access goes through the static fields.
   */
  private R$id() {
  }
}
