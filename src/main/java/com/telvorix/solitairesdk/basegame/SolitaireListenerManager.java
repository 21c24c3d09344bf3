/*
 * Contract through which a game reaches its user interface: showing messages, reporting wins,
 * redrawing, playing sounds and reacting to layout changes, plus register and unregister pairs for
 * sound, message, win and view-update listeners.
 */
package com.telvorix.solitairesdk.basegame;

public interface SolitaireListenerManager {

    void setUserInterface(SolitaireUserInterface userInterface);

    SolitaireUserInterface getUserInterface();

    /**
     * The three displayMessage overloads pass extra data as a MessageData object, as a time and id
     * pair, or not at all.
     */
    void displayMessage(SolitaireGame.SolitaireMessage message, MessageData data);

    void displayMessage(SolitaireGame.SolitaireMessage message, int time, int id);

    void displayMessage(SolitaireGame.SolitaireMessage message);

    void onWin(WinListener.WinType type, MessageData messageData, SolitaireGame game);

    void redraw();

    boolean playSound(int index);

    void onLayoutChanged();

    void registerSoundListener(SoundListener listener);

    void unregisterSoundListener(SoundListener listener);

    void registerMessageListener(MessageListener listener);

    void unregisterMessageListener(MessageListener listener);

    void registerWinListener(WinListener listener);

    void unregisterWinListener(WinListener listener);

    void registerViewUpdateListener(SolitaireGame.ViewUpdateListener listener);

    void unregisterViewUpdateListener(SolitaireGame.ViewUpdateListener listener);
}
