/*
 * Plain data holder that PlayerRankAdapter reads field by field.
 */
package unnamed;

/**
 * One player's line of a format's all-rounder ranking. All fields start null, and the setters
 * store values unchanged.
 */
public class PlayerRank {

    /**
     * All values are strings: currentRank and rating are displayed as given without parsing, and
     * imageUrl goes straight to Glide.
     */
    public String id, currentRank, name, country, rating, imageUrl;

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The rank is text, so the order on screen comes from the list order, not from this value.
     */
    public void setCurrentRank(String currentRank) {
        this.currentRank = currentRank;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
