package com.dratelin.successpartner.util

import kotlin.coroutines.CoroutineContext

/**
 * The coroutine contexts work runs on: main for the UI, io for disk and network.
 */
interface CoroutinesContextProvider {
    val main: CoroutineContext
    val io: CoroutineContext
}
