/*
 * Carries one recent match as plain strings: its description, series, status, team names and
 * icons, date, and the lookup keys matchId, seriesId and datapath. No value is parsed or checked
 * anywhere, so a getter returns exactly the reference last stored, empty strings included.
 */
package unnamed;

/**
 * Data holder for one recent match. Every field is public and also has a
 * getter and setter, so it can be set either way. Any field not set stays null.
 */
public class MatchInfo {

    public String seriesName,matchStatus,seriesId,matchId,datapath,team1Name,team1Icon,matchDesc,team2Name,matchDate;
    public String team2Icon;

    /**
     * These four getters mirror the values that LiveMatchAdapter puts into the LiveActivity intent
     * under the keys datapath, matchid, mchDesc and seriesid.
     */
    public String getDatapath() {
        return datapath;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getMatchDesc() {
        return matchDesc;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public String getTeam1Icon() {
        return team1Icon;
    }

    public String getTeam1Name() {
        return team1Name;
    }

    public String getTeam2Icon() {
        return team2Icon;
    }

    public String getTeam2Name() {
        return team2Name;
    }

    public String getMatchDate() {
        return matchDate;
    }

    /**
     * The setters only assign, with no validation or trimming, so passing null returns a field to
     * its unset state.
     */
    public void setDatapath(String datapath) {
        this.datapath = datapath;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchDesc(String matchDesc) {
        this.matchDesc = matchDesc;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public void setTeam1Icon(String team1Icon) {
        this.team1Icon = team1Icon;
    }

    public void setTeam1Name(String team1Name) {
        this.team1Name = team1Name;
    }

    public void setTeam2Icon(String team2Icon) {
        this.team2Icon = team2Icon;
    }

    public void setTeam2Name(String team2Name) {
        this.team2Name = team2Name;
    }

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }
}
