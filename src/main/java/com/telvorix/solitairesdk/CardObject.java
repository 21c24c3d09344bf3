/*
 * The drawn form of a card, kept in step with its parent pile. Its face-up flag mirrors the pile's
 * view of the card. It chooses a normal or an alternate face image depending on whether the next
 * object is a card that partly overlaps it. Both checks run at construction and again when a move
 * completes, while a flip destination's stage sets the face-up flag directly; every real change
 * calls stateChanged.
 */
package com.telvorix.solitairesdk;

import android.graphics.Rect;

import com.telvorix.solitairesdk.artist.ObjectArtistFactory;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

public class CardObject extends GameObject<Card, PileObject> {

  private boolean mFaceUp;

  public static final int BEGIN_FLIP = 1;
  public static final int END_FLIP = 2;
  public final int cardFaceBitmap;
  public final int cardBackBitmap;
  public final int alternateCardFace;
  public int cardFaceToDrawBitmap;

  public CardObject(Card card, PileObject parent) {
    super(card);
    setParentObject(parent);
    this.cardBackBitmap = 110;
    this.cardFaceBitmap = card.getCardNumber();

    // Card numbers below 52 get a separate alternate face 52 higher; any other number uses its own
    // face for both.
    if (cardFaceBitmap < 52) {
      this.alternateCardFace = cardFaceBitmap + 52;
    } else {
      this.alternateCardFace = cardFaceBitmap;
    }
    this.cardFaceToDrawBitmap = this.cardFaceBitmap;
    setCardFace(true);
  }

  private void setCardFace(boolean force) {
    final PileObject parentObject = getParentObject();
    Pile parentBaseObject = parentObject.getBaseObject();
    boolean baseObjectFaceUp = parentBaseObject.isFaceUp(getBaseObject());
    setFaceUp(baseObjectFaceUp);
    // The face-up flag is updated even while the card moves; only the choice of face image waits
    // until the card is at rest, unless force is set.
    if (!force && inMotion()) {
      return;
    }
    GameObject gameObject = getNextObject();
    // The alternate face is used when the pile spaces its cards and the next card partly overlaps
    // this one; identical rects count as fully stacked and keep the normal face.
    if (parentObject.usesSpacing() && gameObject != null
        && gameObject instanceof CardObject && Rect.intersects(currentRect, gameObject.currentRect)
        && !currentRect.equals(gameObject.currentRect)) {
      setCardFaceToDraw(alternateCardFace);
    } else {
      setCardFaceToDraw(cardFaceBitmap);
    }
  }

  private void setCardFaceToDraw(int faceBitmap) {
    if (cardFaceToDrawBitmap != faceBitmap) {
      cardFaceToDrawBitmap = faceBitmap;
      stateChanged();
    }
  }

  private void setFaceUp(boolean faceUp) {
    if (faceUp != mFaceUp) {
      mFaceUp = faceUp;
      stateChanged();
    }

  }

  public boolean isFaceUp() {
    return mFaceUp;
  }

  @Override
  public void onDestinationReached(Destination destination) {

  }

  @Override
  public void onDestinationSet(Destination inDestination) {
    boolean baseObjectFaceUp = getParentObject().getBaseObject()
        .isFaceUp(getBaseObject());
    switch (inDestination.getStage()) {
      default:
        setCardFace(false);
        break;
      // BEGIN_FLIP shows the side opposite to the pile's state, and END_FLIP shows the pile's
      // state.
      case BEGIN_FLIP:
        setFaceUp(!baseObjectFaceUp);
        break;
      case END_FLIP:
        setFaceUp(baseObjectFaceUp);
        break;
    }
  }

  @Override
  public void onFinalDestination(Controller controller) {
    setCardFace(false);
  }

  @Override
  public void onNextObjectFinalDestination(Controller controller) {
    setCardFace(false);
  }

  @Override
  public void setParentObject(PileObject parentObject) {
    super.setParentObject(parentObject);
    Pile stack = parentObject.getBaseObject();
    setObjectArtist(ObjectArtistFactory.getCardArtist(stack.getPreferedArtist()));
  }

}
