/*
 * A batch row read by getBatch; its id and name feed the batch pick list.
 */
package sylarix.master.json;

public class Batch {
    public String id;
    public String name;
}
