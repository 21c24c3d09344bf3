// Stand-in for an internal class of the Moloco SDK (not served here): its set-up step for a ktor client's
// configuration, which app.email.collection.CallbackLambda (case 5) runs. Configures nothing.
package com.moloco.sdk.internal.http

import io.ktor.client.HttpClientConfig

class a_2 {
    fun invoke(config: HttpClientConfig<*>) {}
}
