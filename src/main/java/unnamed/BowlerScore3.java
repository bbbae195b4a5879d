package unnamed;

/** A bowler's line of innings 3. */
public class BowlerScore3 extends BowlerScore {
}
