/*
 * Plain holder whose public string fields BowlersAdapter reads directly; the numbered subclasses
 * add nothing and only give each innings list its own element type.
 */
package unnamed;

/**
 * One bowler's line of an innings in the live scorecard. Each setter stores one field.
 */
public class BowlerScore {

    /**
     * Values are stored as the strings given and never parsed; a field never set stays null and
     * shows as empty text.
     */
    public String id, name, economy, maidens, noBalls, overs, runs, wickets, wides;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEconomy(String economy) {
        this.economy = economy;
    }

    public void setMaidens(String maidens) {
        this.maidens = maidens;
    }

    public void setNoBalls(String noBalls) {
        this.noBalls = noBalls;
    }

    public void setOvers(String overs) {
        this.overs = overs;
    }

    public void setRuns(String runs) {
        this.runs = runs;
    }

    public void setWickets(String wickets) {
        this.wickets = wickets;
    }

    public void setWides(String wides) {
        this.wides = wides;
    }
}
