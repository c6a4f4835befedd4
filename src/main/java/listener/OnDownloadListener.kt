package listener

/**
 * Registered with DownloadManager by the update dialogs while they are shown, and removed when
 * they are destroyed.
 */
interface OnDownloadListener
