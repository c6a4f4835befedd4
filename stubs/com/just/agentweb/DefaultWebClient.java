// Stand-in for AgentWeb: DefaultWebClient.
package com.just.agentweb;

/** Holds the choice of how links to other apps open. */
public class DefaultWebClient {
    public enum OpenOtherPageWays { DERECT, ASK, DISALLOW }
}
