package com.telvorix.solitairesdk.basegame;

public interface MessageListener {

    //handle a message
    void displayMessage(SolitaireGame.SolitaireMessage message);

    //display the hint messages
    void displayHint(SolitaireGame.SolitaireMessage message, int count, int totalHints);

    /**
     * Shows a level message together with its MessageData.
     */
    void displayLevelMessage(SolitaireGame.SolitaireMessage message, MessageData md);
}
