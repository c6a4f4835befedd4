/*
 * Gives the identity library's public client application interface a local name without adding
 * members.
 */
package app.msal;

import com.microsoft.identity.client.IPublicClientApplication;

public interface MsalApplication extends IPublicClientApplication {}
