/*
 * Holds view identifiers as public static int fields of a class that cannot be instantiated. The
 * values rise strictly in declaration order, so each name has its own identifier even where two
 * names differ only by a prefix or a letter. The fields are not final, so code that references
 * them reads them at run time and cannot use them as switch case labels.
 */
package trade.markets.profile;

public final class R$id {
  public static int additionalInformation = 2131296350;

  /**
   * applyLever, tvApplyLever, itemLever, tvItemLever and selectLever are five different values; a
   * lookup with one never returns a view registered under another.
   */
  public static int applyLever = 2131296368;

  public static int applyStatus = 2131296369;

  /**
   * applyStatus, applyTime and applyType are likewise separate from the tv-prefixed names further
   * down that end the same way.
   */
  public static int applyTime = 2131296370;

  public static int applyType = 2131296371;

  public static int cbStopProfit = 2131296447;

  /**
   * clRootView and rootView are distinct identifiers, so one cannot stand in for the other.
   */
  public static int clRootView = 2131296474;

  public static int clUpdateContent = 2131296478;

  public static int clUserInfo = 2131296479;

  public static int conItem = 2131296527;

  public static int con_select = 2131296533;

  public static int currency = 2131296561;

  public static int deleteImg = 2131296577;

  /**
   * failNotes and tvFailNotes also hold different values.
   */
  public static int failNotes = 2131296680;

  public static int feedBackContent = 2131296683;

  public static int feedBackRv = 2131296684;

  public static int feedbackType = 2131296685;

  public static int flAccount = 2131296697;

  public static int goApplyDemo = 2131296722;

  /**
   * imageNumber, imageTotal, inputNumber and inputTotal are four separate values despite their
   * similar names.
   */
  public static int imageNumber = 2131296763;

  public static int imageTotal = 2131296764;

  public static int informationContent = 2131296784;

  public static int informationTime = 2131296785;

  public static int inputNumber = 2131296787;

  public static int inputTotal = 2131296788;

  public static int isUse = 2131296792;

  public static int itemContent = 2131296798;

  /**
   * itemEquity and tvItemEquity are different identifiers, as are itemContent and tvContent.
   */
  public static int itemEquity = 2131296800;

  public static int itemLever = 2131296802;

  public static int ivAccountBack = 2131296808;

  /**
   * ivBack, ivAccountBack and ivSettingBack are three separate values; a lookup by one of them
   * does not find a view declared with another.
   */
  public static int ivBack = 2131296813;

  public static int ivClose = 2131296821;

  public static int ivExclusive = 2131296832;

  public static int ivFeedBack = 2131296834;

  public static int ivHead = 2131296838;

  public static int ivIcon = 2131296842;

  public static int ivNodata = 2131296850;

  public static int ivQuestion = 2131296857;

  public static int ivReview = 2131296859;

  public static int ivSettingBack = 2131296864;

  public static int ivSetup = 2131296865;

  public static int ivTop = 2131296877;

  /**
   * lin is its own identifier and is not shared with any of the lin-prefixed names that follow.
   */
  public static int lin = 2131296919;

  public static int linCache = 2131296921;

  public static int linChangeEmail = 2131296922;

  public static int linChangePhone = 2131296923;

  public static int linClosingPosition = 2131296924;

  public static int linContent = 2131296925;

  public static int linEvents = 2131296926;

  public static int linLanguage = 2131296929;

  public static int linLoginOff = 2131296930;

  public static int linOperationLog = 2131296932;

  public static int linPassword = 2131296934;

  public static int linVersion = 2131296937;

  public static int loginSetting = 2131296991;

  public static int mAddImageLay = 2131296999;

  public static int mImageRes = 2131297038;

  public static int mSelectImageLay = 2131297105;

  public static int noDataTip = 2131297276;

  public static int noDataTitle = 2131297277;

  public static int operationalState = 2131297313;

  public static int other = 2131297328;

  /**
   * profileRefresh and refresh are distinct values.
   */
  public static int profileRefresh = 2131297385;

  public static int progressBar = 2131297387;

  public static int pushSetLl = 2131297394;

  public static int recycleView = 2131297402;

  public static int redDot = 2131297404;

  public static int refresh = 2131297405;

  public static int rootView = 2131297427;

  public static int rvAccount = 2131297435;

  public static int rvApply = 2131297436;

  public static int rvLanguage = 2131297439;

  public static int rvSelect = 2131297442;

  public static int scrollContent = 2131297454;

  public static int selectAgent = 2131297471;

  public static int selectCurrency = 2131297472;

  public static int selectLever = 2131297474;

  public static int selectNode = 2131297475;

  public static int selectPlatform = 2131297476;

  public static int selectType = 2131297478;

  public static int slAccount = 2131297510;

  public static int slCancel = 2131297517;

  public static int slExclusive = 2131297530;

  public static int slFeedbackType = 2131297531;

  public static int slLive = 2131297537;

  public static int slLoginOut = 2131297539;

  public static int slState = 2131297555;

  public static int slTab = 2131297559;

  public static int slType = 2131297563;

  public static int submitApply = 2131297626;

  public static int submitFeedBack = 2131297627;

  public static int takeView = 2131297658;

  public static int titleAddAccount = 2131297691;

  public static int titleApplicationRecord = 2131297692;

  public static int titleFeedBack = 2131297699;

  public static int toApply = 2131297704;

  public static int tvAboutUs = 2131297737;

  public static int tvAccount = 2131297738;

  public static int tvAccountStatus = 2131297740;

  public static int tvApply = 2131297744;

  public static int tvApplyLever = 2131297745;

  public static int tvApplyStatus = 2131297746;

  public static int tvApplyTime = 2131297747;

  public static int tvApplyType = 2131297748;

  public static int tvCache = 2131297760;

  public static int tvCancel = 2131297761;

  public static int tvChooseTitle = 2131297763;

  public static int tvContent = 2131297780;

  public static int tvCoupons = 2131297795;

  public static int tvCurrency = 2131297798;

  public static int tvCurrentAccount = 2131297799;

  /**
   * tvDes and tvDesc are adjacent values, 2131297803 and 2131297804, so the one-letter difference
   * in the name selects a different view.
   */
  public static int tvDes = 2131297803;

  public static int tvDesc = 2131297804;

  public static int tvEvents = 2131297811;

  public static int tvExclusive = 2131297812;

  public static int tvFailNotes = 2131297813;

  public static int tvFeedBack = 2131297814;

  public static int tvHelp = 2131297824;

  public static int tvInviteFriends = 2131297834;

  public static int tvItemAccount = 2131297835;

  public static int tvItemEquity = 2131297836;

  public static int tvItemLever = 2131297837;

  public static int tvLanguage = 2131297838;

  public static int tvLive = 2131297843;

  public static int tvLoginOut = 2131297845;

  public static int tvMore = 2131297859;

  public static int tvName = 2131297862;

  public static int tvPoints = 2131297892;

  public static int tvSetUp = 2131297915;

  public static int tvSubmit = 2131297929;

  /**
   * tvTip and tvTips are likewise different values, 2131297939 and 2131297942.
   */
  public static int tvTip = 2131297939;

  public static int tvTips = 2131297942;

  public static int tvTitle = 2131297943;

  public static int tvUpdate = 2131297961;

  public static int tvVersion = 2131297965;

  public static int typeName = 2131297993;

  public static int view = 2131298011;

  public static int viewLine = 2131298015;

  /**
   * The private constructor blocks instances, so every member is accessed statically.
   */
  private R$id() {}
}
