/*
 * Orders twelve fixed steps by index, where index 10 has both a non-last and a last variant. next
 * walks VALUES forward and stops at any step marked last.
 */
package app.state;

public class StepLevel {
    public final int index;
    public final boolean last;

    public StepLevel(int index, boolean last) {
        this.index = index;
        this.last = last;
    }

    public boolean precedes(StepLevel other) {
        // An equal index counts as preceding only for a non-last step or STEP_9. So STEP_10
        // precedes STEP_10_LAST and STEP_9 precedes itself, but STEP_1 does not precede itself.
        return (index < other.index) || (((!last) || (STEP_9 == this)) && (index == other.index));
    }

    public StepLevel next() {
        if (!last) {
            // Relies on VALUES holding each step at its index. So STEP_0 yields STEP_1, and
            // STEP_10 yields position 11, which is STEP_10_LAST.
            return VALUES[index + 1];
        } else {
            // A last step is its own successor, so STEP_1.next() returns STEP_1 and never reaches
            // STEP_2.
            return this;
        }
    }

    public static final StepLevel STEP_0 = new StepLevel(0, false);
    public static final StepLevel STEP_1 = new StepLevel(1, true);
    public static final StepLevel STEP_2 = new StepLevel(2, false);
    public static final StepLevel STEP_3 = new StepLevel(3, true);
    public static final StepLevel STEP_4 = new StepLevel(4, false);
    public static final StepLevel STEP_5 = new StepLevel(5, true);
    public static final StepLevel STEP_6 = new StepLevel(6, false);
    public static final StepLevel STEP_7 = new StepLevel(7, true);
    public static final StepLevel STEP_8 = new StepLevel(8, false);
    public static final StepLevel STEP_9 = new StepLevel(9, true);
    public static final StepLevel STEP_10 = new StepLevel(10, false);
    public static final StepLevel STEP_10_LAST = new StepLevel(10, true);
    public static final StepLevel[] VALUES = {STEP_0, STEP_1, STEP_2, STEP_3, STEP_4, STEP_5, STEP_6, STEP_7, STEP_8, STEP_9, STEP_10, STEP_10_LAST};
}
