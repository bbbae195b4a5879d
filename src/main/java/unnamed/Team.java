/*
 * Holds one team's id, name, group and logo URL. TeamsAdapter shows the name, group and logo, and
 * passes the id and name on a tap.
 */
package unnamed;

/**
 * One team of a series. All fields start null, and the setters store values unchanged.
 */
public class Team {

    public String id, name, group, imageUrl;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
