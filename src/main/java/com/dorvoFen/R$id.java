/*
 * Maps view ID names from layouts to the integers that findViewById and View.getId work with. The
 * fields are plain static ints, not final, so they are not constant expressions: a switch on a
 * view's ID cannot use them as case labels and must compare with if/else instead. Values rise with
 * the names' sort order, in which capital letters come before lower-case ones.
 */
package com.dorvoFen;

public final class R$id {
    public static int adBanner                = 2131296346;
    public static int below_section_mark      = 2131296393;
    public static int bold                    = 2131296398;
    public static int bottom_sides            = 2131296410;
    /**
     * cancelTv (2131296436), mCancelTv (2131297011), slCancel (2131297517) and tvCancel
     * (2131297761) are four separate IDs; findViewById with one of them returns null for a view
     * that carries another.
     */
    public static int cancelTv                = 2131296436;
    /**
     * cbLimit, cbOpenSL and cbOpenTP take consecutive IDs 2131296444 to 2131296446.
     */
    public static int cbLimit                 = 2131296444;
    public static int cbOpenSL                = 2131296445;
    public static int cbOpenTP                = 2131296446;
    public static int close                   = 2131296484;
    public static int closeBtn                = 2131296486;
    public static int closeDialog             = 2131296487;
    public static int commit                  = 2131296519;
    public static int createOrderBottomAction = 2131296558;
    public static int createOrderTopView      = 2131296559;
    public static int dialogContentTv         = 2131296587;
    public static int dialogOneContent        = 2131296588;
    public static int differenceContentTv     = 2131296590;
    public static int edSearch                = 2131296625;
    public static int failImg                 = 2131296679;
    public static int failText                = 2131296681;
    public static int italic                  = 2131296795;
    public static int itemCheck               = 2131296797;
    public static int itemName                = 2131296803;
    public static int ivClose                 = 2131296821;
    public static int ivEmpty                 = 2131296831;
    public static int ivIc                    = 2131296840;
    public static int ivIcForex               = 2131296841;
    /**
     * Each Add field sorts just before its Sub partner, so the pair takes adjacent IDs, e.g.
     * ivLimitAdd 2131296844 and ivLimitSub 2131296845; the ivStopLoss pair is ivStopLossAdd and
     * ivStopLossEtSub, named as written, at 2131296870 and 2131296871.
     */
    public static int ivLimitAdd              = 2131296844;
    public static int ivLimitSub              = 2131296845;
    public static int ivPendingPriceAdd       = 2131296853;
    public static int ivPendingPriceSub       = 2131296854;
    public static int ivSlTip                 = 2131296867;
    public static int ivStopLossAdd           = 2131296870;
    public static int ivStopLossEtSub         = 2131296871;
    public static int ivStopProfitAdd         = 2131296872;
    public static int ivStopProfitSub         = 2131296873;
    public static int ivTip                   = 2131296876;
    public static int ivTradePlaceMarket      = 2131296882;
    public static int ivTradePlaceMenu        = 2131296883;
    public static int ivTradePlaceSymbol      = 2131296884;
    public static int ivUnFoldSwitch          = 2131296886;
    public static int layout_error            = 2131296909;
    public static int limitDistance           = 2131296916;
    public static int limitLine               = 2131296917;
    public static int limitPriceTips          = 2131296918;
    public static int llAmount                = 2131296953;
    public static int llHide                  = 2131296956;
    public static int llInfo                  = 2131296958;
    public static int llLimit                 = 2131296959;
    public static int llLimitSwitch           = 2131296960;
    public static int llMarginLevel           = 2131296961;
    public static int llSL                    = 2131296967;
    public static int llTP                    = 2131296970;
    public static int llVolume                = 2131296976;
    public static int loadImg                 = 2131296979;
    public static int loadingView             = 2131296984;
    /**
     * An m followed by a capital sorts before marginContentLay because capitals precede lower
     * case, so every mX field here, from mCancelTv to mRetryLoadShadowLay (2131297088), is below
     * marginContentLay at 2131297159.
     */
    public static int mCancelTv               = 2131297011;
    public static int mConfirmTv              = 2131297019;
    public static int mContentView            = 2131297021;
    public static int mEmptyView              = 2131297033;
    public static int mMagicIndicator         = 2131297068;
    public static int mRetryLoad              = 2131297087;
    public static int mRetryLoadShadowLay     = 2131297088;
    public static int marginContentLay        = 2131297159;
    public static int marginPercent           = 2131297163;
    public static int marginPrice             = 2131297165;
    public static int normal                  = 2131297281;
    /**
     * The orderCount and orderType entries run 2131297315 to 2131297327 and are matched by exact
     * name, so each view in the order form needs its own field.
     */
    public static int orderCountEt            = 2131297315;
    public static int orderCountLay           = 2131297316;
    public static int orderCountTips          = 2131297317;
    public static int orderTypeDec            = 2131297322;
    public static int orderTypeIcon           = 2131297323;
    public static int orderTypeName           = 2131297324;
    public static int orderTypeRv             = 2131297325;
    public static int orderTypeSelect         = 2131297326;
    public static int orderTypeTv             = 2131297327;
    /**
     * pendingDistance through pendingPriceTips fill 2131297344 to 2131297351 in name order.
     */
    public static int pendingDistance         = 2131297344;
    public static int pendingLimitPriceEt     = 2131297345;
    public static int pendingLimitPriceLay    = 2131297346;
    public static int pendingLimitPriceTips   = 2131297347;
    public static int pendingLine             = 2131297348;
    public static int pendingOrderPriceLay    = 2131297349;
    public static int pendingPriceEt          = 2131297350;
    public static int pendingPriceTips        = 2131297351;
    public static int rvSearch                = 2131297441;
    public static int selectRv                = 2131297477;
    public static int shadowLayout            = 2131297494;
    public static int sides                   = 2131297504;
    public static int slAmount                = 2131297511;
    public static int slBuy                   = 2131297516;
    public static int slCancel                = 2131297517;
    public static int slConfirm               = 2131297521;
    public static int slLimitPrice            = 2131297536;
    public static int slPendingPrice          = 2131297543;
    public static int slPrice                 = 2131297547;
    public static int slSL                    = 2131297550;
    public static int slSearch                = 2131297552;
    public static int slSell                  = 2131297553;
    public static int slStopLossLay           = 2131297556;
    public static int slStopProfitLay         = 2131297557;
    public static int slTP                    = 2131297558;
    public static int slTrade                 = 2131297561;
    public static int slTypeLine              = 2131297564;
    /**
     * stopLoss and stopProfit each have five entries with the suffixes Et, Lay, Line, Tips and
     * Type (2131297606 to 2131297610 and 2131297611 to 2131297615); the profit ID is the loss ID
     * plus 5 here, but nothing in this class declares that relation.
     */
    public static int stopLossEt              = 2131297606;
    public static int stopLossLay             = 2131297607;
    public static int stopLossLine            = 2131297608;
    public static int stopLossTips            = 2131297609;
    public static int stopLossType            = 2131297610;
    public static int stopProfitEt            = 2131297611;
    public static int stopProfitLay           = 2131297612;
    public static int stopProfitLine          = 2131297613;
    public static int stopProfitTips          = 2131297614;
    public static int stopProfitType          = 2131297615;
    public static int symbolIcon              = 2131297631;
    public static int symbolPicker            = 2131297635;
    public static int titleBarTopLay          = 2131297694;
    public static int tpTypeLine              = 2131297718;
    public static int tvAlbumSelection        = 2131297742;
    public static int tvAmount                = 2131297743;
    public static int tvBuy                   = 2131297758;
    public static int tvBuyPrice              = 2131297759;
    public static int tvCancel                = 2131297761;
    public static int tvChg                   = 2131297762;
    public static int tvConfirm               = 2131297778;
    public static int tvContent               = 2131297780;
    public static int tvDesc                  = 2131297804;
    public static int tvEmpty                 = 2131297808;
    public static int tvLimitPrice            = 2131297840;
    public static int tvName                  = 2131297862;
    public static int tvOrderType             = 2131297879;
    public static int tvPendingPrice          = 2131297883;
    public static int tvPhotograph            = 2131297891;
    public static int tvPrice                 = 2131297895;
    /**
     * tvSL (2131297908) and tvSlPrice (2131297919) are separate IDs; the all-capital SL sorts
     * before Sell and Sl, placing tvSell and tvSellPrice between them.
     */
    public static int tvSL                    = 2131297908;
    public static int tvSell                  = 2131297910;
    public static int tvSellPrice             = 2131297911;
    public static int tvSlPrice               = 2131297919;
    public static int tvSpread                = 2131297921;
    public static int tvState                 = 2131297922;
    public static int tvTP                    = 2131297933;
    public static int tvTime                  = 2131297938;
    public static int tvTitle                 = 2131297943;
    public static int tvTopic                 = 2131297947;
    public static int tvTpPrice               = 2131297950;
    /**
     * tvVolumeAdd and tvVolumeSub take adjacent IDs 2131297967 and 2131297968.
     */
    public static int tvVolumeAdd             = 2131297967;
    public static int tvVolumeSub             = 2131297968;
    public static int verticalTrade           = 2131298008;
    /**
     * webCaptcha holds the highest value in this table, 2131298042.
     */
    public static int webCaptcha              = 2131298042;

    /**
     * Private constructor: only the static IDs are meant to be used.
     */
    private R$id() {}
}
