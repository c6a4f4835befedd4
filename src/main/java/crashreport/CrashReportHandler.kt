/*
 * Installs a process-wide uncaught-exception handler that records reportable crashes and then
 * passes every exception on to the handler that was the default before it. enable() is
 * synchronized and installs at most one instance. When c_2.p() is true, it first calls
 * sendCrashReports. That method loads the stored report files and keeps the valid ones. It sorts
 * them and posts at most five as one JSON array. Only the reports that were sent are touched in
 * the response callback.
 */
package crashreport

import android.util.Log
import com.facebook.c_2
import com.facebook.f_2
import com.facebook.internal.h_2
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.a_2
import instrumentutil.CrashUtils
import org.json.JSONArray
import org.json.JSONException

class CrashReportHandler private constructor(
    private val previousHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    /**
     * Only exceptions that CrashUtils.isReportable accepts are recorded. The previous handler is
     * called in every case, so the crash handling that existed before still runs.
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        if (CrashUtils.isReportable(e)) {
            a_2.c(e)
            InstrumentData.a_2.b(e, InstrumentData.Type.CrashReport).g()
        }
        previousHandler?.uncaughtException(t, e)
    }

    companion object {
        val TAG: String? = CrashReportHandler::class.java.canonicalName

        var instance: CrashReportHandler? = null

        @Synchronized
        fun enable() {
            // Sending happens before the already-enabled check, so a repeated enable() call still
            // sends pending reports.
            if (c_2.p()) {
                sendCrashReports()
            }

            if (instance != null) {
                Log.w(TAG, "Already enabled!")
                return
            }

            // The current default is read before it is replaced; reading it afterwards would chain
            // the handler to itself.
            instance = CrashReportHandler(Thread.getDefaultUncaughtExceptionHandler())
            Thread.setDefaultUncaughtExceptionHandler(instance)
        }

        fun sendCrashReports() {
            if (h_2.b0()) {
                return
            }

            val reportFiles = CrashUtils.listReportFiles()
            val reports = reportFiles.map(InstrumentData.a_2::d)
            val validReports = reports.filter(InstrumentData::f)
            // limit below uses validReports.size, which equals sortedReports.size, so indexing
            // sortedReports stays in range.
            val sortedReports = validReports.sortedWith(
                Comparator(::compareReports)
            )

            // at most five reports are sent per request
            val limit = validReports.size.coerceAtMost(5)
            // Example: with 8 valid reports, limit is 5, so indices 0 to 4 are sent and the last
            // three wait for a later call.
            val reportsJson = JSONArray()
            for (i in 0 until limit) {
                reportsJson.put(sortedReports[i])
            }

            // The callback gets only the sent prefix via take(limit), so unsent reports are never
            // passed to onSendReportsResponse.
            CrashUtils.sendReports("crash_reports", reportsJson) { response ->
                onSendReportsResponse(sortedReports.take(limit), response)
            }
        }

        private fun compareReports(o1: InstrumentData, o2: InstrumentData): Int {
            return o1.b(o2)
        }

        private fun onSendReportsResponse(validReports: List<InstrumentData>, response: f_2) {
            try {
                // Reports are touched only if there is no error and the body has success set to
                // true. A missing or non-boolean success key makes getBoolean throw JSONException,
                // which is caught below.
                if (response.b() == null && response.d()?.getBoolean("success") == true) {
                    // clear the sent reports
                    for (report in validReports) {
                        report.a()
                    }
                }
            } catch (e: JSONException) {
                // ignore, keep report data for next attempt
            }
        }
    }
}
