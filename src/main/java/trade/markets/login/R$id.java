/*
 * Holds the view ids used in this module's layouts as public static int fields; each value appears
 * once, and the values rise in the same order as the names sort.
 */
package trade.markets.login;

public final class R$id {
  /**
   * These fields are not final, so code that reads them takes the value at run time rather than a
   * constant fixed when it was built.
   */
  public static int agreement = 2131296354;

  public static int banner = 2131296383;

  public static int bindTip = 2131296396;

  public static int btnBindAccount = 2131296421;

  public static int cbAgreement = 2131296443;

  public static int conConfirmPassword = 2131296525;

  public static int conForgotPassword = 2131296526;

  public static int conLogin = 2131296528;

  public static int conPassword = 2131296529;

  public static int conPhonePassword = 2131296530;

  public static int conRegister = 2131296531;

  public static int constraint_quick_login = 2131296541;

  public static int emailLoginView = 2131296633;

  public static int emailTab = 2131296634;

  public static int enterEmail = 2131296650;

  public static int errorTip = 2131296654;

  /**
   * Fields beginning with etBind, ivBind, slBind and tvBind sit together by name, and each id is
   * separate from its login, forgot and register counterparts, such as etPhone and etForgotPhone.
   */
  public static int etBindEmail = 2131296656;

  public static int etBindPassword = 2131296657;

  public static int etBindPhone = 2131296658;

  public static int etBindPhoneCode = 2131296659;

  public static int etConfirmPassword = 2131296661;

  public static int etEmail = 2131296663;

  public static int etForgotPassword = 2131296664;

  public static int etForgotPhone = 2131296665;

  public static int etForgotPhoneCode = 2131296666;

  public static int etPassword = 2131296667;

  public static int etPhone = 2131296668;

  public static int etPhoneCode = 2131296669;

  public static int etPhonePassword = 2131296670;

  public static int etSearch = 2131296671;

  public static int googleLogin = 2131296724;

  public static int indicatorTab = 2131296779;

  public static int ivAreaCodeBack = 2131296812;

  public static int ivBack = 2131296813;

  public static int ivBindClear = 2131296816;

  public static int ivBindEyes = 2131296817;

  public static int ivClear = 2131296820;

  public static int ivConfirmEyes = 2131296825;

  public static int ivEmailClear = 2131296830;

  public static int ivEyes = 2131296833;

  public static int ivForgotClear = 2131296836;

  public static int ivForgotEyes = 2131296837;

  public static int ivNationalFlag = 2131296848;

  public static int jump = 2131296896;

  public static int linForgot = 2131296927;

  public static int lineHelp = 2131296942;

  public static int lineLeft = 2131296943;

  public static int lineRight = 2131296946;

  public static int newPwdTitle = 2131297251;

  public static int phoneLoginView = 2131297355;

  public static int phoneTab = 2131297356;

  public static int quickLogin = 2131297396;

  public static int rectangleIndicator = 2131297400;

  public static int registerAccount = 2131297407;

  public static int registerPhone = 2131297408;

  public static int round_img = 2131297428;

  public static int rvAreaCode = 2131297437;

  public static int setPasswordTip = 2131297493;

  public static int slBind = 2131297512;

  public static int slBindEmail = 2131297513;

  public static int slBindPhone = 2131297514;

  public static int slBindPsd = 2131297515;

  public static int slCode = 2131297519;

  public static int slConfirmPsd = 2131297522;

  public static int slEmail = 2131297528;

  public static int slForgotPhone = 2131297532;

  public static int slForgotPsd = 2131297533;

  public static int slImprovedLater = 2131297534;

  public static int slPhone = 2131297544;

  public static int slPhoneImprovedLater = 2131297545;

  public static int slPhonePsd = 2131297546;

  public static int slPsd = 2131297548;

  public static int slSearch = 2131297552;

  public static int title = 2131297690;

  public static int titleBindEmail = 2131297695;

  public static int titleBindPhone = 2131297696;

  public static int toLogin = 2131297705;

  public static int toRegister = 2131297706;

  public static int tvArea = 2131297749;

  public static int tvAreaCode = 2131297750;

  public static int tvBindAreaCode = 2131297753;

  public static int tvBindConfirm = 2131297754;

  public static int tvBindEmilTips = 2131297755;

  public static int tvBindPhoneTips = 2131297756;

  public static int tvBindSendCode = 2131297757;

  public static int tvConfirm = 2131297778;

  public static int tvConfirmPwd = 2131297779;

  public static int tvCountry = 2131297794;

  public static int tvEmailImprovedLater = 2131297807;

  public static int tvForgotAreaCode = 2131297817;

  public static int tvForgotPassword = 2131297818;

  public static int tvForgotSendCode = 2131297819;

  public static int tvLogin = 2131297844;

  public static int tvPhoneConfirm = 2131297888;

  public static int tvPhoneImprovedLater = 2131297889;

  public static int tvPhonePassword = 2131297890;

  public static int tvResetEmailTips = 2131297907;

  public static int tvSendCode = 2131297912;

  public static int tvTitle = 2131297943;

  public static int viewEmail = 2131298014;

  public static int viewLine = 2131298015;

  public static int viewPhone = 2131298018;

  /**
   * The private constructor blocks instances; every id is read through the class itself.
   */
  private R$id() {
  }
}
