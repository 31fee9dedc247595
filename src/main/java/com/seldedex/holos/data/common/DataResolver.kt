/*
 * Runs one suspend fetch and publishes its progress as a DataResource in a LiveData. Subclasses
 * supply fetch and may override postProcess. build first posts LOADING on the main thread. It then
 * runs fetch and postProcess on the given dispatcher and posts SUCCESS with the result, or turns a
 * thrown error into ERROR with a NetworkError code and message. Each publish goes through
 * setResource on the main thread, and getResource reads the last value once build has returned.
 */
package com.seldedex.holos.data.common

import androidx.lifecycle.MutableLiveData
import com.squareup.moshi.JsonDataException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.NetworkError
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * The dispatcher runs only fetch, postProcess and the error mapping; each publish still switches
 * to the main thread.
 */
abstract class DataResolver<Result>(
    private val dispatcher: CoroutineDispatcher
) {

    private val resource: MutableLiveData<DataResource<Result>> = MutableLiveData()

    @Throws(JSONException::class)
    abstract suspend fun fetch(): Result

    /**
     * Gets the fetched result before SUCCESS is posted, so observers see it only after this
     * returns; a throw here turns the run into ERROR.
     */
    open suspend fun postProcess(result: Result?) {
        // do nothing as default
    }

    /**
     * Returns this so getResource can be chained; a failed fetch is reported through the resource,
     * not thrown.
     */
    suspend fun build(): DataResolver<Result> {
        withContext(Dispatchers.Main) {
            setResource(DataResource<Result>(DataResource.Status.LOADING, null, null))
        }
        withContext(dispatcher) {
            try {
                val result = fetch()
                postProcess(result)
                setResource(
                    DataResource<Result>(
                        DataResource.Status.SUCCESS,
                        result,
                        null
                    )
                )
            } catch (e: Throwable) {
                // Every failure, including one from postProcess, ends as an ERROR resource with
                // null data; nothing is rethrown to the caller.
                // Mask 6: the message starts empty and the code 0, the throwable is kept.
                val error = NetworkError(6, null, e)

                // SocketTimeoutException is itself an IOException, so it is excluded here to reach
                // its own branch with code 4003.
                if (e is IOException && e !is SocketTimeoutException) {
                    error.message = String.format("IO error. (%s)", e.message ?: "")
                    error.code = 4001
                } else if (e is HttpException) {
                    // The HTTP status and message are set first, and a JSON error body can
                    // override both. For example, a 404 with body {"Message":"Not
                    // found","ErrorCode":1201} ends with code 1201 and message "Not found".
                    error.code = e.code()
                    error.message = e.message()
                    e.response()?.errorBody()?.let {
                        try {
                            // A body that is not a JSON object, or a field of the wrong type,
                            // leaves the HTTP code and message in place.
                            val reader = JSONObject(it.string())
                            if (reader.has("Message")) {
                                error.message = reader.getString("Message")
                            }
                            if (reader.has("ErrorCode")) {
                                error.code = reader.getInt("ErrorCode")
                            }
                        } catch (e: Exception) {
                            // do nothing
                        }
                    }

                } else if (e is SocketTimeoutException) {
                    error.message = String.format("Socket timeout error. (%s)", e.message ?: "")
                    error.code = 4003
                } else if (e is JsonDataException) {
                    error.code = 4004
                    val message = e.message ?: ""
                    error.message = String.format("Json data malformed. (%s)", message)
                } else {
                    error.code = 4000
                    val message = e.message ?: ""
                    error.message = String.format("Unknown error. (%s)", message)
                }
                setResource(
                    DataResource<Result>(
                        DataResource.Status.ERROR,
                        null,
                        error
                    )
                )
            }
        }

        return this
    }

    @Suppress("UNCHECKED_CAST")
    fun getResource(): DataResource<Result> {
        // Read this after build has set a value; before that the LiveData holds null and the
        // non-null cast fails.
        return resource.value as DataResource<Result>
    }

    suspend fun setResource(resource: DataResource<Result>) = withContext(Dispatchers.Main) {
        // An equal resource (data class equality) is not set again, so observers get no repeated
        // notification. LiveData takes a value on the main thread only.
        if (this@DataResolver.resource.value != resource) this@DataResolver.resource.value = resource
    }

}
