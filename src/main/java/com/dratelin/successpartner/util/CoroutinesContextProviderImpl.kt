package com.dratelin.successpartner.util

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

class CoroutinesContextProviderImpl : CoroutinesContextProvider {
    // Read on use, so the main dispatcher is only loaded when something needs it.
    override val main: CoroutineContext get() = Dispatchers.Main
    override val io: CoroutineContext get() = Dispatchers.IO
}
