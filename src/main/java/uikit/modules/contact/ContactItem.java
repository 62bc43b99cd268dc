package uikit.modules.contact;

/** A contact that can be picked: the user's id and name. */
public class ContactItem {
    private final String id, name;

    ContactItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() { return id; }

    public String getName() { return name; }
}
