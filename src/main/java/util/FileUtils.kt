package util

import java.io.File

object FileUtils {
    /** Drops the older first half of a text file, keeping whole lines from the newer half. */
    @JvmStatic
    fun trimFile(file: File) {
        val bytes = file.readBytes()
        var start = bytes.size / 2
        while (start in 1 until bytes.size && bytes[start - 1] != '\n'.code.toByte()) start++
        file.writeBytes(bytes.copyOfRange(start, bytes.size))
    }
}
