/*
 * A subject row read by getSubjects; SpinAdapter shows its name.
 */
package sylarix.master.json;

public class Subjects {
    public String id;
    public String name;
}
