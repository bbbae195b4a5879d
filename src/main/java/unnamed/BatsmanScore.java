package unnamed;

/**
 * One batsman's line of an innings in the live scorecard. The setters are named as the scorecard
 * calls them; each stores one field.
 */
public class BatsmanScore {

    public String fours, sixes, balls, name, id, runs, strikeRate, outDescription;

    public void a(String fours) {
        this.fours = fours;
    }

    public void b(String sixes) {
        this.sixes = sixes;
    }

    public void c(String balls) {
        this.balls = balls;
    }

    public void d(String name) {
        this.name = name;
    }

    public void e(String id) {
        this.id = id;
    }

    public void f(String runs) {
        this.runs = runs;
    }

    public void g(String strikeRate) {
        this.strikeRate = strikeRate;
    }

    public void h(String outDescription) {
        this.outDescription = outDescription;
    }
}
