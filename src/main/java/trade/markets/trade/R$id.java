/*
 * Gives the trade views named integer handles, one public static int per name, read through a
 * class that cannot be instantiated. Fields appear in character order, and their values rise in
 * that same order, so a field's position in the list tracks the size of its value.
 */
package trade.markets.trade;

public final class R$id {
	/**
	 * Neighbouring values are not contiguous: allOpenPositions is 2131296358 and appBarLayout is
	 * 2131296367, nine apart. No id can be computed from another by adding an offset; each must be
	 * read by its own name.
	 */
	public static int allOpenPositions = 2131296358;
	public static int appBarLayout = 2131296367;
	/**
	 * The fields are static but not final, so each holds an ordinary mutable value rather than a
	 * compile-time constant. It cannot serve as a switch case label, and a reassignment anywhere
	 * would be seen by every later reader.
	 */
	public static int cbOpenSL = 2131296445;
	public static int cbOpenTP = 2131296446;
	public static int clCopyLayout = 2131296472;
	public static int clTitle = 2131296475;
	public static int close = 2131296484;
	public static int closeView = 2131296492;
	public static int constraintRange = 2131296540;
	/**
	 * container has the value 2131296543, the same as the container field in
	 * trade.markets.web.R$id, so code that uses either field gets the same number.
	 */
	public static int container = 2131296543;
	public static int contentContainer = 2131296545;
	public static int creditUsedTrading = 2131296560;
	public static int equityCount = 2131296651;
	public static int etCloseNum = 2131296660;
	public static int flAccountInfoSwitch = 2131296698;
	public static int hideInfoView = 2131296735;
	public static int indicatorTrade = 2131296780;
	public static int infoView = 2131296783;
	public static int ivAccountInfoSwitch = 2131296809;
	public static int ivAddCloseNum = 2131296811;
	/**
	 * ivBack (2131296813) and ivClose two lines below (2131296821) also carry the same values as
	 * the fields of the same names in the web module's id class.
	 */
	public static int ivBack = 2131296813;
	public static int ivBlue = 2131296818;
	public static int ivClose = 2131296821;
	public static int ivIcon = 2131296842;
	public static int ivIllustrate = 2131296843;
	public static int ivLimitAdd = 2131296844;
	public static int ivLimitSub = 2131296845;
	public static int ivLine = 2131296846;
	public static int ivPendingPriceAdd = 2131296853;
	public static int ivPendingPriceSub = 2131296854;
	public static int ivProfit = 2131296856;
	public static int ivSLTip = 2131296861;
	public static int ivStopLossAdd = 2131296870;
	public static int ivStopLossEtSub = 2131296871;
	public static int ivStopProfitAdd = 2131296872;
	public static int ivStopProfitSub = 2131296873;
	public static int ivSubCloseNum = 2131296874;
	public static int ivTpTip = 2131296880;
	public static int limitDistance = 2131296916;
	public static int limitLine = 2131296917;
	public static int limitPriceTips = 2131296918;
	public static int lineDescription = 2131296941;
	public static int linearContainer = 2131296948;
	public static int llEquity = 2131296954;
	public static int llFloatingPnL = 2131296955;
	public static int llInfo = 2131296958;
	public static int llMarginLevel = 2131296961;
	public static int llOperationBtn = 2131296963;
	public static int llPending = 2131296964;
	public static int llSL = 2131296967;
	public static int llTP = 2131296970;
	public static int llTradeAmount = 2131296974;
	public static int llTradePrice = 2131296975;
	public static int marginLevelAfterThisTrade = 2131297160;
	public static int marginLevelCount = 2131297161;
	public static int marginLevelTip = 2131297162;
	public static int newTradingPositions = 2131297252;
	public static int openMonitoring = 2131297297;
	public static int pendingDistance = 2131297344;
	public static int pendingLimitPriceEt = 2131297345;
	public static int pendingLimitPriceLay = 2131297346;
	public static int pendingLine = 2131297348;
	public static int pendingOrderPriceLay = 2131297349;
	public static int pendingPriceEt = 2131297350;
	public static int pendingPriceTips = 2131297351;
	public static int positionCalculationExplanation = 2131297365;
	public static int priceSetView = 2131297380;
	public static int refresh = 2131297405;
	public static int rv = 2131297434;
	/**
	 * The sl-prefixed names run from slClose to slTypeLine, with values climbing from 2131297518
	 * to 2131297564, and keep the same name-to-value order as the rest of the table.
	 */
	public static int slClose = 2131297518;
	public static int slConfirm = 2131297521;
	public static int slContent = 2131297523;
	public static int slCurrency = 2131297525;
	public static int slDeposit = 2131297526;
	public static int slInfo = 2131297535;
	public static int slLimitPrice = 2131297536;
	public static int slPendingPrice = 2131297543;
	public static int slSL = 2131297550;
	public static int slSave = 2131297551;
	public static int slShare = 2131297554;
	public static int slStopLossLay = 2131297556;
	public static int slStopProfitLay = 2131297557;
	public static int slTP = 2131297558;
	public static int slTypeLine = 2131297564;
	public static int stopLossEt = 2131297606;
	public static int stopLossLine = 2131297608;
	public static int stopLossTips = 2131297609;
	public static int stopLossType = 2131297610;
	public static int stopProfitEt = 2131297611;
	public static int stopProfitLine = 2131297613;
	public static int stopProfitTips = 2131297614;
	public static int stopProfitType = 2131297615;
	public static int stopSetView = 2131297616;
	public static int titleContainer = 2131297697;
	public static int tpTypeLine = 2131297718;
	public static int tradePlaceView = 2131297721;
	/**
	 * The tv-prefixed block is the largest run here, from tvBalance at 2131297751 to tv_status at
	 * 2131297977. Many entries come in pairs, such as tvBalance and tvBalanceTitle, whose values
	 * differ by one.
	 */
	public static int tvBalance = 2131297751;
	public static int tvBalanceTitle = 2131297752;
	public static int tvClose = 2131297765;
	public static int tvClosePrice = 2131297766;
	public static int tvClosePriceTitle = 2131297767;
	public static int tvCloseProfit = 2131297768;
	public static int tvCloseProfitTitle = 2131297769;
	public static int tvCloseStatus = 2131297770;
	public static int tvCloseTime = 2131297771;
	public static int tvCloseTimeTitle = 2131297772;
	public static int tvCloseType = 2131297773;
	public static int tvCloseTypeTitle = 2131297774;
	public static int tvCommission = 2131297775;
	public static int tvCommissionTitle = 2131297776;
	public static int tvConfirm = 2131297778;
	public static int tvContent = 2131297780;
	public static int tvControls = 2131297784;
	public static int tvCopyCloseNum = 2131297785;
	public static int tvCopyCloseNumTitle = 2131297786;
	public static int tvCopyNum = 2131297787;
	public static int tvCopyNumTitle = 2131297788;
	public static int tvCopyOrder = 2131297789;
	public static int tvCopyTitle = 2131297790;
	public static int tvCopyTrade = 2131297791;
	public static int tvCopyTradeTitle = 2131297792;
	public static int tvCredit = 2131297796;
	public static int tvCreditTitle = 2131297797;
	public static int tvCurrency = 2131297798;
	public static int tvCurrentAccount = 2131297799;
	public static int tvDescription = 2131297805;
	public static int tvEquity = 2131297809;
	public static int tvEquityTitle = 2131297810;
	public static int tvFloatingPnL = 2131297815;
	public static int tvFloatingPnLTitle = 2131297816;
	public static int tvFreeMargin = 2131297820;
	public static int tvFreeMarginTitle = 2131297821;
	public static int tvHintLots = 2131297825;
	public static int tvInterest = 2131297832;
	public static int tvInterestTitle = 2131297833;
	public static int tvLimitPrice = 2131297840;
	public static int tvLimitPriceTitle = 2131297841;
	public static int tvMargin = 2131297850;
	public static int tvMarginLevel = 2131297852;
	public static int tvMarginLevelP = 2131297853;
	public static int tvMarginLevelPTitle = 2131297854;
	public static int tvMarginLevelTitle = 2131297855;
	public static int tvMarket = 2131297856;
	public static int tvName = 2131297862;
	public static int tvNowPrice = 2131297864;
	public static int tvOpenPrice = 2131297869;
	public static int tvOpenPriceTitle = 2131297870;
	public static int tvOpenTime = 2131297871;
	public static int tvOpenTimeTitle = 2131297872;
	public static int tvOrderNum = 2131297873;
	public static int tvOrderNumTitle = 2131297874;
	public static int tvOrderProfit = 2131297877;
	public static int tvOrderProfitTitle = 2131297878;
	public static int tvOwn = 2131297880;
	public static int tvPendingOrder = 2131297881;
	public static int tvPendingOrderTitle = 2131297882;
	public static int tvPendingPrice = 2131297883;
	public static int tvPendingType = 2131297884;
	public static int tvPendingTypeTitle = 2131297885;
	public static int tvPendingVolume = 2131297886;
	public static int tvPendingVolumeTitle = 2131297887;
	public static int tvPositionPL = 2131297893;
	public static int tvProfit = 2131297898;
	public static int tvPryBar = 2131297901;
	public static int tvPryBarTitle = 2131297902;
	public static int tvRelease = 2131297904;
	public static int tvRemark = 2131297905;
	public static int tvRemarkTitle = 2131297906;
	public static int tvSL = 2131297908;
	public static int tvSave = 2131297909;
	public static int tvSet = 2131297914;
	public static int tvShareOrder = 2131297917;
	public static int tvStop = 2131297925;
	public static int tvStopLoss = 2131297926;
	public static int tvStopLossTitle = 2131297927;
	public static int tvSwap = 2131297930;
	public static int tvSwapTitle = 2131297931;
	public static int tvSymbol = 2131297932;
	/**
	 * Ordering is by character code, so uppercase sorts before lowercase: tvTP (2131297933) comes
	 * before tvTag (2131297935), and the values keep rising across that boundary.
	 */
	public static int tvTP = 2131297933;
	public static int tvTag = 2131297935;
	public static int tvTakeProfit = 2131297936;
	public static int tvTakeProfitTitle = 2131297937;
	public static int tvTime = 2131297938;
	public static int tvTpPL = 2131297949;
	public static int tvTpSL = 2131297951;
	public static int tvTradAmount = 2131297953;
	public static int tvTypeTitle = 2131297960;
	public static int tvUpdateTime = 2131297962;
	public static int tvVolume = 2131297966;
	public static int tvWithdrawal = 2131297969;
	/**
	 * An underscore sorts after every uppercase letter. That places tv_lot (2131297973) and
	 * tv_status after tvWithdrawal (2131297969), rather than among the other tv names, whose third
	 * character is always uppercase.
	 */
	public static int tv_lot = 2131297973;
	public static int tv_status = 2131297977;
	public static int view = 2131298011;
	public static int viewLine = 2131298015;
	public static int vpTrade = 2131298040;

	/**
	 * This private constructor is the only constructor, so no instance can be created from
	 * outside; callers read the static fields directly.
	 */
	private R$id() {}
}
