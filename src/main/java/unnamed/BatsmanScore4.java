package unnamed;

/** A batsman's line of innings 4. */
public class BatsmanScore4 extends BatsmanScore {
}
