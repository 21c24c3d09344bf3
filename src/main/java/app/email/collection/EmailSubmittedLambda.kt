/*
 * Callback that forwards the stored email-form values to an EmailCollectionListener. A null email
 * is passed as the text "null".
 */
package app.email.collection

import analytics.events.EmailCollectionListener

class EmailSubmittedLambda(
    @JvmField val email: String?,
    @JvmField val subscribed: Boolean,
    @JvmField val acceptedTerms: Boolean,
) : Function1<Any?, Unit> {
    override fun invoke(eventListener: Any?) {
        (eventListener as EmailCollectionListener).onEmailSubmitted(
            email.toString(),
            subscribed,
            acceptedTerms
        )
    }
}
