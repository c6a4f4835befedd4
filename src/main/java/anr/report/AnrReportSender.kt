/*
 * Uploads stored records under "anr_reports" once per process. Only the first call to start() gets
 * through. sendReports() then builds InstrumentData from each file in i_2.l(), keeps those whose
 * f() is true, sorts them with b() and posts at most five through i_2.s. handleUploadResponse
 * calls a() on the records it is given when the response has no b() and its d() JSON holds
 * "success" true. Each method returns early when a_2.d is true for this class and hands any
 * Throwable to a_2.b instead of throwing.
 */
package anr.report

import com.facebook.c_2
import com.facebook.f_2
import com.facebook.internal.h_2
import com.facebook.internal.instrument.InstrumentData
import d8.i_2
import anr.report.b_2
import g8.a_2
import org.json.JSONArray
import org.json.JSONException
import java.util.concurrent.atomic.AtomicBoolean

object AnrReportSender {
    private val sent = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun start() {
        if (a_2.d(AnrReportSender::class.java)) {
            return
        }
        try {
            // getAndSet flips the flag on the first call, so repeat calls return here even if
            // c_2.p() was false and nothing was ever sent.
            if (sent.getAndSet(true)) {
                return
            }
            if (c_2.p()) {
                sendReports()
            }
            b_2.d()
        } catch (th2: Throwable) {
            a_2.b(th2, AnrReportSender::class.java)
        }
    }

    @JvmStatic
    fun sendReports() {
        if (a_2.d(AnrReportSender::class.java)) {
            return
        }
        try {
            if (h_2.b0()) {
                return
            }
            val anrReports: MutableList<InstrumentData> = mutableListOf()
            for (file in i_2.l()) {
                val createFromFile = InstrumentData.a_2.d(file)
                if (createFromFile.f()) {
                    anrReports.add(createFromFile)
                }
            }
            val validReports = anrReports.sortedWith(Comparator { o1, o2 ->
                AnrReportSender.compareReports(o1, o2)
            })
            // At most five reports are sent per run
            val reportsToSend = JSONArray()
            // With 8 valid records, indices 0 to 4 are sent; with fewer than five, all of them are
            // sent.
            for (i2 in 0 until Math.min(validReports.size, 5)) {
                reportsToSend.put(validReports[i2])
            }
            // The callback gets the full sorted list, not only the entries placed in
            // reportsToSend.
            i_2.s("anr_reports", reportsToSend) { response ->
                AnrReportSender.handleUploadResponse(validReports, response)
            }
        } catch (th2: Throwable) {
            a_2.b(th2, AnrReportSender::class.java)
        }
    }

    private fun compareReports(o1: InstrumentData, o2: InstrumentData): Int {
        if (a_2.d(AnrReportSender::class.java)) {
            return 0
        }
        try {
            return o1.b(o2)
        } catch (th2: Throwable) {
            a_2.b(th2, AnrReportSender::class.java)
            return 0
        }
    }

    fun handleUploadResponse(anrReports: List<InstrumentData>, response: f_2) {
        if (a_2.d(AnrReportSender::class.java)) {
            return
        }
        try {
            if (response.b() == null) {
                val success = response.d()?.getBoolean("success")
                if (success != null && success) {
                    for (report in anrReports) {
                        report.a()
                    }
                }
            }
        } catch (_: JSONException) {
        } catch (th: Throwable) {
            a_2.b(th, AnrReportSender::class.java)
        }
    }
}
