// Stand-in for Jetpack Compose's CompositionScopedCoroutineScopeCanceller (internal to the Compose runtime, which is not served here for Android): it holds the scope that app.dispatch4.StringUtils remembers in a composition.
package androidx.compose.runtime

import kotlinx.coroutines.CoroutineScope

class CompositionScopedCoroutineScopeCanceller(val coroutineScope: CoroutineScope)
