/*
 * Plain holder whose public string fields BatsmenAdapter reads directly; the numbered subclasses
 * add nothing and only give each innings list its own element type.
 */
package unnamed;

/**
 * One batsman's line of an innings in the live scorecard. Each setter stores one field.
 */
public class BatsmanScore {

    /**
     * Every value stays the string that was set, and a field never set stays null.
     */
    public String fours, sixes, balls, name, id, runs, strikeRate, outDescription;

    public void setFours(String fours) {
        this.fours = fours;
    }

    public void setSixes(String sixes) {
        this.sixes = sixes;
    }

    public void setBalls(String balls) {
        this.balls = balls;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRuns(String runs) {
        this.runs = runs;
    }

    public void setStrikeRate(String strikeRate) {
        this.strikeRate = strikeRate;
    }

    public void setOutDescription(String outDescription) {
        this.outDescription = outDescription;
    }
}
