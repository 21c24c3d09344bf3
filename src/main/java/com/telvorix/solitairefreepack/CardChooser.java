package com.telvorix.solitairefreepack;

/**
 * The card-back chooser: the grid of BackgroundChooser over Constants.CARD_ARRAY, stored under
 * "cards", which the bitmap manager reads for the card back.
 */
public class CardChooser extends BackgroundChooser {

	@Override
	protected Integer[] getChoices() {
		return Constants.CARD_ARRAY;
	}

	@Override
	protected String getPreferenceKey() {
		return Constants.CARDS;
	}
}
