/*
 * A course row read by getCourse; its id and name feed the course lists.
 */
package sylarix.master.json;

public class Course {
    public String id;
    public String name;
}
