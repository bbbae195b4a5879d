/*
 * Keeps six column strings in a fixed array. Each setter writes one slot, so column N holds
 * whatever setColumnN last received. StatsAdapter reads the slots by index.
 */
package unnamed;

/**
 * One row of a series stat, its six columns in the order of the stat's feedHeader. All fields
 * start null, and the setters store values unchanged.
 */
public class StatsRow {

    public String[] columns = new String[6];

    public void setColumn0(String value) {
        columns[0] = value;
    }

    public void setColumn1(String value) {
        columns[1] = value;
    }

    public void setColumn2(String value) {
        columns[2] = value;
    }

    public void setColumn3(String value) {
        columns[3] = value;
    }

    public void setColumn4(String value) {
        columns[4] = value;
    }

    public void setColumn5(String value) {
        columns[5] = value;
    }
}
