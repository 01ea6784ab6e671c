package com.raltalor.capturmicromobility.model_management

import android.content.Context
import com.raltalor.capturmicromobility.storage.CapturStorage
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CapturModelManagement private constructor() {
    
    companion object {
        /**
         * Single shared instance, since the constructor is private.
         */
        val shared = CapturModelManagement()
    }
    
    /**
     * Returns at once. Completion runs later on an IO-dispatcher thread, not on the caller's
     * thread.
     */
    fun downloadAndStoreModel(
        context: Context,
        url: String,
        modelSlug: String,
        completion: (Result<File>) -> Unit
    ) {
        // Perform network request on IO dispatcher
        CoroutineScope(Dispatchers.IO).launch {
            var connection: HttpURLConnection? = null
            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null
            
            try {
                // Create URL from the provided url
                val downloadUrl = URL(url)
                
                // Open connection
                connection = downloadUrl.openConnection() as HttpURLConnection
                connection.requestMethod = "GET"
                connection.connect()
                
                // Check response code
                if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                    // Get input stream
                    inputStream = connection.inputStream
                    
                    // Prepare to save to local storage
                    val localFile = File(context.filesDir, "${modelSlug}.tflite")
                    
                    // Check if the file already exists and remove it
                    if (localFile.exists()) {
                        val deleted = localFile.delete()
                        if (!deleted) {
                            val error = CapturModelManagementError(
                                CapturModelManagementError.ErrorType.MODEL_DELETION_ERROR,
                                "Failed to delete existing compiled model"
                            )
                            completion(Result.failure(error))
                            // The finally block still runs, so the input stream and connection are
                            // closed.
                            return@launch
                        }
                    }
                    
                    // Copy input stream to output stream
                    outputStream = FileOutputStream(localFile)
                    try {
                        copyStream(inputStream, outputStream)
                    } catch (e: Exception) {
                        // A download cut off midway leaves no truncated model behind.
                        localFile.delete()
                        throw e
                    }
                    
                    // Success - return the file location
                    completion(Result.success(localFile))
                    
                } else {
                    // Any status other than 200, including other 2xx codes, is treated as a
                    // download failure.
                    val error = CapturModelManagementError(
                        CapturModelManagementError.ErrorType.MODEL_DOWNLOAD_ERROR,
                        "Failed to download file: HTTP response code ${connection.responseCode}"
                    )
                    completion(Result.failure(error))
                }
                
            } catch (e: Exception) {
                // A bad URL, an I/O failure or any other exception is reported as
                // MODEL_DOWNLOAD_ERROR.
                val error = CapturModelManagementError(
                    CapturModelManagementError.ErrorType.MODEL_DOWNLOAD_ERROR,
                    e.localizedMessage ?: "Unknown error occurred"
                )
                completion(Result.failure(error))
            } finally {
                // Clean up resources
                inputStream?.close()
                // This is null when the failure happened before the output file was opened.
                outputStream?.close()
                connection?.disconnect()
            }
        }
    }
    
    // Return the compiled model
    fun getCompiledModel(context: Context, modelSlug: String): File? {
        // Uses the same "<slug>.tflite" path in filesDir that downloadAndStoreModel writes.
        val localFile = File(context.filesDir, "${modelSlug}.tflite")
        // A lookup is not read-only: a missing file also clears that slug's stored metadata.
        return if (localFile.exists()) {
            localFile
        } else {
            // File doesn't exist, so clean up any stored metadata
            CapturStorage.deleteModelStorageMetadata(modelSlug)
            null
        }
    }
    
    /**
     * Deletes the file and metadata of every other slug in this location and asset history, then
     * records the new slug. The new slug's own file is kept even when it is already in the history.
     */
    fun deletePreviousModels(context: Context, locationName: String, assetType: String, slug: String) {
        println("Captur - Deleting previous models")
        // Retrieve the slugs previously used for this location and asset type
        val history = CapturStorage.querySlugHistory(locationName, assetType)
        println("Captur - Model history query: $history")
        
        // Iterate over the earlier slugs in the history and delete them
        for (item in history.filter { it.slug != slug }) {
            val compiledModel = getCompiledModel(context, item.slug)
            // For slugs with no file, getCompiledModel has already cleared the metadata and
            // returned null.
            if (compiledModel != null && compiledModel.exists()) {
                try {
                    compiledModel.delete()
                    // Clean up the metadata entry after deletion
                    CapturStorage.deleteModelStorageMetadata(item.slug)
                    println("Deleted ${item.slug} at ${compiledModel.absolutePath}")
                } catch (e: Exception) {
                    println("Failed to delete ${item.slug} at ${compiledModel.absolutePath}")
                }
            }
        }
        
        // Add the new slug to the history
        CapturStorage.addSlugToHistory(locationName, assetType, slug)
    }
    
    private fun copyStream(inputStream: InputStream, outputStream: FileOutputStream) {
        val buffer = ByteArray(1024)
        var bytesRead: Int
        
        // read returns -1 only at end of stream. A shorter read writes just the bytes it got.
        while (inputStream.read(buffer).also { bytesRead = it } != -1) {
            outputStream.write(buffer, 0, bytesRead)
        }
        
        outputStream.flush()
    }
}
