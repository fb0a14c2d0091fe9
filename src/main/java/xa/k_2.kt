package xa

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles only failures from upstream; anything the downstream collector throws passes through
 * untouched.
 */
fun <T> Flow<T>.a(action: suspend FlowCollector<T>.(Throwable) -> Unit): Flow<T> =
    object : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            this@a.b(collector)?.let { exception -> collector.action(exception) }
        }
    }

suspend fun <T> Flow<T>.b(collector: FlowCollector<T>): Throwable? {
    // Holds what the downstream collector threw, to tell it apart from upstream failures
    var caughtException: Throwable? = null
    try {
        collect(object : FlowCollector<T> {
            override suspend fun emit(value: T) {
                try {
                    collector.emit(value)
                } catch (thrown: Throwable) {
                    caughtException = thrown
                    throw thrown
                }
            }
        })
    } catch (thrown: Throwable) {
        // The downstream's own exception, or this job's cancellation exception, is not an upstream
        // failure and is rethrown as is.
        if (d(thrown, caughtException) ||
            c(thrown, coroutineContext)
        ) {
            throw thrown
        } else if (caughtException == null) {
            /* The upstream failed */
            return thrown
        } else if (thrown is CancellationException) {
            // When upstream is cancelled after the downstream failed, the downstream error is
            // thrown and carries the cancellation as suppressed.
            caughtException?.addSuppressed(thrown)
            throw caughtException!!
        } else {
            // Other upstream errors win, carrying the downstream error as suppressed.
            thrown.addSuppressed(caughtException!!)
            throw thrown
        }
    }
    return null
}

@OptIn(InternalCoroutinesApi::class)
private fun c(e: Throwable, currentCoroutineContext: CoroutineContext): Boolean {
    val job = currentCoroutineContext[Job]
    return job?.isCancelled?.let { cancelled ->
        if (cancelled) {
            d(e, job.getCancellationException())
        } else false
    } ?: false
}

/**
 * Equality check; a null effect never matches.
 */
private fun d(cause: Throwable, effect: Throwable?) =
    effect != null && effect == cause
