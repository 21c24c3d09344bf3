package io.cloudx.sdk.adapter

import android.content.Context
import org.json.JSONException

/**
 * Interface for providing additional extra data to be included with bid requests.
 *
 * This interface defines a contract for objects that can supply supplementary
 * information needed during the bidding process. The provided extras are
 * typically used to customize bid requests based on application-specific needs
 * or context.
 *
 * Implementations of this interface should handle the logic for gathering and
 * preparing any necessary data asynchronously.
 */
interface CloudXAdapterBidRequestExtrasProvider {

    /**
     * Provides additional data to be included in bid requests.
     *
     * This method is intended to be implemented by objects that can provide
     * supplementary information needed for bid request customization. The
     * provided data can be any type and will be sent as part of the bid request.
     *
     * Implementers should perform any necessary data retrieval or processing
     * asynchronously.
     *
     * @param context The [Context] used for retrieving application or system information.
     * @return The provided data, or null if no data is provided.
     * @throws JSONException if building the data fails.
     */
    @Throws(JSONException::class)
    suspend fun provideExtras(context: Context): Any?
}
