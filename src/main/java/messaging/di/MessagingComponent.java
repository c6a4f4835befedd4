/*
 * Builds the object graph for the messaging screens: a root ComponentImpl made from
 * caller-supplied context, credentials, channel key, settings, colors, callbacks and a coroutine
 * scope, plus one subcomponent per screen. factory() returns a Factory whose a(...) passes every
 * argument to kc.d_2.b and then constructs ComponentImpl, which sets up its network, cache,
 * guide-article and dispatcher providers once, in initialize. ComponentImpl's builder methods
 * return builders that all share that one root. Each builder takes the screen's activity and/or
 * owner with default arguments and returns a subcomponent. A subcomponent's a(...) hands the given
 * fragment or activity, together with settings, colors, features and newly built view model
 * factories or navigators, to static helpers.
 */
package messaging.di;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.i0_2;

import retrofit2.w_2;

import zendesk.android.ZendeskCredentials;
import zendesk.android.messaging.model.MessagingSettings;
import zendesk.android.messaging.model.UserColors;
import zendesk.messaging.android.internal.MessagingEntryPointHandler;
import zendesk.messaging.android.internal.conversationscreen.ConversationFragment;
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenRepository;
import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity;
import zendesk.messaging.android.internal.conversationscreen.MessageContainerFactory;
import zendesk.messaging.android.internal.conversationscreen.MessageLogEntryMapper;
import zendesk.messaging.android.internal.conversationscreen.cache.MessagingStorage;
import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionBottomSheetFragment;
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.GuideArticleViewerBottomSheetFragment;
import zendesk.messaging.android.internal.conversationscreen.r_2;
import zendesk.messaging.android.internal.conversationscreen.s_2;
import zendesk.messaging.android.internal.conversationslistscreen.ConversationListFragment;
import zendesk.messaging.android.internal.messagingscreen.BackNavigationResolver;
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity;
import zendesk.messaging.android.internal.messagingscreen.MessagingNavigator;
import zendesk.messaging.android.internal.p_2;
import zendesk.messaging.android.internal.validation.ConversationFieldManager;
import zendesk.messaging.android.internal.validation.ConversationFieldRepository;
import zendesk.messaging.android.internal.validation.ConversationFieldService;
import zendesk.messaging.android.internal.validation.ConversationFieldValidator;

/**
 * Holds no state of its own; all graph state lives in the nested ComponentImpl and in the
 * subcomponents built from it.
 */
public abstract class MessagingComponent {
	/**
	 * Returns a new Factory on every call. Factory keeps no fields, so one instance can build any
	 * number of roots.
	 */
	public static lj.c_2.a_2 factory() {
		return new Factory();
	}

	/**
	 * Stateless creator of root components.
	 */
	public static final class Factory implements lj.c_2.a_2 {
		public Factory() {}

		/**
		 * Passes all twelve arguments through kc.d_2.b before anything is built, then creates
		 * seven new module objects to go with them. Each call yields an independent ComponentImpl
		 * with its own provider fields, so two calls with the same arguments share only the
		 * argument objects themselves.
		 */
		@Override
		public lj.c_2 a(
				Context context,
				ZendeskCredentials zendeskCredentials,
				String channelKey,
				MessagingSettings messagingSettings,
				zendesk.conversationkit.android.a_2 conversationKit,
				Function2 conversationFieldCallback,
				i0_2 coroutineScope,
				UserColors colors,
				UserColors secondaryColors,
				ri.a_2 features,
				Function0 firstMapperCallback,
				Function0 secondMapperCallback) {
			kc.d_2.b(context);
			kc.d_2.b(zendeskCredentials);
			kc.d_2.b(channelKey);
			kc.d_2.b(messagingSettings);
			kc.d_2.b(conversationKit);
			kc.d_2.b(conversationFieldCallback);
			kc.d_2.b(coroutineScope);
			kc.d_2.b(colors);
			kc.d_2.b(secondaryColors);
			kc.d_2.b(features);
			kc.d_2.b(firstMapperCallback);
			kc.d_2.b(secondMapperCallback);
			return new ComponentImpl(
					new lj.h_2(),
					new zendesk.messaging.android.internal.rest.b_2(),
					new rj.a_2(),
					new si.a_2(),
					new ij.d_2(),
					new ij.b_2(),
					new lj.d_2(),
					context,
					zendeskCredentials,
					channelKey,
					messagingSettings,
					conversationKit,
					conversationFieldCallback,
					coroutineScope,
					colors,
					secondaryColors,
					features,
					firstMapperCallback,
					secondMapperCallback);
		}
	}

	/**
	 * Root of the graph. It keeps the caller's values in final fields that subcomponents read
	 * directly, and a set of kc.e_2 provider fields that initialize fills. Two styles coexist:
	 * provider fields created once per root, and plain methods such as contextWrapper() or
	 * conversationFieldRepository() that build a new object on each call.
	 */
	public static final class ComponentImpl implements lj.c_2 {
		/**
		 * Provider fields are not final because initialize, not a field initializer, assigns them;
		 * each stays null until the constructor's call to initialize reaches it.
		 */
		public kc.e_2 storageSettingsProvider;

		public kc.e_2 messagingStoreProvider;

		public kc.e_2 coroutineScopeProvider;

		public kc.e_2 guideArticleProvider;

		public kc.e_2 conversationKitProvider;

		public kc.e_2 repositoryDispatcherProvider;

		public kc.e_2 configFlagProvider;

		public kc.e_2 storageDispatcherProvider;

		public kc.e_2 channelKeyProvider;

		public kc.e_2 contextProvider;

		public kc.e_2 contextWrapperProvider;

		public kc.e_2 requestInterceptorProvider;

		public kc.e_2 httpClientProvider;

		public kc.e_2 serializerProvider;

		public kc.e_2 retrofitProvider;

		public kc.e_2 cacheSerializerProvider;

		public kc.e_2 cacheStorageProvider;

		public kc.e_2 settingsProvider;

		/**
		 * Self-reference handed to every builder, so each subcomponent reaches this root's fields
		 * and providers.
		 */
		public final ComponentImpl componentImpl = this;

		/**
		 * Read by conversationFieldService() on each call, together with the object from
		 * retrofitProvider.
		 */
		public final rj.a_2 conversationFieldModule;

		public final zendesk.conversationkit.android.a_2 conversationKit;

		public final Function2 conversationFieldCallback;

		public final ri.a_2 features;

		public final si.a_2 dispatcherModule;

		public final MessagingSettings messagingSettings;

		public final UserColors secondaryColors;

		public final UserColors colors;

		public final Context context;

		public final Function0 firstMapperCallback;

		public final Function0 secondMapperCallback;

		/**
		 * Used both through coroutineScopeProvider by the guide-article provider and directly by
		 * the conversation-screen view model factories.
		 */
		public final i0_2 coroutineScope;

		/**
		 * Read by configFlag() on every call and, through configFlagProvider, by the list screen;
		 * both pair it with the stored context.
		 */
		public final lj.d_2 messagingConfigModule;

		/**
		 * Kept so GuideArticleViewerSubcomponent can give it to ij.c_2.a along with the shared
		 * guide-article provider.
		 */
		public final ij.b_2 guideArticleConfig;

		public final String channelKey;

		/**
		 * Stores the values that subcomponents later read directly, then calls initialize to build
		 * the provider fields. Methods that read providers, such as conversationFieldService(),
		 * depend on that call having finished, which the constructor ensures before the object is
		 * handed out.
		 */
		public ComponentImpl(
				lj.h_2 messagingModule,
				zendesk.messaging.android.internal.rest.b_2 restModule,
				rj.a_2 conversationFieldModule,
				si.a_2 dispatcherModule,
				ij.d_2 guideArticleModule,
				ij.b_2 guideArticleConfig,
				lj.d_2 messagingConfigModule,
				Context context,
				ZendeskCredentials zendeskCredentials,
				String channelKey,
				MessagingSettings messagingSettings,
				zendesk.conversationkit.android.a_2 conversationKit,
				Function2 conversationFieldCallback,
				i0_2 coroutineScope,
				UserColors colors,
				UserColors secondaryColors,
				ri.a_2 features,
				Function0 firstMapperCallback,
				Function0 secondMapperCallback) {
			this.conversationFieldModule = conversationFieldModule;
			this.conversationKit = conversationKit;
			this.conversationFieldCallback = conversationFieldCallback;
			this.features = features;
			this.dispatcherModule = dispatcherModule;
			this.messagingSettings = messagingSettings;
			this.secondaryColors = secondaryColors;
			this.colors = colors;
			this.context = context;
			this.firstMapperCallback = firstMapperCallback;
			this.secondMapperCallback = secondMapperCallback;
			this.coroutineScope = coroutineScope;
			this.messagingConfigModule = messagingConfigModule;
			this.guideArticleConfig = guideArticleConfig;
			this.channelKey = channelKey;
			initialize(
					messagingModule,
					restModule,
					conversationFieldModule,
					dispatcherModule,
					guideArticleModule,
					guideArticleConfig,
					messagingConfigModule,
					context,
					zendeskCredentials,
					channelKey,
					messagingSettings,
					conversationKit,
					conversationFieldCallback,
					coroutineScope,
					colors,
					secondaryColors,
					features,
					firstMapperCallback,
					secondMapperCallback);
		}

		/**
		 * Builds a new repository around a newly built service on every call; nothing here is kept
		 * between calls.
		 */
		public final ConversationFieldRepository conversationFieldRepository() {
			return new ConversationFieldRepository(conversationFieldService());
		}

		/**
		 * Reads retrofitProvider at call time and casts its result to retrofit2.w_2; rj.b_2.a
		 * turns that and the module into the service.
		 */
		public final ConversationFieldService conversationFieldService() {
			return rj.b_2.a(conversationFieldModule, (w_2) retrofitProvider.get());
		}

		/**
		 * Pairs a new validation.c_2 with a new repository; c() builds one of these for each
		 * ConversationFieldManager it returns.
		 */
		public final ConversationFieldValidator conversationFieldValidator() {
			return new ConversationFieldValidator(
					new zendesk.messaging.android.internal.validation.c_2(),
					conversationFieldRepository());
		}

		/**
		 * Assigns every provider field of the root. Each factory call receives the current value
		 * of earlier fields, so a field must be assigned before any line that passes it on; moving
		 * a line above its inputs would hand a null reference to the dependent factory. Some
		 * results are wrapped by kc.a_2.a and others come straight from kc.c_2.a or a module
		 * factory.
		 */
		public final void initialize(
				lj.h_2 messagingModule,
				zendesk.messaging.android.internal.rest.b_2 restModule,
				rj.a_2 conversationFieldModule,
				si.a_2 dispatcherModule,
				ij.d_2 guideArticleModule,
				ij.b_2 guideArticleConfig,
				lj.d_2 messagingConfigModule,
				Context context,
				ZendeskCredentials zendeskCredentials,
				String channelKey,
				MessagingSettings messagingSettings,
				zendesk.conversationkit.android.a_2 conversationKit,
				Function2 conversationFieldCallback,
				i0_2 coroutineScope,
				UserColors colors,
				UserColors secondaryColors,
				ri.a_2 features,
				Function0 firstMapperCallback,
				Function0 secondMapperCallback) {
			// Providers are created in dependency order.
			channelKeyProvider = kc.c_2.a(channelKey);
			// contextProvider feeds the wrapper, the message store, the guide-article and
			// config-flag providers and the list screen, so it is set before all of them.
			contextProvider = kc.c_2.a(context);
			contextWrapperProvider = vi.b_2.a(contextProvider);
			// Network chain: the context wrapper feeds the request interceptor, which rest.c_2
			// combines with the rest module to make the HTTP client provider.
			requestInterceptorProvider = zendesk.messaging.android.internal.rest.a_2.a(contextWrapperProvider);
			httpClientProvider = kc.a_2.a(
					zendesk.messaging.android.internal.rest.c_2.a(restModule, requestInterceptorProvider));
			// The REST serializer and the cache serializer below each take their own si.f_2.a()
			// result rather than sharing one provider field.
			serializerProvider = kc.a_2.a(zendesk.messaging.android.internal.rest.d_2.a(restModule, si.f_2.a()));
			// retrofitProvider receives the current values of channelKeyProvider,
			// httpClientProvider and serializerProvider, so all three must already be assigned;
			// placed earlier, it would get nulls for them.
			retrofitProvider = kc.a_2.a(
					zendesk.messaging.android.internal.rest.e_2.a(
							restModule,
							channelKeyProvider,
							httpClientProvider,
							serializerProvider));
			// Cache chain: cache serializer, then cache storage from messagingModule, then the
			// message store, which also needs the context and storage settings derived from
			// messagingSettings.
			cacheSerializerProvider = zendesk.messaging.android.internal.conversationscreen.cache.b_2.a(si.f_2.a());
			cacheStorageProvider = kc.a_2.a(lj.k_2.a(messagingModule, cacheSerializerProvider));
			settingsProvider = kc.c_2.a(messagingSettings);
			storageSettingsProvider = kc.a_2.a(lj.i_2.a(messagingModule, settingsProvider));
			messagingStoreProvider = kc.a_2.a(
					lj.j_2.a(
							messagingModule,
							contextProvider,
							cacheStorageProvider,
							storageSettingsProvider));
			// Set just before guideArticleProvider because that provider is its only reader in the
			// root.
			coroutineScopeProvider = kc.c_2.a(coroutineScope);
			// Combines context, channel key, settings and coroutine scope, all assigned above;
			// subcomponents read this one provider for the guide-article object.
			guideArticleProvider = kc.a_2.a(
					ij.e_2.a(
							guideArticleModule,
							contextProvider,
							channelKeyProvider,
							settingsProvider,
							coroutineScopeProvider));
			// These four providers are consumed by ConversationListSubcomponent.initialize, so
			// they must exist by the time any list screen is built.
			conversationKitProvider = kc.c_2.a(conversationKit);
			repositoryDispatcherProvider = si.b_2.a(dispatcherModule);
			configFlagProvider = lj.e_2.a(messagingConfigModule, contextProvider);
			storageDispatcherProvider = si.e_2.a(dispatcherModule);
		}

		/**
		 * Builds a new vi.a_2 on each call instead of reading contextWrapperProvider; the
		 * conversation and image-viewer subcomponents use this path, while the list subcomponent
		 * uses the provider.
		 */
		public final vi.a_2 contextWrapper() {
			return new vi.a_2(context);
		}

		/**
		 * Recomputes the flag from messagingConfigModule and context on every call, so
		 * conversation screens get the value current at injection time, while the list screen
		 * reads it through configFlagProvider.
		 */
		public final boolean configFlag() {
			return messagingConfigModule.a(context);
		}

		/**
		 * Returns the dispatcher that si.d_2.c derives from the shared dispatcherModule, computed
		 * again on each call.
		 */
		@Override
		public CoroutineDispatcher a() {
			return si.d_2.c(dispatcherModule);
		}

		/**
		 * Each builder method returns a new builder bound to this root. Builders hold nothing
		 * else, so one can be used once or many times.
		 */
		@Override
		public ij.a_2.a_3 b() {
			return new GuideArticleViewerSubcomponentBuilder(componentImpl);
		}

		/**
		 * Assembles a manager from a fresh validator (and so a fresh repository and service) plus
		 * the caller's conversationKit, field callback and features; two calls give two
		 * independent managers.
		 */
		@Override
		public ConversationFieldManager c() {
			return new ConversationFieldManager(
					conversationFieldValidator(),
					conversationKit,
					conversationFieldCallback,
					features);
		}

		/**
		 * Builder for the conversation extension bottom sheet; it needs only an owner and default
		 * arguments.
		 */
		@Override
		public gj.a_2.a_3 d() {
			return new ConversationExtensionSubcomponentBuilder(componentImpl);
		}

		/**
		 * Builder for ConversationFragment, which needs an activity, an owner and default
		 * arguments.
		 */
		@Override
		public hj.a_2.a_3 e() {
			return new ConversationSubcomponentBuilder(componentImpl);
		}

		/**
		 * Builder for ImageViewerActivity; it takes the same three inputs as the conversation
		 * builder.
		 */
		@Override
		public hj.e_2.a_2 f() {
			return new ImageViewerSubcomponentBuilder(componentImpl);
		}

		/**
		 * Builder for ConversationListFragment, which needs only the activity.
		 */
		@Override
		public kj.a_2.a_3 g() {
			return new ConversationListSubcomponentBuilder(componentImpl);
		}

		/**
		 * Builder for MessagingActivity, taking an activity, an owner and default arguments.
		 */
		@Override
		public lj.b_2.a_2 h() {
			return new MessagingActivitySubcomponentBuilder(componentImpl);
		}
	}

	/**
	 * Subcomponent for ConversationExtensionBottomSheetFragment. It holds the root, a gj.b_2
	 * module created by its builder and the owner with default arguments, and builds a new view
	 * model factory each time it injects.
	 */
	public static final class ConversationExtensionSubcomponent implements gj.a_2 {
		public final ConversationExtensionSubcomponent conversationExtensionSubcomponent = this;

		public final ComponentImpl componentImpl;

		public final gj.b_2 extensionModule;

		public final j2.e_2 owner;

		public final Bundle defaultArgs;

		public ConversationExtensionSubcomponent(
				ComponentImpl componentImpl,
				gj.b_2 extensionModule,
				j2.e_2 owner,
				Bundle defaultArgs) {
			this.componentImpl = componentImpl;
			this.extensionModule = extensionModule;
			this.owner = owner;
			this.defaultArgs = defaultArgs;
		}

		/**
		 * Delegates to the inject method; the fragment reference that method returns is dropped.
		 */
		@Override
		public void a(ConversationExtensionBottomSheetFragment fragment) {
			injectConversationExtensionBottomSheetFragment(fragment);
		}

		/**
		 * Builds a new factory via gj.c_2.a on every call. defaultArgs is forwarded as the builder
		 * received it, since the builder checks only owner.
		 */
		public final zendesk.messaging.android.internal.conversationscreen.conversationextension.e_2 extensionViewModelFactory() {
			return gj.c_2.a(extensionModule, owner, defaultArgs);
		}

		/**
		 * Hands the fragment, in turn, the view model factory, the secondary and primary colors,
		 * the settings and the features through the b_2 static helpers, then returns the same
		 * instance.
		 */
		public final ConversationExtensionBottomSheetFragment injectConversationExtensionBottomSheetFragment(
				ConversationExtensionBottomSheetFragment instance) {
			zendesk.messaging.android.internal.conversationscreen.conversationextension.b_2.a(
					instance, extensionViewModelFactory());
			zendesk.messaging.android.internal.conversationscreen.conversationextension.b_2.d(
					instance, componentImpl.secondaryColors);
			zendesk.messaging.android.internal.conversationscreen.conversationextension.b_2.e(
					instance, componentImpl.colors);
			zendesk.messaging.android.internal.conversationscreen.conversationextension.b_2.c(
					instance, componentImpl.messagingSettings);
			zendesk.messaging.android.internal.conversationscreen.conversationextension.b_2.b(
					instance, componentImpl.features);
			return instance;
		}
	}

	/**
	 * Subcomponent for the guide article bottom sheet. Unlike the extension subcomponent it has no
	 * module of its own and relies on the root's guideArticleConfig and guideArticleProvider.
	 */
	public static final class GuideArticleViewerSubcomponent implements ij.a_2 {
		public final GuideArticleViewerSubcomponent guideArticleViewerSubcomponent = this;

		public final ComponentImpl componentImpl;

		public final j2.e_2 owner;

		public final Bundle defaultArgs;

		public GuideArticleViewerSubcomponent(ComponentImpl componentImpl, j2.e_2 owner, Bundle defaultArgs) {
			this.componentImpl = componentImpl;
			this.owner = owner;
			this.defaultArgs = defaultArgs;
		}

		@Override
		public void a(GuideArticleViewerBottomSheetFragment fragment) {
			injectGuideArticleViewerBottomSheetFragment(fragment);
		}

		/**
		 * Combines the root's guideArticleConfig, the object from guideArticleProvider cast to
		 * yi.a_2, and this subcomponent's owner and default arguments.
		 */
		public final zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.e_2 guideArticleViewModelFactory() {
			return ij.c_2.a(
					componentImpl.guideArticleConfig,
					(yi.a_2) componentImpl.guideArticleProvider.get(),
					owner,
					defaultArgs);
		}

		/**
		 * guideArticleProvider.get() is called here and again inside
		 * guideArticleViewModelFactory(), so the fragment and its view model factory each get what
		 * that provider returns on a separate call. Besides both colors and the settings, this
		 * fragment also receives the channel key.
		 */
		public final GuideArticleViewerBottomSheetFragment injectGuideArticleViewerBottomSheetFragment(
				GuideArticleViewerBottomSheetFragment instance) {
			zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.b_2.c(
					instance, (yi.a_2) componentImpl.guideArticleProvider.get());
			zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.b_2.b(
					instance, guideArticleViewModelFactory());
			zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.b_2.e(
					instance, componentImpl.secondaryColors);
			zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.b_2.f(
					instance, componentImpl.colors);
			zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.b_2.a(
					instance, componentImpl.channelKey);
			zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.b_2.d(
					instance, componentImpl.messagingSettings);
			return instance;
		}
	}

	/**
	 * Subcomponent for ConversationListFragment. Unlike the conversation subcomponent, it builds
	 * its collaborators as kc.e_2 providers in initialize, many of them chained off the root's
	 * provider fields, so the root's initialize must have run first, which the root's constructor
	 * ensures.
	 */
	public static final class ConversationListSubcomponent implements kj.a_2 {
		/**
		 * Provider fields filled by initialize from the constructor; they are null until that call
		 * reaches them.
		 */
		public kc.e_2 activityProvider;

		public kc.e_2 conversationHelperProvider;

		public kc.e_2 listCacheSerializerProvider;

		public kc.e_2 listCacheStorageProvider;

		public kc.e_2 listStoreProvider;

		public kc.e_2 listCacheSourceProvider;

		public kc.e_2 listCacheProvider;

		public kc.e_2 messagingHelperProvider;

		public kc.e_2 conversationEntryProvider;

		public kc.e_2 conversationListRepositoryProvider;

		public kc.e_2 listViewModelFactoryProvider;

		public final ConversationListSubcomponent conversationListSubcomponent = this;

		public final ComponentImpl componentImpl;

		public final mj.a_2 navigatorModule;

		public final AppCompatActivity activity;

		/**
		 * navigatorModule and activity are stored before initialize; initialize works from its
		 * parameters, while fragmentManager() and messagingNavigator() read these fields later.
		 */
		public ConversationListSubcomponent(
				ComponentImpl componentImpl,
				kj.e_2 listScreenModule,
				kj.b_2 listCacheModule,
				mj.a_2 navigatorModule,
				AppCompatActivity activity) {
			this.componentImpl = componentImpl;
			this.navigatorModule = navigatorModule;
			this.activity = activity;
			initialize(listScreenModule, listCacheModule, navigatorModule, activity);
		}

		@Override
		public void a(ConversationListFragment fragment) {
			injectConversationListFragment(fragment);
		}

		/**
		 * Obtained from mj.b_2.a with this subcomponent's navigator module and activity, again on
		 * each call.
		 */
		public final FragmentManager fragmentManager() {
			return mj.b_2.a(navigatorModule, activity);
		}

		/**
		 * Builds the list-screen chain: a conversation helper, a list cache (serializer, storage,
		 * store, source) built from listCacheModule, a messaging helper, an entry provider, the
		 * repository and finally the view model factory. Each field must be set before the line
		 * that passes it on, for the same reason as in the root's initialize.
		 */
		public final void initialize(
				kj.e_2 listScreenModule,
				kj.b_2 listCacheModule,
				mj.a_2 navigatorModule,
				AppCompatActivity activity) {
			activityProvider = kc.c_2.a(activity);
			conversationHelperProvider = zendesk.messaging.android.internal.conversationslistscreen.conversation.c_2.a(
					componentImpl.contextProvider,
					componentImpl.contextWrapperProvider,
					componentImpl.configFlagProvider);
			// This list cache has its own serializer and storage from listCacheModule, apart from
			// the root's message cache, but shares the root's settingsProvider and storage
			// dispatcher.
			listCacheSerializerProvider =
					zendesk.messaging.android.internal.conversationslistscreen.conversation.cache.g_2.a(si.f_2.a());
			listCacheStorageProvider = kc.a_2.a(kj.d_2.a(listCacheModule, listCacheSerializerProvider));
			listStoreProvider = kc.a_2.a(
					kj.c_2.a(
							listCacheModule,
							componentImpl.contextProvider,
							listCacheStorageProvider,
							componentImpl.settingsProvider));
			listCacheSourceProvider = zendesk.messaging.android.internal.conversationslistscreen.conversation.cache.e_2.a(
					componentImpl.storageDispatcherProvider,
					listStoreProvider);
			// listCacheSourceProvider is wrapped once more by kc.a_2.a; the entry provider below
			// reads the wrapped listCacheProvider, not the source directly.
			listCacheProvider = kc.a_2.a(listCacheSourceProvider);
			// Reuses conversationHelperProvider, so the helper given to this provider and to the
			// entry provider comes from the same provider field.
			messagingHelperProvider = zendesk.messaging.android.internal.g_2.a(
					componentImpl.contextProvider,
					componentImpl.contextWrapperProvider,
					conversationHelperProvider,
					componentImpl.configFlagProvider);
			conversationEntryProvider = zendesk.messaging.android.internal.conversationslistscreen.conversation.a_2.a(
					componentImpl.contextProvider,
					conversationHelperProvider,
					componentImpl.settingsProvider,
					listCacheProvider,
					messagingHelperProvider);
			// Combines conversationKit, the repository dispatcher, the entry provider and a
			// provider that cache.b_2.a() creates here with no arguments.
			conversationListRepositoryProvider =
					zendesk.messaging.android.internal.conversationslistscreen.conversation.d_2.a(
							componentImpl.conversationKitProvider,
							componentImpl.repositoryDispatcherProvider,
							conversationEntryProvider,
							zendesk.messaging.android.internal.conversationslistscreen.conversation.cache.b_2.a());
			// Assigned last because it needs the repository provider and the activity provider set
			// above.
			listViewModelFactoryProvider = kc.a_2.a(
					kj.f_2.a(
							listScreenModule,
							componentImpl.settingsProvider,
							componentImpl.conversationKitProvider,
							activityProvider,
							conversationListRepositoryProvider));
		}

		/**
		 * Gives the fragment its view model factory from listViewModelFactoryProvider, then
		 * settings, both colors, features and a navigator built for this call.
		 */
		public final ConversationListFragment injectConversationListFragment(ConversationListFragment instance) {
			zendesk.messaging.android.internal.conversationslistscreen.a_2.a(
					instance,
					(zendesk.messaging.android.internal.conversationslistscreen.f_2) listViewModelFactoryProvider.get());
			zendesk.messaging.android.internal.conversationslistscreen.a_2.d(instance, componentImpl.messagingSettings);
			zendesk.messaging.android.internal.conversationslistscreen.a_2.e(instance, componentImpl.secondaryColors);
			zendesk.messaging.android.internal.conversationslistscreen.a_2.f(instance, componentImpl.colors);
			zendesk.messaging.android.internal.conversationslistscreen.a_2.b(instance, componentImpl.features);
			zendesk.messaging.android.internal.conversationslistscreen.a_2.c(instance, messagingNavigator());
			return instance;
		}

		/**
		 * Built anew on each call from the current FragmentManager and navigatorModule.a(); the
		 * conversation and messaging-activity subcomponents construct theirs the same way.
		 */
		public final MessagingNavigator messagingNavigator() {
			return new MessagingNavigator(fragmentManager(), navigatorModule.a());
		}
	}

	/**
	 * Subcomponent for ConversationFragment. It keeps no provider fields: every method constructs
	 * new objects on each call, and of the root's providers it reads only messagingStoreProvider
	 * and guideArticleProvider. One injection therefore builds a whole new chain of helpers,
	 * mappers, repository and view model factory.
	 */
	public static final class ConversationSubcomponent implements hj.a_2 {
		public final ConversationSubcomponent conversationSubcomponent = this;

		public final ComponentImpl componentImpl;

		public final hj.b_2 conversationModule;

		public final hj.f_2 messageLogModule;

		public final AppCompatActivity activity;

		public final j2.e_2 owner;

		public final Bundle defaultArgs;

		public final mj.a_2 navigatorModule;

		public ConversationSubcomponent(
				ComponentImpl componentImpl,
				hj.b_2 conversationModule,
				hj.f_2 messageLogModule,
				mj.a_2 navigatorModule,
				AppCompatActivity activity,
				j2.e_2 owner,
				Bundle defaultArgs) {
			this.componentImpl = componentImpl;
			this.conversationModule = conversationModule;
			this.messageLogModule = messageLogModule;
			this.activity = activity;
			this.owner = owner;
			this.defaultArgs = defaultArgs;
			this.navigatorModule = navigatorModule;
		}

		@Override
		public void a(ConversationFragment fragment) {
			injectConversationFragment(fragment);
		}

		/**
		 * Built per call from conversationKit and messagingSettings, so each injection gives the
		 * fragment a new resolver.
		 */
		public final BackNavigationResolver backNavigationResolver() {
			return new BackNavigationResolver(componentImpl.conversationKit, componentImpl.messagingSettings);
		}

		/**
		 * Same inputs as the list screen's conversationHelperProvider, but built directly:
		 * context, a new context wrapper and the flag recomputed by configFlag().
		 */
		public final zendesk.messaging.android.internal.conversationslistscreen.conversation.b_2 conversationHelper() {
			return new zendesk.messaging.android.internal.conversationslistscreen.conversation.b_2(
					componentImpl.context,
					componentImpl.contextWrapper(),
					componentImpl.configFlag());
		}

		/**
		 * Uses a new MessagingStorage and the dispatcher si.b_2.b takes from the shared
		 * dispatcherModule, the same module behind the root's repositoryDispatcherProvider.
		 */
		public final ConversationScreenRepository conversationScreenRepository() {
			return new ConversationScreenRepository(
					componentImpl.conversationKit,
					messagingStorage(),
					si.b_2.b(componentImpl.dispatcherModule));
		}

		/**
		 * hj.c_2.a receives thirteen inputs. messageLogEntryMapper(), contextHandler(),
		 * conversationScreenRepository() and messagingHelper() each build fresh objects when this
		 * runs, and a new internal.k_2 is created as well.
		 */
		public final zendesk.messaging.android.internal.conversationscreen.j_2 conversationScreenViewModelFactory() {
			return hj.c_2.a(
					conversationModule,
					componentImpl.messagingSettings,
					messageLogEntryMapper(),
					new zendesk.messaging.android.internal.k_2(),
					activity,
					owner,
					defaultArgs,
					componentImpl.coroutineScope,
					contextHandler(),
					conversationScreenRepository(),
					messagingHelper(),
					componentImpl.features,
					componentImpl.conversationKit);
		}

		/**
		 * Wraps a newly built conversationHelper() with the context, yet another new wrapper and a
		 * second configFlag() read.
		 */
		public final zendesk.messaging.android.internal.e_2 messagingHelper() {
			return new zendesk.messaging.android.internal.e_2(
					componentImpl.context,
					componentImpl.contextWrapper(),
					conversationHelper(),
					componentImpl.configFlag());
		}

		public final FragmentManager fragmentManager() {
			return mj.b_2.a(navigatorModule, activity);
		}

		/**
		 * Hands the fragment a new view model factory, settings, both colors, the object from the
		 * shared guide-article provider, a new navigator, a new back-navigation resolver and the
		 * features, then returns it.
		 */
		public final ConversationFragment injectConversationFragment(ConversationFragment instance) {
			zendesk.messaging.android.internal.conversationscreen.c_2.b(instance, conversationScreenViewModelFactory());
			zendesk.messaging.android.internal.conversationscreen.c_2.f(instance, componentImpl.messagingSettings);
			zendesk.messaging.android.internal.conversationscreen.c_2.g(instance, componentImpl.secondaryColors);
			zendesk.messaging.android.internal.conversationscreen.c_2.h(instance, componentImpl.colors);
			zendesk.messaging.android.internal.conversationscreen.c_2.d(
					instance, (yi.a_2) componentImpl.guideArticleProvider.get());
			zendesk.messaging.android.internal.conversationscreen.c_2.e(instance, messagingNavigator());
			zendesk.messaging.android.internal.conversationscreen.c_2.a(instance, backNavigationResolver());
			zendesk.messaging.android.internal.conversationscreen.c_2.c(instance, componentImpl.features);
			return instance;
		}

		/**
		 * Made by hj.g_2.a from the message log module and two helpers, one tied to the activity
		 * and one to the context.
		 */
		public final MessageContainerFactory messageContainerFactory() {
			return hj.g_2.a(messageLogModule, activityMessageHelper(), contextMessageHelper());
		}

		/**
		 * activityMessageHelper() and contextMessageHelper() are called here and again inside
		 * messageContainerFactory(), so hj.h_2.a and hj.i_2.a run twice per mapper; the mapper
		 * also takes both caller callbacks and the si.b_2.b dispatcher.
		 */
		public final MessageLogEntryMapper messageLogEntryMapper() {
			return new MessageLogEntryMapper(
					messageContainerFactory(),
					activityMessageHelper(),
					contextMessageHelper(),
					componentImpl.firstMapperCallback,
					componentImpl.secondMapperCallback,
					si.b_2.b(componentImpl.dispatcherModule));
		}

		/**
		 * Built from the activity, so this helper is tied to the screen's activity rather than to
		 * the root's context.
		 */
		public final r_2 activityMessageHelper() {
			return hj.h_2.a(messageLogModule, activity);
		}

		/**
		 * Built from the root's context and a new context wrapper.
		 */
		public final s_2 contextMessageHelper() {
			return hj.i_2.a(messageLogModule, componentImpl.context, componentImpl.contextWrapper());
		}

		public final MessagingNavigator messagingNavigator() {
			return new MessagingNavigator(fragmentManager(), navigatorModule.a());
		}

		/**
		 * Pairs the storage dispatcher from si.e_2.c with the message store from the root's
		 * messagingStoreProvider, cast to tj.c_2; this is where the conversation screen joins the
		 * root's cache chain.
		 */
		public final MessagingStorage messagingStorage() {
			return new MessagingStorage(
					si.e_2.c(componentImpl.dispatcherModule),
					(tj.c_2) componentImpl.messagingStoreProvider.get());
		}

		/**
		 * Built per call by hj.d_2.a from the conversation module and the root's context.
		 */
		public final p_2 contextHandler() {
			return hj.d_2.a(conversationModule, componentImpl.context);
		}
	}

	/**
	 * Subcomponent for ImageViewerActivity. It repeats the conversation subcomponent's
	 * construction of the screen view model factory with the same inputs, but has no navigator
	 * module, so the activity gets no navigator, guide-article object or back resolver.
	 */
	public static final class ImageViewerSubcomponent implements hj.e_2 {
		public final ImageViewerSubcomponent imageViewerSubcomponent = this;

		public final ComponentImpl componentImpl;

		public final hj.b_2 conversationModule;

		public final hj.f_2 messageLogModule;

		public final AppCompatActivity activity;

		public final j2.e_2 owner;

		public final Bundle defaultArgs;

		public ImageViewerSubcomponent(
				ComponentImpl componentImpl,
				hj.b_2 conversationModule,
				hj.f_2 messageLogModule,
				AppCompatActivity activity,
				j2.e_2 owner,
				Bundle defaultArgs) {
			this.componentImpl = componentImpl;
			this.conversationModule = conversationModule;
			this.messageLogModule = messageLogModule;
			this.activity = activity;
			this.owner = owner;
			this.defaultArgs = defaultArgs;
		}

		@Override
		public void a(ImageViewerActivity activity) {
			injectImageViewerActivity(activity);
		}

		public final zendesk.messaging.android.internal.conversationslistscreen.conversation.b_2 conversationHelper() {
			return new zendesk.messaging.android.internal.conversationslistscreen.conversation.b_2(
					componentImpl.context,
					componentImpl.contextWrapper(),
					componentImpl.configFlag());
		}

		public final ConversationScreenRepository conversationScreenRepository() {
			return new ConversationScreenRepository(
					componentImpl.conversationKit,
					messagingStorage(),
					si.b_2.b(componentImpl.dispatcherModule));
		}

		/**
		 * Built from the same thirteen inputs, in the same order, as the conversation
		 * subcomponent's factory, so both screens get view model factories wired alike.
		 */
		public final zendesk.messaging.android.internal.conversationscreen.j_2 conversationScreenViewModelFactory() {
			return hj.c_2.a(
					conversationModule,
					componentImpl.messagingSettings,
					messageLogEntryMapper(),
					new zendesk.messaging.android.internal.k_2(),
					activity,
					owner,
					defaultArgs,
					componentImpl.coroutineScope,
					contextHandler(),
					conversationScreenRepository(),
					messagingHelper(),
					componentImpl.features,
					componentImpl.conversationKit);
		}

		public final zendesk.messaging.android.internal.e_2 messagingHelper() {
			return new zendesk.messaging.android.internal.e_2(
					componentImpl.context,
					componentImpl.contextWrapper(),
					conversationHelper(),
					componentImpl.configFlag());
		}

		/**
		 * Gives the activity a newly built conversation-screen view model factory, settings, both
		 * colors and features through the o_2 helpers.
		 */
		public final ImageViewerActivity injectImageViewerActivity(ImageViewerActivity instance) {
			zendesk.messaging.android.internal.conversationscreen.o_2.a(instance, conversationScreenViewModelFactory());
			zendesk.messaging.android.internal.conversationscreen.o_2.c(instance, componentImpl.messagingSettings);
			zendesk.messaging.android.internal.conversationscreen.o_2.d(instance, componentImpl.secondaryColors);
			zendesk.messaging.android.internal.conversationscreen.o_2.e(instance, componentImpl.colors);
			zendesk.messaging.android.internal.conversationscreen.o_2.b(instance, componentImpl.features);
			return instance;
		}

		public final MessageContainerFactory messageContainerFactory() {
			return hj.g_2.a(messageLogModule, activityMessageHelper(), contextMessageHelper());
		}

		/**
		 * As in the conversation subcomponent, the two message helpers are built again here and
		 * inside messageContainerFactory().
		 */
		public final MessageLogEntryMapper messageLogEntryMapper() {
			return new MessageLogEntryMapper(
					messageContainerFactory(),
					activityMessageHelper(),
					contextMessageHelper(),
					componentImpl.firstMapperCallback,
					componentImpl.secondMapperCallback,
					si.b_2.b(componentImpl.dispatcherModule));
		}

		public final r_2 activityMessageHelper() {
			return hj.h_2.a(messageLogModule, activity);
		}

		public final s_2 contextMessageHelper() {
			return hj.i_2.a(messageLogModule, componentImpl.context, componentImpl.contextWrapper());
		}

		/**
		 * Same pairing of storage dispatcher and shared message store as in the conversation
		 * subcomponent.
		 */
		public final MessagingStorage messagingStorage() {
			return new MessagingStorage(
					si.e_2.c(componentImpl.dispatcherModule),
					(tj.c_2) componentImpl.messagingStoreProvider.get());
		}

		public final p_2 contextHandler() {
			return hj.d_2.a(conversationModule, componentImpl.context);
		}
	}

	/**
	 * Subcomponent for MessagingActivity: supplies settings, colors, a view model factory backed
	 * by a MessagingEntryPointHandler, and a navigator.
	 */
	public static final class MessagingActivitySubcomponent implements lj.b_2 {
		public final MessagingActivitySubcomponent messagingActivitySubcomponent = this;

		public final ComponentImpl componentImpl;

		public final lj.f_2 messagingActivityModule;

		public final j2.e_2 owner;

		public final Bundle defaultArgs;

		public final mj.a_2 navigatorModule;

		public final AppCompatActivity activity;

		public MessagingActivitySubcomponent(
				ComponentImpl componentImpl,
				lj.f_2 messagingActivityModule,
				mj.a_2 navigatorModule,
				AppCompatActivity activity,
				j2.e_2 owner,
				Bundle defaultArgs) {
			this.componentImpl = componentImpl;
			this.messagingActivityModule = messagingActivityModule;
			this.owner = owner;
			this.defaultArgs = defaultArgs;
			this.navigatorModule = navigatorModule;
			this.activity = activity;
		}

		@Override
		public void a(MessagingActivity activity) {
			injectMessagingActivity(activity);
		}

		public final FragmentManager fragmentManager() {
			return mj.b_2.a(navigatorModule, activity);
		}

		/**
		 * Hands over settings and both colors first, then a new view model factory and a new
		 * navigator, and returns the same instance.
		 */
		public final MessagingActivity injectMessagingActivity(MessagingActivity instance) {
			zendesk.messaging.android.internal.messagingscreen.c_2.c(instance, componentImpl.messagingSettings);
			zendesk.messaging.android.internal.messagingscreen.c_2.d(instance, componentImpl.secondaryColors);
			zendesk.messaging.android.internal.messagingscreen.c_2.e(instance, componentImpl.colors);
			zendesk.messaging.android.internal.messagingscreen.c_2.b(instance, messagingViewModelFactory());
			zendesk.messaging.android.internal.messagingscreen.c_2.a(instance, messagingNavigator());
			return instance;
		}

		/**
		 * Built per call from the root's conversationKit and messagingSettings;
		 * messagingViewModelFactory() is its only caller.
		 */
		public final MessagingEntryPointHandler messagingEntryPointHandler() {
			return new MessagingEntryPointHandler(componentImpl.conversationKit, componentImpl.messagingSettings);
		}

		public final MessagingNavigator messagingNavigator() {
			return new MessagingNavigator(fragmentManager(), navigatorModule.a());
		}

		/**
		 * lj.g_2.a combines the activity module, a new entry-point handler, the owner and the
		 * default arguments.
		 */
		public final zendesk.messaging.android.internal.messagingscreen.g_2 messagingViewModelFactory() {
			return lj.g_2.a(messagingActivityModule, messagingEntryPointHandler(), owner, defaultArgs);
		}
	}

	/**
	 * Checks owner with kc.d_2.b but forwards defaultArgs unchecked, and creates a new gj.b_2 for
	 * each subcomponent.
	 */
	public static final class ConversationExtensionSubcomponentBuilder implements gj.a_2.a_3 {
		public final ComponentImpl componentImpl;

		public ConversationExtensionSubcomponentBuilder(ComponentImpl componentImpl) {
			this.componentImpl = componentImpl;
		}

		@Override
		public gj.a_2 a(j2.e_2 owner, Bundle defaultArgs) {
			kc.d_2.b(owner);
			return new ConversationExtensionSubcomponent(componentImpl, new gj.b_2(), owner, defaultArgs);
		}
	}

	/**
	 * Checks only owner; this subcomponent needs no module, only the root, the owner and the
	 * default arguments.
	 */
	public static final class GuideArticleViewerSubcomponentBuilder implements ij.a_2.a_3 {
		public final ComponentImpl componentImpl;

		public GuideArticleViewerSubcomponentBuilder(ComponentImpl componentImpl) {
			this.componentImpl = componentImpl;
		}

		@Override
		public ij.a_2 a(j2.e_2 owner, Bundle defaultArgs) {
			kc.d_2.b(owner);
			return new GuideArticleViewerSubcomponent(componentImpl, owner, defaultArgs);
		}
	}

	/**
	 * Takes only the activity and creates new screen, cache and navigator modules for each list
	 * subcomponent, so two list screens do not share the providers built in their initialize.
	 */
	public static final class ConversationListSubcomponentBuilder implements kj.a_2.a_3 {
		public final ComponentImpl componentImpl;

		public ConversationListSubcomponentBuilder(ComponentImpl componentImpl) {
			this.componentImpl = componentImpl;
		}

		@Override
		public kj.a_2 a(AppCompatActivity activity) {
			kc.d_2.b(activity);
			return new ConversationListSubcomponent(
					componentImpl,
					new kj.e_2(),
					new kj.b_2(),
					new mj.a_2(),
					activity);
		}
	}

	/**
	 * Checks activity and owner but not defaultArgs, and creates new conversation, message log and
	 * navigator modules for each subcomponent.
	 */
	public static final class ConversationSubcomponentBuilder implements hj.a_2.a_3 {
		public final ComponentImpl componentImpl;

		public ConversationSubcomponentBuilder(ComponentImpl componentImpl) {
			this.componentImpl = componentImpl;
		}

		@Override
		public hj.a_2 a(AppCompatActivity activity, j2.e_2 owner, Bundle defaultArgs) {
			kc.d_2.b(activity);
			kc.d_2.b(owner);
			return new ConversationSubcomponent(
					componentImpl,
					new hj.b_2(),
					new hj.f_2(),
					new mj.a_2(),
					activity,
					owner,
					defaultArgs);
		}
	}

	/**
	 * Uses the same modules as the conversation builder except the navigator module, which
	 * ImageViewerSubcomponent does not take.
	 */
	public static final class ImageViewerSubcomponentBuilder implements hj.e_2.a_2 {
		public final ComponentImpl componentImpl;

		public ImageViewerSubcomponentBuilder(ComponentImpl componentImpl) {
			this.componentImpl = componentImpl;
		}

		@Override
		public hj.e_2 a(AppCompatActivity activity, j2.e_2 owner, Bundle defaultArgs) {
			kc.d_2.b(activity);
			kc.d_2.b(owner);
			return new ImageViewerSubcomponent(
					componentImpl,
					new hj.b_2(),
					new hj.f_2(),
					activity,
					owner,
					defaultArgs);
		}
	}

	/**
	 * Checks activity and owner, then creates a new activity module and navigator module for each
	 * MessagingActivitySubcomponent.
	 */
	public static final class MessagingActivitySubcomponentBuilder implements lj.b_2.a_2 {
		public final ComponentImpl componentImpl;

		public MessagingActivitySubcomponentBuilder(ComponentImpl componentImpl) {
			this.componentImpl = componentImpl;
		}

		@Override
		public lj.b_2 a(AppCompatActivity activity, j2.e_2 owner, Bundle defaultArgs) {
			kc.d_2.b(activity);
			kc.d_2.b(owner);
			return new MessagingActivitySubcomponent(
					componentImpl,
					new lj.f_2(),
					new mj.a_2(),
					activity,
					owner,
					defaultArgs);
		}
	}
}
