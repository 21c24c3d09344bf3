/*
 * Tests that LogsHandler buffers a logged line and writes it to CrashLogs.txt in the files
 * directory only when message 1 is handled. Also tests that FileUtils.trimFile keeps the newer
 * half of a file, starting at a line boundary.
 */
package logs

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import util.FileUtils
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogsHandlerTest {
    @Test
    fun loggedLinesReachTheCrashLogOnlyOnFlush() {
        val context = RuntimeEnvironment.getApplication()
        LogsHandler.instance = null // once per process: an earlier test's app may hold it
        val handler = LogsHandler.getInstance(context)
        val file = File(context.filesDir, "CrashLogs.txt")
        handler.log("Game", "i", "hello")
        shadowOf(handler.looper).idle()
        assertTrue(!file.exists())
        handler.sendEmptyMessage(1)
        shadowOf(handler.looper).idle()
        assertTrue(file.readText().contains("i/Game null: hello\n"))
    }

    @Test
    fun trimKeepsTheNewerHalfFromALineStart() {
        val file = File.createTempFile("log", ".txt")
        file.writeText("aaaa\nbbbb\ncccc\ndddd\n")
        // The 20-character file is cut at index 10, which is exactly the start of cccc, so the
        // last two lines remain.
        FileUtils.trimFile(file)
        assertEquals("cccc\ndddd\n", file.readText())
    }
}
