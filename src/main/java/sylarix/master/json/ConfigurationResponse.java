/*
 * Configuration answer read by getConfiguration, holding allowsinglecourse as text.
 */
package sylarix.master.json;

public class ConfigurationResponse {
    public String allowsinglecourse;
}
