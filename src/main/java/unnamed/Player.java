/*
 * Squad entry of three strings (id, name and role), each stored by its setter exactly as given and
 * null until set.
 */
package unnamed;

/**
 * One player of a match squad. All fields start null, and the setters store values unchanged.
 */
public class Player {

    public String id, name, role;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
