/*
 * Function reference to JobSupport.registerSelectForOnJoin. Its invoke registers a select clause
 * that fires once the job finishes.
 */
package app.coroutines

import kotlin.jvm.internal.FunctionReferenceImpl
import selects.SelectInstance

object RegisterSelectFunction :
    FunctionReferenceImpl(
    3,
    JobSupport::class.java,
    "registerSelectForOnJoin",
    "registerSelectForOnJoin(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V",
    0
),
    Function3<JobSupport, SelectInstance<*>, Any?, Unit> {
    override fun invoke(p1: JobSupport, p2: SelectInstance<*>, p3: Any?) {
        val element = p1
        val select = p2
        while (true) {
            val state = JobSupport.stateUpdater.get(element)
            // A job already past Incomplete selects immediately with Unit.
            if (state !is Incomplete) {
                select.selectInRegistrationPhase(Unit)
            } else if (element.tryStart(state) >= 0) {
                select.disposeOnCompletion(
                    CoroutineHelpers.invokeOnCompletion(element, true, SelectCompletionHandler(element, select, 1))
                )
            } else {
                // The job state changed concurrently; read it again
                continue
            }
            return
        }
    }
}
