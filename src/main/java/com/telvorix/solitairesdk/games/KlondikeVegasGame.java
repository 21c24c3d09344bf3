package com.telvorix.solitairesdk.games;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.Bank;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.basegame.dealers.BankResetActionHandler;
import com.telvorix.solitairesdk.basegame.scoring.CasinoScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.piles.BankPile;

import java.util.HashMap;

/**
 * Cash starts at Integer.MIN_VALUE, which marks it as not yet set. The bank is transient and is
 * fetched again through the user interface whenever it is null.
 */
public class KlondikeVegasGame extends KlondikeOneGame implements CasinoGame {
	public static final int CARD_VALUE = 5;
	public static final int START_BANK = 52;
	private transient Bank bank;
	private static final Integer BANK_PILE_ID = 14;
	private static final int BANKID = 0;
	private int cash = Integer.MIN_VALUE;

	public KlondikeVegasGame() {
		super();
		setWinningScore(1);
		registerActionHandler(SolitaireAction.GameAction.CUSTOM, new BankResetActionHandler(BANKID));
	}
	
	public static void setGameTextAndBank( 
			SolitaireGame game, CasinoGame casinoGame, BankPile pile){
		// The stake is taken from the bank only once, while cash is still unset.
		if(casinoGame.getCash() == Integer.MIN_VALUE){
			casinoGame.setCash(-casinoGame.getBank().withdrawl(casinoGame.getStartBank()));
		}				
		pile.setTotalBank(casinoGame.getBank().getBalance());
		pile.setCurrentCash(casinoGame.getCash());
		pile.setText(game.getString(SolitaireUserInterface.StringName.BANK));
	}
	
	/**
	 * Adds cash scoring to one-card Klondike: each foundation card is worth 5 against a stake of
	 * 52. The running cash goes into a shared bank and shows on a bank pile placed beside the
	 * dealt pile. When the user interface loads, setGameTextAndBank takes the stake first, then
	 * calculateScore brings cash, bank and score into line. Copies keep the cash value but not the
	 * bank.
	 */
	@Override
	public void calculateScore() {
		//This check is to make sure that the UserInterface has been set!
		if(getUserInterface() == null) return;
		// For example, 10 foundation cards give -52 + 10 × 5 = -2, and all 52 cards give -52 + 260
		// = 208.
		int totalByDrawingThroughDeck = -START_BANK;
		for (Pile p : pileList) {
			if (p.getPileType() == Pile.PileType.FOUNDATION_PILE) {
				totalByDrawingThroughDeck += p.size() * CARD_VALUE;
			}
		}
		// Once a played game stops running, the update runs even when cash is unchanged, so the
		// bank pile and score are refreshed at the end.
		boolean force = (getGameState() != SolitaireGame.GameState.RUNNING && getMoveCount() > 0);
		int change = totalByDrawingThroughDeck - cash;
		if (change != 0 || force) {
			// Only the difference is applied. For example, cash of -52 moving to a total of -42
			// deposits 10, which keeps the bank and cash moving together.
			updateCash(totalByDrawingThroughDeck - cash);
			int balance = getBank().getBalance();
			((BankPile)getPile(BANK_PILE_ID)).setCurrentCash(cash);
			((BankPile)getPile(BANK_PILE_ID)).setTotalBank(balance);
			// The score is cash plus the stake, so a game with no foundation cards scores 0.
			setGameScore(cash + START_BANK);
		}
	}

	@Override
	public SolitaireGame copy() {
		return new KlondikeVegasGame(this);
	}

	@Override
	public ScoreManager createScoreManager() {
		return new CasinoScoreManager();
	}

	@Override
	public Bank getBank() {
		// Stays null until a user interface is attached.
		if(bank == null){
			SolitaireUserInterface userInterface = getUserInterface();
			if(userInterface != null){
				bank = userInterface.getBank(BANKID);
			}
		}
		return bank;
	}

	@Override
	public int getBankBalance() {
		return getBank().getBalance();
	}

	@Override
	public int getCash() {
		return cash;
	}

	@Override
	public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
		HashMap<Integer, MapPoint> map = super.getLandscapeMap(layout);
		placeBankPile(map, layout);
		return map;
	}

	@Override
	public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
		HashMap<Integer, MapPoint> map = super.getPortraitMap(layout);
		placeBankPile(map, layout);
		return map;
	}

	@Override
	public int getStartBank() {
		return START_BANK;
	}

	@Override
	public int helpPointer() {
		return 2130903104;
	}

	@Override
	public boolean isShowScore() {
		return false;
	}

	@Override
	public void onEndGame() {
		// A game that ends with no moves returns the stake to the bank, subject to a check on the
		// balance.
		if (getMoveCount() == 0) {
			Bank bank = getBank();
			if(bank.getBalance() != 1000){
				bank.deposit(START_BANK);
			}
		}
	}

	@Override
	public void onMoveAdded(Move move) {
		if(move.getEndSound() == -2) {
			move.setEndSound(9);
		}
	}

	@Override
	public void onUserInterfaceLoaded(SolitaireUserInterface sui) {
		// The stake and bank text are set before scoring, so calculateScore works from cash that
		// has already been set.
		setGameTextAndBank(this, this, (BankPile)getPile(BANK_PILE_ID));
		calculateScore();
	}

	public void placeBankPile(HashMap<Integer, MapPoint> map,
			SolitaireLayout layout) {
		MapPoint dp = map.get(KlondikeRightGame.DEALT_PILE_ID);
		MapPoint up = map.get(KlondikeRightGame.UNDEALT_PILE_ID);
		// Expects both the dealt pile and the stock in the map. The bank pile goes as far beyond
		// the dealt pile as the dealt pile is from the stock. For example, a dealt pile at x 300,
		// a stock at x 100 and a card width of 80 give a diff of 120, which puts the bank at x
		// 500.
		int diff = (dp.getX() - up.getX()) - layout.getCardWidth();
		MapPoint mp = new MapPoint(dp.getX() + layout.getCardWidth() + diff,
				dp.getY());
		mp.setWidth(layout.getCardWidth());
		map.put(BANK_PILE_ID, mp);
	}

	@Override
	public void setCash(Integer cash) {
		// A null value is ignored and leaves cash and score as they were.
		if(cash != null){
			this.cash = cash;
			setGameScore(cash + START_BANK);
		}
	}

	@Override
	public void setupPiles() {
		super.setupPiles();
		// Tapping the bank pile fires the CUSTOM action, which is handled by the
		// BankResetActionHandler registered in the constructor.
		addPile(new BankPile(null, BANK_PILE_ID)).setSolitaireAction(SolitaireAction.GameAction.CUSTOM);
	}
	
	public void updateCash(int amount){
		cash += amount;
		// A negative amount passes the loss on to the bank as well.
		getBank().deposit(amount);
	}
	
	public KlondikeVegasGame(KlondikeVegasGame game){
		super(game);
		// The bank field is not copied, and the copy fetches it again through getBank when it is
		// first needed.
		cash = game.cash;
	}
}
