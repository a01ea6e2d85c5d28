package sylarix.master.json;

/** A row of the portal's lists: an id, and the name that a spinner shows. */
public class NamedItem {
    public String id;
    public String name;

    public NamedItem(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * An ArrayAdapter shows this, so a spinner shows the name; null when no name came.
     */
    @Override
    public String toString() {
        return name;
    }
}
