/*
 * Builds the game chooser's CompoundListAdapter for each sort order by stacking header adapters
 * and game list adapters in display order. Each child list is fed asynchronously from the
 * activity-scoped GameListViewModel's LiveData, and each child also follows the "game_id" setting
 * from SettingsViewModel to know which game is selected. The grouped orders create one collapsed
 * child per enum value behind an expandable header. All observers are bound to the activity's
 * lifecycle, not to a fragment view.
 */
package com.telvorix.solitairesdk.activities.fragments;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.activities.Setting;
import com.telvorix.solitairesdk.activities.SettingsViewModel;
import com.telvorix.solitairesdk.data.DatabaseUtils;
import com.telvorix.solitairesdk.data.models.Favorite;
import com.telvorix.solitairesdk.data.models.GameData;
import com.telvorix.solitairesdk.data.models.GameInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;

public class GameListAdapterFactory {

    /**
     * Sort orders are compared by reference. A null or unrecognised order falls through to
     * favorites plus all games, showing the daily challenge only when showDailyChallenge is true,
     * while an explicit SORT_FAVORITES never shows it.
     */
    public static CompoundListAdapter get(
            @NonNull final FragmentActivity activity,
            @Nullable GameChooserViewModel.SortOrder sortOrder,
            boolean showDailyChallenge){

        if (sortOrder == GameChooserViewModel.SORT_FAVORITES){
            return createFavortiesAndAllGamesAdapter(activity, false);
        } else if (sortOrder == GameChooserViewModel.SORT_NAME){
            return createNameAdapter(activity);
        } else if (sortOrder == GameChooserViewModel.SORT_CATEGORY){
            return createCategoryAdapter(activity);
        } else if (sortOrder == GameChooserViewModel.SORT_DIFFICULTY){
            return createDifficultyAdapter(activity);
        } else if (sortOrder == GameChooserViewModel.SORT_TYPE){
            return createTypeAdapter(activity);
        } else if (sortOrder == GameChooserViewModel.SORT_TIME){
            return createTimeAdapter(activity);
        } else if (sortOrder == GameChooserViewModel.SORT_SKILL){
            return createSkillAdapter(activity);
        } else if (sortOrder == GameChooserViewModel.SORT_MOST_PLAYED){
            return createMostPlayedAdapter(activity);
        } else {
            return createFavortiesAndAllGamesAdapter(activity, showDailyChallenge);
        }
    }

    /**
     * Produces a single favorites list with no header, filled from favoritesList.
     */
    private static CompoundListAdapter createFavoritesAdapter(@NonNull final FragmentActivity activity){
        CompoundListAdapter compoundListAdapter = new CompoundListAdapter();
        GameListAdapter favoritesAdapter = createGameListAdapter(activity);
        compoundListAdapter.addAdapter(favoritesAdapter);

        GameListViewModel gameListViewModel = getGameListViewModel(activity);
        gameListViewModel.favoritesList.observe(activity,
                list -> favoritesAdapter.submitList(list));
        return compoundListAdapter;
    }

    private static CompoundListAdapter createFavortiesAndAllGamesAdapter(
                        @NonNull final FragmentActivity activity,
                        boolean showDailyChallenge){
        // The rows are laid out in insertion order: favorites header, favorites, the optional
        // daily challenge header and list, the all-games header, then all games.
        CompoundListAdapter compoundListAdapter = new CompoundListAdapter();
        GameListAdapter favoritesAdapter = createGameListAdapter(activity);
        GameListAdapter allGamesAdapter = createGameListAdapter(activity);

        compoundListAdapter.addAdapter(
                new SectionHeaderAdapter(activity.getString(R.string.favorites_section)));
        compoundListAdapter.addAdapter(favoritesAdapter);
        if (showDailyChallenge) {
            compoundListAdapter.addAdapter(
                    new SectionHeaderAdapter(activity.getString(R.string.daily_challenge)));
            compoundListAdapter.addAdapter(createChallengesAdapter(activity));
        }
        compoundListAdapter.addAdapter(
                new SectionHeaderAdapter(activity.getString(R.string.all_group)));
        compoundListAdapter.addAdapter(allGamesAdapter);

        // Both lists come from the same activity-scoped view model, so favorites and all games
        // stay consistent with each other.
        GameListViewModel gameListViewModel = getGameListViewModel(activity);
        gameListViewModel.favoritesList.observe(activity,
                list -> favoritesAdapter.submitList(list));
        gameListViewModel.gameList.observe(activity,
                list -> allGamesAdapter.submitList(list));
        return compoundListAdapter;
    }

    /**
     * Builds a fixed two-row list for the daily challenge and shuffle entries from their
     * DatabaseUtils.GameInfo definitions rather than from the view model. Because it does not use
     * createGameListAdapter, its selected game stays at the KLONDIKE default.
     */
    private static GameListAdapter createChallengesAdapter(@NonNull final FragmentActivity activity){
        GameListAdapter challengesAdapter = new GameListAdapter();

        ArrayList<GameData> challenges = new ArrayList<>();
        int challengeId = DatabaseUtils.GameInfo.DAILY_CHALLENGE.getId();
        GameInformation challenge =  new GameInformation(challengeId,
                activity.getString(DatabaseUtils.GameInfo.DAILY_CHALLENGE.getNameResource()),
                1,
                DatabaseUtils.GameInfo.DAILY_CHALLENGE.getGameType().id,
                DatabaseUtils.GameInfo.DAILY_CHALLENGE.getGameCategory().id,
                DatabaseUtils.GameInfo.DAILY_CHALLENGE.getGameTime().id,
                DatabaseUtils.GameInfo.DAILY_CHALLENGE.getGameDifficulty().id,
                DatabaseUtils.GameInfo.DAILY_CHALLENGE.getGameSkill().id);

        // The entry is marked favorite, and the favorite flag is the only field the diff callback
        // compares.
        challenges.add(new GameData(challenge, new Favorite(challengeId, true)));

        int shuffleId = DatabaseUtils.GameInfo.SHUFFLE.getId();
        challenge = new GameInformation(shuffleId,
                activity.getString(DatabaseUtils.GameInfo.SHUFFLE.getNameResource()),
                1,
                DatabaseUtils.GameInfo.SHUFFLE.getGameType().id,
                DatabaseUtils.GameInfo.SHUFFLE.getGameCategory().id,
                DatabaseUtils.GameInfo.SHUFFLE.getGameTime().id,
                DatabaseUtils.GameInfo.SHUFFLE.getGameDifficulty().id,
                DatabaseUtils.GameInfo.SHUFFLE.getGameSkill().id);

        challenges.add(new GameData(challenge, new Favorite(shuffleId, true)));
        challengesAdapter.setLoaded(new MutableLiveData<>());
        // The list is submitted immediately, so this section does not wait on any database query.
        challengesAdapter.submitList(challenges);
        return challengesAdapter;
    }

    @NonNull
    private static GameListAdapter createGameListAdapter(@NonNull final FragmentActivity activity) {
        GameListAdapter adapter = new GameListAdapter();

        LiveData<Setting<Integer>> mSelectedGameLiveData =
                getSettingsViewModel(activity).observeIntSetting(
                        "game_id",
                        DatabaseUtils.GameInfo.KLONDIKE.getId());

        mSelectedGameLiveData.observe(activity,
                setting -> adapter.setSelectedGame((Integer) setting.value));

        return adapter;
    }

    @NonNull
    private static GameListViewModel getGameListViewModel(@NonNull FragmentActivity activity) {
        // Scoping to the activity gives every section and fragment in the activity the same view
        // model instance and the same underlying LiveData.
        return ViewModelProviders.of(activity).get(GameListViewModel.class);
    }

    private static SettingsViewModel getSettingsViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity).get(SettingsViewModel.class);
    }

    private static CompoundListAdapter createCategoryAdapter(@NonNull final FragmentActivity activity){
        GameListViewModel gameListViewModel = getGameListViewModel(activity);
        CompoundListAdapter compoundListAdapter = new CompoundListAdapter();
        DatabaseUtils.GameCategory[] categories = DatabaseUtils.GameCategory.values();
        // Categories are ordered by their localized display names using String.compareTo, which is
        // case-sensitive and compares by code unit. The other grouped orders keep enum declaration
        // order.
        Arrays.sort(categories,
                (c1, c2) -> activity.getString(c1.nameResource)
                        .compareTo(activity.getString(c2.nameResource)));
        for (DatabaseUtils.GameCategory category : categories){
            GameListAdapter adapter = createGameListAdapter(activity);
            // The section starts collapsed; the header adapter receives the child so that it can
            // expand it through onExpanded.
            adapter.setExpanded(false);
            ExpandableSectionHeaderAdapter expandableSectionHeaderAdapter =
                    new ExpandableSectionHeaderAdapter(activity.getString(category.nameResource), adapter);
            // The header is added just before its child, which places it directly above the rows
            // it controls.
            compoundListAdapter.addAdapter(expandableSectionHeaderAdapter);
            compoundListAdapter.addAdapter(adapter);
            gameListViewModel.getGameListByCategory(category).observe(
                    activity,
                    list -> adapter.submitList(list));
        }
        return compoundListAdapter;
    }

    private static CompoundListAdapter createDifficultyAdapter(@NonNull final FragmentActivity activity){
        GameListViewModel gameListViewModel = getGameListViewModel(activity);
        CompoundListAdapter compoundListAdapter = new CompoundListAdapter();
        // EnumSet iterates in enum declaration order, so sections appear in that order.
        EnumSet<DatabaseUtils.GameDifficulty> difficulties = EnumSet.allOf(
                DatabaseUtils.GameDifficulty.class);
        for (DatabaseUtils.GameDifficulty difficulty : difficulties){
            GameListAdapter adapter = createGameListAdapter(activity);
            adapter.setExpanded(false);
            ExpandableSectionHeaderAdapter expandableSectionHeaderAdapter =
                    new ExpandableSectionHeaderAdapter(
                            activity.getString(difficulty.nameResource), adapter);
            compoundListAdapter.addAdapter(expandableSectionHeaderAdapter);
            compoundListAdapter.addAdapter(adapter);
            gameListViewModel.getGameListByDifficulty(difficulty).observe(
                    activity,
                    list -> adapter.submitList(list));
        }
        return compoundListAdapter;
    }

    private static CompoundListAdapter createMostPlayedAdapter(@NonNull final FragmentActivity activity){
        CompoundListAdapter compoundListAdapter = new CompoundListAdapter();
        // This uses MostPlayedListAdapter instead of createGameListAdapter, so the "game_id"
        // wiring is repeated here by hand.
        MostPlayedListAdapter adapter = new MostPlayedListAdapter();

        LiveData<Setting<Integer>> mSelectedGameLiveData =
                getSettingsViewModel(activity).observeIntSetting(
                        "game_id", DatabaseUtils.GameInfo.KLONDIKE.getId());

        mSelectedGameLiveData.observe(activity,
                setting -> adapter.setSelectedGame((Integer) setting.value));

        compoundListAdapter.addAdapter(adapter);
        GameListViewModel gameListViewModel = getGameListViewModel(activity);

        gameListViewModel.getMostPlayedGames().observe(
                activity,
                list -> adapter.submitList(list));

        return compoundListAdapter;
    }

    private static CompoundListAdapter createNameAdapter(@NonNull final FragmentActivity activity){
        CompoundListAdapter compoundListAdapter = new CompoundListAdapter();
        GameListAdapter nameAdapter = createGameListAdapter(activity);
        compoundListAdapter.addAdapter(nameAdapter);

        GameListViewModel gameListViewModel = getGameListViewModel(activity);
        // The list is shown in the order gameList delivers it; no sorting happens here.
        gameListViewModel.gameList.observe(activity,
                list -> nameAdapter.submitList(list));
        return compoundListAdapter;
    }

    private static CompoundListAdapter createSkillAdapter(@NonNull final FragmentActivity activity){
        GameListViewModel gameListViewModel = getGameListViewModel(activity);
        CompoundListAdapter compoundListAdapter = new CompoundListAdapter();
        // The skill sections appear in declaration order and start collapsed, in the same way as
        // the other grouped orders.
        DatabaseUtils.GameSkill[] categories = DatabaseUtils.GameSkill.values();
        for (DatabaseUtils.GameSkill category : categories){
            GameListAdapter adapter = createGameListAdapter(activity);
            adapter.setExpanded(false);
            ExpandableSectionHeaderAdapter expandableSectionHeaderAdapter =
                    new ExpandableSectionHeaderAdapter(activity.getString(category.nameResource), adapter);
            compoundListAdapter.addAdapter(expandableSectionHeaderAdapter);
            compoundListAdapter.addAdapter(adapter);
            gameListViewModel.getGameListBySkill(category).observe(
                    activity,
                    list -> adapter.submitList(list));
        }
        return compoundListAdapter;
    }

    private static CompoundListAdapter createTimeAdapter(@NonNull final FragmentActivity activity){
        GameListViewModel gameListViewModel = getGameListViewModel(activity);
        CompoundListAdapter compoundListAdapter = new CompoundListAdapter();
        DatabaseUtils.GameTime[] times = DatabaseUtils.GameTime.values();
        for (DatabaseUtils.GameTime time : times){
            GameListAdapter adapter = createGameListAdapter(activity);
            adapter.setExpanded(false);
            ExpandableSectionHeaderAdapter expandableSectionHeaderAdapter =
                    new ExpandableSectionHeaderAdapter(
                            activity.getString(time.nameResource), adapter);
            compoundListAdapter.addAdapter(expandableSectionHeaderAdapter);
            compoundListAdapter.addAdapter(adapter);
            gameListViewModel.getGameListByTime(time).observe(
                    activity,
                    list -> adapter.submitList(list));
        }
        return compoundListAdapter;
    }

    private static CompoundListAdapter createTypeAdapter(@NonNull final FragmentActivity activity){
        GameListViewModel gameListViewModel = getGameListViewModel(activity);
        CompoundListAdapter compoundListAdapter = new CompoundListAdapter();
        DatabaseUtils.GameType[] times = DatabaseUtils.GameType.values();
        // One collapsed section is created per game type, each fed by its own type query.
        for (DatabaseUtils.GameType time : times){
            GameListAdapter adapter = createGameListAdapter(activity);
            adapter.setExpanded(false);
            ExpandableSectionHeaderAdapter expandableSectionHeaderAdapter =
                    new ExpandableSectionHeaderAdapter(activity.getString(time.nameResource), adapter);
            compoundListAdapter.addAdapter(expandableSectionHeaderAdapter);
            compoundListAdapter.addAdapter(adapter);
            gameListViewModel.getGameListByType(time).observe(
                    activity,
                    list -> adapter.submitList(list));
        }
        return compoundListAdapter;
    }
}
