// Stand-in for Realm Java's Kotlin extension io.realm.kotlin.toFlow: the results, then again after each change.
package io.realm.kotlin

import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.RealmResults
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun <T : RealmModel> RealmResults<T>.toFlow(): Flow<RealmResults<T>> = callbackFlow {
    val listener = RealmChangeListener<RealmResults<T>> { trySend(it) }
    addChangeListener(listener)
    trySend(this@toFlow)
    awaitClose { removeChangeListener(listener) }
}
