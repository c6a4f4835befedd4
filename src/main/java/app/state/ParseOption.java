/*
 * An immutable triple of a level and two flags, with five shared presets whose position in OPTIONS
 * equals their level. Only OPTION_1 is sticky, and only OPTION_2 is not visible.
 */
package app.state;

public class ParseOption {
    public final int level;
    public final boolean visible;
    public final boolean sticky;

    public ParseOption(int level, boolean visible, boolean sticky) {
        this.level = level;
        this.visible = visible;
        this.sticky = sticky;
    }

    public static final ParseOption OPTION_0 = new ParseOption(0, true, false);
    public static final ParseOption OPTION_1 = new ParseOption(1, true, true);
    public static final ParseOption OPTION_2 = new ParseOption(2, false, false);
    public static final ParseOption OPTION_3 = new ParseOption(3, true, false);
    public static final ParseOption OPTION_4 = new ParseOption(4, true, false);
    /**
     * OPTIONS[level] gives the preset for levels 0 to 4; any other level throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final ParseOption[] OPTIONS = {OPTION_0, OPTION_1, OPTION_2, OPTION_3, OPTION_4};
}
