/*
 * Provides named integer view ids as public static int fields in a class that cannot be
 * instantiated. The names are in character order, and their values rise alongside, so each field
 * sits between the values of its neighbours.
 */
package trade.markets.web;

public final class R$id {
	public static int canvasLineIcon = 2131296441;
	public static int chartSetBuy = 2131296457;
	public static int chartSetPredict = 2131296458;
	public static int childIndexRv = 2131296468;
	public static int closeAct = 2131296485;
	public static int closeDrawLinelay = 2131296488;
	public static int closeHFull = 2131296489;
	/**
	 * container (2131296543), and ivBack and ivClose further down, repeat the values of the
	 * same-named fields in trade.markets.trade.R$id, so a lookup through either class gets the
	 * same number.
	 */
	public static int container = 2131296543;
	public static int differenceTv = 2131296591;
	public static int drawLineIcon = 2131296610;
	public static int drawLineLay = 2131296611;
	public static int drawLineName = 2131296612;
	public static int drawLineRv = 2131296613;
	public static int editTimeLay = 2131296628;
	public static int ic_back = 2131296755;
	public static int indexItemView = 2131296776;
	public static int indexName = 2131296777;
	public static int indexTimeView = 2131296778;
	public static int ivBack = 2131296813;
	public static int ivClose = 2131296821;
	public static int ivService = 2131296863;
	/**
	 * iv_choose_pic (2131296890) follows ivService (2131296863) because an underscore sorts after
	 * every uppercase letter, and the values keep rising across that step.
	 */
	public static int iv_choose_pic = 2131296890;
	public static int klineTabView = 2131296903;
	/**
	 * The m-prefixed names with an uppercase second letter run from mAllTimeTitle to mTitleBar.
	 * mainIndexRv comes after them because its lowercase a sorts after any uppercase letter.
	 */
	public static int mAllTimeTitle = 2131297001;
	public static int mBottomIndexLay = 2131297009;
	public static int mChangeScreenDirection = 2131297013;
	public static int mChildIndexMagicIndicator = 2131297015;
	public static int mClose = 2131297016;
	public static int mControlLay = 2131297022;
	public static int mDrawLineContentView = 2131297027;
	public static int mKlineIndex = 2131297051;
	/**
	 * Left and right names mostly come in pairs, for example mLeftDrawLine at 2131297057 and
	 * mRightDrawLine at 2131297094. The pairing is not exact: mLeftDrawFibIcon has no
	 * mRightDrawFibIcon counterpart, only mRightDrawFibLineIcon, and mRightDrawLineLay has no left
	 * twin. A left name therefore cannot be turned into a right name by swapping the prefix.
	 */
	public static int mLeftDrawCitie = 2131297053;
	public static int mLeftDrawFibIcon = 2131297054;
	public static int mLeftDrawFibLine = 2131297055;
	public static int mLeftDrawFibLineArrow = 2131297056;
	public static int mLeftDrawLine = 2131297057;
	public static int mLeftDrawLineArrow = 2131297058;
	public static int mLeftDrawLineClearn = 2131297059;
	public static int mLeftDrawLineIcon = 2131297060;
	public static int mLeftDrawLineShow = 2131297061;
	public static int mLeftDrawMoreLine = 2131297062;
	public static int mLeftDrawMoreLineArrow = 2131297063;
	public static int mLeftDrawMoreLineIcon = 2131297064;
	public static int mMagicIndicator = 2131297068;
	public static int mMainIndexMagicIndicator = 2131297069;
	public static int mMainLineShow = 2131297070;
	public static int mMainLineShowLine = 2131297071;
	public static int mMoreTimer = 2131297074;
	public static int mRightChildIndexRv = 2131297089;
	public static int mRightDrawCitie = 2131297090;
	public static int mRightDrawFibLine = 2131297091;
	public static int mRightDrawFibLineArrow = 2131297092;
	public static int mRightDrawFibLineIcon = 2131297093;
	public static int mRightDrawLine = 2131297094;
	public static int mRightDrawLineArrow = 2131297095;
	public static int mRightDrawLineClearn = 2131297096;
	public static int mRightDrawLineIcon = 2131297097;
	public static int mRightDrawLineLay = 2131297098;
	public static int mRightDrawLineShow = 2131297099;
	public static int mRightDrawMoreLine = 2131297100;
	public static int mRightDrawMoreLineArrow = 2131297101;
	public static int mRightDrawMoreLineIcon = 2131297102;
	public static int mRightIndexLay = 2131297103;
	public static int mRightMainIndexRv = 2131297104;
	public static int mSymbolInfoData = 2131297129;
	public static int mTitleBar = 2131297141;
	public static int mainIndexRv = 2131297154;
	public static int resetTimeData = 2131297411;
	public static int rightCanvasLineIcon = 2131297416;
	public static int riseChangePercent = 2131297422;
	public static int rootView = 2131297427;
	public static int saveTimeData = 2131297445;
	public static int selectIcon = 2131297473;
	public static int serviceRedDot = 2131297491;
	public static int setClose = 2131297492;
	public static int symbolName = 2131297634;
	public static int timeName = 2131297684;
	public static int timeRv = 2131297686;
	public static int timerGradient = 2131297688;
	public static int tradingEditSaveLay = 2131297725;
	public static int tradingIndexSetLay = 2131297726;
	public static int tradingSetLay = 2131297727;
	public static int tvTitle = 2131297943;
	public static int webContainer = 2131298043;
	public static int webTradeContainer = 2131298044;
	/**
	 * The four zxing_ names sit at the end of the order. Their values jump from 2131298242 to
	 * 2131298251 between the second and third, another case where values are ordered but not
	 * contiguous.
	 */
	public static int zxing_barcode_scanner = 2131298241;
	public static int zxing_barcode_surface = 2131298242;
	public static int zxing_status_view = 2131298251;
	public static int zxing_viewfinder_view = 2131298252;

	/**
	 * This private constructor is the only constructor, so the class is used solely through its
	 * static fields.
	 */
	private R$id() {}
}
