/*
 * Marker StartupInitializer whose class loading runs StartupRegistry.initialize.
 */
package unnamed;

public final class RegistryInitializer implements StartupInitializer {
    static {
        StartupRegistry.initialize();
    }
}
