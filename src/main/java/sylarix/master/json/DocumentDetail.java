/*
 * A study document row: its shown name, description and file location.
 */
package sylarix.master.json;

public class DocumentDetail {
    public String name;
    public String description;
    public String filelocation;
}
