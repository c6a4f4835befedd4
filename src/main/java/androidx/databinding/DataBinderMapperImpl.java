package androidx.databinding;

/**
 * The application's binder mapper, which DataBindingUtil creates: it merges every module's mapper.
 * Module mappers are added by package name, as a build adds feature modules: each module's
 * DataBinderMapperImpl joins when it is on the class path, and their own dependencies come in
 * through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    addMapper("trade.markets.dlsm");
    addMapper("trade.markets.account");
    addMapper("trade.markets.account_api");
    addMapper("trade.markets.app_api");
    addMapper("trade.markets.community");
    addMapper("trade.markets.home");
    addMapper("trade.markets.login");
    addMapper("trade.markets.markets");
    addMapper("trade.markets.markets_api");
    addMapper("trade.markets.message");
    addMapper("trade.markets.message_api");
    addMapper("trade.markets.news");
    addMapper("trade.markets.profile");
    addMapper("trade.markets.profile_api");
    addMapper("trade.markets.trade");
    addMapper("trade.markets.web");
    addMapper("com.belrovio");
    addMapper("com.dorvoFen");
    addMapper("com.business");
  }
}
