/*
 * A file: URI gives its own path. A content: URI is resolved in one of two ways: through the
 * external-storage document id, or through the provider's _data column. Any other scheme, or a
 * failure of the chosen way, gives null.
 */
package utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import java.io.File

/**
 * Resolves what the file picker or a VIEW intent hands over to a file path, or null when nothing
 * resolves.
 */
object FileUtil {
    fun getPath(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        if (uri.scheme != ContentResolver.SCHEME_CONTENT) return null
        // A document of the external storage provider is named "primary:dir/x.pub".
        if (uri.authority == "com.android.externalstorage.documents") {
            val parts = DocumentsContract.getDocumentId(uri).split(":", limit = 2)
            // Only the primary volume maps onto the external storage directory. A document id
            // whose part before the colon names another volume gives null.
            return if (parts.size == 2 && parts[0].equals("primary", true))
                File(Environment.getExternalStorageDirectory(), parts[1]).path
            else null
        }
        return try {
            context.contentResolver.query(uri, arrayOf("_data"), null, null, null)?.use { cursor ->
                val column = cursor.getColumnIndex("_data")
                // getColumnIndex gives -1 when the cursor has no _data column, and an empty cursor
                // fails moveToFirst; both cases give null.
                if (column >= 0 && cursor.moveToFirst()) cursor.getString(column) else null
            }
        } catch (e: Exception) {
            // Providers without a _data column may refuse the query.
            null
        }
    }
}
