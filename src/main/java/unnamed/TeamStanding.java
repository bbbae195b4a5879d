/*
 * Holds one point-table line as strings: id, name, played, won, lost, tied, points and nrr.
 * PointTableAdapter shows every field but id as stored, so nothing is parsed or checked here.
 */
package unnamed;

/**
 * One team's line of a series' point table. All fields start null, and the setters store values
 * unchanged.
 */
public class TeamStanding {

    public String id, name, played, won, lost, tied, points, nrr;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayed(String played) {
        this.played = played;
    }

    public void setWon(String won) {
        this.won = won;
    }

    public void setLost(String lost) {
        this.lost = lost;
    }

    public void setTied(String tied) {
        this.tied = tied;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setNrr(String nrr) {
        this.nrr = nrr;
    }
}
