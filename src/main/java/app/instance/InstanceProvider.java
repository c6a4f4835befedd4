package app.instance;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import store.Repository;
import prefs.SharedPrefsStore;

public abstract class InstanceProvider implements Repository {

    // Map of package name -> instance. There is one per package; getInstance uses
    // the application context's package.
    public static final Map<String, InstanceProvider> instances = new HashMap<>();
    public static final Object lock = new Object();

    /**
     * Get the instance for the application's package. This is a singleton per package.
     * @param context a context object.
     */
    public static InstanceProvider getInstance(Context context) {
        // The application context is used when there is one, so the cached store is not built from
        // a short-lived context. Otherwise the given context is used.
        Context appContext = context.getApplicationContext();
        if (null != appContext) {
            context = appContext;
        }
        return getInstanceForPackage(context, context.getPackageName());
    }

    /**
     * Get the instance for a specific package, creating it on first use.
     * @param context  a context object.
     * @param packageName the package name you want to store under.
     */
    public static InstanceProvider getInstanceForPackage(Context context, String packageName) {
        // Lookup and insert happen under one lock, so two threads cannot create two stores for the
        // same package. Only the first call's context is used; later calls get the cached
        // instance.
        synchronized (lock) {
            InstanceProvider instance = instances.get(packageName);
            if (null == instance) {
                instance = new SharedPrefsStore(context, packageName);
                instances.put(packageName, instance);
            }
            return instance;
        }
    }
}
