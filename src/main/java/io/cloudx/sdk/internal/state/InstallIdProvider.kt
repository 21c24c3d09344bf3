/*
 * Gives a random UUID string as a per-install id. It is read from a file in the no-backup files
 * directory, and the lazy property caches it after the first read.
 */
package io.cloudx.sdk.internal.state

import android.content.Context
import io.cloudx.sdk.internal.ApplicationContext
import java.io.File
import java.util.UUID

internal class InstallIdProvider(
    private val context: Context
) {

    val installId: String by lazy { getOrCreateInstallId() }

    private fun getOrCreateInstallId(): String {
        val file = File(context.noBackupFilesDir, "cloudx_install_id")
        return if (file.exists()) {
            // The text is returned as read, without trimming. An empty or whitespace-only file
            // gets a new id written over it.
            file.readText(Charsets.UTF_8)
                .ifBlank { generateAndSave(file) }
        } else {
            generateAndSave(file)
        }
    }

    private fun generateAndSave(file: File): String {
        val id = UUID.randomUUID().toString()
        file.writeText(id)
        return id
    }

    companion object {
        val instance: InstallIdProvider by lazy {
            InstallIdProvider(ApplicationContext())
        }
    }
}
