package unnamed;

/** A bowler's line of innings 2. */
public class BowlerScore2 extends BowlerScore {
}
