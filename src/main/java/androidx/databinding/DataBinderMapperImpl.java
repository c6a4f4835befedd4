package androidx.databinding;

/**
 * The application's binder mapper, which DataBindingUtil creates: it merges every module's mapper.
 * Module mappers are added by class name, as a build adds feature modules, so that each one joins
 * when it is on the class path; their own dependencies come in through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    addMapper("trade.markets.dlsm.DataBinderMapperImpl");
    addMapper("trade.markets.account.DataBinderMapperImpl");
    addMapper("trade.markets.account_api.DataBinderMapperImpl");
    addMapper("trade.markets.app_api.DataBinderMapperImpl");
    addMapper("trade.markets.community.DataBinderMapperImpl");
    addMapper("trade.markets.home.DataBinderMapperImpl");
    addMapper("trade.markets.login.DataBinderMapperImpl");
    addMapper("trade.markets.markets.DataBinderMapperImpl");
    addMapper("trade.markets.markets_api.DataBinderMapperImpl");
    addMapper("trade.markets.message.DataBinderMapperImpl");
    addMapper("trade.markets.message_api.DataBinderMapperImpl");
    addMapper("trade.markets.news.DataBinderMapperImpl");
    addMapper("trade.markets.profile.DataBinderMapperImpl");
    addMapper("trade.markets.profile_api.DataBinderMapperImpl");
    addMapper("trade.markets.trade.DataBinderMapperImpl");
    addMapper("trade.markets.web.DataBinderMapperImpl");
    addMapper("com.belrovio.DataBinderMapperImpl");
    addMapper("com.dorvoFen.DataBinderMapperImpl");
    addMapper("com.business.DataBinderMapperImpl");
  }
}
