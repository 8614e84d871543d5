package se.quavetia.javascanner.datamodel;

/**
 * Class to store a pattern value and its state
 *
 *
 */
public class TreePair
{
    /**
     * Both fields are final and set only through create, so a pair never changes after it is
     * built.
     */
    private final String patternValue;
    private final int patternState;

    /**
     * @param patternValue
     *            the pattern value
     * @param patternState
     *            the state for that pattern value
     */
    private TreePair(String patternValue, int patternState)
    {
        this.patternValue = patternValue;
        this.patternState = patternState;
    }

    /**
     * The only way to build a pair from outside, since the constructor is private.
     */
    public static TreePair create(String patternValue, int patternState)
    {
        return new TreePair(patternValue, patternState);
    }

    /**
     * @return the patternValue
     */
    public String getPatternValue()
    {
        return patternValue;
    }

    /**
     * @return the patternState
     */
    public int getPatternState()
    {
        return patternState;
    }
}
