package uikit.bean;

/**
 * The id of a record the server has just created.
 */
public class IdBean {
    private int id;

    public int getId() {
        return id;
    }
}
