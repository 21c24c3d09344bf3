/*
 * Shows rotating usage tips in a dialog, one tip per call, cycling through ten numbered tips. The
 * current position is stored through GameSettings, so the sequence carries on across sessions.
 * showMainScreenTip advances the stored index, fills the dialog's counter, caption and picture for
 * that tip, and shows the dialog only when the tips setting is on. The dialog and a toast are
 * built on first use and then reused; the dialog's Next button calls showMainScreenTip again, and
 * its hide button turns the tips setting off.
 */
package com.telvorix.solitairefreepack;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import java.io.InputStream;

public class Tips {
                private CustomDialog customDialog;
                private Context context;
                /**
                 * Holds the highest tip index rather than the number of tips: indices run from 0
                 * to 9, which is why the counter adds 1 to both values and shows "n/10".
                 */
                private final int numberOfTips;
                private Toast toast;
                private static final int TIP_BUTTONBAR = 1;
                private static final int TIP_INTRO = 0;
                private static final int TIP_TAPMOVE = 2;
				private static final int TIP_EXPANDPILES = 3;
				private static final int TIP_CHANGEGAME = 4;
				private static final int TIP_OPTIONS = 5;
				private static final int TIP_GRAPHICS = 6;
				private static final int TIP_QUICKMOVE = 7;
				private static final int TIP_MENUOPTIONS = 8;
				private static final int TIP_FULLSCREEN = 9;
                
                
                public Tips (Context ctx) {
                        this.setContext(ctx);
                        this.numberOfTips = 9;
                }

                /**
                 * For example, a stored index of 2 gives the label "3/10", the Tip_TapMove caption
                 * and the tiptapmove picture, and stores 3 for the next call. The index advances
                 * even when the tips setting is off, because tipNumber runs before show checks it.
                 */
                public void showMainScreenTip() {
                        int tipNum = tipNumber();
                        getCustomDialog().setText(R.id.txtTip, getContext().getString(R.string.tip_) + " "
                                                        + Integer.toString(tipNum+1) + "/" + Integer.toString(numberOfTips+1));
                        getCustomDialog().setText(R.id.txtCaption, tipText(tipNum));
                        getCustomDialog().setImage(R.id.tipimage, tipImage(tipNum));
                        getCustomDialog().scrollUp();
                        show();
                }
                
                /**
                 * Only six indices map to a picture; for quick move, graphics, menu options and
                 * full screen, resInt stays -1 and the method returns null. A fresh Bitmap is
                 * decoded from the raw resource on every call.
                 */
                private Bitmap tipImage(int tipNum) {
                        int resInt = -1;
                        switch (tipNum) {
                        case TIP_BUTTONBAR:
                                resInt = R.drawable.tipbuttonbar;
                                break;
                        case TIP_INTRO:
                                resInt = R.drawable.freetipone;
                                break;
                        case TIP_CHANGEGAME:
                                resInt = R.drawable.changegamebuttonmain;
                                break;
                        case TIP_OPTIONS:
                                resInt = R.drawable.optionsbuttonmain;
                                break;
                        case TIP_TAPMOVE:
                                resInt = R.drawable.tiptapmove;
                                break;
                        case TIP_EXPANDPILES:
                                resInt = R.drawable.tipexpand;
                                break;
                        
                        }
                        Bitmap bmp = null;
                        if (resInt != -1) {
                                InputStream is = getContext().getResources().openRawResource(resInt);
                                bmp = BitmapFactory.decodeStream(is);
                                
                        }
                        return bmp;
                }
                
                
                /**
                 * Maps each index from 0 to 9 to a localized string; any other index leaves the
                 * text empty.
                 */
                private String tipText(int showTip) {
                        String text = "";
                        switch (showTip) {
                        case TIP_BUTTONBAR:
                                text = getContext().getString(R.string.Tip_Toolbar);
                                break;
                        case TIP_INTRO:
                                text = getContext().getString(R.string.Tip_Intro_Free);
                                break;
                        case TIP_QUICKMOVE:
                            text = getContext().getString(R.string.Tip_Quick_Move);
                            break;
                        case TIP_TAPMOVE:
                            text = getContext().getString(R.string.Tip_TapMove);
                            break;
                        case TIP_EXPANDPILES:
                            text = getContext().getString(R.string.Tip_ExpandPiles);
                            break;
                        case TIP_MENUOPTIONS:
                            text = getContext().getString(R.string.Tip_Menu_Options);
                            break;
                        case TIP_FULLSCREEN:
                            text = getContext().getString(R.string.Tip_FullScreen_Ad);
                            break;
                        case TIP_CHANGEGAME:
                            text = getContext().getString(R.string.Tip_Change_Game);
                            break;
						case TIP_OPTIONS:
							text = getContext().getString(R.string.Tip_Options);
							break;
						case TIP_GRAPHICS:
							text = getContext().getString(R.string.Tip_Backgrounds);
							break;
                        }
                        
                        return text;
                }
                
                private void show() {
                        if (GameSettings.getTipsSetting(getContext())) {
                                getCustomDialog().show();
                        }
                }
                
                /**
                 * Returns the stored index and writes back the next one, wrapping after 9: a
                 * stored 9 returns 9 and stores 0. A stored value above 9 is returned unchanged
                 * (giving empty text and no picture), and the counter resets to 0.
                 */
                private int tipNumber() {
                        int showTip = GameSettings.getTip(getContext());
                        if (showTip < numberOfTips) {
                                GameSettings.setTip(getContext(), showTip + 1);
                        } else {
                                GameSettings.setTip(getContext(), 0);
                        } 
                        
                        return showTip;
                }

                public final void setContext(Context context) {
                        this.context = context;
                }

                public Context getContext() {
                        return context;
                }
                
                public void setCustomDialog(CustomDialog customDialog) {
                        this.customDialog = customDialog;
                }

                /**
                 * Builds the dialog once on first request; the listeners below refer to this same
                 * instance, so a later setCustomDialog replaces the dialog without moving these
                 * buttons to it.
                 */
                public CustomDialog getCustomDialog() {
                        if (customDialog == null) {
                                customDialog = new CustomDialog(getContext(), R.layout.tipsdialog);
                                customDialog.setButton(R.id.btnOK, null, new View.OnClickListener() {
                                        public void onClick(View v) {
                                                customDialog.dismiss();
                                        }
                                });
                                // Turning the setting off makes show() skip every later tip,
                                // although tipNumber still advances the stored index on each call.
                                customDialog.setButton(R.id.btnHideTips, null, new View.OnClickListener() {
                                        public void onClick(View v) {
                                                GameSettings.setTips(getContext(), false);
                                                customDialog.dismiss();
                                        }
                                });
                                // Next advances the index and refills the open dialog with the
                                // following tip, wrapping from 10/10 back to 1/10.
                                customDialog.setButton(R.id.btnNext, null, new View.OnClickListener() {
                                        public void onClick(View v) {
                                                showMainScreenTip();
                                        }
                                });
                        }
                        return customDialog;
                }

                public void setToast(Toast toast) {
                        this.toast = toast;
                }

                /**
                 * Needs the context to be an Activity, because the cast used to get a layout
                 * inflater throws otherwise. Only the tiptext view found inside the inflated
                 * layout becomes the toast's view, and the toast is then reused with a long
                 * duration.
                 */
                public Toast getToast() {
                        if (toast == null) {
                                toast = new Toast(getContext());
                                View view = ((Activity)getContext()).getLayoutInflater().inflate(R.layout.tiptext, null);
                                View tiplayout = view
                                .findViewById(R.id.tiptext);
                                toast.setView(tiplayout);
                                toast.setDuration(Toast.LENGTH_LONG);
                        }
                        return toast;
                }
                

}
