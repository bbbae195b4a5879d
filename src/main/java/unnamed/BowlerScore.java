package unnamed;

/**
 * One bowler's line of an innings in the live scorecard. The setters are named as the scorecard
 * calls them; each stores one field.
 */
public class BowlerScore {

    public String id, name, economy, maidens, noBalls, overs, runs, wickets, wides;

    public void a(String id) {
        this.id = id;
    }

    public void b(String name) {
        this.name = name;
    }

    public void c(String economy) {
        this.economy = economy;
    }

    public void d(String maidens) {
        this.maidens = maidens;
    }

    public void e(String noBalls) {
        this.noBalls = noBalls;
    }

    public void f(String overs) {
        this.overs = overs;
    }

    public void g(String runs) {
        this.runs = runs;
    }

    public void h(String wickets) {
        this.wickets = wickets;
    }

    public void i(String wides) {
        this.wides = wides;
    }
}
