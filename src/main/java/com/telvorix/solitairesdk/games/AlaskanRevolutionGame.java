/*
 * Sets up a single-deck game with four foundations, a two-card pile, five ten-card piles with five
 * locked cards each, a shuffle button and a text pile. The SHUFFLE action is handled by a
 * RevolutionDealer that the constructor registers, with a DealController capped at MAX_SHUFFLES.
 * Both createScoreManager and onUserInterfaceLoaded look that dealer up again and cast it, so they
 * rely on the constructor having run. When the UI loads, the game caches the "remaining" string
 * and makes itself the deal-change listener. From then on, each change in redeals left rewrites
 * the text pile. Layout maps come from RussianRevolutionGame's builders.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.AutoPlay;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.basegame.dealers.RevolutionDealer;
import com.telvorix.solitairesdk.basegame.scoring.RussianRevolutionScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.piles.ButtonPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.RussianRevolutionPile;
import com.telvorix.solitairesdk.piles.RussianRevolutionTwoPile;
import com.telvorix.solitairesdk.piles.TextPile;

import java.util.ArrayList;
import java.util.HashMap;

public class AlaskanRevolutionGame extends SolitaireGame implements DealController.DealChangeListener {
    /**
     * The button pile in setupPiles and the dealer share this id, which ties the button to the
     * shuffle handler.
     */
    protected static final int SHUFFLE_BUTTON_ID = 11;
    /**
     * onRedealsLeftChanged finds the text pile by this id, so it must match the id given in
     * setupPiles.
     */
    protected static final int TEXT_PILE_ID = 12;
    /**
     * The same cap goes to both the DealController and the RevolutionDealer.
     */
    public static final int MAX_SHUFFLES = 5;


    @Override
    public ScoreManager createScoreManager() {
        // The cast holds only because the constructor registered a RevolutionDealer for SHUFFLE.
        // Any other handler would throw ClassCastException here.
        RevolutionDealer handler = (RevolutionDealer) this.getActionHandler(SolitaireAction.GameAction.SHUFFLE);
        DealController dealController = handler.getDealController();
        return new RussianRevolutionScoreManager(dealController);
    }

    /**
     * This array is handed to the RevolutionDealer. setupPiles does not read it and locks a fixed
     * five cards per pile itself.
     */
    private final static int[] CARDS_TO_LOCK = new int[]{5, 5, 4, 4};
    /**
     * The field is null until onUserInterfaceLoaded fills it.
     */
    private String strLeft;
    
    @Override
    public void autoPlay(ArrayList<Move> replay) {
        AutoPlay.autoPlay(this, replay, RussianRevolutionGame.AUTOPLAY_PILE_TYPES);
    }

    public AlaskanRevolutionGame() {
        // Restart is disabled for every instance built through this constructor.
        setRestartAllowed(false);
        // The registration has to come before createScoreManager or onUserInterfaceLoaded looks
        // the handler up.
        registerActionHandler(
                SolitaireAction.GameAction.SHUFFLE,
                new RevolutionDealer(new DealController(MAX_SHUFFLES), MAX_SHUFFLES, 10, SHUFFLE_BUTTON_ID, CARDS_TO_LOCK));
    }

    // Places the score and time display for the current layout
    private void getGameDataLocation(SolitaireLayout batch) {
        // In mirror mode both values are 20. Otherwise, layout 1 uses 16, layout 3 uses 22, and
        // any other layout falls to 20. For example, layout 3 without mirror mode gives 22.
        final int portStrip = batch.isMirrorMode() ? 20 : 16;
        final int landStrip = batch.isMirrorMode() ? 20 : 22;

        switch (batch.getLayout()) {
            case 1:
                setScoreTimeLayout(portStrip);
                break;
            case 3:
                setScoreTimeLayout(landStrip);
                break;
            default:
                setScoreTimeLayout(20);
                break;
        }
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public boolean isCardNeeded(Card card) {
        return true;
    }

    @Override
    public SolitaireGame copy() {
        return new AlaskanRevolutionGame(this);
    }

    @Override
    public void setupPiles() {
        // foundations
        addPile(new FoundationPile(null, Integer.valueOf(1)));
        addPile(new FoundationPile(null, Integer.valueOf(2)));
        addPile(new FoundationPile(null, Integer.valueOf(3)));
        addPile(new FoundationPile(null, Integer.valueOf(4)));
        // Deals happen in order and draw 2 + 5 × 10 = 52 cards in total.
        addPile(new RussianRevolutionTwoPile(cardDeck.deal(2), Integer.valueOf(5)));
        // 5 piles
        Pile pile = new RussianRevolutionPile(cardDeck.deal(10), 6);
        addPile(pile);
        // Of the ten cards dealt to each pile, those at indices 0 to 4 are locked and indices 5 to
        // 9 are left unlocked.
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile.get(3).lockCard();
        pile.get(4).lockCard();

        pile = new RussianRevolutionPile(cardDeck.deal(10), 7);
        addPile(pile);
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile.get(3).lockCard();
        pile.get(4).lockCard();

        pile = new RussianRevolutionPile(cardDeck.deal(10), 8);
        addPile(pile);
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile.get(3).lockCard();
        pile.get(4).lockCard();

        pile = new RussianRevolutionPile(cardDeck.deal(10), 9);
        addPile(pile);
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile.get(3).lockCard();
        pile.get(4).lockCard();

        pile = new RussianRevolutionPile(cardDeck.deal(10), 10);
        addPile(pile);
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile.get(3).lockCard();
        pile.get(4).lockCard();


        // The button carries the SHUFFLE action, so tapping it reaches the RevolutionDealer
        // registered in the constructor.
        addPile(new ButtonPile(null, SHUFFLE_BUTTON_ID)).setSolitaireAction(SolitaireAction.GameAction.SHUFFLE).setEmptyImage(120);

        // The pile starts with empty text until onRedealsLeftChanged writes the count.
        addPile(new TextPile("", TEXT_PILE_ID));

        // Let an Ace be placed on a King.
        for (Pile p : pileList) {
            // Only piles whose type is RUSSIAN_REV get rule set 11 with wrapping.
            if (p.getPileType() == Pile.PileType.RUSSIAN_REV) {
                p.setRuleSet(11);
                p.setAceKingWrap(true);
            }
        }
    }

    public AlaskanRevolutionGame(AlaskanRevolutionGame other) {
        super(other);
        // strLeft belongs to this subclass, so it is copied here; super(other) cannot reach it.
        strLeft = other.strLeft;
    }


    @Override
    public int helpPointer() {
        return 2130903051;
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout layout) {
        // Mirror landscape returns 3 before layout 1 is checked. Otherwise layout 1 gives 2, and
        // anything else uses the parent's choice.
        if (layout.isMirrorMode() && layout.isLandscape())
            return 3;

        if (layout.getLayout() == 1)
            return 2;

        return super.getDefaultStripPosition(layout);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout batch) {
        // Card type 6 is set before the shared builder runs, and the score and time strip is
        // placed afterwards. The portrait map does not call getGameDataLocation.
        setCardType(6, batch);
        final HashMap<Integer, MapPoint> map = RussianRevolutionGame.createLandscapeMap(batch);
        getGameDataLocation(batch);
        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout batch) {
        setCardType(4, 0, batch);
        return RussianRevolutionGame.createPortraitMap(batch);
    }

    @Override
    public void onUserInterfaceLoaded(SolitaireUserInterface ui) {
        // The string is cached once here and then reused by every onRedealsLeftChanged call.
        strLeft = this.getString(SolitaireUserInterface.StringName.REMAINING);
        DealController dealController = ((RevolutionDealer) getActionHandler(
                SolitaireAction.GameAction.SHUFFLE)).getDealController();
        dealController.setDealChangeListener(this);

    }

    @Override
    public void onRedealsLeftChanged(int redealsLeft) {
        // The text is the count, a space, then strLeft. For example, 3 gives "3 " followed by the
        // cached string.
        TextPile textPile = (TextPile) getPile(TEXT_PILE_ID);
        textPile.setText(redealsLeft + " " + strLeft);
    }
}
