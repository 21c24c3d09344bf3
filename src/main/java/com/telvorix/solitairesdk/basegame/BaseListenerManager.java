/*
 * Fans game events out to registered listeners for messages, sounds, view updates and wins, and
 * keeps a single user interface reference. Each listener list stays null until its first
 * registration, so every dispatch and unregister method checks for null and does nothing before
 * then. Listeners are called synchronously, in registration order.
 */
package com.telvorix.solitairesdk.basegame;

import com.telvorix.solitaire.Constants;

import java.util.ArrayList;

public class BaseListenerManager implements SolitaireListenerManager {

    /**
     * Transient, so serialization skips these lists and they come back null, which the null checks
     * already handle.
     */
    private transient ArrayList<MessageListener> messageListeners;
    private transient ArrayList<SoundListener> soundListeners;
    private transient ArrayList<SolitaireGame.ViewUpdateListener> viewUpdateListeners;
    private transient ArrayList<WinListener> winListeners;
    private transient SolitaireUserInterface userInterface;

    @Override
    public void displayMessage(SolitaireGame.SolitaireMessage message) {
        // No list means no listener has registered yet, and the message is silently dropped.
        if (messageListeners != null) {
            for (MessageListener messageListener : messageListeners) {
                messageListener.displayMessage(message);
            }
        }
    }

    @Override
    public SolitaireUserInterface getUserInterface() {
        // Null until setUserInterface is called.
        return userInterface;
    }

    @Override
    public void onLayoutChanged() {
        if (viewUpdateListeners != null) {
            for (SolitaireGame.ViewUpdateListener viewUpdateListener : viewUpdateListeners) {
                viewUpdateListener.onLayoutChanged();
            }
        }
    }

    @Override
    public void onWin(WinListener.WinType winType, MessageData messageData, SolitaireGame game) {
        if (winListeners != null) {
            for (WinListener winListener : winListeners) {
                winListener.onWin(winType, messageData, game);
            }
        }
    }

    @Override
    public boolean playSound(int soundId) {
        // Returns true only if at least one sound listener was called, so a caller can tell
        // whether the sound reached anyone; a null or emptied list gives false.
        if (soundListeners != null) {
            int size = soundListeners.size();
            if (size > 0) {
                //noinspection ForLoopReplaceableByForEach
                for (int i = 0; i < size; i++) {
                    soundListeners.get(i).playSound(soundId);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void redraw() {
        if (viewUpdateListeners != null) {
            final int size = viewUpdateListeners.size();
            //noinspection ForLoopReplaceableByForEach
            for (int i = 0; i < size; i++) {
                // Same fan-out as onLayoutChanged, but each view is asked to redraw.
                viewUpdateListeners.get(i).redraw();
            }
        }
    }

    @Override
    public void registerMessageListener(MessageListener messageListener) {
        if (messageListeners == null) {
            messageListeners = new ArrayList<>();
        }
        // There is no duplicate check here, unlike win listeners, so a listener registered twice
        // gets two calls per message.
        messageListeners.add(messageListener);
    }

    @Override
    public void registerSoundListener(SoundListener soundListener) {
        if (soundListeners == null) {
            soundListeners = new ArrayList<>();
        }
        // Duplicates are rejected only while logging is on; otherwise the same listener is added
        // again and receives each sound twice.
        if (Constants.LOGGING && soundListeners.contains(soundListener)) {
            throw new UnsupportedOperationException("Double adding listeners!");
        }
        soundListeners.add(soundListener);
    }

    @Override
    public void registerViewUpdateListener(SolitaireGame.ViewUpdateListener viewUpdateListener) {
        if (viewUpdateListeners == null) {
            viewUpdateListeners = new ArrayList<>();
        }
        viewUpdateListeners.add(viewUpdateListener);
    }

    @Override
    public void registerWinListener(WinListener winListener) {
        if (winListeners == null) {
            winListeners = new ArrayList<>();
        }
        // Win listeners are deduplicated silently by equals, so each registered listener hears a
        // given win once.
        if (!winListeners.contains(winListener)) {
            winListeners.add(winListener);
        }
    }

    @Override
    public void setUserInterface(SolitaireUserInterface userInterface) {
        // Replaces any earlier interface; passing null clears it.
        this.userInterface = userInterface;
    }

    @Override
    public void unregisterMessageListener(MessageListener messageListener) {
        if (messageListeners != null) {
            // ArrayList.remove drops only the first matching entry, so a listener added twice
            // stays registered once; unknown listeners are ignored.
            messageListeners.remove(messageListener);
        }
    }

    @Override
    public void unregisterSoundListener(SoundListener soundListener) {
        if (soundListeners != null) {
            soundListeners.remove(soundListener);
        }
    }

    @Override
    public void unregisterViewUpdateListener(SolitaireGame.ViewUpdateListener viewUpdateListener) {
        if (viewUpdateListeners != null) {
            viewUpdateListeners.remove(viewUpdateListener);
        }
    }

    @Override
    public void unregisterWinListener(WinListener winListener) {
        if (winListeners != null) {
            winListeners.remove(winListener);
        }
    }

    @Override
    public void displayMessage(SolitaireGame.SolitaireMessage message, MessageData messageData) {
        if (messageListeners != null) {
            for (MessageListener messageListener : messageListeners) {
                // This overload routes to displayLevelMessage and passes the message data along.
                messageListener.displayLevelMessage(message, messageData);
            }
        }
    }

    @Override
    public void displayMessage(SolitaireGame.SolitaireMessage message, int p1, int p2) {
        if (messageListeners != null) {
            for (MessageListener messageListener : messageListeners) {
                // Both integer parameters pass through unchanged to displayHint.
                messageListener.displayHint(message, p1, p2);
            }
        }
    }
}
