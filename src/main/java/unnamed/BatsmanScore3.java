package unnamed;

/** A batsman's line of innings 3. */
public class BatsmanScore3 extends BatsmanScore {
}
