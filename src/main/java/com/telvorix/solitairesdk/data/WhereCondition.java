/*
 * Mutable holder for one SQL WHERE fragment: the condition text, an optional negation flag, and
 * whether the fragment combines by AND or OR.
 */
package com.telvorix.solitairesdk.data;

public class WhereCondition {
    public enum CombinationType {
        OR, AND
    }

    private CombinationType combinationType = CombinationType.OR;
    /**
     * A boxed Boolean, so it can be null; isNot returns it as is, and a caller that unboxes a null
     * value will throw.
     */
    private Boolean not;
    private String condition;

    public WhereCondition(final CombinationType combinationType,
                          final Boolean not, final String condition) {
        super();
        this.combinationType = combinationType;
        this.not = not;
        this.condition = condition;
    }

    public CombinationType getCombinationType() {
        return combinationType;
    }

    public String getCondition() {
        return condition;
    }

    /**
     * When combinationType is null, both isAnd and isOr return false.
     */
    public boolean isAnd() {
        return combinationType == CombinationType.AND;
    }

    public Boolean isNot() {
        return not;
    }

    public boolean isOr() {
        return combinationType == CombinationType.OR;
    }

    public void setCombinationType(final CombinationType combinationType) {
        this.combinationType = combinationType;
    }

    public void setCondition(final String condition) {
        this.condition = condition;
    }

    public void setNot(final Boolean not) {
        this.not = not;
    }
}
