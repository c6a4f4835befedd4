/*
 * Maps this module's layout resources to their binding classes for the data binding library. A
 * layout resource id is first turned into a small local code through INTERNAL_LAYOUT_ID_LOOKUP.
 * The root view's tag is then checked before the matching binding is constructed, and a mismatch
 * throws. getLayoutId goes the other way, from a tag string to a layout id, through
 * InnerLayoutIdLookup.sKeys. collectDependencies returns the mappers of other modules, which
 * handle any layout this class answers with null or 0. The constants, both lookup tables and both
 * switch statements must stay in step when a layout is added, renamed or removed.
 */
package trade.markets.markets;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import trade.markets.binding.AnalysisNewsBinding;
import trade.markets.binding.AnalysisTabsBinding;
import trade.markets.binding.CommitDialogBinding;
import trade.markets.binding.DialogCreateOrderBinding;
import trade.markets.binding.EmotionBinding;
import trade.markets.binding.EmotionItemBindingImpl;
import trade.markets.binding.FilterListBinding;
import trade.markets.binding.FutureDetailBindingImpl;
import trade.markets.binding.FutureOrderBindingImpl;
import trade.markets.binding.MainTabBinding;
import trade.markets.binding.MarginInfoBinding;
import trade.markets.binding.MarketsPagerBindingImpl;
import trade.markets.binding.NewsListBinding;
import trade.markets.binding.NewsListBindingImpl;
import trade.markets.binding.NewsShadowItemBindingImpl;
import trade.markets.binding.NewsTimeItemBindingImpl;
import trade.markets.binding.OrderItemBindingImpl;
import trade.markets.binding.OrderItemBindingImpl2;
import trade.markets.binding.OrderResultBinding;
import trade.markets.binding.PlaceOrderBinding;
import trade.markets.binding.PredictChartBindingImpl;
import trade.markets.binding.PredictItemBindingImpl;
import trade.markets.binding.PredictKlineBinding;
import trade.markets.binding.PriceForecastBindingImpl;
import trade.markets.binding.PriceItemBinding;
import trade.markets.binding.ProductRulesBindingImpl;
import trade.markets.binding.ProfitCalcBinding;
import trade.markets.binding.SelectItemBindingImpl;
import trade.markets.binding.StrategyBinding;
import trade.markets.binding.SymbolAccuracyBindingImpl;
import trade.markets.binding.SymbolDetailBindingImpl;
import trade.markets.binding.SymbolInfoBindingImpl;
import trade.markets.binding.SymbolListBindingImpl;
import trade.markets.binding.SymbolSearchBindingImpl;
import trade.markets.binding.TabItemBinding;
import trade.markets.binding.TabsBinding;
import trade.markets.binding.TimeRangeBindingImpl;
import trade.markets.binding.TimeSelectBindingImpl;
import trade.markets.binding.TitleFragmentBinding;
import trade.markets.binding.TopicItemBindingImpl;
import trade.markets.binding.TradingSentimentBinding;

/**
 * Holds no instance state; every lookup table is static and filled once when the class or its
 * nested class is loaded. Each method reads those tables only, so one instance behaves the same as
 * any other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout codes run from 1 to 41 without gaps or repeats. They must stay above zero,
   * because SparseIntArray.get returns 0 for an unknown key and getDataBinder treats 0 as "not
   * this module's layout". A new layout needs a fresh unused positive code here, a put in the
   * static block below, a case in getDataBinder and a key in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYCREATEORDERRESULT = 1;

  private static final int LAYOUT_ACTIVITYFUTUREDETAIL = 2;

  private static final int LAYOUT_ACTIVITYFUTUREINFO = 3;

  private static final int LAYOUT_ACTIVITYMARKETEMOTION = 4;

  private static final int LAYOUT_ACTIVITYMARKETNEW = 5;

  private static final int LAYOUT_ACTIVITYPLACEORDER = 6;

  private static final int LAYOUT_ACTIVITYPREDICTIONINFO = 7;

  private static final int LAYOUT_ADAPTERANALYSISTOPICITEM = 8;

  private static final int LAYOUT_ADAPTERFUTUREORDERITEM = 9;

  private static final int LAYOUT_ADAPTERNEWSITEMCONSULTATION = 10;

  private static final int LAYOUT_ADAPTERPREDICTIONSYMBOLITEM = 11;

  private static final int LAYOUT_ADAPTERPREDICTIONPRICEITEM = 12;

  private static final int LAYOUT_DIALOGCREATEORDER = 13;

  private static final int LAYOUT_DIALOGMARGINCALCULATION = 14;

  private static final int LAYOUT_DIALOGPROFITCALCULATION = 15;

  private static final int LAYOUT_DIALOGSETPREDICTPRICE = 16;

  private static final int LAYOUT_DIALOGTIMESELECTVIEW = 17;

  private static final int LAYOUT_DIALOGTIPSHARE = 18;

  private static final int LAYOUT_FRAGMENTANALYSISEMOTION = 19;

  private static final int LAYOUT_FRAGMENTANALYSISNEWS = 20;

  private static final int LAYOUT_FRAGMENTFUTUREDETAILANALYSIS = 21;

  private static final int LAYOUT_FRAGMENTFUTUREDETAILINFO = 22;

  private static final int LAYOUT_FRAGMENTFUTURERELATEDORDER = 23;

  private static final int LAYOUT_FRAGMENTMARKETS = 24;

  private static final int LAYOUT_FRAGMENTMARKETSHOTITEM = 25;

  private static final int LAYOUT_FRAGMENTMARKETSITEM = 26;

  private static final int LAYOUT_FRAGMENTNEWSINFORMATION = 27;

  private static final int LAYOUT_FRAGMENTPREDICTIONDETAILLIST = 28;

  private static final int LAYOUT_FRAGMENTPREDICTIONPRICEINFO = 29;

  private static final int LAYOUT_FRAGMENTPREDICTIONPRICELIST = 30;

  private static final int LAYOUT_FRAGMENTSETPREDICTIONPRICE = 31;

  private static final int LAYOUT_ITEMMARKETHOTRV = 32;

  private static final int LAYOUT_ITEMMARKETTABPOPU = 33;

  private static final int LAYOUT_ITEMNEWSINFO = 34;

  private static final int LAYOUT_ITEMPREDICTIONMENU = 35;

  private static final int LAYOUT_VIEWFUTUREDETAILANALYSIS = 36;

  private static final int LAYOUT_VIEWFUTUREDETAILNEWSANALYSIS = 37;

  private static final int LAYOUT_VIEWFUTUREDETAILPRICEPERFORMANCE = 38;

  private static final int LAYOUT_VIEWFUTUREDETAILSYMBOLINFO = 39;

  private static final int LAYOUT_VIEWFUTUREDETAILTRADEEMOTION = 40;

  private static final int LAYOUT_VIEWFUTUREDETAILTRADESTRATEGY = 41;

  /**
   * Keys are R.layout resource ids and values are the local codes above. The capacity of 41 equals
   * the number of entries put below. Because the field is public and mutable, any entry changed
   * from outside changes which binding getDataBinder picks.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(41);

  static {
    // Runs once at class load, before any getDataBinder call can read the table. Each resource id
    // is stored only once, so a repeated put would overwrite the earlier code rather than add a
    // second one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_order_result, LAYOUT_ACTIVITYCREATEORDERRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_future_detail, LAYOUT_ACTIVITYFUTUREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_future_info, LAYOUT_ACTIVITYFUTUREINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_market_emotion, LAYOUT_ACTIVITYMARKETEMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_market_new, LAYOUT_ACTIVITYMARKETNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_place_order, LAYOUT_ACTIVITYPLACEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_prediction_info, LAYOUT_ACTIVITYPREDICTIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_analysis_topic_item, LAYOUT_ADAPTERANALYSISTOPICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_future_order_item, LAYOUT_ADAPTERFUTUREORDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_news_item_consultation, LAYOUT_ADAPTERNEWSITEMCONSULTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_prediction_symbol_item, LAYOUT_ADAPTERPREDICTIONSYMBOLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_predictionprice_item, LAYOUT_ADAPTERPREDICTIONPRICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_create_order, LAYOUT_DIALOGCREATEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_margin_calculation, LAYOUT_DIALOGMARGINCALCULATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_profit_calculation, LAYOUT_DIALOGPROFITCALCULATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_set_predict_price, LAYOUT_DIALOGSETPREDICTPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_time_select_view, LAYOUT_DIALOGTIMESELECTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tip_share, LAYOUT_DIALOGTIPSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_analysis_emotion, LAYOUT_FRAGMENTANALYSISEMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_analysis_news, LAYOUT_FRAGMENTANALYSISNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_detail_analysis, LAYOUT_FRAGMENTFUTUREDETAILANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_detail_info, LAYOUT_FRAGMENTFUTUREDETAILINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_related_order, LAYOUT_FRAGMENTFUTURERELATEDORDER);
    // Example: R.layout.fragment_markets is stored with code 24, which getDataBinder's switch
    // turns into a MarketsPagerBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_markets, LAYOUT_FRAGMENTMARKETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_markets_hot_item, LAYOUT_FRAGMENTMARKETSHOTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_markets_item, LAYOUT_FRAGMENTMARKETSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_information, LAYOUT_FRAGMENTNEWSINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_prediction_detail_list, LAYOUT_FRAGMENTPREDICTIONDETAILLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_prediction_price_info, LAYOUT_FRAGMENTPREDICTIONPRICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_prediction_price_list, LAYOUT_FRAGMENTPREDICTIONPRICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_prediction_price, LAYOUT_FRAGMENTSETPREDICTIONPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_market_hot_rv, LAYOUT_ITEMMARKETHOTRV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_market_tab_popu, LAYOUT_ITEMMARKETTABPOPU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_news_info, LAYOUT_ITEMNEWSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_prediction_menu, LAYOUT_ITEMPREDICTIONMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_detail_analysis, LAYOUT_VIEWFUTUREDETAILANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_detail_news_analysis, LAYOUT_VIEWFUTUREDETAILNEWSANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_detail_price_performance, LAYOUT_VIEWFUTUREDETAILPRICEPERFORMANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_detail_symbol_info, LAYOUT_VIEWFUTUREDETAILSYMBOLINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_detail_trade_emotion, LAYOUT_VIEWFUTUREDETAILTRADEEMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_detail_trade_strategy, LAYOUT_VIEWFUTUREDETAILTRADESTRATEGY);
  }

  /**
   * Returns a new list of new mapper instances on each call: the library's base adapters mapper
   * followed by five module mappers. Its size of 6 matches the number of adds. The library
   * consults these mappers for layouts this class does not know, so a module whose layouts are
   * bound here must have its mapper listed.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // The base adapters mapper covers the library's own binding adapters and BR ids rather than
    // this app's layouts.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.business.DataBinderMapperImpl());
    result.add(new com.belrovio.DataBinderMapperImpl());
    result.add(new com.dorvoFen.DataBinderMapperImpl());
    result.add(new trade.markets.markets_api.DataBinderMapperImpl());
    result.add(new trade.markets.web.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. The layout id is translated to a local code, the
   * root view's tag is checked, and the binding class tied to that code is constructed. It returns
   * null when the layout id is not one of this module's 41 layouts, which leaves the dependency
   * mappers to handle it. It throws when the view has no tag or the tag does not match the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids come back as 0 from SparseIntArray.get, and 0 is never used as a local
    // code. Example: an id from another module yields 0, skips the whole block and reaches the
    // final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The test is above zero rather than not equal to zero, so only the codes 1 to 41 reach the
    // switch.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view alone, so for these layouts the tag string must be set
      // on the root element.
      final Object tag = view.getTag();
      // A missing tag is reported with RuntimeException, and a tag that is present but wrong is
      // reported with IllegalArgumentException in each case below. Callers that tell the two
      // failures apart depend on this difference.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws, so none of them falls through to the next
      // case. Only a local code with no case reaches the return null below, and the 41 codes from
      // the lookup table all have one.
      switch(localizedLayoutId) {
        // The tag must be exactly "layout/<layout name>_0". It is compared with String.equals
        // against the tag object, so a tag that is not a String never matches and throws. Example:
        // tag "layout/activity_create_order_result_0" yields an OrderResultBinding; any other
        // value, such as a different suffix, throws.
        case  LAYOUT_ACTIVITYCREATEORDERRESULT: {
          if ("layout/activity_create_order_result_0".equals(tag)) {
            return new OrderResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_order_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFUTUREDETAIL: {
          if ("layout/activity_future_detail_0".equals(tag)) {
            return new FutureDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_future_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFUTUREINFO: {
          if ("layout/activity_future_info_0".equals(tag)) {
            return new SymbolDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_future_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMARKETEMOTION: {
          if ("layout/activity_market_emotion_0".equals(tag)) {
            return new TitleFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_market_emotion is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMARKETNEW: {
          if ("layout/activity_market_new_0".equals(tag)) {
            return new MainTabBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_market_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLACEORDER: {
          if ("layout/activity_place_order_0".equals(tag)) {
            return new PlaceOrderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_place_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREDICTIONINFO: {
          if ("layout/activity_prediction_info_0".equals(tag)) {
            return new TabsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_prediction_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERANALYSISTOPICITEM: {
          if ("layout/adapter_analysis_topic_item_0".equals(tag)) {
            return new TopicItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_analysis_topic_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERFUTUREORDERITEM: {
          if ("layout/adapter_future_order_item_0".equals(tag)) {
            return new OrderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_future_order_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERNEWSITEMCONSULTATION: {
          if ("layout/adapter_news_item_consultation_0".equals(tag)) {
            return new NewsShadowItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_news_item_consultation is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERPREDICTIONSYMBOLITEM: {
          if ("layout/adapter_prediction_symbol_item_0".equals(tag)) {
            return new SymbolAccuracyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_prediction_symbol_item is invalid. Received: " + tag);
        }
        // The binding class here is OrderItemBindingImpl2, which differs from the
        // OrderItemBindingImpl used for adapter_future_order_item above. Keep the two cases apart
        // when editing.
        case  LAYOUT_ADAPTERPREDICTIONPRICEITEM: {
          if ("layout/adapter_predictionprice_item_0".equals(tag)) {
            return new OrderItemBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_predictionprice_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCREATEORDER: {
          if ("layout/dialog_create_order_0".equals(tag)) {
            return new DialogCreateOrderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_create_order is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMARGINCALCULATION: {
          if ("layout/dialog_margin_calculation_0".equals(tag)) {
            return new MarginInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_margin_calculation is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROFITCALCULATION: {
          if ("layout/dialog_profit_calculation_0".equals(tag)) {
            return new ProfitCalcBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_profit_calculation is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSETPREDICTPRICE: {
          if ("layout/dialog_set_predict_price_0".equals(tag)) {
            return new PriceForecastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_set_predict_price is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTIMESELECTVIEW: {
          if ("layout/dialog_time_select_view_0".equals(tag)) {
            return new TimeSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_time_select_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTIPSHARE: {
          if ("layout/dialog_tip_share_0".equals(tag)) {
            return new CommitDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tip_share is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTANALYSISEMOTION: {
          if ("layout/fragment_analysis_emotion_0".equals(tag)) {
            return new EmotionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_analysis_emotion is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTANALYSISNEWS: {
          if ("layout/fragment_analysis_news_0".equals(tag)) {
            return new AnalysisNewsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_analysis_news is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFUTUREDETAILANALYSIS: {
          if ("layout/fragment_future_detail_analysis_0".equals(tag)) {
            return new AnalysisTabsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_detail_analysis is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFUTUREDETAILINFO: {
          if ("layout/fragment_future_detail_info_0".equals(tag)) {
            return new ProductRulesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_detail_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFUTURERELATEDORDER: {
          if ("layout/fragment_future_related_order_0".equals(tag)) {
            return new FutureOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_related_order is invalid. Received: " + tag);
        }
        // Worked trace: layoutId R.layout.fragment_markets → local code 24 → tag
        // "layout/fragment_markets_0" → a new MarketsPagerBindingImpl built with this component
        // and view.
        case  LAYOUT_FRAGMENTMARKETS: {
          if ("layout/fragment_markets_0".equals(tag)) {
            return new MarketsPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_markets is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMARKETSHOTITEM: {
          if ("layout/fragment_markets_hot_item_0".equals(tag)) {
            return new SymbolListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_markets_hot_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMARKETSITEM: {
          if ("layout/fragment_markets_item_0".equals(tag)) {
            return new SymbolSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_markets_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSINFORMATION: {
          if ("layout/fragment_news_information_0".equals(tag)) {
            return new NewsListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_information is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREDICTIONDETAILLIST: {
          if ("layout/fragment_prediction_detail_list_0".equals(tag)) {
            return new FilterListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prediction_detail_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREDICTIONPRICEINFO: {
          if ("layout/fragment_prediction_price_info_0".equals(tag)) {
            return new PredictChartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prediction_price_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREDICTIONPRICELIST: {
          if ("layout/fragment_prediction_price_list_0".equals(tag)) {
            return new PredictItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prediction_price_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETPREDICTIONPRICE: {
          if ("layout/fragment_set_prediction_price_0".equals(tag)) {
            return new PredictKlineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set_prediction_price is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMARKETHOTRV: {
          if ("layout/item_market_hot_rv_0".equals(tag)) {
            return new PriceItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_market_hot_rv is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMARKETTABPOPU: {
          if ("layout/item_market_tab_popu_0".equals(tag)) {
            return new TabItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_market_tab_popu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWSINFO: {
          if ("layout/item_news_info_0".equals(tag)) {
            return new NewsTimeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREDICTIONMENU: {
          if ("layout/item_prediction_menu_0".equals(tag)) {
            return new SelectItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_prediction_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFUTUREDETAILANALYSIS: {
          if ("layout/view_future_detail_analysis_0".equals(tag)) {
            return new EmotionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_future_detail_analysis is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFUTUREDETAILNEWSANALYSIS: {
          if ("layout/view_future_detail_news_analysis_0".equals(tag)) {
            return new NewsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_future_detail_news_analysis is invalid. Received: " + tag);
        }
        // This layout's binding constructor takes a View array, so the single root view is wrapped
        // into an array of length 1. The same layout also has a case in the array overload below,
        // which passes the caller's array through instead.
        case  LAYOUT_VIEWFUTUREDETAILPRICEPERFORMANCE: {
          if ("layout/view_future_detail_price_performance_0".equals(tag)) {
            return new TimeRangeBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_future_detail_price_performance is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFUTUREDETAILSYMBOLINFO: {
          if ("layout/view_future_detail_symbol_info_0".equals(tag)) {
            return new SymbolInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_future_detail_symbol_info is invalid. Received: " + tag);
        }
        // As with the price performance layout, the one view is wrapped into a one-element array
        // for a constructor that takes several root views.
        case  LAYOUT_VIEWFUTUREDETAILTRADEEMOTION: {
          if ("layout/view_future_detail_trade_emotion_0".equals(tag)) {
            return new TradingSentimentBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_future_detail_trade_emotion is invalid. Received: " + tag);
        }
        // This is the third and last layout whose binding takes a View array. These three layouts
        // are the only ones the array overload below accepts.
        case  LAYOUT_VIEWFUTUREDETAILTRADESTRATEGY: {
          if ("layout/view_future_detail_trade_strategy_0".equals(tag)) {
            return new StrategyBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_future_detail_trade_strategy is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids outside this module's table. Returning null rather than throwing
    // lets the dependency mappers try the id.
    return null;
  }

  /**
   * Builds a binding from several root views, which is the case when a layout's root holds more
   * than one view. Only the price performance, trade emotion and trade strategy layouts are
   * handled. Any other known layout reaches return null here even though the single-view overload
   * would bind it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view overload: an unknown layout id gives 0 and skips to return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The other views in the array are handed to the
      // binding constructor unchecked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Has only three cases; any other local code from the table skips the switch and returns
      // null.
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWFUTUREDETAILPRICEPERFORMANCE: {
          if ("layout/view_future_detail_price_performance_0".equals(tag)) {
            // The whole array is passed as received, so the binding sees every root view the
            // caller supplied.
            return new TimeRangeBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_future_detail_price_performance is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFUTUREDETAILTRADEEMOTION: {
          if ("layout/view_future_detail_trade_emotion_0".equals(tag)) {
            return new TradingSentimentBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_future_detail_trade_emotion is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFUTUREDETAILTRADESTRATEGY: {
          if ("layout/view_future_detail_trade_strategy_0".equals(tag)) {
            return new StrategyBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_future_detail_trade_strategy is invalid. Received: " + tag);
        }
      }
    }
    // Reached for null or empty arrays, unknown layout ids and known layouts outside the three
    // multi-view ones.
    return null;
  }

  /**
   * Looks up a layout resource id from a root tag string. It returns 0 for a null tag and for any
   * tag not in sKeys. Example: "layout/fragment_markets_0" gives R.layout.fragment_markets, while
   * "layout/fragment_markets_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap would accept null as a key, but an early return keeps the result at 0 without
    // touching the map.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys here loads InnerLayoutIdLookup, so its static table is filled on the first
    // call to this method rather than when the outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key comes back as null from HashMap.get and is turned into 0 instead of being
    // unboxed. Without this check a missing key would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }


  /**
   * Always returns null, so this mapper turns no BR id into a name. Any such lookup is left to the
   * other mappers.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
  /**
   * Declared abstract and never subclassed here; it only holds a static table that fills on first
   * use. It is the reverse of INTERNAL_LAYOUT_ID_LOOKUP: tag strings map to R.layout ids instead
   * of R.layout ids mapping to local codes.
   */
  public abstract static class InnerLayoutIdLookup {
    /**
     * Holds 41 entries, one per layout, and each key is the exact tag string that getDataBinder
     * accepts for that layout. The map is public, static and mutable, so an entry changed from
     * outside changes what getLayoutId returns.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(41);

    static {
      // Each key here must match, character for character, the tag literal in the matching
      // getDataBinder case. If a key and its literal disagree, getLayoutId and getDataBinder no
      // longer agree on which tag belongs to which layout.
      sKeys.put("layout/activity_create_order_result_0", R.layout.activity_create_order_result);
      sKeys.put("layout/activity_future_detail_0", R.layout.activity_future_detail);
      sKeys.put("layout/activity_future_info_0", R.layout.activity_future_info);
      sKeys.put("layout/activity_market_emotion_0", R.layout.activity_market_emotion);
      sKeys.put("layout/activity_market_new_0", R.layout.activity_market_new);
      sKeys.put("layout/activity_place_order_0", R.layout.activity_place_order);
      sKeys.put("layout/activity_prediction_info_0", R.layout.activity_prediction_info);
      sKeys.put("layout/adapter_analysis_topic_item_0", R.layout.adapter_analysis_topic_item);
      sKeys.put("layout/adapter_future_order_item_0", R.layout.adapter_future_order_item);
      sKeys.put("layout/adapter_news_item_consultation_0", R.layout.adapter_news_item_consultation);
      sKeys.put("layout/adapter_prediction_symbol_item_0", R.layout.adapter_prediction_symbol_item);
      sKeys.put("layout/adapter_predictionprice_item_0", R.layout.adapter_predictionprice_item);
      sKeys.put("layout/dialog_create_order_0", R.layout.dialog_create_order);
      sKeys.put("layout/dialog_margin_calculation_0", R.layout.dialog_margin_calculation);
      sKeys.put("layout/dialog_profit_calculation_0", R.layout.dialog_profit_calculation);
      sKeys.put("layout/dialog_set_predict_price_0", R.layout.dialog_set_predict_price);
      sKeys.put("layout/dialog_time_select_view_0", R.layout.dialog_time_select_view);
      sKeys.put("layout/dialog_tip_share_0", R.layout.dialog_tip_share);
      sKeys.put("layout/fragment_analysis_emotion_0", R.layout.fragment_analysis_emotion);
      sKeys.put("layout/fragment_analysis_news_0", R.layout.fragment_analysis_news);
      sKeys.put("layout/fragment_future_detail_analysis_0", R.layout.fragment_future_detail_analysis);
      sKeys.put("layout/fragment_future_detail_info_0", R.layout.fragment_future_detail_info);
      sKeys.put("layout/fragment_future_related_order_0", R.layout.fragment_future_related_order);
      sKeys.put("layout/fragment_markets_0", R.layout.fragment_markets);
      sKeys.put("layout/fragment_markets_hot_item_0", R.layout.fragment_markets_hot_item);
      sKeys.put("layout/fragment_markets_item_0", R.layout.fragment_markets_item);
      sKeys.put("layout/fragment_news_information_0", R.layout.fragment_news_information);
      sKeys.put("layout/fragment_prediction_detail_list_0", R.layout.fragment_prediction_detail_list);
      sKeys.put("layout/fragment_prediction_price_info_0", R.layout.fragment_prediction_price_info);
      sKeys.put("layout/fragment_prediction_price_list_0", R.layout.fragment_prediction_price_list);
      sKeys.put("layout/fragment_set_prediction_price_0", R.layout.fragment_set_prediction_price);
      sKeys.put("layout/item_market_hot_rv_0", R.layout.item_market_hot_rv);
      sKeys.put("layout/item_market_tab_popu_0", R.layout.item_market_tab_popu);
      sKeys.put("layout/item_news_info_0", R.layout.item_news_info);
      sKeys.put("layout/item_prediction_menu_0", R.layout.item_prediction_menu);
      sKeys.put("layout/view_future_detail_analysis_0", R.layout.view_future_detail_analysis);
      sKeys.put("layout/view_future_detail_news_analysis_0", R.layout.view_future_detail_news_analysis);
      // The three multi-view layouts are listed here like every other layout; getLayoutId treats
      // them the same way, and only getDataBinder's array overload singles them out.
      sKeys.put("layout/view_future_detail_price_performance_0", R.layout.view_future_detail_price_performance);
      sKeys.put("layout/view_future_detail_symbol_info_0", R.layout.view_future_detail_symbol_info);
      sKeys.put("layout/view_future_detail_trade_emotion_0", R.layout.view_future_detail_trade_emotion);
      sKeys.put("layout/view_future_detail_trade_strategy_0", R.layout.view_future_detail_trade_strategy);
    }
  }
}
