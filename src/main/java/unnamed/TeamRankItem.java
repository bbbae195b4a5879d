/*
 * Holds one line of a team ranking as strings: rank, name, rating, points, matches and a logo URL.
 * TeamAdapter shows them as stored and loads the logo with Glide.
 */
package unnamed;

/**
 * One team's line of a format's team ranking. All fields start null, and the setters store values
 * unchanged.
 */
public class TeamRankItem {

    public String rank, name, rating, points, matches, imageUrl;

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setMatches(String matches) {
        this.matches = matches;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
