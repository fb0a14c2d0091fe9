@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package xa

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest
import kotlinx.coroutines.internal.systemProp

/**
 * Defaults to 16, kept within 1 to Int.MAX_VALUE.
 */
private val a = systemProp(
    "kotlinx.coroutines.flow.defaultConcurrency",
    16, 1, Int.MAX_VALUE
)

fun <T, R> Flow<T>.a(transformer: suspend (value: T) -> R): Flow<R> {
    return b { value ->
        emit(transformer(value))
    }
}

fun <T, R> Flow<T>.b(transform: suspend FlowCollector<R>.(value: T) -> Unit): Flow<R> =
    ChannelFlowTransformLatest(transform, this)
