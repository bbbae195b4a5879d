package unnamed;

/**
 * One match of a team or a series. The team and the series screens set it under two sets of
 * names; each value is one field. All fields start null, and the setters store values unchanged.
 */
public class MatchItem {

    public String dataPath, matchId, seriesId, matchDesc, matchTime, matchState, status, matchTitle,
            team1Name, team1Image, team1Score, team1Overs, team2Name, team2Image, team2Score,
            team2Overs, venue;

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setMatchDesc(String matchDesc) {
        this.matchDesc = matchDesc;
    }

    public void setDescription(String description) {
        this.matchDesc = description;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setStartTime(String startTime) {
        this.matchTime = startTime;
    }

    public void setMatchState(String matchState) {
        this.matchState = matchState;
    }

    public void setState(String state) {
        this.matchState = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMatchTitle(String matchTitle) {
        this.matchTitle = matchTitle;
    }

    public void setTitle(String title) {
        this.matchTitle = title;
    }

    public void setTeam1Name(String team1Name) {
        this.team1Name = team1Name;
    }

    public void setTeam1Image(String team1Image) {
        this.team1Image = team1Image;
    }

    public void setLogo1(String logo1) {
        this.team1Image = logo1;
    }

    public void setTeam1Score(String team1Score) {
        this.team1Score = team1Score;
    }

    public void setScore1(String score1) {
        this.team1Score = score1;
    }

    public void setTeam1Overs(String team1Overs) {
        this.team1Overs = team1Overs;
    }

    public void setOvers1(String overs1) {
        this.team1Overs = overs1;
    }

    public void setTeam2Name(String team2Name) {
        this.team2Name = team2Name;
    }

    public void setTeam2Image(String team2Image) {
        this.team2Image = team2Image;
    }

    public void setLogo2(String logo2) {
        this.team2Image = logo2;
    }

    public void setTeam2Score(String team2Score) {
        this.team2Score = team2Score;
    }

    public void setScore2(String score2) {
        this.team2Score = score2;
    }

    public void setTeam2Overs(String team2Overs) {
        this.team2Overs = team2Overs;
    }

    public void setOvers2(String overs2) {
        this.team2Overs = overs2;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }
}
