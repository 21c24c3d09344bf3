/*
 * Binds the game_info layout: a ConstraintLayout root holding a vertical Guideline and eleven
 * QuickMenuTextView children. Five of the text views come in value and title pairs (derivative,
 * difficulty, luck/skill, time, type), and one more shows the game name. inflate builds the view
 * tree and hands it to bind, which resolves every child by id in a fixed order and either returns
 * a fully populated binding or throws naming the first id it could not find. No field is optional,
 * so a layout variant lacking any of these views cannot be bound.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.views.QuickMenuTextView;

public final class GameInfoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, cast from the view passed to bind only after every child has been
   * found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found like any other child, so the layout must give the guideline this id; without it the
   * whole bind fails even though it holds no content.
   */
  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final QuickMenuTextView tvDerivative;

  @NonNull
  public final QuickMenuTextView tvDerivativeTitle;

  @NonNull
  public final QuickMenuTextView tvDifficulty;

  @NonNull
  public final QuickMenuTextView tvDifficultyTitle;

  @NonNull
  public final QuickMenuTextView tvGameName;

  @NonNull
  public final QuickMenuTextView tvLuckSkill;

  @NonNull
  public final QuickMenuTextView tvLuckSkillTitle;

  @NonNull
  public final QuickMenuTextView tvTime;

  @NonNull
  public final QuickMenuTextView tvTimeTitle;

  @NonNull
  public final QuickMenuTextView tvType;

  @NonNull
  public final QuickMenuTextView tvTypeTitle;

  private GameInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guidelineVertical,
      @NonNull QuickMenuTextView tvDerivative, @NonNull QuickMenuTextView tvDerivativeTitle,
      @NonNull QuickMenuTextView tvDifficulty, @NonNull QuickMenuTextView tvDifficultyTitle,
      @NonNull QuickMenuTextView tvGameName, @NonNull QuickMenuTextView tvLuckSkill,
      @NonNull QuickMenuTextView tvLuckSkillTitle, @NonNull QuickMenuTextView tvTime,
      @NonNull QuickMenuTextView tvTimeTitle, @NonNull QuickMenuTextView tvType,
      @NonNull QuickMenuTextView tvTypeTitle) {
    this.rootView = rootView;
    this.guidelineVertical = guidelineVertical;
    this.tvDerivative = tvDerivative;
    this.tvDerivativeTitle = tvDerivativeTitle;
    this.tvDifficulty = tvDifficulty;
    this.tvDifficultyTitle = tvDifficultyTitle;
    this.tvGameName = tvGameName;
    this.tvLuckSkill = tvLuckSkill;
    this.tvLuckSkillTitle = tvLuckSkillTitle;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
    this.tvType = tvType;
    this.tvTypeTitle = tvTypeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so a given parent still provides layout params; a true
    // attachToParent then calls addView on the parent, which must not be null.
    View root = inflater.inflate(R.layout.game_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameInfoBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up so the exception after the labeled block can name
    // the view that was absent.
    int id;
    missingId: {
      // Lookups run in this order and the first null ends the search, so only one missing view is
      // reported per failure; fixing it may reveal the next one.
      id = R.id.guideline_vertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.tv_derivative;
      QuickMenuTextView tvDerivative = ViewBindings.findChildViewById(rootView, id);
      if (tvDerivative == null) {
        break missingId;
      }

      id = R.id.tv_derivative_title;
      QuickMenuTextView tvDerivativeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDerivativeTitle == null) {
        break missingId;
      }

      id = R.id.tv_difficulty;
      QuickMenuTextView tvDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (tvDifficulty == null) {
        break missingId;
      }

      id = R.id.tv_difficulty_title;
      QuickMenuTextView tvDifficultyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDifficultyTitle == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      QuickMenuTextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_luck_skill;
      QuickMenuTextView tvLuckSkill = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckSkill == null) {
        break missingId;
      }

      id = R.id.tv_luck_skill_title;
      QuickMenuTextView tvLuckSkillTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckSkillTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      QuickMenuTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      QuickMenuTextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      QuickMenuTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_type_title;
      QuickMenuTextView tvTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTitle == null) {
        break missingId;
      }

      // The root cast comes after all lookups succeed, so a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view error.
      return new GameInfoBinding((ConstraintLayout) rootView, guidelineVertical, tvDerivative,
          tvDerivativeTitle, tvDifficulty, tvDifficultyTitle, tvGameName, tvLuckSkill,
          tvLuckSkillTitle, tvTime, tvTimeTitle, tvType, tvTypeTitle);
    }
    // Example: if tv_luck_skill_title is absent, id still holds that value and the message ends
    // with a name of the form package:id/tv_luck_skill_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
