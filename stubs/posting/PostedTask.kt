// Stand-in for the posted task that ads.dispatch.DispatchRunnable runs (not in the repo); only the member it calls.
package posting

abstract class PostedTask {
    companion object {
        fun execute(task: PostedTask, value: Any?) {}
    }
}
