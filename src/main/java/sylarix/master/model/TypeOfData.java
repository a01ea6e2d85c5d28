package sylarix.master.model;

/** What a list adapter shows. */
public enum TypeOfData {
    /**
     * DocumentDetail here is the constant, not the json class of that name.
     */
    docsubject, DocumentDetail
}
