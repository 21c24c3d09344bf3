/*
 * Wraps an integer status code from a move processor and offers one shared instance per known
 * code, so callers can return a constant instead of allocating. done() is true only for DELAY and
 * EMPTY_QUEUE; toString() gives a readable label for logging.
 */
package com.telvorix.solitairesdk;

public class ProcessorResult
{

    public static final int MOVE_ADDED = 1;
    public static final int DELAY = 2;
    public static final int MOVE_EXECUTED = 3;
    public static final int NOT_HANDLED = 4;
    public static final int EMPTY_QUEUE = 5;

    public static final ProcessorResult RESULT_DELAY = new ProcessorResult(DELAY);
    public static final ProcessorResult RESULT_NOT_HANDLED = new ProcessorResult(NOT_HANDLED);
    public static final ProcessorResult RESULT_ADDED = new ProcessorResult(MOVE_ADDED);
    public static final ProcessorResult RESULT_EXECUTED = new ProcessorResult(MOVE_EXECUTED);
    public static final ProcessorResult RESULT_EMPTY = new ProcessorResult(EMPTY_QUEUE);

    private final int mResult;

    public ProcessorResult(int result)
    {
        mResult = result;
    }

    /**
     * Every other code gives false, including MOVE_ADDED, MOVE_EXECUTED, NOT_HANDLED and any
     * unknown number.
     */
    public boolean done()
    {
        return mResult == DELAY || mResult == EMPTY_QUEUE;
    }

    public int getResult()
    {
        return mResult;
    }

    @Override
    public String toString()
    {
        switch (mResult)
        {
            case DELAY:
                return "Delay";
            case MOVE_ADDED:
                return "Added";
            case MOVE_EXECUTED:
                return "Executed";
            case NOT_HANDLED:
                return "Not Handled";
            case EMPTY_QUEUE:
                return "Empty";
            // Codes outside the five constants print as their number, e.g. 7 gives "7".
            default:
                return Integer.toString(mResult);
        }
    }
}
