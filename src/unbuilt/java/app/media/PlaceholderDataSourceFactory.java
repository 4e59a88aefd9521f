/*
 * Supplies data sources by returning the result of the static PlaceholderDataSource call on every
 * request.
 */
package app.media;

import io.bidmachine.media3.datasource.DataSource;
import io.bidmachine.media3.datasource.PlaceholderDataSource;

public final class PlaceholderDataSourceFactory implements DataSource.Factory {
    @Override // io.bidmachine.media3.datasource.DataSource.Factory
    public final DataSource createDataSource() {
        return PlaceholderDataSource.i1iL1ILlll1lL();
    }
}
