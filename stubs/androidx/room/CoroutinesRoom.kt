// Stand-in for androidx.room:room-ktx's CoroutinesRoom (room-ktx is not served by any registry here):
// the two entry points the generated DAO calls, a suspending query and a Flow that re-queries each
// time Room's InvalidationTracker reports a change to the given tables.
package androidx.room

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import java.util.concurrent.Callable

class CoroutinesRoom private constructor() {
    companion object {
        @JvmStatic
        suspend fun <R> execute(db: RoomDatabase, inTransaction: Boolean, callable: Callable<R>): R =
            withContext(Dispatchers.IO) { if (inTransaction) db.runInTransaction(callable) else callable.call() }

        @JvmStatic
        fun <R> createFlow(db: RoomDatabase, inTransaction: Boolean, tableNames: Array<String>, callable: Callable<R>): Flow<R> = flow {
            val changes = Channel<Unit>(Channel.CONFLATED)
            val observer = object : InvalidationTracker.Observer(tableNames) {
                override fun onInvalidated(tables: MutableSet<String>) {
                    changes.trySend(Unit)
                }
            }
            changes.trySend(Unit)
            db.invalidationTracker.addObserver(observer)
            try {
                for (change in changes) emit(execute(db, inTransaction, callable))
            } finally {
                db.invalidationTracker.removeObserver(observer)
            }
        }
    }
}
