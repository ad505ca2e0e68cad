/*
 * Narrows the base service client to a JSON object reader and adds chainable setters. Each setter
 * ending in _2 forwards to the base setter of the same name and then returns this same instance,
 * so several can be chained in one expression. getJsonFactory reads the provider held by the
 * reader that getObjectParser returns.
 */
package unnamed;

public abstract class AbstractServiceRequest extends BaseServiceClient {
    public final JsonProvider getJsonFactory() {
        return getObjectParser().jsonProvider;
    }

    @Override
    public final JsonObjectReader getObjectParser() {
        // The constructor hands a JsonObjectReader to the base class, so this cast succeeds as
        // long as the base still returns that parser; a parser of any other type throws
        // ClassCastException here.
        return (JsonObjectReader) super.getObjectParser();
    }

    public AbstractServiceRequest(HttpMethods httpMethods, String url, JsonObjectReader objectParser, HttpRequestSetup requestSetup) {
        super(httpMethods, url, objectParser, requestSetup);
    }

    /**
     * Returning this, typed as this subclass, lets the next setter be called directly on the
     * result.
     */
    public AbstractServiceRequest setApplicationName_2(String applicationName) {
        super.setApplicationName(applicationName);
        return this;
    }

    public AbstractServiceRequest setGoogleClientRequestInitializer_2(RequestInitializerHook initializer) {
        super.setGoogleClientRequestInitializer(initializer);
        return this;
    }

    public AbstractServiceRequest setHttpRequestInitializer_2(HttpRequestSetup requestSetup) {
        super.setHttpRequestInitializer(requestSetup);
        return this;
    }

    public AbstractServiceRequest setRootUrl_2(String rootUrl) {
        super.setRootUrl(rootUrl);
        return this;
    }

    public AbstractServiceRequest setServicePath_2(String servicePath) {
        super.setServicePath(servicePath);
        return this;
    }

    public AbstractServiceRequest setSuppressPatternChecks_2(boolean suppress) {
        super.setSuppressPatternChecks(suppress);
        return this;
    }

    public AbstractServiceRequest setSuppressRequiredParameterChecks_2(boolean suppress) {
        super.setSuppressRequiredParameterChecks(suppress);
        return this;
    }
}
