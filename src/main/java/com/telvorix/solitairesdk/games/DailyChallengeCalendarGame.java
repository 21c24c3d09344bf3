package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.GridBuilder;
import com.telvorix.solitairesdk.artist.ObjectArtistFactory;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class DailyChallengeCalendarGame extends SolitaireGame {

    /**
     * Number of days in this month
     */
    private final int numberOfDaysInMonth;

    /**
     * First day of the week of the calendar
     */
    private final int firstDayOfWeek;

    /**
     * The weekday of the first day of this month
     */
    private final int firstWeekDayInMonth;

    private final int currentDayOfMonth;

    /**
     * Create an instance of the daily challenge calendar game
     */
    public DailyChallengeCalendarGame() {
        super();
        // Get current date
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        currentDayOfMonth = now.get(Calendar.DATE);

        // Create copy set to the first day of this month
        Calendar firstDay = Calendar.getInstance();
        // Clears every field so that only the year, month and day set below take effect.
        firstDay.clear();
        firstDay.set(year, month, 1);

        // Figure out some crucial information about this month
        numberOfDaysInMonth = firstDay.getActualMaximum(Calendar.DATE);
        firstDayOfWeek = firstDay.getFirstDayOfWeek();
        // DAY_OF_WEEK runs from 1 to 7, with Sunday as 1.
        firstWeekDayInMonth = firstDay.get(Calendar.DAY_OF_WEEK);
    }

    private DailyChallengeCalendarGame(DailyChallengeCalendarGame game) {
        super(game);
        numberOfDaysInMonth = game.numberOfDaysInMonth;
        firstDayOfWeek = game.firstDayOfWeek;
        firstWeekDayInMonth = game.firstWeekDayInMonth;
        currentDayOfMonth = game.currentDayOfMonth;
    }

    @Override
    public SolitaireGame copy() {
        return new DailyChallengeCalendarGame(this);
    }

    @Override
    public boolean checkWinner() {
        // This calendar never reports a win.
        return false;
    }

    @Override
    public int helpPointer() {
        return 2130903135;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        return getPortraitMap(layout);
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(7, layout);
        GridBuilder g = new GridBuilder(layout, GridBuilder.Type.X, GridBuilder.Alignment.CENTER,
                7);
        int[] xpos = g.build().get();
        g = new GridBuilder(layout, GridBuilder.Type.Y, GridBuilder.Alignment.CENTER, 6);
        int[] ypos = g.build().get();
        // Place all piles in portrait
        HashMap<Integer, MapPoint> positionMap = new HashMap<>();
        // The grid index starts at the month's first weekday, so each day falls in its weekday
        // column. Example: if the 1st falls on a Wednesday (4), day 1 uses i=4, column 3, row 0.
        // For a 31-day month, day 31 uses i=34, column 5, row 4. At most i reaches 37, which is
        // row 5, so six rows are enough.
        for (int i = firstWeekDayInMonth; i < firstWeekDayInMonth + numberOfDaysInMonth; ++i) {
            int x = (i-1) % 7;
            int y = (i-1) / 7;
            positionMap.put(i -firstWeekDayInMonth +1, new MapPoint(xpos[x], ypos[y]));
        }
        // The free cell sits at the bottom-right screen corner.
        positionMap.put(100, new MapPoint(layout.getScreenWidth(),
                layout.getScreenHeight()));
        return positionMap;
    }

    @Override
    public void setupPiles() {
        // Create a pile for each day of this month
        List<Card> cardList;
        boolean even = true;
        for (int i = firstWeekDayInMonth; i < firstWeekDayInMonth + numberOfDaysInMonth; ++i) {
            // The suit flips at each week boundary, so alternate weeks get different suits.
            if (i % 7 == firstDayOfWeek) {
                even = !even;
            }

            cardList = cardDeck.deal(1);
            // This gives a rank from 1 to 7, one more than the card's column in the map.
            cardList.get(0).setCardRank((i - 1)%7 + 1); // Rank is the day of the week
            cardList.get(0).setCardSuit(even ? 2 : 1);
            int calendarday = i - firstWeekDayInMonth + 1;
            // Create the new pile with this card
            final Pile pile = addPile(new Pile(cardList, calendarday));

            ObjectArtistFactory.PileArtist preferedArtist =
                    ObjectArtistFactory.PileArtist.NORMAL;
            // Today gets the tableau shadow, earlier days get the plain shadow, and later days
            // stay normal.
            if(calendarday == currentDayOfMonth) {
                preferedArtist = ObjectArtistFactory.PileArtist.SHADOW_TABLEAU_PILE;
            }
            if(calendarday < currentDayOfMonth) {
                preferedArtist = ObjectArtistFactory.PileArtist.SHADOW_PILE;
            }
            pile.setPreferedArtist(preferedArtist);
        }
        addPile(Pile.PileType.FREE_CELL, null, 100); // Free cells
    }
}
