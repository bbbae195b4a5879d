package unnamed;

/** A bowler's line of innings 4. */
public class BowlerScore4 extends BowlerScore {
}
