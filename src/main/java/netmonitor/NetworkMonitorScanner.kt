/*
 * Uses reflection on a receiver's class and all of its superclasses. It finds methods that take
 * exactly one NetworkState parameter and carry a NetworkMonitor annotation. Each match becomes a
 * MonitorInvocation holding the receiver, the method and the annotation's monitorFilter.
 */
package netmonitor

import com.belrovio.http.network.enums.NetworkState
import com.belrovio.http.network.interfaces.NetworkMonitor
import monitor.MonitorInvocation
import java.util.ArrayList

object NetworkMonitorScanner {

    fun collectMonitors(any: Any): ArrayList<MonitorInvocation> {
        return collectMonitorsOf(any, any::class.java)
    }

    fun collectMonitorsOf(
        receiver: Any,
        declaringClass: Class<*>
    ): ArrayList<MonitorInvocation> {
        val vector = ArrayList<MonitorInvocation>()

        for (element in declaringClass.declaredMethods) {
            // Parameter types are compared by class name rather than by identity.
            if (1 == element.parameterTypes.size && element.parameterTypes[0].name ==
                NetworkState::class.java.name
            ) {
                for (a in element.annotations) {
                    if (a.annotationClass == NetworkMonitor::class) {
                        val `when` = element.getAnnotation(NetworkMonitor::class.java)
                        val filter = `when`?.monitorFilter
                        vector.add(MonitorInvocation(receiver, element, filter))
                    }
                }
            }
        }

        // declaredMethods excludes inherited methods, so the walk recurses up the chain until
        // Object, whose superclass is null, ends it.
        if (declaringClass.superclass != null) {
            vector.addAll(collectMonitorsOf(receiver, declaringClass.superclass!!))
        }

        return vector
    }
}
