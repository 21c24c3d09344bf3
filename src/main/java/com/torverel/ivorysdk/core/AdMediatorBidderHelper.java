package com.torverel.ivorysdk.core;

/**
 * Lets debug keywords take priority over the keywords of an Ad Mediator bidder.
 */
public abstract class AdMediatorBidderHelper
{
    /**
     * Loads an ad from the bidder ad network.
     */
    public abstract void LoadBidderAd();

    /**
     * @return The debug keywords name this subclass looks for in Ivory_Java's debug keywords.
     */
    public abstract String GetDebugKeywordsName();

    /**
     * Sets the keywords unless debug keywords meant for another bidder are set.
     * @param keywords Ad Network's list of keywords for targeting
     */
    public void SetKeywords(String keywords)
    {
        // If there aren't any debug keywords, or the debug keywords name this bidder,
        // exercise a normal keyword update.
        if(CanOverwriteKeywords())
            InternalSetKeywords(keywords);
    }

    /**
     * Applies the keywords to the ad mediator.
     * @param keywords Ad Network's list of keywords for targeting
     */
    public abstract void InternalSetKeywords(String keywords);

    /**
     * Handles an ad loaded by the ad mediator.
     */
    public abstract void InternalOnMediatorAdLoaded();

    /**
     * Handles an ad load failure of the ad mediator.
     */
    public abstract void InternalOnMediatorAdLoadFailed(String message);

    /**
     * True when no debug keywords are set or the debug keywords name this bidder.
     */
    public final Boolean CanOverwriteKeywords()
    {
        // The debug keywords are read on every call, so a change to them applies from the next
        // event on.
        String debugKeywords = Ivory_Java.Instance.Debug.GetDebugKeywords();
        // This is a substring test. A debug keywords string that contains several names, such as
        // one containing "AmazonPublisherServices", lets every named bidder through.
        return debugKeywords.isEmpty() || debugKeywords.contains(GetDebugKeywordsName());
    }

    /**
     * Called when the ad mediator has loaded an ad. Applies the debug keywords and then
     * forwards the event to InternalOnMediatorAdLoaded() if allowed.
     */
    public final void OnMediatorAdLoaded()
    {
        // Apply the debug keywords directly, regardless of which bidder they name.
        InternalSetKeywords(Ivory_Java.Instance.Debug.GetDebugKeywords());

        // Only call InternalOnMediatorAdLoaded() if no other bidder's debug keywords are set.
        if(CanOverwriteKeywords())
        {
            // Subclasses that request a new bid here only start the next bid cycle while this
            // bidder may write keywords. Blocked bidders stop chaining bids.
            InternalOnMediatorAdLoaded();
        }
    }

    /**
     * Called when the ad mediator failed to load an ad. Applies the debug keywords and then
     * forwards the event to InternalOnMediatorAdLoadFailed() if allowed.
     */
    public final void OnMediatorAdLoadFailed(String message)
    {
        // Apply the debug keywords directly, regardless of which bidder they name.
        InternalSetKeywords(Ivory_Java.Instance.Debug.GetDebugKeywords());

        // Only call InternalOnMediatorAdLoadFailed() if no other bidder's debug keywords are set.
        if(CanOverwriteKeywords())
        {
            // With no debug keywords set, the call above has already passed an empty string. That
            // clears the last bid's keywords before the next bid.
            InternalOnMediatorAdLoadFailed(message);
        }
    }
}
