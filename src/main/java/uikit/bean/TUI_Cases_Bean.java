/*
 * Holds a medical-history card's record id and author id, read and written through plain getters
 * and setters.
 */
package uikit.bean;

/** Data of a medical-history card. */
public class TUI_Cases_Bean {
    private int id;
    private String authorId;

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public String getAuthorId() { return authorId; }

    public void setAuthorId(String authorId) { this.authorId = authorId; }
}
