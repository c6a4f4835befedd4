/*
 * Downloads message attachments with Android's DownloadManager into the app's external Documents
 * folder, or returns a copy that is already saved. resolveAttachment builds a file name from the
 * attachment, message and conversation ids and looks it up. Only when no file is found does it
 * enqueue a download and schedule one status check. Failures found by that check go into a
 * channel, and flow merges that channel with the receiver's stream for collectors.
 */
package zendesk.conversationkit.android.internal.attachments

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import results.AttachmentDownloadStatus
import results.AttachmentResult
import files.AttachmentFiles
import zendesk.conversationkit.android.internal.ConversationKitEvent
import java.util.concurrent.TimeUnit

internal class AttachmentDownloader(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    attachmentsDownloadReceiver: AttachmentsDownloadReceiver
) {
    /**
     * With a rendezvous channel, send waits until a collector of flow takes the event, so a
     * failure check stays suspended while nothing collects; consumeAsFlow allows flow to be
     * collected only once.
     */
    private val channel: Channel<ConversationKitEvent> = Channel(Channel.RENDEZVOUS)
    val flow = merge(channel.consumeAsFlow(), attachmentsDownloadReceiver.e())

    private val downloadManager =
        context.getSystemService(DownloadManager::class.java)

    /**
     * Build a unique filename for the attachment consisting of the filename,
     * the message id and the conversation id, in order to ensure that we will not duplicate
     * files.
     */
    private fun buildFileName(
        fileName: String,
        messageId: String,
        conversationId: String
    ): String {
        // For "report.pdf", message "m1" and conversation "c1" this gives "report_m1_c1.pdf"; a
        // name with no dot, such as "notes", gives "notes_m1_c1.notes".
        val extension = fileName.substringAfterLast(".").let{ "." + it }
        val tag = "_" + messageId + "_" + conversationId
        val name: String = fileName.substringBeforeLast(".")

        // Replacing both slash kinds keeps the result a single name inside the Documents directory
        // rather than a nested path.
        return (name + tag + extension)
            .replace('/', '_')
            .replace('\\', '_')
    }

    @Suppress("MissingPermission")
    private fun enqueueDownload(
        url: String,
        mimeType: String,
        destinationFilename: String,
        authorization: String?
    ): Long {
        // The built name is both the hidden request's title and its file name in the app-specific
        // Documents directory.
        val request = DownloadManager.Request(Uri.parse(url))
            .setMimeType(mimeType)
            .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
            .setTitle(destinationFilename)
            .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOCUMENTS, destinationFilename)

        // The header is added only when a value is supplied; otherwise the request is sent without
        // it.
        if (authorization != null) {
            request.addRequestHeader("Authorization", authorization)
        }
        // The returned id is what monitorDownload uses to query and remove this download.
        return downloadManager.enqueue(request)
    }

    /**
     * Checks the download once the poll interval has passed and reports it as failed
     * unless it has succeeded or is still running.
     */
    private fun monitorDownload(
        downloadId: Long, fileName: String, messageId: String, conversationId: String
    ) {
        coroutineScope.launch {
            // The status is checked once, a minute after enqueueing; a download still running then
            // is not looked at again.
            delay(pollIntervalMillis)
            downloadManager.query(DownloadManager.Query().setFilterById(downloadId)).use { cursor ->
                if (cursor.moveToFirst()) {
                    val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    cursor.close()
                    // Any status other than successful or running counts as failed; remove cancels
                    // the download, and the event carries the caller's original file name, not the
                    // built one.
                    if ((status != DownloadManager.STATUS_SUCCESSFUL) && (status != DownloadManager.STATUS_RUNNING)) {
                        downloadManager.remove(downloadId)
                        channel.send(
                            ConversationKitEvent.AttachmentDownloadStatusChanged(
                                AttachmentDownloadStatus.Failed(
                                    fileName, messageId, conversationId
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    fun resolveAttachment(
        mediaUrl: String,
        fileName: String,
        authorization: String?,
        messageId: String,
        conversationId: String
    ): AttachmentResult {
        // The same inputs always give the same name, so a repeated call finds the saved file
        // instead of downloading it again.
        val filename = buildFileName(fileName, messageId, conversationId)
        val file = AttachmentFiles.findFile(filename, context)
        return if (file == null) {
            val mimeType = AttachmentFiles.getMimeType(Uri.parse(mediaUrl))
            enqueueDownload(mediaUrl, mimeType, filename, authorization)
                .also {
                    monitorDownload(it, fileName, messageId, conversationId)
                }
            // Downloading is returned at once; later results arrive only through flow.
            AttachmentResult.Downloading
        } else {
            AttachmentResult.Downloaded(file)
        }
    }

    companion object {
        /**
         * One minute, 60000 milliseconds.
         */
        private val pollIntervalMillis = TimeUnit.MINUTES.toMillis(1)
    }
}
