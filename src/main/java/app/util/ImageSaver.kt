package app.util

import android.graphics.Bitmap
import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Saves pictures as image files in the public Pictures folder, where the gallery finds them once they are scanned.
 */
object ImageSaver {

    /**
     * Writes [bitmap] in [format] as a new file in Pictures/[dirName]; returns the file, or null when it could not
     * be written.
     */
    fun save(bitmap: Bitmap?, dirName: String, format: Bitmap.CompressFormat): File? {
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), dirName)
        if (bitmap == null || !dir.isDirectory && !dir.mkdirs()) {
            return null
        }
        val extension = when (format) {
            Bitmap.CompressFormat.PNG -> "png"
            Bitmap.CompressFormat.JPEG -> "jpg"
            else -> "webp"
        }
        val file = File(dir, "${System.currentTimeMillis()}.$extension")
        return try {
            if (FileOutputStream(file).use { bitmap.compress(format, 100, it) }) file else null
        } catch (e: IOException) {
            null
        }
    }
}
