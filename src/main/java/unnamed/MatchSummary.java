/*
 * Holds one match's display text as eight public Strings: two team names, series, venue, two
 * logos, status and match id. Each field has a plain setter and getter, and nothing is checked or
 * defaulted, so a field that was never set reads as null.
 */
package unnamed;

public class MatchSummary {

    /**
     * The fields are public, so callers can read and write them without the accessors; the
     * accessors add no behaviour of their own.
     */
    public String team1Name,team2Name,seriesName,venue,logo1,logo2,status,matchId;

    public void setTeam1Name(String team1Name) {
        this.team1Name = team1Name;
    }

    public void setTeam2Name(String team2Name) {
        this.team2Name = team2Name;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public void setLogo1(String logo1) {
        this.logo1 = logo1;
    }

    public void setLogo2(String logo2) {
        this.logo2 = logo2;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getTeam1Name() {
        return team1Name;
    }

    public String getTeam2Name() {
        return team2Name;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getVenue() {
        return venue;
    }

    public String getLogo1() {
        return logo1;
    }

    public String getLogo2() {
        return logo2;
    }

    public String getStatus() {
        return status;
    }

    public String getMatchId() {
        return matchId;
    }
}
