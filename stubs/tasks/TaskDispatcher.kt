// Stand-in for the dispatcher type that ads.dispatch.DispatchRunnable resumes a delayed task on (not in the repo); only a parameter type here.
package tasks

abstract class TaskDispatcher
