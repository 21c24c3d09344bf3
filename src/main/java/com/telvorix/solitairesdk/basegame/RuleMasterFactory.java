/*
 * Builds the checker behind each numeric rule-set id. get() switches on the id, and most cases
 * assemble a small tree of rule masters: CompoundANDRuleMaster requires every child to accept, and
 * CompoundORRuleMaster requires any one child to accept. The finished tree is usually handed to
 * BaseWrappedRuleMaster together with the id. A few cases return a single master that takes the id
 * itself. Some cases call get() recursively to reuse other entries, so editing one case can change
 * others. RuleRouter calls get() whenever a rule set or empty-pile rule is assigned, and every
 * call builds new objects instead of reusing cached ones.
 */
package com.telvorix.solitairesdk.basegame;

import com.telvorix.solitairesdk.games.EmpressOfIndiaGame;

import java.util.List;

public class RuleMasterFactory {

    /**
     * These three ids are zero or negative and map to dedicated masters with no wrapping or
     * composition. This keeps them apart from the positive ids used by the composed rules.
     */
    public static final int LOCKED = 0;
    public static final int OPEN = -1;
    public static final int CUSTOM = -2;

    /**
     * Every id with a case in get() is a switch label, so two such constants with the same value
     * would not compile. A new id needs both a constant and a case; otherwise get() reaches its
     * default and throws.
     */
    public static final int ACE_FIRST = 1;
    public static final int KING_ONLY = 101;
    public static final int JACK_ONLY = 102;
    public static final int QUEEN_ONLY = 103;

    public static final int NO_DIAMONDS = 104;
    public static final int KING_OR_QUEEN_ONLY = 105;

    public static final int RED_ONLY = 106;
    public static final int BLACK_ONLY = 107;
    public static final int RED_ACE_ONLY = 108;
    public static final int BLACK_ACE_ONLY = 109;
    public static final int RED_KING_ONLY = 110;
    public static final int BLACK_KING_ONLY = 111;
    /**
     * These three ids serve the Empress of India layout. Their cases combine the pair table in
     * EmpressOfIndiaGame with foundation rules that allow a rank jump.
     */
    public static final int EMPRESS_OF_INDIA_TABLEAU_PAIR = 112;
    public static final int EMPRESS_OF_INDIA_BLACK_FOUNDATION = 113;
    public static final int EMPRESS_OF_INDIA_RED_FOUNDATION = 114;

    /**
     * ACE_ONLY is declared here but takes the value 100, just below the 101-114 block. Its case
     * returns an unwrapped RankOnlyRuleMaster built with rank 1.
     */
    public static final int ACE_ONLY = 100;
    public static final int BLACK_RED = 2;
    public static final int BLACK_RED_PLUS_1 = 3;
    public static final int RANK_PLUS_1_SUIT_EQUAL = 4;
    public static final int RANK_MINUS_1 = 5;
    public static final int BLACK_RED_MINUS_1 = 6;
    public static final int RANK_MINUS_1_SUIT_EQUAL = 7;
    public static final int RANK_DIFF_1 = 8;
    public static final int RANK_MINUS_1_SUIT_NOT_EQUAL = 9;
    public static final int RANK_PLUS_1 = 10;
    public static final int RANK_DIFF_1_SUIT_EQUAL = 11;
    public static final int RANK_MINUS_1_COLOR_EQUAL = 12;
    public static final int RANK_DIFF_1_COLOR_EQUAL = 13;
    public static final int SUIT_SAME = 14;

    public static final int RANK_MINUS_2_SUIT_EQUAL = 15;
    public static final int RANK_TOTAL_KING = 16;
    public static final int RANK_TOTAL_JACK = 17;
    public static final int RANK_SAME = 18;

    /**
     * Returns a new checker tree on every call, so callers never share instances. Recursive calls
     * such as get(ACE_ONLY) or get(SUIT_SAME) place a fully built result, wrapper included, inside
     * the parent's compound.
     */
    public static RuleMaster<Pile> get(int ruleSet) {
        switch (ruleSet) {
            case OPEN:
                return new OpenRuleMaster();
            case LOCKED:
                return new LockedRuleMaster();
            case CUSTOM:
                return new CustomRuleMaster();
            // This is the simplest wrapped form: one checker is passed to BaseWrappedRuleMaster
            // along with the id. RuleRouter.getRuleSet reads the id back from the master returned
            // here.
            case BLACK_RED: {
                return new BaseWrappedRuleMaster(ruleSet,
                        new BlackRedRuleMaster());
            }
            // Both children must accept: the rank-total check built with 13 and the card-count
            // check built with 1. A move that passes only one of them is rejected.
            case RANK_TOTAL_KING: {
                return new BaseWrappedRuleMaster(ruleSet,
                        new CompoundANDRuleMaster(
                                new RuleMaster[]{
                                        new RankTotalRuleMaster(13),
                                        new NumberOfCardsRuleMaster(1)
                                }
                        )
                );
            }
            // This has the same structure as RANK_TOTAL_KING, but the rank-total check is built
            // with 11 instead of 13.
            case RANK_TOTAL_JACK: {
                return new BaseWrappedRuleMaster(ruleSet,
                        new CompoundANDRuleMaster(
                                new RuleMaster[]{
                                        new RankTotalRuleMaster(11),
                                        new NumberOfCardsRuleMaster(1)
                                }
                        )
                );
            }
            // Same rank is expressed as a rank difference of 0, reusing the class that the ±1 and
            // -2 cases use.
            case RANK_SAME: {
                return new BaseWrappedRuleMaster(ruleSet,
                                new RankDiffRuleMaster(0)
                );
            }
            case SUIT_SAME:
                return new BaseWrappedRuleMaster(ruleSet,
                        new SuitEqualRuleMaster());
            case RANK_MINUS_1:
                return new BaseWrappedRuleMaster(ruleSet,
                        new RankDiffRuleMaster(-1));
            case RANK_PLUS_1:
                return new BaseWrappedRuleMaster(ruleSet,
                        new RankDiffRuleMaster(1));
            case RANK_MINUS_1_COLOR_EQUAL: {
                return new BaseWrappedRuleMaster(ruleSet,
                        new CompoundANDRuleMaster(
                                new RuleMaster[]{
                                        new RankDiffRuleMaster(-1),
                                        new ColorEqualRuleMaster()
                                }
                        )
                );
            }
            // An OR is nested inside an AND. The colours must match, and either the +1 or the -1
            // difference check must pass. For example, a move that fails +1 but passes -1 with
            // matching colour is accepted.
            case RANK_DIFF_1_COLOR_EQUAL: {
                return new BaseWrappedRuleMaster(ruleSet,
                        new CompoundANDRuleMaster(
                                new RuleMaster[]{
                                        new ColorEqualRuleMaster(),
                                        new CompoundORRuleMaster(new RuleMaster[]{
                                                new RankDiffRuleMaster(1),
                                                new RankDiffRuleMaster(-1)
                                        })
                                }
                        )
                );
            }
            case RANK_MINUS_1_SUIT_EQUAL: {
                return new BaseWrappedRuleMaster(ruleSet,
                        new CompoundANDRuleMaster(
                                new RuleMaster[]{
                                        new SuitEqualRuleMaster(),
                                        new RankDiffRuleMaster(-1)
                                }
                        )
                );
            }
            case RANK_PLUS_1_SUIT_EQUAL: {
                return new BaseWrappedRuleMaster(ruleSet,
                        new CompoundANDRuleMaster(
                                new RuleMaster[]{
                                        new SuitEqualRuleMaster(),
                                        new RankDiffRuleMaster(1)
                                }
                        )
                );
            }
            case RANK_DIFF_1_SUIT_EQUAL: {
                return new BaseWrappedRuleMaster(ruleSet,
                        new CompoundANDRuleMaster(
                                new RuleMaster[]{
                                        new SuitEqualRuleMaster(),
                                        new CompoundORRuleMaster(new RuleMaster[]{
                                                new RankDiffRuleMaster(1),
                                                new RankDiffRuleMaster(-1)
                                        })
                                }
                        )
                );
            }
            case BLACK_RED_PLUS_1: {
                return new BaseWrappedRuleMaster(ruleSet,
                        new CompoundANDRuleMaster(
                                new RuleMaster[]{
                                        new BlackRedRuleMaster(),
                                        new RankDiffRuleMaster(1)
                                }
                        )
                );
            }
            case BLACK_RED_MINUS_1: {
                return new BaseWrappedRuleMaster(ruleSet,
                        new CompoundANDRuleMaster(
                                new RuleMaster[]{
                                        new BlackRedRuleMaster(),
                                        new RankDiffRuleMaster(-1)
                                }
                        )
                );
            }
            case RANK_MINUS_1_SUIT_NOT_EQUAL: {
                return new BaseWrappedRuleMaster(ruleSet,
                        new CompoundANDRuleMaster(
                                new RuleMaster[]{
                                    new SuitNotEqualRuleMaster(),
                                    new RankDiffRuleMaster(-1)
                                }
                        )
                );
            }
            // Without a suit or colour condition, either direction of a one-rank step is enough.
            // Only the OR of the +1 and -1 checks decides the move.
            case RANK_DIFF_1: {
                return new BaseWrappedRuleMaster(ruleSet,
                        new CompoundORRuleMaster(
                                new RuleMaster[]{
                                        new RankDiffRuleMaster(1),
                                        new RankDiffRuleMaster(-1)
                                }
                        )
                );
            }
            case RANK_MINUS_2_SUIT_EQUAL: {
                return new BaseWrappedRuleMaster(ruleSet,
                        new CompoundANDRuleMaster(
                                new RuleMaster[]{
                                        new SuitEqualRuleMaster(),
                                        new RankDiffRuleMaster(-2)
                                }
                        )
                );
            }
            // Suits 3 and 2 are also the suits RedBlackPairsOnlyRuleMaster treats as red. Each
            // child carries RED_ONLY as its own id, and the OR accepts a card of either suit.
            case RED_ONLY: {
                return new BaseWrappedRuleMaster(ruleSet,
                        new CompoundORRuleMaster(
                                new RuleMaster[]{
                                        new SuitOnlyRuleMaster(RED_ONLY, 3),
                                        new SuitOnlyRuleMaster(RED_ONLY, 2)
                                }
                        )
                );
            }
            // This is the OR of suits 4 and 1, the two suits that RED_ONLY leaves out. Each child
            // carries BLACK_ONLY as its own id.
            case BLACK_ONLY: {
                return new BaseWrappedRuleMaster(ruleSet,
                        new CompoundORRuleMaster(
                                new RuleMaster[]{
                                        new SuitOnlyRuleMaster(BLACK_ONLY, 4),
                                        new SuitOnlyRuleMaster(BLACK_ONLY, 1)
                                }
                        )
                );
            }
            // This is built from two recursive get() calls, so its children are an unwrapped
            // RankOnlyRuleMaster for rank 1 and the wrapped OR from the RED_ONLY case. Editing
            // either of those cases changes this rule too, as it does for the three cases that
            // follow.
            case RED_ACE_ONLY: {
                return new BaseWrappedRuleMaster(ruleSet,
                        new CompoundANDRuleMaster(
                                new RuleMaster[]{
                                        get(ACE_ONLY),
                                        get(RED_ONLY)
                                }
                        )
                );
            }
            case BLACK_ACE_ONLY: {
                return new BaseWrappedRuleMaster(ruleSet,
                        new CompoundANDRuleMaster(
                                new RuleMaster[]{
                                        get(ACE_ONLY),
                                        get(BLACK_ONLY)
                                }
                        )
                );
            }
            case RED_KING_ONLY: {
                return new BaseWrappedRuleMaster(ruleSet,
                        new CompoundANDRuleMaster(
                                new RuleMaster[]{
                                        get(KING_ONLY),
                                        get(RED_ONLY)
                                }
                        )
                );
            }
            case BLACK_KING_ONLY: {
                return new BaseWrappedRuleMaster(ruleSet,
                        new CompoundANDRuleMaster(
                                new RuleMaster[]{
                                        get(KING_ONLY),
                                        get(BLACK_ONLY)
                                }
                        )
                );
            }
            // This returns an unwrapped master that receives its id directly and is built with
            // suit 2 as the excluded suit.
            case NO_DIAMONDS: {
                return new NoSuitRuleMaster(NO_DIAMONDS, 2);
            }
            // The OR accepts rank 13 or rank 12, the same ranks KING_ONLY and QUEEN_ONLY use. Both
            // children carry KING_OR_QUEEN_ONLY as their id.
            case KING_OR_QUEEN_ONLY: {
                return new BaseWrappedRuleMaster(ruleSet,
                        new CompoundORRuleMaster(
                                new RuleMaster[]{
                                        new RankOnlyRuleMaster(KING_OR_QUEEN_ONLY, 13),
                                        new RankOnlyRuleMaster(KING_OR_QUEEN_ONLY, 12)
                                }
                        )
                );
            }
            // These four single-rank cases skip the wrapper and pass the id straight to
            // RankOnlyRuleMaster, with ranks 1, 13, 11 and 12 respectively.
            case ACE_ONLY: {
                return new RankOnlyRuleMaster(ACE_ONLY, 1);
            }
            case KING_ONLY: {
                return new RankOnlyRuleMaster(KING_ONLY, 13);
            }
            case JACK_ONLY: {
                return new RankOnlyRuleMaster(JACK_ONLY, 11);
            }
            case QUEEN_ONLY: {
                return new RankOnlyRuleMaster(QUEEN_ONLY, 12);
            }

            // The suit must always match, and the rank must either pass the RANK_PLUS_1 check or
            // the upward jump check built with 12. Both the suit and +1 parts come from get(), so
            // they follow any change made to those cases.
            case EMPRESS_OF_INDIA_BLACK_FOUNDATION: {
                return new BaseWrappedRuleMaster(ruleSet,
                        new CompoundANDRuleMaster(
                                new RuleMaster[]{
                                        new CompoundORRuleMaster(
                                                new RuleMaster[]{
                                                        get(RANK_PLUS_1),
                                                        new JumpRankUpRuleMaster(EMPRESS_OF_INDIA_BLACK_FOUNDATION,12)
                                                }
                                        ),
                                        get(SUIT_SAME)
                                }
                        )
                );
            }
            // This mirrors the black foundation in the other direction. It requires the same suit,
            // combined with either RANK_MINUS_1 or the downward jump check built with 11.
            case EMPRESS_OF_INDIA_RED_FOUNDATION: {
                return new BaseWrappedRuleMaster(ruleSet,
                        new CompoundANDRuleMaster(
                                new RuleMaster[]{
                                        new CompoundORRuleMaster(
                                                new RuleMaster[]{
                                                        get(RANK_MINUS_1),
                                                        new JumpRankDownRuleMaster(EMPRESS_OF_INDIA_RED_FOUNDATION,11)
                                                }
                                        ),
                                        get(SUIT_SAME)
                                }
                        )
                );
            }
            // The master keeps a reference to the static pairs list, so later changes to that list
            // affect it. It compares the pile's top card with the first moved card, which must be
            // of opposite colours and match one pair in either order. For example, with the pair
            // red 3 / black 10, a black 10 on a red 3 passes and a red 3 on a black 10 passes, but
            // a red 10 on a black 3 fails unless another pair covers it.
            case EMPRESS_OF_INDIA_TABLEAU_PAIR: {
                return new RedBlackPairsOnlyRuleMaster(ruleSet, EmpressOfIndiaGame.pairs);
            }
            // RuleRouter's setters call get() directly, so an unknown id throws when the rule is
            // assigned rather than later when a move is checked.
            default: {
                throw new UnsupportedOperationException("Unknown rulset: " + ruleSet);
            }
        }
    }

}
