// Stand-in for the consent-management SDK core (not in the repo, not served): the same helper as DebugLogger.
package logging

typealias SdkLogger = DebugLogger
