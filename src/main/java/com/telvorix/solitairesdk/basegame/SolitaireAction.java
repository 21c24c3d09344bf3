/*
 * One game action, optionally tied to a card id and a pile id, which SolitaireGame resolves into
 * the actual Card and Pile objects.
 */
package com.telvorix.solitairesdk.basegame;

import com.google.gson.annotations.SerializedName;

public class SolitaireAction {
    private GameAction gameAction;
    /**
     * Integer.MIN_VALUE means "no card", and getCard returns null for it. mPileId has no such
     * initialiser, so it starts at 0, and getPile looks up pile 0 unless MIN_VALUE is set
     * explicitly.
     */
    private int mCardId = Integer.MIN_VALUE;
    private int mPileId;

    public SolitaireAction(GameAction gameAction){
        this.gameAction = gameAction;
    }

    public SolitaireAction(){
    }

    public GameAction getGameAction() {
        return gameAction;
    }

    public Pile getPile(SolitaireGame game){
        if( mPileId == Integer.MIN_VALUE)return null;
        return game.getPile(mPileId);
    }

    public int getCardId() {
        return mCardId;
    }

    public Card getCard(SolitaireGame game){
        if( mCardId == Integer.MIN_VALUE )return null;
        return game.getCard(mCardId);
    }

    public void setCardId(int cardId) {
        this.mCardId = cardId;
    }

    public Integer getPileId() {
        return mPileId;
    }

    /**
     * Returns this so calls can be chained. The Integer argument is unboxed, so passing null
     * throws a NullPointerException.
     */
    public SolitaireAction setPileId(Integer pileId) {
        this.mPileId = pileId;
        return this;
    }

    /**
     * Gson reads and writes these constants as the single letters given. Renaming a constant
     * leaves the JSON unchanged, but changing a letter breaks data already stored.
     */
    public enum GameAction { @SerializedName("C") CUSTOM, @SerializedName("D") DEAL, @SerializedName("S") SHUFFLE, @SerializedName("F") FINISH, @SerializedName("P") PLAY, @SerializedName("U") UNDO}
}
