// Stand-in for an internal class of ktor-io under an obfuscated name (not in the served ktor jar): it holds
// the continuation b that app.email.collection.CallbackLambda (case 9) resumes with a failure.
package io.ktor.utils.io.jvm.javaio

import kotlin.coroutines.Continuation

class c_2(@JvmField val b: Continuation<Any?>)
