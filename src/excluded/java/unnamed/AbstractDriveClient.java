/*
 * Reads the JSON factory straight from the client's object parser, which this class exposes as an
 * ApiObjectParser.
 */
package unnamed;

import com.google.api.services.drive.Drive;

public abstract class AbstractDriveClient extends BaseApiClient {
    public final ApiJsonFactory getJsonFactory() {
        return getObjectParser().jsonFactory;
    }

    @Override
    public ApiObjectParser getObjectParser() {
        return (ApiObjectParser) super.getObjectParser();
    }

    public AbstractDriveClient(Drive.Builder builder) {
        super(builder);
    }
}
