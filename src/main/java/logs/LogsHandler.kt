/*
 * Collects log entries on a lowest-priority worker thread and appends them in batches to
 * CrashLogs.txt in the internal files directory. log() stamps each entry and posts it as message
 * 2, which only queues it in pendingLogs. Message 1 writes the queue out, and message 3 deletes
 * the file. lock serialises file access between the worker thread and exportLogs, which copies the
 * file to external storage on the caller's thread.
 */
package logs

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.os.Process

import com.lansano.otpublishers.headless.Internal.Helper.g_2

import util.FileUtils

import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class LogsHandler(val context: Context) : Handler(
    HandlerThread("LogsWorkerThread", Process.THREAD_PRIORITY_LOWEST).apply {
        start()
    }.looper
) {
    companion object {
        @JvmField
        val sharedHelper = g_2(4)

        @JvmField
        var instance: LogsHandler? = null

        /**
         * Synchronized so concurrent first calls build only one handler; it keeps the application
         * context, and later calls return that same instance whatever context they pass.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): LogsHandler =
            instance ?: LogsHandler(context.applicationContext).also { instance = it }
    }

    // Both are 0 until the first flush, then hold the timestamps at which the current block and
    // the current line group began; they decide where blank lines go.
    private var lastBlockTime: Long = 0L
    private var lastLineTime: Long = 0L
    private val pendingLogs = ArrayList<LogItem>()
    private val lock = Any()
    // Holds versionName, or null if the lookup throws; a null then appears as the text null in
    // every tag.
    private val appVersion = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: Exception) {
        null
    }
    // True when either of two mail packages is installed; a missing package throws
    // NameNotFoundException, and a null packageManager gives false.
    private val hasMailApp: Boolean = context.packageManager?.run {
        val outlook = try {
            getPackageInfo("com.microsoft.office.outlook", PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        } catch (e: NullPointerException) {
            false
        }

        val zohoMail = try {
            getPackageInfo("com.zoho.mail", PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        } catch (e: NullPointerException) {
            false
        }

        outlook || zohoMail
    } ?: false

    private val lowMemory: Boolean = run {
        val ram = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val mi = ActivityManager.MemoryInfo()
        ram.getMemoryInfo(mi)
        mi.totalMem / 1073741824F < 2.0f
    }

    // Message codes: 1 flushes, 2 queues a log item, 3 deletes the log file.
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // pendingLogs is touched only on this handler thread; items wait here until a message
            // with what 1 arrives.
            2 -> pendingLogs.add(msg.obj as LogItem)
            1 -> flushPending()
            3 -> synchronized(lock) {
                try {
                    val log = File(context.filesDir, "CrashLogs.txt")
                    log.delete()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun log(tag: String, level: String, message: String) {
        val msg = obtainMessage()
        msg.what = 2
        msg.obj = LogItem().also {
            it.timestamp = System.currentTimeMillis()
            // The version is appended to the tag, so tag Deal with version 2.1 is stored as "Deal
            // 2.1".
            it.tag = tag + ' ' + appVersion
            it.message = message
            it.level = level
        }
        sendMessage(msg)
    }

    fun exportLogs(): File {
        return synchronized(lock) {
            val internalCrashLogFile = File(context.filesDir, "CrashLogs.txt")
            val externalCrashLogFile = File(context.getExternalFilesDir(null), "CrashLogs.txt")
            try {
                val input: InputStream = FileInputStream(internalCrashLogFile)
                val output: OutputStream = FileOutputStream(externalCrashLogFile)
                val buf = ByteArray(1024)
                var len: Int
                while (input.read(buf).also { len = it } > 0) {
                    output.write(buf, 0, len)
                }
                input.close()
                output.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // Returned even when the copy failed with an IOException, so the file may be absent or
            // out of date.
            externalCrashLogFile
        }
    }

    private fun flushPending() {
        synchronized(lock) {
            if (pendingLogs.isEmpty()) return
            try {
                val crashLogFile = File(context.filesDir, "CrashLogs.txt")
                // Smaller size limit when a mail app is installed or the device has under 2 GB of RAM.
                val limit = if (hasMailApp || lowMemory) 9_500_000 else 18_000_000
                // File length in bytes is compared to the limit: a 10,000,000-byte file on a
                // low-memory device exceeds 9,500,000 and goes to FileUtils.trimFile before
                // appending.
                if (crashLogFile.length().toFloat() > limit) FileUtils.trimFile(crashLogFile)
                val logAppender = BufferedWriter(FileWriter(crashLogFile, true))
                // On the first flush after construction, two blank lines separate this run's
                // output from what the file already holds.
                if (lastLineTime == 0L) {
                    lastLineTime = pendingLogs[0].timestamp
                    lastBlockTime = lastLineTime
                    logAppender.newLine()
                    logAppender.newLine()
                }
                for (log in pendingLogs) {
                    val timestamp = log.timestamp
                    // lastLineTime moves only when the gap passes five seconds, so items at 0, 4
                    // and 8 s get one blank line, before the 8 s item, since 8 - 0 > 5.
                    if (timestamp - lastLineTime > 5_000L) {
                        lastLineTime = timestamp
                        logAppender.newLine()
                    }
                    if (timestamp - lastBlockTime > 300_000L) { // Five minutes
                        lastBlockTime = timestamp
                        logAppender.newLine()
                        logAppender.newLine()
                        logAppender.newLine()
                    }
                    logAppender.write(log.toString())
                }
                logAppender.close()
                // The queue is cleared only after a full write; if anything throws, the items stay
                // queued for the next flush.
                pendingLogs.clear()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
