/*
 * Places ten five-card tableau piles, a reserve and a discard pile on screen with GridBuilder, as
 * a single row of ten in landscape and two rows of five in portrait. The pile counts and help
 * resource are overridden here, and copy uses the private copy constructor. Everything else comes
 * from the parent game.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.GridBuilder;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;

import java.util.HashMap;

public class ExitGame extends GayGordonsGame
{
    public ExitGame() {
        super();
    }

    /**
     * The copy is built through the private copy constructor, so it is still an ExitGame with
     * these layout and pile-count overrides.
     */
    @Override
    public SolitaireGame copy() {
        return new ExitGame(this);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(8, layout);
        // Tableau points take verticalSpacing as their fourth MapPoint value and the reserve takes
        // it as its third; it also sizes the piles in the grids.
        float horizontalSpacing = layout.getCardWidth() / 4f;
        int verticalSpacing = layout.getCardWidth() / 2;

        // The column count comes from getNumberOfTableauPiles, so gridX has exactly as many
        // entries as the loop below reads.
        GridBuilder GridXBuilder = new GridBuilder(layout, GridBuilder.Type.X, GridBuilder.Alignment.CENTER, getNumberOfTableauPiles()) // number of cards accross it spans
                .setPileSpacing(horizontalSpacing);
        int[] gridX = GridXBuilder.build().get();

        // The reserve grid is one slot wide, sized for two cards, and is centred on its own.
        GridBuilder reserveGridXBuilder = new GridBuilder(layout, GridBuilder.Type.X, GridBuilder.Alignment.CENTER, 1) // number of cards accross it spans
                .setPileSize(0, 2, verticalSpacing);
        int[] reserveX = reserveGridXBuilder.build().get();

        GridBuilder wasteGridXBuilder = new GridBuilder(layout, GridBuilder.Type.X, GridBuilder.Alignment.CENTER, 1); // number of cards accross it spans
        int[] wasteX = wasteGridXBuilder.build().get();

        // The three Y slots are reserve (0), tableau (1) and discard (2); slot 1 is made tall
        // enough for a full tableau pile fanned by verticalSpacing.
        GridBuilder gridYBuilder = new GridBuilder(layout, GridBuilder.Type.Y, GridBuilder.Alignment.CENTER, 3) // 0 = reserve, 1 = card piles, 2 = discard
                .setPileSize(1, getNumberOfCardsInTableauPile(), verticalSpacing) // supports number of cards in column pile
                .setPileSpacing(horizontalSpacing);
        int[] gridY = gridYBuilder.build().get();

        HashMap<Integer, MapPoint> mapPoints = new HashMap<>();

        // Pile IDs start at 1, so tableau pile i+1 uses column gridX[i]; for example, pile 10 uses
        // gridX[9].
        for(int i = 0; i < getNumberOfTableauPiles(); i++){
            mapPoints.put(i+1, new MapPoint(gridX[i], gridY[1], 0, verticalSpacing));
        }

        mapPoints.put(RESERVE_ID, new MapPoint(reserveX[0], gridY[0], verticalSpacing, 0));
        mapPoints.put(DISCARD_ID, new MapPoint(wasteX[0], gridY[2]));

        return mapPoints;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(8, layout);

        // The portrait top margin pads both Y grids so nothing is placed in the reserved top area.
        float topSpace = layout.getPortraitTopMargin(layout.getLayout());
        float horizontalSpacing = layout.getCardWidth() / 4f;
        int verticalSpacing = layout.getCardWidth() / 2;

        GridBuilder reserveGridXBuilder = new GridBuilder(layout, GridBuilder.Type.X, GridBuilder.Alignment.CENTER, 1) // number of cards accross it spans
                .setPileSize(0, 2, verticalSpacing);
        int[] reserveX = reserveGridXBuilder.build().get();

        GridBuilder wasteGridXBuilder = new GridBuilder(layout, GridBuilder.Type.X, GridBuilder.Alignment.CENTER, 1); // number of cards accross it spans
        int[] wasteX = wasteGridXBuilder.build().get();

        // Portrait always uses five columns, which fits the ten piles as two rows of five.
        GridBuilder gridXBuilder = new GridBuilder(layout, GridBuilder.Type.X, GridBuilder.Alignment.CENTER, 5) // number of cards accross it spans
                .setPileSpacing(horizontalSpacing);
        int[] gridX = gridXBuilder.build().get();

        // The discard pile has its own bottom-aligned grid, so it sits at the bottom rather than
        // in a row of the top-aligned grid.
        GridBuilder wasteGridYBuilder = new GridBuilder(layout, GridBuilder.Type.Y, GridBuilder.Alignment.BOTTOM, 1)
                .setPadding(topSpace);

        int[] wasteY = wasteGridYBuilder.build().get();

        // Slots 1 and 2 are both sized for a full tableau pile, and the row gap is doubled to half
        // a card width.
        GridBuilder gridYBuilder = new GridBuilder(layout, GridBuilder.Type.Y, GridBuilder.Alignment.TOP, 3) // 0 = reserve, 1 and 2 are card piles
                .setPadding(topSpace)
                .setPileSizeRange(1, 2, getNumberOfCardsInTableauPile(), verticalSpacing) // supports number of cards in column pile
                .setPileSpacing(horizontalSpacing * 2);
        int[] gridY = gridYBuilder.build().get();

        HashMap<Integer, MapPoint> mapPoints = new HashMap<>();

        // Piles 1–5 fill the first tableau row and 6–10 the second, sharing columns; for example,
        // i=2 puts piles 3 and 8 in gridX[2].
        for(int i = 0; i < 5; i++){
            mapPoints.put(1+i, new MapPoint(gridX[i], gridY[1], 0, verticalSpacing));
            mapPoints.put(6+i, new MapPoint(gridX[i], gridY[2], 0, verticalSpacing));
        }

        mapPoints.put(RESERVE_ID, new MapPoint(reserveX[0], gridY[0], verticalSpacing, 0));
        mapPoints.put(DISCARD_ID, new MapPoint(wasteX[0], wasteY[0]));

        return mapPoints;
    }

    // ---------------------End Layout Data-----------------------------

    private ExitGame(ExitGame toCopy) {
        // The copy is delegated to the parent's copy constructor, which carries over its state.
        super(toCopy);
    }

    @Override
    public int helpPointer()
    {
        return R.array.help_exit;
    }

    /**
     * The landscape layout reads this count, while the portrait layout fixes 5 columns × 2 rows,
     * so a value other than 10 would also need a new portrait layout.
     */
    @Override
    public int getNumberOfTableauPiles()
    {
        return 10;
    }

    /**
     * Both layouts use this count to make the tableau rows tall enough for five fanned cards.
     */
    @Override
    public int getNumberOfCardsInTableauPile()
    {
        return 5;
    }

}
