package sylarix.master.json;

/** An institute of the portal; RegistrationActivity only declares a list of them. */
public class Institute {
}
