package com.belrovio.http.network.interfaces

import com.belrovio.http.network.enums.NetworkState

/**
 * Marks a method taking one [NetworkState] that NetworkMonitorManager calls on each change.
 * With no filter it gets every state, else only the listed ones.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class NetworkMonitor(vararg val monitorFilter: NetworkState)
