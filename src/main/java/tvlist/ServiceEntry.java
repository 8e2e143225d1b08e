/*
 * Pairs a display title with a resolved service; ServiceListAdapter shows getTitle in each row.
 */
package tvlist;

/**
 * One row of the TV list: the title shown, the service behind it and the screen it leads to.
 */
public class ServiceEntry {
    private final String title;
    private final ServiceDetails details;
    private final Class<?> target;

    /**
     * details is kept by reference, so later changes to that object show through here.
     */
    public ServiceEntry(String title, ServiceDetails details, Class<?> target) {
        this.title = title;
        this.details = details;
        this.target = target;
    }

    public String getTitle() {
        return title;
    }

    public ServiceDetails getDetails() {
        return details;
    }
}
