/*
 * Extracts a zip archive into a folder: unzip walks the entries in order, creates directories, and
 * streams each file's bytes out through copyStream. Each entry's path goes through resolveZipEntry
 * first, which throws IOException if the path would resolve outside destinationFolder, stopping
 * extraction at that entry.
 */
package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipInputStream

/**
 * The app's part of this merged static holder: unzipping a file. The library cases stay in
 * src/excluded/java/unnamed/BinaryUtils.kt.
 */
abstract class BinaryUtils {
    companion object {
        /**
         * Copies in 8 KB chunks until read returns -1. Neither stream is closed here, which lets
         * unzip keep reading later entries from the same ZipInputStream.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(inputStream: InputStream, outputStream: FileOutputStream) {
            val buffer = ByteArray(8192)
            var count = inputStream.read(buffer)
            while (count >= 0) {
                outputStream.write(buffer, 0, count)
                count = inputStream.read(buffer)
            }
        }

        @JvmStatic
        fun unzip(s: String, destinationFolder: String) {
            FileInputStream(File(s)).use { fileInputStream ->
                ZipInputStream(fileInputStream).use { zipInputStream ->
                    var zipEntry = zipInputStream.getNextEntry()
                    while (zipEntry != null) {
                        val entryFile = resolveZipEntry(destinationFolder, zipEntry.name)
                        if (zipEntry.isDirectory) {
                            val newFolder = entryFile
                            if (newFolder.exists() == false) {
                                newFolder.mkdirs()
                            }
                        } else {
                            // Parent folders are created first because a zip may list a file
                            // before its directory entry, or without one.
                            entryFile.parentFile?.mkdirs()
                            FileOutputStream(entryFile).use { fileOutputStream ->
                                copyStream(zipInputStream, fileOutputStream)
                            }
                            zipInputStream.closeEntry()
                        }
                        zipEntry = zipInputStream.getNextEntry()
                    }
                }
            }
        }

        /**
         * The entry name is appended to destinationFolder as-is, so the folder string needs a
         * trailing separator. The base is the folder a child named x would sit in: for /data/out/
         * that is /data/out, and an entry ../a.txt resolves to /data/a.txt, outside it, so it
         * throws.
         */
        private fun resolveZipEntry(destinationFolder: String, entryName: String): File {
            val target = File(destinationFolder + entryName)
            val base = File(destinationFolder + "x").absoluteFile.parentFile ?: File(".")
            val basePath = base.canonicalPath
            val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
            val targetPath = target.canonicalPath
            if (targetPath != basePath && !targetPath.startsWith(prefix)) {
                throw IOException("Zip entry is outside of the target directory: $entryName")
            }
            return target
        }
    }
}
