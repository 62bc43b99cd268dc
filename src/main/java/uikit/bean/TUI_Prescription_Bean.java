/*
 * Holds a prescription card's record id and author id, read and written through plain getters and
 * setters.
 */
package uikit.bean;

/** Data of a prescription card. */
public class TUI_Prescription_Bean {
    private int id;
    private String authorId;

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public String getAuthorId() { return authorId; }

    public void setAuthorId(String authorId) { this.authorId = authorId; }
}
