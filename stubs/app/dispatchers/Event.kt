// Stand-in for the dispatcher type that ads.dispatch.DispatchRunnable resumes a continuation on (not in the repo); only a parameter type here.
package app.dispatchers

abstract class Event
