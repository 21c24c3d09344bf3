package com.telvorix.solitairesdk.basegame;

/**
 * Values that go with a game message or a win: a number and a pile for the message, the scores of
 * a finished round, and what the dialog's button does.
 */
public class MessageData {

    public interface ButtonClickListener {
        void onButtonClick();
    }

    public int intData;
    public int pileID;
    public int gameScore;
    public int gameStockScore;
    public int gameTimeScore;
    public int gameWildScore;
    public int gameTotalScore;

    private ButtonClickListener buttonClickListener;

    public ButtonClickListener getButtonClickListener() {
        return buttonClickListener;
    }

    public void setButtonClickListener(ButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }
}
