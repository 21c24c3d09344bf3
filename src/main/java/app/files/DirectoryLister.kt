package app.files

import java.nio.file.Path
import kotlin.io.path.listDirectoryEntries

/** Wrapper class for operations on directories. */
open class DirectoryLister : DirectoryOperation(0) {

  companion object {
    /**
     * Entry order is unspecified; a non-directory path throws NotDirectoryException.
     */
    @JvmStatic
    fun listDirectory(path: Path): List<Path> = path.listDirectoryEntries()
  }
}
