/*
 * Sets up a one-deck Revolution-style game: four empty foundations, a two-card pile, five ten-card
 * piles that start with six cards each locked, a shuffle button, and a text pile that shows the
 * redeals left. The constructor registers a RevolutionDealer for the SHUFFLE action. That dealer's
 * DealController is the state shared by two methods: createScoreManager reads it for scoring, and
 * onUserInterfaceLoaded makes this game its listener so that onRedealsLeftChanged can rewrite the
 * text pile. Pile positions come from RussianRevolutionGame's static map builders, after this
 * class sets the card type and, in landscape, the score/time spot.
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

public class ChineseRevolutionGame extends SolitaireGame implements
        DealController.DealChangeListener {

    /**
     * The pile id of the shuffle button
     */
    public static final int SHUFFLE_BUTTON_ID = 11;
    /**
     * The maximum number of shuffles allowed
     */
    public static final int MAX_SHUFFLES = 6;
    /**
     * The pile id of the text pile
     */
    public static final int TEXT_PILE_ID = 12;
    /**
     * Amount of cards to lock statically set for each of the packets
     */
    private static final int[] CARDS_TO_LOCK = { 6, 6, 5, 5, 5 };
    /**
     * Types of piles to use with AutoPlay
     */
    private static final Pile.PileType[] AUTOPLAY_PILE_TYPES = { Pile.PileType.RUSSIAN_REV };
    /**
     * String that will be used for the remaining count on screen
     */
    private String strLeft;

    /**
     * Constructor
     */
    public ChineseRevolutionGame() {
        // don't allow a restart
        setRestartAllowed(false);

        // Register an Action handler that will deal with the shuffles
        // on this game
        registerActionHandler(
                SolitaireAction.GameAction.SHUFFLE,
                new RevolutionDealer(new DealController(MAX_SHUFFLES), 5, 10,
                        SHUFFLE_BUTTON_ID, CARDS_TO_LOCK));
    }

    @Override
    public boolean isCardNeeded(Card card) {
        // check our needed card method, will verify the card is base or +1 and
        // alternating suit of opposite color of base moves
        return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this,
                card, 2);
    }

    @Override
    public SolitaireGame copy() {
        // Delegates to the copy constructor, so the copy carries this game's strLeft label text
        // along with the base-class state.
        return new ChineseRevolutionGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
        // Create a Russian Revolution Score manager unique to this class
        RevolutionDealer actionHandler = (RevolutionDealer) getActionHandler(SolitaireAction.GameAction.SHUFFLE);
        // The cast relies on the constructor having registered a RevolutionDealer under SHUFFLE.
        // The score manager receives the same DealController that onUserInterfaceLoaded later
        // attaches this game to, so scoring and the on-screen count read one shuffle state.
        return new RussianRevolutionScoreManager(
                actionHandler.getDealController());
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        // Card type 6 is set before the map is built. The map builder is borrowed from
        // RussianRevolutionGame, so both games place the same pile ids. The score/time spot is
        // chosen only after the map exists.
        setCardType(6, layout);
        HashMap<Integer, MapPoint> mapPointMap = RussianRevolutionGame
                .createLandscapeMap(layout);
        getGameDataLocation(layout);
        return mapPointMap;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        // Portrait mode uses the three-argument card type call with 4 and 0, then the Russian
        // Revolution portrait builder. Unlike landscape, it sets no score/time spot here.
        setCardType(4, 0, layout);
        return RussianRevolutionGame.createPortraitMap(layout);
    }

    @Override
    public void setupPiles() {
        // Ids 1 to 4 are the foundations. They start empty; no cards are dealt to them.
        addPile(new FoundationPile(null, Integer.valueOf(1)));
        addPile(new FoundationPile(null, Integer.valueOf(2)));
        addPile(new FoundationPile(null, Integer.valueOf(3)));
        addPile(new FoundationPile(null, Integer.valueOf(4)));
        // Revolution Piles
        addPile(new RussianRevolutionTwoPile(cardDeck.deal(2), Integer.valueOf(5)));
        Pile tempPile;
        Card tempCard;

        // Each of the ten-card piles with ids 6 to 10 locks indexes 0 to 5 and leaves indexes 6 to
        // 9 unlocked. Together with the two-card pile, the deal uses 2 + 5 × 10 = 52 cards.
        tempPile = new RussianRevolutionPile(cardDeck.deal(10), Integer.valueOf(6));
        addPile(tempPile);
        tempCard = tempPile.get(0);
        tempCard.lockCard();
        tempCard = tempPile.get(1);
        tempCard.lockCard();
        tempCard = tempPile.get(2);
        tempCard.lockCard();
        tempCard = tempPile.get(3);
        tempCard.lockCard();
        tempCard = tempPile.get(4);
        tempCard.lockCard();
        tempCard = tempPile.get(5);
        tempCard.lockCard();

        tempPile = new RussianRevolutionPile(cardDeck.deal(10), Integer.valueOf(7));
        addPile(tempPile);
        tempCard = tempPile.get(0);
        tempCard.lockCard();
        tempCard = tempPile.get(1);
        tempCard.lockCard();
        tempCard = tempPile.get(2);
        tempCard.lockCard();
        tempCard = tempPile.get(3);
        tempCard.lockCard();
        tempCard = tempPile.get(4);
        tempCard.lockCard();
        tempCard = tempPile.get(5);
        tempCard.lockCard();

        tempPile = new RussianRevolutionPile(cardDeck.deal(10), Integer.valueOf(8));
        addPile(tempPile);
        tempCard = tempPile.get(0);
        tempCard.lockCard();
        tempCard = tempPile.get(1);
        tempCard.lockCard();
        tempCard = tempPile.get(2);
        tempCard.lockCard();
        tempCard = tempPile.get(3);
        tempCard.lockCard();
        tempCard = tempPile.get(4);
        tempCard.lockCard();
        tempCard = tempPile.get(5);
        tempCard.lockCard();

        tempPile = new RussianRevolutionPile(cardDeck.deal(10), Integer.valueOf(9));
        addPile(tempPile);
        tempCard = tempPile.get(0);
        tempCard.lockCard();
        tempCard = tempPile.get(1);
        tempCard.lockCard();
        tempCard = tempPile.get(2);
        tempCard.lockCard();
        tempCard = tempPile.get(3);
        tempCard.lockCard();
        tempCard = tempPile.get(4);
        tempCard.lockCard();
        tempCard = tempPile.get(5);
        tempCard.lockCard();

        tempPile = new RussianRevolutionPile(cardDeck.deal(10), Integer.valueOf(10));
        addPile(tempPile);
        tempCard = tempPile.get(0);
        tempCard.lockCard();
        tempCard = tempPile.get(1);
        tempCard.lockCard();
        tempCard = tempPile.get(2);
        tempCard.lockCard();
        tempCard = tempPile.get(3);
        tempCard.lockCard();
        tempCard = tempPile.get(4);
        tempCard.lockCard();
        tempCard = tempPile.get(5);
        tempCard.lockCard();
        // The shuffle button
        addPile(new ButtonPile(null, Integer.valueOf(SHUFFLE_BUTTON_ID)))
                .setSolitaireAction(SolitaireAction.GameAction.SHUFFLE)
                .setEmptyImage(120);
        // The number left pile
        addPile(new TextPile(" ", Integer.valueOf(TEXT_PILE_ID)));

        // This loop runs only after every pile has been added, so each pile reporting RUSSIAN_REV
        // gets rule set 6. Piles of any other type are left untouched.
        for (Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.RUSSIAN_REV) {
                pile.setRuleSet(6);
            }
        }
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public void onRedealsLeftChanged(int redealsLeft) {
        // This listener is attached in onUserInterfaceLoaded only after strLeft has been read, so
        // the label already has its text. For example, 4 redeals left produces "4 " followed by
        // the remaining-count string.
        TextPile tp = (TextPile) getPile(TEXT_PILE_ID);
        tp.setText(redealsLeft + " " + strLeft);
    }

    @Override
    public void onUserInterfaceLoaded(SolitaireUserInterface sui) {
        // The string is loaded before the listener is attached, so the first redeal callback can
        // already build a complete label.
        strLeft = getString(SolitaireUserInterface.StringName.REMAINING);
        RevolutionDealer dealHandler = (RevolutionDealer) getActionHandler(SolitaireAction.GameAction.SHUFFLE);
        DealController dc = dealHandler.getDealController();
        dc.setDealChangeListener(this);
    }

    @Override
    public void autoPlay(ArrayList<Move> availableMoves) {
        // AutoPlay works only with the RUSSIAN_REV pile type in this game.
        AutoPlay.autoPlay(this, availableMoves, AUTOPLAY_PILE_TYPES);
    }

    @Override
    public int helpPointer() {
        return 2130903114;
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout layout) {
        // Mirrored landscape is checked first and takes priority. A mirrored landscape screen with
        // layout 1 therefore gets 3, not the tablet value 2.
        if (layout.isMirrorMode() && layout.isLandscape())
            return 3;
        boolean tablet = layout.getLayout() == 1;
        if (tablet)
            return 2;
        return super.getDefaultStripPosition(layout);
    }

    private void getGameDataLocation(SolitaireLayout layout) {
        // Without mirror mode, layout 1 uses 16 and layout 3 uses 22. In mirror mode both use 20,
        // the same value every other layout gets. Example: layout 3 not mirrored sets 22; layout 3
        // mirrored sets 20.
        final int s1 = 16;
        final int s3 = 22;
        boolean mirror = layout.isMirrorMode();
        int scoreLayoutL1 = mirror ? 20 : s1;
        int scoreLayoutL3 = mirror ? 20 : s3;
        switch (layout.getLayout()) {
        case 1:
            setScoreTimeLayout(scoreLayoutL1);
            break;
        case 3:
            setScoreTimeLayout(scoreLayoutL3);
            break;
        default:
            setScoreTimeLayout(20);
            break;
        }
    }

    /**
     * Copy constructor
     * 
     * @param other
     *            - the SolitaireGame to copy
     */
    public ChineseRevolutionGame(ChineseRevolutionGame other) {
        super(other);
        // strLeft is this class's only instance field, so copying it and the base state completes
        // the copy.
        strLeft = other.strLeft;
    }
}
