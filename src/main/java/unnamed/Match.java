/*
 * Holds one live match as seventeen public strings. Every setter stores its argument unchanged
 * into exactly one field, and all fields but type have a getter.
 */
package unnamed;

/**
 * One live match of the home screen. The home screen sets it under one set of names and
 * LiveMatchAdapter reads it under another; each value is one field. Any field not set stays null.
 */
public class Match {

    /**
     * No setter checks or converts its value, so an empty string and null both reach whoever reads
     * the field.
     */
    public String matchId, seriesId, datapath, timeDate, seriesName, type, matchDesc, status, matchStatus,
            team1Name, team1Icon, team1Run, team1Overs, team2Name, team2Icon, team2Run, team2Overs;

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getMatchId() {
        return matchId;
    }

    /**
     * Stores into seriesId, which getSeriesId returns.
     */
    public void setSrsId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setDataPath(String datapath) {
        this.datapath = datapath;
    }

    public String getDatapath() {
        return datapath;
    }

    /**
     * The start time goes into timeDate and comes back from getTimeDate.
     */
    public void setStartTime(String timeDate) {
        this.timeDate = timeDate;
    }

    public String getTimeDate() {
        return timeDate;
    }

    /**
     * The match number is stored in seriesName, so getSeriesName returns whatever was set here.
     */
    public void setMatchNumber(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getSeriesName() {
        return seriesName;
    }

    /**
     * type has no getter; it can be read only through the public field.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Read back through getMatchDesc.
     */
    public void setDescription(String matchDesc) {
        this.matchDesc = matchDesc;
    }

    public String getMatchDesc() {
        return matchDesc;
    }

    /**
     * status and matchStatus are separate fields: setStatus fills status, and setStatusText fills
     * matchStatus.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatusText(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    /**
     * The short name is kept in team1Name and returned by getTeam1Name; setTeam1Logo and
     * setTeam1Score likewise fill team1Icon and team1Run.
     */
    public void setTeam1ShortName(String team1Name) {
        this.team1Name = team1Name;
    }

    public String getTeam1Name() {
        return team1Name;
    }

    public void setTeam1Logo(String team1Icon) {
        this.team1Icon = team1Icon;
    }

    public String getTeam1Icon() {
        return team1Icon;
    }

    public void setTeam1Score(String team1Run) {
        this.team1Run = team1Run;
    }

    public String getTeam1Run() {
        return team1Run;
    }

    public void setTeam1Overs(String team1Overs) {
        this.team1Overs = team1Overs;
    }

    public String getTeam1Overs() {
        return team1Overs;
    }

    /**
     * Team 2 mirrors team 1: the short name goes into team2Name, the logo into team2Icon and the
     * score into team2Run.
     */
    public void setTeam2ShortName(String team2Name) {
        this.team2Name = team2Name;
    }

    public String getTeam2Name() {
        return team2Name;
    }

    public void setTeam2Logo(String team2Icon) {
        this.team2Icon = team2Icon;
    }

    public String getTeam2Icon() {
        return team2Icon;
    }

    public void setTeam2Score(String team2Run) {
        this.team2Run = team2Run;
    }

    public String getTeam2Run() {
        return team2Run;
    }

    public void setTeam2Overs(String team2Overs) {
        this.team2Overs = team2Overs;
    }

    public String getTeam2Overs() {
        return team2Overs;
    }
}
