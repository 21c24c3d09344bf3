/*
 * Holds everything needed to start or resume a game: game id, deck seed, an action code and an
 * optional challenge id and challenge. Instances come from the constructors, from parseUri, or
 * from Externalizable streams. The fields carry short Gson names i, s and a.
 */
package com.telvorix.solitairesdk.service;

import android.net.Uri;
import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.telvorix.solitaire.Constants;
import com.telvorix.solitairesdk.data.models.Challenge;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.List;

public class GameInit implements Externalizable {

    public static final int ACTION_NONE = 0;
    public static final int ACTION_CHALLENGE  = 1;
    public static final int ACTION_REMOTE_GAME = 2;
    public static final int ACTION_DAILY_CHALLENGE  = 3;

    @SerializedName("i")
    public int gameId;

    @SerializedName("s")
    public long deckSeed = 0;
    @SerializedName("a")
    public int action = ACTION_NONE;

    public GameInit() {}

    public GameInit(int gameId, long seed) {
        this.gameId = gameId;
        this.deckSeed = seed;
    }

    /**
     * The challenge object is shared with the source instance, not duplicated.
     */
    public GameInit(GameInit instance){
        this(instance.gameId, instance.deckSeed);
        this.action = instance.action;
        this.challenge_id = instance.challenge_id;
        this.challenge = instance.challenge;
    }

    /**
     * Reads path segments by position, and the switch falls through from the highest index down.
     * For example, segments x, 7, 12345, 2 and abc give challenge_id abc, action 2, seed 12345 and
     * game id 7. Segment 0 is never read. Any count other than 2 to 5 leaves every default in
     * place.
     */
    public static GameInit parseUri(Uri uri){

        GameInit gameInit = new GameInit();

        try {
            List<String> segments = uri.getPathSegments();
            switch(segments.size()) {
                case 5:
                    gameInit.challenge_id = segments.get(4);
                case 4:
                    gameInit.action = Integer.parseInt(segments.get(3));
                case 3:
                    gameInit.deckSeed = Long.parseLong(segments.get(2));
                case 2:
                    gameInit.gameId = Integer.parseInt(segments.get(1));
                break;

                default:
                    if (Constants.LOGGING) Log.e("Error", uri.toString());

            }


        }catch (Exception e){
            // Outside logging builds the error is swallowed, and the object keeps whatever was set
            // before the failing segment. A non-numeric action, for instance, keeps challenge_id
            // but leaves seed and game id at their defaults.
            if (Constants.LOGGING) throw new UnsupportedOperationException("Error parsing " +  uri.toString());
        }
        return gameInit;
    }

    public GameInit copy(){
        return new GameInit(this);
    }


    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // The write order must match readExternal field for field.
        out.writeInt(gameId);
        out.writeLong(deckSeed);
        out.writeInt(action);
        out.writeObject(challenge_id);
        out.writeObject(challenge);
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        this.gameId = in.readInt();
        this.deckSeed = in.readLong();
        this.action = in.readInt();
        this.challenge_id = (String) in.readObject();
        this.challenge = (Challenge) in.readObject();
    }

    /**
     * Only the game id and seed appear, as in 7/12345. The action and challenge are left out.
     */
    @Override
    public String toString() {
        return Integer.toString(gameId) + "/" + Long.toString(deckSeed);
    }


    public String challenge_id;
    public Challenge challenge;
}
