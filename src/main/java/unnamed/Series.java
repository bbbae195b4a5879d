/*
 * Holds a series' id and name; SeriesAdapter shows the name and passes both on a tap.
 */
package unnamed;

/**
 * One series of the home screen. All fields start null, and the setters store values unchanged.
 */
public class Series {

    public String id, name;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
