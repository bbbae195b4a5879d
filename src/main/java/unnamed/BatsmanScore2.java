package unnamed;

/** A batsman's line of innings 2. */
public class BatsmanScore2 extends BatsmanScore {
}
