/*
 * Carries one match from a team or series list to MatchesAdapter, which reads the public fields
 * directly to fill a row and to build the Intent for LiveActivity.
 */
package unnamed;

/**
 * One match of a team or a series. All fields start null, and the setters store values unchanged.
 */
public class MatchItem {

    /**
     * dataPath, matchId, seriesId and matchDesc are sent to LiveActivity as extras on a tap; the
     * others are only displayed, and the two image strings are loaded by Glide.
     */
    public String dataPath, matchId, seriesId, matchDesc, matchTime, matchState, status, matchTitle,
            team1Name, team1Image, team1Score, team1Overs, team2Name, team2Image, team2Score,
            team2Overs, venue;

    /**
     * A null dataPath is passed on as a null extra.
     */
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

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setMatchState(String matchState) {
        this.matchState = matchState;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMatchTitle(String matchTitle) {
        this.matchTitle = matchTitle;
    }

    /**
     * The team 1 fields fill the row's first team block, and the team 2 fields fill the second.
     */
    public void setTeam1Name(String team1Name) {
        this.team1Name = team1Name;
    }

    public void setTeam1Image(String team1Image) {
        this.team1Image = team1Image;
    }

    public void setTeam1Score(String team1Score) {
        this.team1Score = team1Score;
    }

    public void setTeam1Overs(String team1Overs) {
        this.team1Overs = team1Overs;
    }

    public void setTeam2Name(String team2Name) {
        this.team2Name = team2Name;
    }

    public void setTeam2Image(String team2Image) {
        this.team2Image = team2Image;
    }

    public void setTeam2Score(String team2Score) {
        this.team2Score = team2Score;
    }

    public void setTeam2Overs(String team2Overs) {
        this.team2Overs = team2Overs;
    }

    /**
     * venue is shown in its own text view in the row.
     */
    public void setVenue(String venue) {
        this.venue = venue;
    }
}
