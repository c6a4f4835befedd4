/*
 * Turns remotely configured feature flags into start-up calls for event-processing components.
 * registerFeatureCallbacks passes an anonymous callback to FetchedAppSettingsManager.d. When that
 * callback's a method runs, it hands FeatureManager.a sixteen pairs of a feature constant and a
 * lambda taking a boolean, and each lambda forwards that boolean to a one-line static handler.
 * Every handler acts only on true, calling its component's entry point, and none disables anything
 * on false. The f_2 argument is never read, and the onError path registers nothing.
 */
package app.analytics;

import com.facebook.appevents.gps.ara.GpsAraTriggersManager;
import com.facebook.appevents.gps.topics.GpsTopicsManager;
import com.facebook.appevents.iap.g_2;
import com.facebook.appevents.integrity.ProtectedModeManager;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.f_2;

import aam.AamManager;
import crashguard.CrashGuard;
import eventdeactivation.EventDeactivationManager;
import eventintegrity.BannedParamFilter;
import eventintegrity.BlocklistEventsFilter;
import eventintegrity.MacaRuleMatcher;
import eventintegrity.RedactedEventsFilter;
import eventintegrity.SensitiveParamsFilter;
import eventintegrity.StdParamEnforcer;
import gpspaca.GpsPacaProcessor;
import restrictivedata.RestrictiveDataFilter;

public final class FeatureSettingsInitializer {
    /**
     * Shared instance created at class load; every method here is static, so the work is reached
     * through registerFeatureCallbacks rather than through this field.
     */
    public static final FeatureSettingsInitializer instance = new FeatureSettingsInitializer();

    /**
     * Each call builds a new anonymous callback and passes it to FetchedAppSettingsManager.d;
     * feature registration happens only when that callback's a method is later invoked.
     */
    public static final void registerFeatureCallbacks() {
        // While CrashGuard marks this class as crashing, the method returns at once, so no feature
        // callback is registered and no component is enabled.
        if (CrashGuard.isObjectCrashing(FeatureSettingsInitializer.class)) {
            return;
        }

        try {
            // The handlers live inside this anonymous class, so outside code cannot name them and
            // they run only through the lambdas registered in a.
            FetchedAppSettingsManager.d(new FetchedAppSettingsManager.a_2() {
                @Override
                public void a(f_2 appSetting) {

                    // One registration per feature, sixteen in all, each pairing a
                    // FeatureManager.Feature constant with its handler. Adding a feature needs
                    // both a line here and a handler below; a feature with no line here never
                    // reaches its component.
                    FeatureManager.a(FeatureManager.Feature.AAM, enabled -> aam(enabled));
                    FeatureManager.a(FeatureManager.Feature.RestrictiveDataFiltering, enabled -> restrictiveDataFiltering(enabled));
                    // PrivacyProtection is routed to privacyProtection, whose only action is
                    // ModelManager.f.
                    FeatureManager.a(FeatureManager.Feature.PrivacyProtection, enabled -> privacyProtection(enabled));
                    FeatureManager.a(FeatureManager.Feature.EventDeactivation, enabled -> eventDeactivation(enabled));
                    FeatureManager.a(FeatureManager.Feature.BannedParamFiltering, enabled -> bannedParamFiltering(enabled));
                    FeatureManager.a(FeatureManager.Feature.IapLogging, enabled -> iapLogging(enabled));
                    FeatureManager.a(FeatureManager.Feature.StdParamEnforcement, enabled -> stdParamEnforcement(enabled));
                    FeatureManager.a(FeatureManager.Feature.ProtectedMode, enabled -> protectedMode(enabled));
                    FeatureManager.a(FeatureManager.Feature.MACARuleMatching, enabled -> macaRuleMatching(enabled));
                    FeatureManager.a(FeatureManager.Feature.BlocklistEvents, enabled -> blocklistEvents(enabled));
                    FeatureManager.a(FeatureManager.Feature.FilterRedactedEvents, enabled -> filterRedactedEvents(enabled));
                    FeatureManager.a(FeatureManager.Feature.FilterSensitiveParams, enabled -> filterSensitiveParams(enabled));
                    FeatureManager.a(FeatureManager.Feature.CloudBridge, enabled -> cloudBridge(enabled));
                    FeatureManager.a(FeatureManager.Feature.GPSARATriggers, enabled -> gpsAraTriggers(enabled));
                    FeatureManager.a(FeatureManager.Feature.GPSPACAProcessing, enabled -> gpsPacaProcessing(enabled));
                    FeatureManager.a(FeatureManager.Feature.GPSTopicsObservation, enabled -> gpsTopicsObservation(enabled));
                }

                // As with every handler below, false is a no-op: the component is neither enabled
                // nor told to stop, so whatever state it already had stays unchanged.
                public static final void eventDeactivation(boolean enabled) {
                    if (enabled) {
                        EventDeactivationManager.enable();
                    }
                }

                public static final void bannedParamFiltering(boolean enabled) {
                    if (enabled) {
                        BannedParamFilter.enable();
                    }
                }

                public static final void iapLogging(boolean enabled) {
                    if (enabled) {
                        g_2.a();
                    }
                }

                public static final void stdParamEnforcement(boolean enabled) {
                    if (enabled) {
                        StdParamEnforcer.enable();
                    }
                }

                public static final void protectedMode(boolean enabled) {
                    if (enabled) {
                        ProtectedModeManager.b();
                    }
                }

                public static final void macaRuleMatching(boolean enabled) {
                    if (enabled) {
                        MacaRuleMatcher.enable();
                    }
                }

                public static final void blocklistEvents(boolean enabled) {
                    if (enabled) {
                        BlocklistEventsFilter.enable();
                    }
                }

                public static final void aam(boolean enabled) {
                    if (enabled) {
                        AamManager.enable();
                    }
                }

                public static final void restrictiveDataFiltering(boolean enabled) {
                    if (enabled) {
                        RestrictiveDataFilter.enable();
                    }
                }

                public static final void filterRedactedEvents(boolean enabled) {
                    if (enabled) {
                        RedactedEventsFilter.enable();
                    }
                }

                public static final void filterSensitiveParams(boolean enabled) {
                    if (enabled) {
                        SensitiveParamsFilter.enable();
                    }
                }

                public static final void cloudBridge(boolean enabled) {
                    if (enabled) {
                        com.facebook.appevents.cloudbridge.b_2.b();
                    }
                }

                public static final void gpsAraTriggers(boolean enabled) {
                    if (enabled) {
                        GpsAraTriggersManager.e();
                    }
                }

                public static final void gpsPacaProcessing(boolean enabled) {
                    if (enabled) {
                        GpsPacaProcessor.enable();
                    }
                }

                public static final void gpsTopicsObservation(boolean enabled) {
                    if (enabled) {
                        GpsTopicsManager.a();
                    }
                }

                public static final void privacyProtection(boolean enabled) {
                    if (enabled) {
                        ModelManager.f();
                    }
                }

                // Failure path of the settings callback: its body is empty, so when it runs
                // instead of a, none of the sixteen features is registered and no handler runs.
                @Override
                public void onError() {
                }
            });
        } catch (Throwable throwable) {
            // A throwable raised during this call is handed to CrashGuard with this class instead
            // of propagating to the caller.
            CrashGuard.handleThrowable(throwable, FeatureSettingsInitializer.class);
        }
    }
}
