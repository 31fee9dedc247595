/*
 * Pairs a load status with optional data and error; DataResolver fills them according to status.
 */
package com.seldedex.holos.data.common

import app.network.NetworkError

data class DataResource<T>(
    val status: Status,
    val data: T?,
    val error: NetworkError?
) {
    enum class Status { SUCCESS, ERROR, LOADING }
    
    fun isError() = status == Status.ERROR
    fun isSuccess() = status == Status.SUCCESS

    companion object
}
