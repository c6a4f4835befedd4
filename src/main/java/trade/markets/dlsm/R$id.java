/*
 * Holds view ids as public static non-final int fields, one per id, with a private constructor so
 * the class is never instantiated. The names are in alphabetical order, and the values rise with
 * that order. Every value starts with 0x7f09. The values have gaps between them, so code must not
 * reach one id from another by arithmetic.
 */
package trade.markets.dlsm;

public final class R$id {
  public static int bottomContent=0x7f090092;
  public static int bottomTitle=0x7f090099;
  public static int checkContentLay=0x7f0900cb;
  public static int checkProgressImg=0x7f0900ce;
  public static int checkResultError=0x7f0900cf;
  public static int checkResultRight=0x7f0900d0;
  public static int contentView=0x7f090123;
  public static int drawerLayout=0x7f090167;
  public static int drawerMenu=0x7f090168;
  public static int flContent=0x7f0901bc;
  public static int guideNext=0x7f0901db;
  public static int guidePoint=0x7f0901dc;
  public static int ivAdImg=0x7f09022a;
  public static int ivBlue=0x7f090232;
  public static int ivClose=0x7f090235;
  public static int ivDeposit=0x7f09023c;
  public static int ivHome=0x7f090247;
  public static int ivIcon=0x7f09024a;
  public static int ivLine=0x7f09024e;
  public static int ivMarkets=0x7f09024f;
  public static int ivOpen=0x7f090254;
  public static int ivRight=0x7f09025c;
  public static int ivStart=0x7f090265;
  public static int ivTop=0x7f09026d;
  public static int ivTrade=0x7f090271;
  public static int ivTrading=0x7f090275;
  public static int line=0x7f0902aa;
  /**
   * Ids with the m prefix sort after line and before mainVp, because uppercase letters sort before
   * lowercase ones.
   */
  public static int mBottomContentLay=0x7f0902ef;
  public static int mBottomImg=0x7f0902f0;
  public static int mCheckAction=0x7f0902f6;
  public static int mLookDetail=0x7f09032b;
  public static int mNetworkTime=0x7f090333;
  public static int mSkip=0x7f090354;
  public static int mSkipTime=0x7f090355;
  public static int mTitleBar=0x7f090375;
  public static int mTopContent=0x7f090376;
  public static int mTopContentLay=0x7f090377;
  public static int mTopImg=0x7f09037a;
  public static int mTopTitle=0x7f09037b;
  public static int mainVp=0x7f090383;
  /**
   * networkProgress1 to networkProgress4 hold consecutive values, 0x7f0903db to 0x7f0903de, in the
   * order of their suffixes.
   */
  public static int networkProgress1=0x7f0903db;
  public static int networkProgress2=0x7f0903dc;
  public static int networkProgress3=0x7f0903dd;
  public static int networkProgress4=0x7f0903de;
  public static int progressTv=0x7f09046e;
  public static int skipTv=0x7f0904e3;
  public static int slContent=0x7f0904f3;
  public static int slEnter=0x7f0904f9;
  public static int slLogin=0x7f090502;
  /**
   * tabHome and tabMarkets are consecutive, but tabTrade is three higher, so the tab ids do not
   * form a contiguous range.
   */
  public static int tabHome=0x7f090566;
  public static int tabMarkets=0x7f090567;
  public static int tabTrade=0x7f09056a;
  public static int tvAccountContent=0x7f0905cb;
  public static int tvDeposit=0x7f090609;
  public static int tvDepositDesc=0x7f09060a;
  public static int tvGuideFroum=0x7f09061e;
  public static int tvHome=0x7f090622;
  public static int tvMarkets=0x7f090642;
  public static int tvOpen=0x7f09064a;
  public static int tvOpenDesc=0x7f09064b;
  public static int tvOpenNow=0x7f09064c;
  public static int tvShareKnowledge=0x7f09067c;
  public static int tvStatus=0x7f090684;
  public static int tvTitle=0x7f090697;
  public static int tvTrade=0x7f0906a2;
  public static int tvTrading=0x7f0906a5;
  public static int tvTradingDesc=0x7f0906a6;
  public static int viewLogoLine=0x7f0906e0;
  public static int viewTopLine=0x7f0906e8;
  public static int vp2=0x7f0906f5;
  private R$id() {}
}
