package sylarix.master.adapter;

/** RegistrationActivity declares a field of this type; institutes are picked with a Spinner. */
public class MultiSelectInstituteListAdapter {
}
