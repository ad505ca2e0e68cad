package unnamed;

/**
 * Adds nothing to BaseBusAdapter; the constructor only forwards adapterParams.
 */
public final class BusAdapter extends BaseBusAdapter {

    public BusAdapter(AdapterParams adapterParams) {
        super(adapterParams);
    }
}
