package unnamed;

/**
 * Data holder for one match. It has only team 1 fields. Every field is public and also has a
 * getter and setter, so it can be set either way. Any field not set stays null.
 */
public class MatchInfo {

    public String seriesId,seriesName,matchId,matchStatus,datapath,team1Icon,status,matchDesc,team1Overs,team1Run;
    public String team1Name;

    public String getDatapath() {
        return datapath;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public String getMatchDesc() {
        return matchDesc;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getStatus() {
        return status;
    }

    public String getTeam1Icon() {
        return team1Icon;
    }

    public String getTeam1Name() {
        return team1Name;
    }

    public String getTeam1Overs() {
        return team1Overs;
    }

    public String getTeam1Run() {
        return team1Run;
    }

    public void setDatapath(String datapath) {
        this.datapath = datapath;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public void setMatchDesc(String matchDesc) {
        this.matchDesc = matchDesc;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTeam1Icon(String team1Icon) {
        this.team1Icon = team1Icon;
    }

    public void setTeam1Name(String team1Name) {
        this.team1Name = team1Name;
    }

    public void setTeam1Overs(String team1Overs) {
        this.team1Overs = team1Overs;
    }

    public void setTeam1Run(String team1Run) {
        this.team1Run = team1Run;
    }
}
