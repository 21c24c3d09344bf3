// Stand-in for the RenlaRix SDK's callback flow types (not served here).
package com.renlarix.sdk.rx

import com.renlarix.sdk.exception.Either

interface FlowCollector<T> {
    fun emit(value: Either<Throwable, T>)
}

interface Flow<T> {
    fun collect(collector: FlowCollector<T>)
}
