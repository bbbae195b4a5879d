/*
 * One table row of five strings, given once to the constructor and read back through the getters.
 */
package unnamed;

/**
 * One row of a player's stats table: the stat's label and its value in each format.
 */
public class BattingStats {
    /**
     * bat holds the row label; PlayerStatsFragment uses an empty one for its header row of format
     * names.
     */
    public String bat, test, odi, t20, ipl;

    public BattingStats(String bat, String test, String odi, String t20, String ipl) {
        this.bat = bat;
        this.test = test;
        this.odi = odi;
        this.t20 = t20;
        this.ipl = ipl;
    }

    public String getBat() {
        return bat;
    }

    public String getTest() {
        return test;
    }

    public String getOdi() {
        return odi;
    }

    public String getT20() {
        return t20;
    }

    public String getIpl() {
        return ipl;
    }
}
