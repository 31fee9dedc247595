package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs [block] in the view model's scope and keeps it as the view model's current job. */
fun ResourceViewModel<*>.request(block: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launch(block = block).also { job = it }
