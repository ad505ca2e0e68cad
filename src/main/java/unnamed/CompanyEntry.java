package unnamed;

/**
 * A bus company of the inter tab (what InterFragment's onClickListener names InterBusCompany): its
 * code in the real-time service, its name, and whether its chip is checked.
 */
public final class CompanyEntry {
    public final String company;
    public final String name;
    public boolean selected;

    public CompanyEntry(String company, String name) {
        this.company = company;
        this.name = name;
    }

    /** The name, by which ComparatorById(6) orders the companies. */
    @Override
    public String toString() {
        return name;
    }
}
