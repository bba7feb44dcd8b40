package ble;

/** Matches advertisements by company id and data; a null mask compares the data exactly. */
public final class ManufacturerDataFilter {
    public final long companyId;
    public final byte[] data;
    public final byte[] mask;

    public ManufacturerDataFilter(long companyId, byte[] data, byte[] mask) {
        this.companyId = companyId;
        this.data = data;
        this.mask = mask;
    }
}
