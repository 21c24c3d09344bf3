/*
 * Holds one log entry and renders it as a single line for the crash log file; equality and hashing
 * use all four fields.
 */
package logs

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LogItem {
    var timestamp: Long = 0L
    lateinit var tag: String
    lateinit var message: String
    lateinit var level: String

    companion object {
        /**
         * One formatter is shared by all items; it prints month and day but no year, in the
         * default time zone.
         */
        val dateFormat = SimpleDateFormat("MM-dd HH:mm:ss", Locale.US)
    }

    /**
     * Produces "time level/tag: message" with a trailing newline, so written items need no
     * separator; it throws if a lateinit field was never set.
     */
    override fun toString(): String {
        return dateFormat.format(Date(timestamp)) + " " + level + '/' + tag + ": " + message + '\n'
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogItem) return false

        if (timestamp != other.timestamp) return false
        if (tag != other.tag) return false
        if (message != other.message) return false
        if (level != other.level) return false

        return true
    }

    override fun hashCode(): Int {
        var result = timestamp.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + level.hashCode()
        return result
    }
}
