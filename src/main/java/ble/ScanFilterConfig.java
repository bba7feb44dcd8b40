package ble;

import java.util.List;

/** The scan request's filters beside the service UUIDs. */
public final class ScanFilterConfig {
    public final List<ManufacturerDataFilter> manufacturerDataFilters;

    public ScanFilterConfig(List<ManufacturerDataFilter> manufacturerDataFilters) {
        this.manufacturerDataFilters = manufacturerDataFilters;
    }
}
