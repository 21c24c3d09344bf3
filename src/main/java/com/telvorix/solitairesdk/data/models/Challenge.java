/*
 * Records one solitaire deal as a challenge. fromSolitaireGame captures the first run's score,
 * deck seed, time, game and moves, and updateChallenge later adds the second run's results and
 * sets the outcome. The object moves either as JSON through Gson or through Java externalization,
 * and the write and read sequences of externalization must stay in step.
 */
package com.telvorix.solitairesdk.data.models;

import com.google.gson.Gson;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.UUID;

public class Challenge implements Externalizable {

    /**
     * Values for state: a new Challenge starts at CHALLENGE_CREATED, and updateChallenge sets WON
     * or LOST.
     */
    public static final int CHALLENGE_CREATED = 0;
    public static final int CHALLENGE_SENT = 1;
    public static final int CHALLENGE_STARTED = 2;
    public static final int CHALLENGE_LOST = 3;
    public static final int CHALLENGE_WON = 4;

    public long score;
    public long deckSeed;
    public long elapsed_time;
    public long elapsed_time_challenge;
    public long score_challenge;
    public int gameId;
    public String token;
    /**
     * Set at construction, so each new Challenge gets a fresh random id and creation time;
     * readExternal overwrites both.
     */
    public String id = UUID.randomUUID().toString();
    public long time = System.currentTimeMillis();
    public int state = CHALLENGE_CREATED;
    public int moves;
    public int moves_challenge;

    public static Challenge fromSolitaireGame(SolitaireGame game) {
        Challenge c = new Challenge();
        c.score = game.getGameScore();
        c.deckSeed = game.getCardDeck().getSeed();
        c.elapsed_time = game.getElapsedTime();
        c.gameId = game.getGameId();
        c.moves = game.getMoveCount();
        return c;
    }

    public static void updateChallenge(SolitaireGame game, Challenge challenge) {
        challenge.score_challenge = game.getGameScore();
        challenge.elapsed_time_challenge = game.getElapsedTime();
        challenge.moves_challenge = game.getMoveCount();
        // Only a strictly higher score wins, so a tie counts as lost: score 500 against
        // score_challenge 500 gives CHALLENGE_LOST. Time and moves are ignored.
        challenge.state = (challenge.score_challenge > challenge.score) ? CHALLENGE_WON : CHALLENGE_LOST;
    }

    public static Challenge fromJson(String json) {
        return new Gson().fromJson(json, Challenge.class);
    }

    public String toJson() {
        return new Gson().toJson(this, Challenge.class);
    }

    // External Serialization

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // The stream carries no field names, so this order and these types must match readExternal
        // exactly.
        out.writeObject(id);
        out.writeLong(score);
        out.writeLong(deckSeed);
        out.writeInt(gameId);
        out.writeObject(token);
        out.writeLong(time);
        out.writeLong(elapsed_time);
        out.writeInt(state);
        out.writeInt(moves);
        out.writeInt(moves_challenge);
        out.writeLong(elapsed_time_challenge);
        out.writeLong(score_challenge);
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        id = (String) in.readObject();
        score = in.readLong();
        deckSeed = in.readLong();
        gameId = in.readInt();
        // token is written as an object and may come back null if it was never set.
        token = (String) in.readObject();
        time = in.readLong();
        elapsed_time = in.readLong();
        state = in.readInt();
        moves = in.readInt();
        moves_challenge = in.readInt();
        elapsed_time_challenge = in.readLong();
        score_challenge = in.readLong();
    }
}
